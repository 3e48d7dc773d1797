/*
 * Stand-in for the maker's native acceleration engine (libvpncomm, libmnacloudsdk, libTDataMaster):
 * not rebuilt. The build compiles this one file into each of those libraries so that
 * System.loadLibrary finds them; every native method it leaves out throws UnsatisfiedLinkError,
 * which the Java wrappers (NetComm, CloudComm, NetworkComm) already catch.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
