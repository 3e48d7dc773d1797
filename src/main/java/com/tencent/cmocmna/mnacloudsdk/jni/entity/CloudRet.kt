/*
 * Mutable pair of status code and JSON text returned by cloud requests, where
 * MnaCloudRequestHelper treats errno 0 as success.
 */
package com.tencent.cmocmna.mnacloudsdk.jni.entity

class CloudRet(var errno: Int, var json: String) {

    override fun toString(): String {
        return "CloudRet{" +
                "errno=" + errno +
                ", json='" + json + '\''.toString() +
                '}'.toString()
    }

}
