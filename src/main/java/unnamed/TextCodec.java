/*
 * Round-trips packet bytes through one-line Base64; decode throws IllegalArgumentException on
 * malformed text.
 */
package unnamed;

import android.util.Base64;

/** Text form of AesCipher's encrypted bytes for a UDP lookup packet: Base64 without line breaks. */
final class TextCodec {

    static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
