// Stand-in for the HTTPDNS SDK's IStatisticsMerge interface (not the real SDK): the statistics
// merger for one lookup-extra type, and its factory a; a_3 is the factory's default, which
// gives a merger that keeps nothing.
package com.tencent.msdk.dns.core;

import android.content.Context;

public interface IStatisticsMerge<LookupExtra extends f.a> {

    interface a {
        a a_3 = new a() {
            @Override
            public <LookupExtraImpl extends f.a> IStatisticsMerge<LookupExtraImpl> a(
                    Class<LookupExtraImpl> klass, Context context) {
                return new IStatisticsMerge<LookupExtraImpl>() {
                };
            }
        };

        <LookupExtraImpl extends f.a> IStatisticsMerge<LookupExtraImpl> a(Class<LookupExtraImpl> klass,
                                                                           Context context);
    }
}
