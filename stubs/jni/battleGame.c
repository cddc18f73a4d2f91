/*
 * Stand-in for the native game library battleGame (the cocos2d-x game itself is not rebuilt).
 * It holds the one native method GodBattle calls, which only reports, through android.util.Log,
 * that it was called.
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_bridaVio_godBattle_uc_GodBattle_sendUmengMessage(JNIEnv *env, jobject thiz)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "battleGame"),
                                (*env)->NewStringUTF(env, "sendUmengMessage called"));
}
