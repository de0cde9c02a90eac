#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs (classes into target/classes, res/ to aapt),
# makes R and the resource APK with aapt, and builds the native eraser stand-in with gcc.
# Arguments: the AARs' paths, ':'-joined, and the JDK's home.
set -e
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/classes $t/generated-sources/r $t/native
res=() packages=() i=0
for aar in ${1//:/ }; do
  i=$((i + 1)); d=$t/aar/$i
  mkdir -p $d && unzip -qo "$aar" -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && res+=(-S $d/res) && packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
extra=${packages[*]}
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --extra-packages ${extra// /:} \
  -J $t/generated-sources/r -F $t/resources.ap_
gcc -shared -fPIC -O2 -I"$2/include" -I"$2/include/linux" stubs/eraser.c -o $t/native/liberaser.so
