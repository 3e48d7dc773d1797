/*
 * Joins a query string onto a URL and tests a URL for an http or https scheme, ignoring case.
 */
package com.tencent.mna.lib.utils.request;

import android.text.TextUtils;

/** URL helpers. */
public class URLUtils {
    /** Appends the query ("k=v&...") to the URL with "?" or, when it has a query already, "&". */
    public static String marge(String url, String query) {
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        // Example: "a?x=1" with "y=2" gives "a?x=1&y=2", while "a" with "y=2" gives "a?y=2".
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    public static boolean isHTTPUrl(String url) {
        return url != null && (url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"));
    }
}
