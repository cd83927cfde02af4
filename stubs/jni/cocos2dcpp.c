/*
 * Stand-in for the game's native half (libcocos2dcpp): not the game, only AppActivity's native
 * methods. Each records the last value it was handed as the system property
 * cocos2dcpp.<method name>, where Java can read it back.
 */
#include <jni.h>
#include <stdio.h>

static void record(JNIEnv *env, const char *method, jint value) {
	char key[64], text[16];
	snprintf(key, sizeof key, "cocos2dcpp.%s", method);
	snprintf(text, sizeof text, "%d", (int) value);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID setProperty = (*env)->GetStaticMethodID(env, system, "setProperty",
			"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	(*env)->CallStaticObjectMethod(env, system, setProperty,
			(*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, text));
}

#define NATIVE_METHOD(name) \
	JNIEXPORT void JNICALL Java_com_bravelin_xcmmd_AppActivity_##name(JNIEnv *env, jclass cls, jint value) { \
		record(env, #name, value); \
	}

NATIVE_METHOD(setSound)
NATIVE_METHOD(callCplusMethod)
NATIVE_METHOD(buyIsOK)
NATIVE_METHOD(buyIsOKInPause)
NATIVE_METHOD(buyIsOKInCZLB)
NATIVE_METHOD(buyIsOKInShop)
