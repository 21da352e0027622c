/*
 * Stand-in for the game's native (C++) library, which this repository does not hold. It binds
 * every native method that the Java layer declares; each prints one line through System.err
 * naming the method and its arguments, so a run shows what the game received.
 */
#include <jni.h>
#include <stdio.h>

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

#define PLAIN(cls, method) \
	JNIEXPORT void JNICALL Java_##cls##_##method(JNIEnv *env, jobject self) \
	{ report(env, #method, NULL, NULL); }
#define WITH_INT(cls, method) \
	JNIEXPORT void JNICALL Java_##cls##_##method(JNIEnv *env, jobject self, jint value) \
	{ reportInt(env, #method, value, NULL); }
#define WITH_BOOL(cls, method) \
	JNIEXPORT void JNICALL Java_##cls##_##method(JNIEnv *env, jobject self, jboolean value) \
	{ report(env, #method, value ? "true" : "false", NULL); }
#define WITH_STRING(cls, method) \
	JNIEXPORT void JNICALL Java_##cls##_##method(JNIEnv *env, jobject self, jstring text) \
	{ report(env, #method, NULL, text); }

#define SOCIAL com_common_android_social_1network_SocialNetworkCenter
#define SYSTEM com_common_android_systemfunction_PPSystemFunction
#define IAP com_common_android_iap_garlaVelIAPHelper
#define ADS com_garlavel_libqixun_ads_IFAdsManager
#define MOREGAME com_garlavel_libqixun_moregame_IFMoreGame
#define DECLARE(macro, cls, method) macro(cls, method)

DECLARE(PLAIN, SOCIAL, nativeInit)
DECLARE(WITH_INT, SOCIAL, nativeNetworkResult)

DECLARE(PLAIN, SYSTEM, nativeInit)
DECLARE(PLAIN, SYSTEM, nativeDestroy)
DECLARE(PLAIN, SYSTEM, nativeOnRatingResult)

DECLARE(PLAIN, IAP, nativeInit)
DECLARE(PLAIN, IAP, nativeFinalize)
DECLARE(WITH_BOOL, IAP, NativeSetupFinished)
DECLARE(WITH_INT, IAP, queryFailed)
DECLARE(WITH_STRING, IAP, purchaseSuccess)
DECLARE(WITH_INT, IAP, purchaseFailed)
DECLARE(WITH_STRING, IAP, consumeSuccess)

JNIEXPORT void JNICALL Java_com_common_android_iap_garlaVelIAPHelper_consumeFailed(JNIEnv *env,
		jobject self, jint code, jstring sku)
{
	reportInt(env, "consumeFailed", code, sku);
}

JNIEXPORT void JNICALL Java_com_common_android_iap_garlaVelIAPHelper_querySuccess(JNIEnv *env,
		jobject self, jobjectArray skus)
{
	char line[1024] = "game: querySuccess(";
	size_t used = sizeof "game: querySuccess(" - 1;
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

DECLARE(WITH_INT, ADS, onAdsLoaded)
DECLARE(WITH_INT, ADS, onAdsExpanded)
DECLARE(WITH_INT, ADS, onAdsCollapsed)
DECLARE(WITH_INT, ADS, onAdsClicked)
DECLARE(WITH_BOOL, ADS, onExitCallback)

JNIEXPORT void JNICALL Java_com_garlavel_libqixun_ads_IFAdsManager_onAdsFailed(JNIEnv *env,
		jobject self, jint type, jstring error)
{
	reportInt(env, "onAdsFailed", type, error);
}

JNIEXPORT void JNICALL Java_com_garlavel_libqixun_ads_IFAdsManager_onAdsRewarded(JNIEnv *env,
		jobject self, jstring name, jint amount, jboolean isCustomAmount)
{
	char number[48];
	snprintf(number, sizeof number, "%d, %s", (int) amount, isCustomAmount ? "true" : "false");
	report(env, "onAdsRewarded", number, name);
}

JNIEXPORT jboolean JNICALL Java_com_garlavel_libqixun_ads_IFAdsManager_navtiveInit(JNIEnv *env,
		jobject self)
{
	report(env, "navtiveInit", NULL, NULL);
	return JNI_TRUE;
}

DECLARE(WITH_INT, MOREGAME, nativeOnIntegralWallReward)
