// Stand-in for the HTTPDNS SDK's obfuscated core class com.tencent.msdk.dns.core.f (not the real
// SDK): only its nested type a, the bound for lookup-extra types, is used by the project.
package com.tencent.msdk.dns.core;

public final class f {
    private f() {
    }

    /** Marks a lookup-extra type. */
    public interface a {
    }
}
