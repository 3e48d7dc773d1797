// Working replacement for the EasyRefreshLayout library (not the original): load-more modes of EasyRefreshLayout.
package com.ajguan.library;

/** How EasyRefreshLayout reacts when its list reaches the end. */
public enum LoadModel {
    /** Reaching the end of the list asks the listeners to load more. */
    COMMON_MODEL,
    /** Load-more is off. */
    NONE
}
