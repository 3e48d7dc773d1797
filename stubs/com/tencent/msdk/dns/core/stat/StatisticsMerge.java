// Stand-in for the HTTPDNS SDK's StatisticsMerge class (not the real SDK): the merger that
// com.tencent.msdk.dns.core.stat.a makes for the rest.share.e lookup-extra type; it only keeps
// its context.
package com.tencent.msdk.dns.core.stat;

import android.content.Context;

import com.tencent.msdk.dns.core.IStatisticsMerge;
import com.tencent.msdk.dns.core.rest.share.e;

public final class StatisticsMerge implements IStatisticsMerge<e> {
    final Context context;

    public StatisticsMerge(Context context) {
        this.context = context;
    }
}
