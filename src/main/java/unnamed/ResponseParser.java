/*
 * Maps a decrypted lookup body to a LookupResult. Both address arrays are copied into String
 * arrays and the key is read as text, while a parse error or an empty gateway list yields
 * LookupResult.EMPTY.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a decrypted lookup answer, a JSON object {"gatewayIps":[..],"srcIps":[..],"cryptionKey":".."};
 * EMPTY when it is not one or names no gateway.
 */
public class ResponseParser {

    public static LookupResult parse(String address, int mode, String body) {
        try {
            JSONObject json = new JSONObject(body);
            String[] gatewayIps = toArray(json.optJSONArray("gatewayIps"));
            // Only the gateways are required: {"gatewayIps":[]} gives EMPTY, while a missing
            // srcIps or cryptionKey still gives a result.
            if (gatewayIps.length == 0) {
                return LookupResult.EMPTY;
            }
            return new LookupResult(gatewayIps, toArray(json.optJSONArray("srcIps")), json.optString("cryptionKey"));
        } catch (Exception e) {
            return LookupResult.EMPTY;
        }
    }

    private static String[] toArray(JSONArray array) {
        // A missing array maps to NetworkConstants.EMPTY_ARRAY, and number entries become their
        // text through optString.
        if (array == null) {
            return NetworkConstants.EMPTY_ARRAY;
        }
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optString(i);
        }
        return values;
    }
}
