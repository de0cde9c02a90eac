/* Stand-in for the native eraser library (liberaser), which is not
   available: written from its Java callers, FeatherActivity and
   EraserActivity. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define ALPHA(c) ((unsigned)(c) >> 24)
#define LEVELS 766

enum { SPIKE, CLIP, SMOOTH };

typedef struct { int head[LEVELS], tail[LEVELS], *next; } queue;

static int nbr(int i, int k, int w, int h) {
  int x = i % w + (k == 1) - (k == 0), y = i / w + (k == 3) - (k == 2);
  return x < 0 || y < 0 || x >= w || y >= h ? -1 : y * w + x;
}

static int diff(jint a, jint b, int shift) {
  return abs((a >> shift & 255) - (b >> shift & 255));
}

static int dist(jint a, jint b) {
  return diff(a, b, 0) + diff(a, b, 8) + diff(a, b, 16);
}

static void feather(JNIEnv *env, jintArray src, jintArray dst, jint w, jint h,
                    int op) {
  jint *s, *d;
  int i, j, k, dx, dy;
  s = (*env)->GetIntArrayElements(env, src, NULL);
  d = (*env)->GetIntArrayElements(env, dst, NULL);
  for (i = 0; s && d && i < w * h; i++) {
    int x = i % w, y = i / w, on = 0, cnt = 0, sum = 0;
    if (op == SMOOTH) {
      for (dy = -1; dy <= 1; dy++)
        for (dx = -1; dx <= 1; dx++)
          if (x + dx >= 0 && x + dx < w && y + dy >= 0 && y + dy < h)
            sum += ALPHA(s[i + dy * w + dx]), cnt++;
      d[i] = (jint)((s[i] & 0xFFFFFF) | (unsigned)(sum / cnt) << 24);
    } else {
      for (k = 0; k < 4; k++)
        if ((j = nbr(i, k, w, h)) >= 0) cnt++, on += ALPHA(s[j]) > 0;
      d[i] = ALPHA(s[i]) && (op == CLIP ? on < cnt : on < 2) ? 0 : s[i];
    }
  }
  if (d) (*env)->ReleaseIntArrayElements(env, dst, d, 0);
  if (s) (*env)->ReleaseIntArrayElements(env, src, s, JNI_ABORT);
}

#define FEATHER(name, op) \
  JNIEXPORT void JNICALL Java_com_ixdator_android_eraser_FeatherActivity_##name( \
      JNIEnv *env, jobject self, jintArray src, jintArray dst, jint w, \
      jint h) { feather(env, src, dst, w, h, op); }

FEATHER(nativeRemoveSpike, SPIKE)
FEATHER(nativeClip1Px, CLIP)
FEATHER(nativeSmooth, SMOOTH)

JNIEXPORT void JNICALL
Java_com_ixdator_android_eraser_EraserActivity_nativeFloodFill(
    JNIEnv *env, jobject self, jintArray pixels, jint w, jint h, jint px,
    jint py) {
  jint *p, c;
  int *st, top = 0, i, j, k;
  if (px < 0 || py < 0 || px >= w || py >= h) return;
  if (!(p = (*env)->GetIntArrayElements(env, pixels, NULL))) return;
  c = p[py * w + px];
  if (ALPHA(c) && (st = malloc(sizeof *st * w * h))) {
    p[st[top++] = py * w + px] = 0;
    while (top)
      for (i = st[--top], k = 0; k < 4; k++)
        if ((j = nbr(i, k, w, h)) >= 0 && ALPHA(p[j]) && diff(p[j], c, 0) <= 32
            && diff(p[j], c, 8) <= 32 && diff(p[j], c, 16) <= 32)
          p[st[top++] = j] = 0;
    free(st);
  }
  (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}

static int grad(const jint *p, int i, int w, int h) {
  int j, k, g = 0;
  for (k = 0; k < 4; k++)
    if ((j = nbr(i, k, w, h)) >= 0 && dist(p[i], p[j]) > g)
      g = dist(p[i], p[j]);
  return g;
}

static void push(queue *q, int i, int level) {
  q->next[i] = -1;
  if (q->tail[level] < 0) q->head[level] = i;
  else q->next[q->tail[level]] = i;
  q->tail[level] = i;
}

JNIEXPORT jboolean JNICALL
Java_com_ixdator_android_eraser_EraserActivity_nativeWaterShed(
    JNIEnv *env, jobject self, jintArray pixels, jintArray pixeldata, jint w,
    jint h) {
  jint *p, *l;
  int i, j, k, lv, g, d, best, seen = 0;
  jboolean ok = JNI_FALSE;
  queue q;
  p = (*env)->GetIntArrayElements(env, pixels, NULL);
  l = (*env)->GetIntArrayElements(env, pixeldata, NULL);
  memset(&q, -1, sizeof q);
  q.next = malloc(sizeof *q.next * w * h);
  for (i = 0; p && l && i < w * h; i++)
    seen |= l[i] == 1 || l[i] == 2 ? l[i] : 0;
  if (seen == 3 && q.next) {
    for (i = 0; i < w * h; i++)
      if (l[i] == 1 || l[i] == 2) push(&q, i, 0);
      else l[i] = 0;
    for (lv = 0; lv < LEVELS; lv++)
      while ((i = q.head[lv]) >= 0) {
        if ((q.head[lv] = q.next[i]) < 0) q.tail[lv] = -1;
        if (l[i] < 0)
          for (best = 1 << 30, k = 0; k < 4; k++)
            if ((j = nbr(i, k, w, h)) >= 0 && l[j] > 0
                && (d = dist(p[i], p[j])) < best)
              best = d, l[i] = l[j];
        for (k = 0; k < 4; k++)
          if ((j = nbr(i, k, w, h)) >= 0 && !l[j]) {
            l[j] = -1;
            push(&q, j, (g = grad(p, j, w, h)) > lv ? g : lv);
          }
      }
    for (i = 0; i < w * h; i++)
      if (l[i] <= 0) l[i] = 2;
    ok = JNI_TRUE;
  }
  free(q.next);
  if (l) (*env)->ReleaseIntArrayElements(env, pixeldata, l, ok ? 0 : JNI_ABORT);
  if (p) (*env)->ReleaseIntArrayElements(env, pixels, p, JNI_ABORT);
  return ok;
}
