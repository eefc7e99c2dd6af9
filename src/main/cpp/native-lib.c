/*
 * native-lib: the settings that the app reads through JNI. Each value is the JVM system property
 * "staatus.<name>", else the environment variable STAATUS_<NAME>, else "".
 * BASE_URL is the AESHelperK_AK-encrypted base URL; stringFromJNI is a plain URL.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jobject value = (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, property));
    if (value != NULL) return (jstring) value;
    const char *env_value = getenv(variable);
    return (*env)->NewStringUTF(env, env_value != NULL ? env_value : "");
}

JNIEXPORT jstring JNICALL
Java_com_zenmenix_kethy_retrofitk_1vgsd_UrlsK_1_1AK_BASE_1URL(JNIEnv *env, jclass cls) {
    return setting(env, "staatus.BASE_URL", "STAATUS_BASE_URL");
}

JNIEXPORT jstring JNICALL
Java_com_zenmenix_kethy_retrofitk_1vgsd_UrlsK_1_1AK_BASE_1URLDebug(JNIEnv *env, jclass cls) {
    return setting(env, "staatus.BASE_URLDebug", "STAATUS_BASE_URLDEBUG");
}

JNIEXPORT jstring JNICALL
Java_com_zenmenix_kethy_retrofitk_1vgsd_UrlsK_1_1AK_Pinnig(JNIEnv *env, jclass cls) {
    return setting(env, "staatus.Pinnig", "STAATUS_PINNIG");
}

JNIEXPORT jstring JNICALL
Java_com_zenmenix_kethy_krt_1_1sdownloader_KRT_1SplashActivityK_stringFromJNI(JNIEnv *env, jobject self) {
    return setting(env, "staatus.stringFromJNI", "STAATUS_STRINGFROMJNI");
}
