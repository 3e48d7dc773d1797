/*
 * Fetches a URL's body as a String over HttpURLConnection. The connect and read timeouts default
 * to 1000 ms, and callers can change them on the instance before calling fetchUrl. Any failure is
 * printed and yields null.
 */
package com.tencent.tgpa.simple.e;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpClient {
   public int connectTimeout = 1000;
   public int readTimeout = 1000;

   private static String readStream(InputStream inputStream) throws IOException {
      StringBuilder stringBuilder = new StringBuilder();
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));

      String str;
      // readLine strips line terminators, so a body with the lines "a" and "b" comes back as "ab".
      while ((str = reader.readLine()) != null) {
         stringBuilder.append(str);
      }

      inputStream.close();
      return stringBuilder.toString();
   }

   public final String fetchUrl(String urlString) {
      InputStream inputStream = null;
      String result = null;

      try {
         URL url = new URL(urlString);
         HttpURLConnection connection = (HttpURLConnection) url.openConnection();
         connection.setConnectTimeout(this.connectTimeout);
         connection.setReadTimeout(this.readTimeout);
         inputStream = new BufferedInputStream(connection.getInputStream());
         result = readStream(inputStream);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return result;
   }
}
