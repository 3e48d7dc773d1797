/*
 * Performs blocking HTTP GET requests with a shared three-second timeout and returns the body as
 * UTF-8 text or as raw bytes. Both public fetchers open a connection and read the body only on
 * status 200, using a private helper that reads the stream to its end. They record the outcome in
 * the shared static ReportEntity.sGetErrno: "0" on success, or the numeric status code otherwise.
 * On an exception they return an empty result and leave that field as an earlier call set it.
 */
package com.tencent.mna.utils.network;

import com.tencent.mna.api.MnaRequestHttp;
import com.tencent.mna.report.ReportEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.LogHelper2;

public class HttpUtil {
    /**
     * Milliseconds, applied to both the connect timeout and the read timeout.
     */
    private static final int READ_TIMEOUT = 3 * 1000;

    @Deprecated
    public static String get(String url) {
        String result;
        LogHelper2.logDebug("HttpUtil url:" + url);
        // A null or empty URL returns "" without any request and without updating sGetErrno.
        if (url == null || url.length() <= 0) {
            LogHelper2.logDebug("HttpUtil url = null");
            return "";
        }

        int responseCode = -1;

        try {
            HttpURLConnection connection = null;
            URL reqUrl;

            reqUrl = new URL(url);
            connection = (HttpURLConnection) reqUrl.openConnection();
            connection.setConnectTimeout(READ_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.connect();
            responseCode = connection.getResponseCode();
            LogHelper2.logInfo("code:" + responseCode);
            // Only 200 counts as success. For example, a 404 gives "" and sets sGetErrno to "404".
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                result = getStringFromInputStream(inputStream);
                ReportEntity.sGetErrno = "0";
                LogHelper2.logDebug("HttpUtil rsp:" + result);
            } else {
                result = "";
                ReportEntity.sGetErrno = String.valueOf(responseCode);
            }
        } catch (Exception e) {
            result = "";
            e.printStackTrace();
        }

        return result;
    }

    public static byte[] getByteArray(String url) {
        LogHelper2.logDebug("HttpUtil url:" + url);
        // Unlike get, a null or empty URL yields null here rather than an empty value.
        if (url == null || url.length() <= 0) {
            LogHelper2.logDebug("HttpUtil url = null");
            return null;
        }

        byte[] result;
        int responseCode = -1;

        try {
            HttpURLConnection connection = null;
            URL reqUrl;

            reqUrl = new URL(url);
            connection = (HttpURLConnection) reqUrl.openConnection();
            connection.setConnectTimeout(READ_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.connect();
            responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                result = getByteArrayFromInputStream(inputStream);
                ReportEntity.sGetErrno = "0";
            } else {
                result = null;
                ReportEntity.sGetErrno = String.valueOf(responseCode);
            }
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Buffers the whole body in 8 KB chunks before decoding it as UTF-8, so multi-byte characters
     * split across chunk boundaries still decode correctly.
     */
    private static String getStringFromInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = inputStream.read(buf)) != -1) {
            outputStream.write(buf, 0, len);
        }
        inputStream.close();
        String str = outputStream.toString("UTF-8");
        outputStream.close();
        return str;
    }

    /**
     * Same read-to-end loop with 1 KB chunks. An empty body gives a zero-length array, not null.
     */
    private static byte[] getByteArrayFromInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = inputStream.read(buf)) != -1) {
            outputStream.write(buf, 0, len);
        }
        inputStream.close();
        byte[] result = outputStream.toByteArray();
        outputStream.close();
        return result;
    }

    /**
     * 构造新的请求URL
     *
     * @return 新的请求URL
     */
    @Deprecated
    public static String getNewReqUrl(String url) {
        return MnaRequestHttp.INSTANCE.getNewReqUrl(url);
    }
}
