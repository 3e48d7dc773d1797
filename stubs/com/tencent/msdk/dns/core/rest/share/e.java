// Stand-in for the HTTPDNS SDK's obfuscated lookup-extra class
// com.tencent.msdk.dns.core.rest.share.e (not the real SDK): only its type is used.
package com.tencent.msdk.dns.core.rest.share;

import com.tencent.msdk.dns.core.f;

public final class e implements f.a {
}
