/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. Each thread keeps its own
 * Cipher, because a Cipher holds state between init and doFinal. Both directions extend the
 * caller's key with a fixed suffix, reuse one shared IV, and carry ciphertext as text through
 * TextCodec. Every failure, including a missing cipher, yields an empty string.
 */
package unnamed;

import android.text.TextUtils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密用的Cipher
 */
final class AesCipher{

    /**
     * This suffix is appended to every key before use. It is 8 bytes, so a key of 8, 16 or 24
     * UTF-8 bytes gives the 16, 24 or 32 bytes AES accepts; any other length makes init throw, and
     * the method returns an empty string.
     */
    private static final String KEY_SUFFIX = "12345578";
    //cipher在多线程下非线程安全
    private static final ThreadLocal<Cipher> cipherHolder = new ThreadLocal<Cipher>(){
        @Override
        protected Cipher initialValue() {
            // Tries the BC provider first, then the default provider. If both fail, the value
            // stays null, and encrypt and decrypt then return an empty string for that thread on
            // every call.
            Cipher c = null;
            try {
                c = Cipher.getInstance("AES/CBC/PKCS5Padding", "BC");
            } catch (Exception e1) {
                try {
                    c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                } catch (Exception e2) {
                }
            }
            return c;
        }
    };

    //IVParameterSpec可共用
    private static final IvParameterSpec IV_SPEC = new IvParameterSpec("MNA@2017GOHEAD!!".getBytes(Charset.forName("UTF-8")));

    /**
     * aes加密实现
     * @param src 待加密明文
     * @return 加密后的字符串，失败时返回""
     */
    static String encrypt(String src, String key){
        final Cipher cipher = cipherHolder.get();
        if (null == cipher || TextUtils.isEmpty(src) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            // Init runs on every call, so the per-thread cipher can switch between encrypt and
            // decrypt and between keys from one call to the next.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new StringBuilder(key).append(KEY_SUFFIX).toString().getBytes("UTF-8"), "AES"), IV_SPEC);
            return TextCodec.encode(cipher.doFinal(src.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * aes解密实现
     * @param cipherText 待解密密文
     * @return 解密后字符串，失败时返回""
     */
    static String decrypt(String cipherText, String key) {
        final Cipher cipher = cipherHolder.get();
        if (null == cipher || TextUtils.isEmpty(cipherText) || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new StringBuilder(key).append(KEY_SUFFIX).toString().getBytes("UTF-8"), "AES"), IV_SPEC);
            // Any error here also lands in the catch and returns an empty string, whether
            // TextCodec rejects the text or the padding check fails.
            byte[] decryptedBytes = cipher.doFinal(TextCodec.decode(cipherText));
            
            // Reads the plaintext back as UTF-8, the same charset encrypt used to turn it into
            // bytes.
            return new String(decryptedBytes, Charset.forName("UTF-8"));
        } catch (Exception e) {
            return "";
        } 
    }
}
