/*
 * Sends GET and POST requests through the shared HttpRequestDispatcher by wrapping the given URL
 * and callback in anonymous HttpRequest objects. It also rewrites absolute URLs so they pass
 * through the NEW_ADD_URL host as a path prefix.
 */
package com.tencent.mna.api

import unnamed.HttpResponseCallback
import unnamed.HttpRequestDispatcher
import unnamed.HttpRequest

object MnaRequestHttp {

    /**
     * getNewReqUrl puts this host straight after the scheme. Because it is a var, a change applies
     * to every later rewrite.
     */
    private var NEW_ADD_URL = "relay-cdn.example"

    fun get(url: String, responseHandler: HttpResponseCallback) {
        val request = object : HttpRequest() {
            override fun getUrl(): String {
                return url
            }

            override fun getResponseHandler(): HttpResponseCallback {
                return responseHandler
            }
        }

        HttpRequestDispatcher.getInstance().submit(request)
    }

    fun post(url: String, postData: ByteArray, responseHandler: HttpResponseCallback) {
        val request = object : HttpRequest() {
            override fun getUrl(): String {
                return url
            }

            override fun getResponseHandler(): HttpResponseCallback {
                return responseHandler
            }
        }

        // Only post attaches a body. get leaves data unset.
        request.data = postData
        HttpRequestDispatcher.getInstance().submit(request)
    }

        // 请求Url 转化为 http(s)://NEW_ADD_URL/ 为前缀
        fun getNewReqUrl(originUrl: String?): String {
            // The result stays empty when the input is null, empty or has neither scheme, so
            // callers get "" rather than the original URL.
            var newReqUrl = ""
    
            if (originUrl != null && originUrl.isNotEmpty()) {
                if (originUrl.contains("http://") || originUrl.contains("https://")) {
                    // 包含ip/域名的加上"http://" 或 “https://”
                    // http://ip:port/mna/login -> http://NEW_ADD_URL/ip:port/mna/login
    
                    newReqUrl = if (originUrl.contains("http://")) {
                        originUrl.replace("http://", "http://$NEW_ADD_URL/")
                    } else {
                        originUrl
                    }
    
                    if (newReqUrl.contains("https://")) {
                        newReqUrl = newReqUrl.replace("https://", "https://$NEW_ADD_URL/")
                    }
    
                }
            }
            return newReqUrl
        }


}
