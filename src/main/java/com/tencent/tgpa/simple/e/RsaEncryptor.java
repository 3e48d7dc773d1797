/*
 * RSA-encrypts bytes with an X.509-encoded public key and returns Base64 text. The input is cut
 * twice. encryptRsa splits it into parts of at most 245 bytes, Base64-encodes each part separately
 * and joins them with "#PART#". rsaEncrypt then splits each part into 117-byte blocks and
 * concatenates their ciphertexts before encoding. Errors in key parsing or in the cipher make
 * rsaEncrypt return null.
 */
package com.tencent.tgpa.simple.e;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaEncryptor {
   public static String encryptRsa(byte[] sourceStr, byte[] pubKey) {
      int len = sourceStr.length;
      // Inputs up to 245 bytes give a single Base64 string with no separator.
      if (len <= 245) {
         byte[] encrypted = encryptBase64(sourceStr, pubKey, "RSA/ECB/PKCS1Padding");
         return new String(encrypted);
      } else {
         // Larger input is encrypted in 245-byte parts joined by "#PART#"
         int partCount = 0;
         StringBuilder encryptedStr = new StringBuilder();
         int partPos = 0;
         byte[] partData = new byte[245];

         for (int i = 0; i < len; ++i) {
            partData[partPos++] = sourceStr[i];
            // A part is flushed when it is full or at the last byte; for 300 bytes that is one
            // 245-byte part at index 244 and a 55-byte part at index 299.
            if (partPos == 245 || i == len - 1) {
               ++partCount;
               if (partCount != 1) {
                  encryptedStr.append("#PART#");
               }

               encryptedStr.append(new String(encryptBase64(partData, pubKey, "RSA/ECB/PKCS1Padding")));
               if (i == len - 1) {
                  partData = null;
               } else {
                  // The next buffer is sized to what remains, so the final part carries no
                  // trailing zeros; after 245 of 300 bytes it holds 55.
                  partData = new byte[Math.min(245, len - i - 1)];
               }

               partPos = 0;
            }
         }

         return encryptedStr.toString();
      }
   }

   private static byte[] encryptBase64(byte[] data, byte[] publicKey, String cipherAlgorithm) {
      byte[] encryptedData = rsaEncrypt(data, publicKey, cipherAlgorithm);
      return Base64.encode(encryptedData, 2);
   }

   private static byte[] concatBytes(byte[] buffer1, byte[] buffer2) {
      byte[] buffer_all = new byte[buffer1.length + buffer2.length];
      System.arraycopy(buffer1, 0, buffer_all, 0, buffer1.length);
      System.arraycopy(buffer2, 0, buffer_all, buffer1.length, buffer2.length);
      return buffer_all;
   }

   private static byte[] rsaEncrypt(byte[] data, byte[] publicKey, String cipherAlgorithm) {
      // Null or empty data or key returns null without touching the cipher.
      if (data != null && data.length != 0 && publicKey != null && publicKey.length != 0) {
         try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(keySpec);
            if (pubKey == null) {
               return null;
            } else {
               Cipher cipher = Cipher.getInstance(cipherAlgorithm);
               // Mode 1 is Cipher.ENCRYPT_MODE.
               cipher.init(1, pubKey);
               int inputLen = data.length;
               int offset = 0;
               byte[] resultBytes = new byte[0];
               byte[] encryptedBlock = new byte[117];
               // Each doFinal call encrypts at most 117 bytes; a 245-byte part gives blockCount 2,
               // covering 234 bytes, and leaves an 11-byte tail.
               int blockCount = inputLen / 117;
               if (blockCount > 0) {
                  for (int i = 0; i < blockCount; ++i) {
                     System.arraycopy(data, offset, encryptedBlock, 0, 117);
                     byte[] cache = cipher.doFinal(encryptedBlock);
                     resultBytes = concatBytes(resultBytes, cache);
                     offset += 117;
                  }

                  // Any tail shorter than 117 bytes is encrypted as its own block, sized exactly
                  // to the leftover.
                  if (offset != inputLen) {
                     encryptedBlock = new byte[inputLen - offset];
                     System.arraycopy(data, offset, encryptedBlock, 0, inputLen - offset);
                     byte[] cache = cipher.doFinal(encryptedBlock);
                     resultBytes = concatBytes(resultBytes, cache);
                  }

                  return resultBytes;
               } else {
                  // Under 117 bytes, the whole input is one block.
                  return cipher.doFinal(data);
               }
            }
         } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
         } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
         } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
         } catch (BadPaddingException e) {
            e.printStackTrace();
            return null;
         } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
         } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            return null;
         }
      } else {
         return null;
      }
   }
}
