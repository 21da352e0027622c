/*
 * Stand-in for the game's native (C++) library, which this repository does not hold. It binds
 * every native method that the Java layer declares; each prints one line through System.err
 * naming the method and its arguments, so a run shows what the game received.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void say(JNIEnv *env, const char *line)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jobject err = (*env)->GetStaticObjectField(env, sys,
			(*env)->GetStaticFieldID(env, sys, "err", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, err), "println",
			"(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, err, println, (*env)->NewStringUTF(env, line));
}

/* Prints "game: <what>(<int>, <string>)", leaving out the parts that are not given. */
static void report(JNIEnv *env, const char *what, const char *number, jstring text)
{
	char line[1024];
	const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
	snprintf(line, sizeof line, "game: %s(%s%s%s)", what, number ? number : "",
			number && text ? ", " : "", chars ? chars : "");
	if (chars)
		(*env)->ReleaseStringUTFChars(env, text, chars);
	say(env, line);
}

static void reportInt(JNIEnv *env, const char *what, jint value, jstring text)
{
	char number[16];
	snprintf(number, sizeof number, "%d", (int) value);
	report(env, what, number, text);
}

#define PLAIN(cls, method, label) \
	JNIEXPORT void JNICALL Java_##cls##_##method(JNIEnv *env, jobject self) \
	{ report(env, label, NULL, NULL); }
#define WITH_INT(cls, method, label) \
	JNIEXPORT void JNICALL Java_##cls##_##method(JNIEnv *env, jobject self, jint value) \
	{ reportInt(env, label, value, NULL); }
#define WITH_BOOL(cls, method, label) \
	JNIEXPORT void JNICALL Java_##cls##_##method(JNIEnv *env, jobject self, jboolean value) \
	{ report(env, label, value ? "true" : "false", NULL); }
#define WITH_STRING(cls, method, label) \
	JNIEXPORT void JNICALL Java_##cls##_##method(JNIEnv *env, jobject self, jstring text) \
	{ report(env, label, NULL, text); }
#define WITH_INT_STRING(cls, method, label) \
	JNIEXPORT void JNICALL Java_##cls##_##method(JNIEnv *env, jobject self, jint value, \
			jstring text) \
	{ reportInt(env, label, value, text); }

#define SocialNetworkCenter com_common_android_social_1network_SocialNetworkCenter
#define PPSystemFunction com_common_android_systemfunction_PPSystemFunction
#define garlaVelIAPHelper com_common_android_iap_garlaVelIAPHelper
#define IFAdsManager com_garlavel_libqixun_ads_IFAdsManager
#define IFMoreGame com_garlavel_libqixun_moregame_IFMoreGame
/* The label is the class and method as the Java layer names them. */
#define DECLARE(macro, cls, method) macro(cls, method, #cls "." #method)

DECLARE(PLAIN, SocialNetworkCenter, nativeInit)
DECLARE(WITH_INT, SocialNetworkCenter, nativeNetworkResult)

DECLARE(PLAIN, PPSystemFunction, nativeInit)
DECLARE(PLAIN, PPSystemFunction, nativeDestroy)
DECLARE(PLAIN, PPSystemFunction, nativeOnRatingResult)

DECLARE(PLAIN, garlaVelIAPHelper, nativeInit)
DECLARE(PLAIN, garlaVelIAPHelper, nativeFinalize)
DECLARE(WITH_BOOL, garlaVelIAPHelper, NativeSetupFinished)
DECLARE(WITH_INT, garlaVelIAPHelper, queryFailed)
DECLARE(WITH_STRING, garlaVelIAPHelper, purchaseSuccess)
DECLARE(WITH_INT, garlaVelIAPHelper, purchaseFailed)
DECLARE(WITH_STRING, garlaVelIAPHelper, consumeSuccess)
DECLARE(WITH_INT_STRING, garlaVelIAPHelper, consumeFailed)

JNIEXPORT void JNICALL Java_com_common_android_iap_garlaVelIAPHelper_querySuccess(JNIEnv *env,
		jobject self, jobjectArray skus)
{
	char line[1024] = "game: garlaVelIAPHelper.querySuccess(";
	size_t used = strlen(line);
	jsize count = skus ? (*env)->GetArrayLength(env, skus) : 0;
	for (jsize i = 0; i < count && used < sizeof line; i++) {
		jstring sku = (*env)->GetObjectArrayElement(env, skus, i);
		const char *chars = (*env)->GetStringUTFChars(env, sku, NULL);
		used += snprintf(line + used, sizeof line - used, "%s%s", i ? ", " : "", chars);
		(*env)->ReleaseStringUTFChars(env, sku, chars);
	}
	if (used < sizeof line)
		snprintf(line + used, sizeof line - used, "%s)", skus ? "" : "null");
	say(env, line);
}

DECLARE(WITH_INT, IFAdsManager, onAdsLoaded)
DECLARE(WITH_INT, IFAdsManager, onAdsExpanded)
DECLARE(WITH_INT, IFAdsManager, onAdsCollapsed)
DECLARE(WITH_INT, IFAdsManager, onAdsClicked)
DECLARE(WITH_BOOL, IFAdsManager, onExitCallback)
DECLARE(WITH_INT_STRING, IFAdsManager, onAdsFailed)

JNIEXPORT void JNICALL Java_com_garlavel_libqixun_ads_IFAdsManager_onAdsRewarded(JNIEnv *env,
		jobject self, jstring name, jint amount, jboolean isCustomAmount)
{
	char number[48];
	snprintf(number, sizeof number, "%d, %s", (int) amount, isCustomAmount ? "true" : "false");
	report(env, "IFAdsManager.onAdsRewarded", number, name);
}

JNIEXPORT jboolean JNICALL Java_com_garlavel_libqixun_ads_IFAdsManager_navtiveInit(JNIEnv *env,
		jobject self)
{
	report(env, "IFAdsManager.navtiveInit", NULL, NULL);
	return JNI_TRUE;
}

DECLARE(WITH_INT, IFMoreGame, nativeOnIntegralWallReward)
