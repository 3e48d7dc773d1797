/*
 * Stand-in for the maker's native acceleration engine (libvpncomm, libmnacloudsdk, libTDataMaster):
 * not rebuilt. The build compiles this one file into each of those libraries so that
 * System.loadLibrary finds them; every native method it leaves out throws UnsatisfiedLinkError,
 * which the Java wrappers (NetComm, CloudComm, NetworkComm) already catch.
 *
 * The two cloud requests (NetCommJni.requestCloud, CloudCommJni.requestCloud) speak the protocol of
 * the cloud controller stand-in (stubs/server/cloudserver): plain TCP to the ip and port given, the
 * request JSON, then end of output; the reply JSON until the server closes. They return
 * CloudRet(errno, json) with the controller's error codes (MnaRequestCloud): 0, 55555 bad ip,
 * 44444 socket, 10000 connect, 21000 send, 30000 nothing received, 32002 reply too large.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

#define MAX_REPLY (1024 * 1024)

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}

/* Sends json to ip:port and reads the reply into *reply (malloc'd); returns the errno. */
static int request(const char *ip, int port, const char *json, char **reply) {
    struct sockaddr_in addr;
    struct timeval timeout = {5, 0};
    size_t len = 0, sent = 0, size = 4096;
    ssize_t n;
    int fd;
    memset(&addr, 0, sizeof addr);
    addr.sin_family = AF_INET;
    addr.sin_port = htons((unsigned short) port);
    if (ip == NULL || inet_pton(AF_INET, ip, &addr.sin_addr) != 1) return 55555;
    fd = socket(AF_INET, SOCK_STREAM, 0);
    if (fd < 0) return 44444;
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &timeout, sizeof timeout);
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &timeout, sizeof timeout);
    if (connect(fd, (struct sockaddr *) &addr, sizeof addr) != 0) {
        close(fd);
        return 10000;
    }
    while (sent < strlen(json)) {
        n = send(fd, json + sent, strlen(json) - sent, MSG_NOSIGNAL);
        if (n <= 0) {
            close(fd);
            return 21000;
        }
        sent += (size_t) n;
    }
    shutdown(fd, SHUT_WR);
    *reply = malloc(size);
    while ((n = recv(fd, *reply + len, size - len - 1, 0)) > 0) {
        len += (size_t) n;
        if (len + 1 == size) {
            if (size >= MAX_REPLY) {
                close(fd);
                return 32002;
            }
            size *= 2;
            *reply = realloc(*reply, size);
        }
    }
    close(fd);
    (*reply)[len] = 0;
    return len == 0 ? 30000 : 0;
}

static jobject cloud_ret(JNIEnv *env, const char *cls_name, jstring ip, jint port, jstring json) {
    const char *c_ip = ip ? (*env)->GetStringUTFChars(env, ip, NULL) : NULL;
    const char *c_json = json ? (*env)->GetStringUTFChars(env, json, NULL) : NULL;
    char *reply = NULL;
    int err = request(c_ip, port, c_json ? c_json : "", &reply);
    jclass cls = (*env)->FindClass(env, cls_name);
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(ILjava/lang/String;)V");
    jobject ret = (*env)->NewObject(env, cls, init, err,
                                    (*env)->NewStringUTF(env, err == 0 ? reply : ""));
    free(reply);
    if (c_ip) (*env)->ReleaseStringUTFChars(env, ip, c_ip);
    if (c_json) (*env)->ReleaseStringUTFChars(env, json, c_json);
    return ret;
}

/* NetCommJni.requestCloud(type, ip, port, appid, json, tcpFd), static. */
JNIEXPORT jobject JNICALL Java_com_tencent_mnavpncomm_jni_NetCommJni_requestCloud(
        JNIEnv *env, jclass clazz, jint type, jstring ip, jint port, jint appid, jstring json, jint fd) {
    (void) clazz; (void) type; (void) appid; (void) fd;
    return cloud_ret(env, "com/tencent/mnavpncomm/jni/entity/CloudRet", ip, port, json);
}

/* CloudCommJni.requestCloud(type, ip, port, appid, json, tcpFd), a Kotlin object member. */
JNIEXPORT jobject JNICALL Java_com_tencent_cmocmna_mnacloudsdk_jni_CloudCommJni_requestCloud(
        JNIEnv *env, jobject self, jint type, jstring ip, jint port, jint appid, jstring json, jint fd) {
    (void) self; (void) type; (void) appid; (void) fd;
    return cloud_ret(env, "com/tencent/cmocmna/mnacloudsdk/jni/entity/CloudRet", ip, port, json);
}
