/*
 * Holds the errno and JSON text of one reply, both mutable, and prints both for logging.
 */
package com.tencent.mnavpncomm.jni.entity

/**
 * A cloud controller reply as the native engine builds it (constructor (int, String)): errno 0
 * means success and json carries the reply body.
 */
class CloudRet(var errno: Int, var json: String) {

    override fun toString(): String {
        return "CloudRet{errno=$errno, json='$json'}"
    }
}
