/*
 * Stand-in for libhangmu.so, the game's native side. Each native method of
 * com.norverel.HangMu prints its name and argument to stderr and records the
 * argument in the Java system property hangmu.<method>.
 */
#include <jni.h>
#include <stdio.h>

static void record(JNIEnv *env, const char *method, jstring value) {
	char key[64];
	snprintf(key, sizeof key, "hangmu.%s", method);
	const char *text = (*env)->GetStringUTFChars(env, value, NULL);
	fprintf(stderr, "%s(%s)\n", method, text);
	(*env)->ReleaseStringUTFChars(env, value, text);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID setProperty = (*env)->GetStaticMethodID(env, system, "setProperty",
			"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	(*env)->CallStaticObjectMethod(env, system, setProperty, (*env)->NewStringUTF(env, key), value);
}

JNIEXPORT void JNICALL Java_com_norverel_HangMu_nativePayFinish(JNIEnv *env, jclass cls, jstring code) {
	record(env, "nativePayFinish", code);
}

JNIEXPORT void JNICALL Java_com_norverel_HangMu_nativePayFail(JNIEnv *env, jclass cls, jstring code) {
	record(env, "nativePayFail", code);
}

JNIEXPORT void JNICALL Java_com_norverel_HangMu_nativeQueryFinish(JNIEnv *env, jclass cls, jstring code) {
	record(env, "nativeQueryFinish", code);
}

JNIEXPORT void JNICALL Java_com_norverel_HangMu_nativeExitCocos2d(JNIEnv *env, jclass cls) {
	record(env, "nativeExitCocos2d", (*env)->NewStringUTF(env, "called"));
}

JNIEXPORT void JNICALL Java_com_norverel_HangMu_VideoPlayCompleteCallBack(JNIEnv *env, jclass cls, jstring adName) {
	record(env, "VideoPlayCompleteCallBack", adName);
}
