/*
 * Sends one analytics event in the background. doInBackground passes its arguments to reportEvent,
 * which RSA-encrypts the event data with the embedded public key via RsaEncryptor. It wraps the
 * result in a JSON object with name, time and SDK fields and POSTs it to reportUrl. The server's
 * reply is only logged, and the task always produces null. reportUrl is static, so changing it
 * affects every later task.
 */
package com.tencent.tgpa.simple.e;

import android.os.AsyncTask;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class ReportTask extends AsyncTask<String, Void, Void> {
   // A setting: where the events are posted, set before init.
   public static String reportUrl = "https://cloud.example/xid_report/";
   private String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvdIUsFlQpJDHydGfUHz7\niBXJupDyM01FEvxd8KMlqb8j0dveQ/lxY5LNrFb7Al3fNh1XhdOJgeNPsFLw+1H0\ngQQAStLKvmh3ERzpJSeStdl0TFRtJxU9JjPp1j/ZsSe5fQUAGEW6noy+EXHs0mq1\naHHVRcbLyfEfJ2bETpP15SBWttUml1X7roypf8mt1AVWOt3GX+WvZhRNuXwTCi+1\nGS3Hz1K/RO3ooi0HVt4zZaDIi+xG3b13i6iMArR7B8QiUEyFOOqmD6YaP5bViNRm\ne3NhrIvsbU2wDLYucBh6dmXBwuU0HPGt22Jqkvdxg1yOeKhYlDmwQv+O4Z/64kH+\n1QIDAQAB";

   /**
    * Needs at least two arguments, the event name then the event data; fewer makes these array
    * reads throw before any try block.
    */
   private Void reportEvent(String... args) {
      String eventName = args[0];
      String eventData = args[1];
      JSONObject reportData = new JSONObject();
      String encryptedData = null;

      try {
         // Flag 2 is Base64.NO_WRAP; the key string is decoded on every call into the X.509 bytes
         // that RsaEncryptor expects.
         encryptedData = RsaEncryptor.encryptRsa(eventData.getBytes(), Base64.decode(this.publicKey.getBytes(), 2));
         reportData.put("event_name", eventName);
         reportData.put("event_data", String.valueOf(encryptedData));
         // Seconds since the epoch, sent as a string.
         reportData.put("event_time", String.valueOf(System.currentTimeMillis() / 1000L));
         reportData.put("sdk_type", "simple");
         reportData.put("version_name", "1.0.8");
         reportData.put("version_code", "8");
      } catch (Exception e) {
         e.printStackTrace();
         Logger.logInfo("make report json data exception.");
      }

      HttpURLConnection conn = null;
      InputStream inStream = null;

      try {
         String jsonStr = reportData.toString();
         Logger.logInfo("report json event data: " + encryptedData);
         URL requestUrl = new URL(reportUrl);
         conn = (HttpURLConnection) requestUrl.openConnection();
         // Five-second limits for both connecting and reading; a timeout lands in the catch below
         // and ends the task without a retry.
         conn.setConnectTimeout(5000);
         conn.setReadTimeout(5000);
         conn.setRequestMethod("POST");
         conn.setRequestProperty("Content-Type", "application/json");
         conn.setRequestProperty("accept", "application/json");
         conn.setDoOutput(true);
         conn.setDoInput(true);
         OutputStream os = conn.getOutputStream();
         os.write(jsonStr.getBytes());
         os.flush();
         os.close();
         // Reading the response completes the exchange; the body is joined without line breaks and
         // only logged.
         inStream = new BufferedInputStream(conn.getInputStream());
         StringBuilder response = new StringBuilder();
         BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));

         String line;
         while ((line = reader.readLine()) != null) {
            response.append(line);
         }

         Logger.logInfo("simple report response data: " + response.toString());
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      } finally {
         if (inStream != null) {
            try {
               inStream.close();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

      }

      return null;
   }

   @Override
   protected final Void doInBackground(String... args) {
      return this.reportEvent(args);
   }
}
