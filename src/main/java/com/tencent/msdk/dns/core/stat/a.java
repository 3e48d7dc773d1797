/*
 * Builds the statistics-merge object for a lookup-extra class. It checks that both arguments are
 * non-null and returns a new StatisticsMerge when the class is exactly e. Any other class is
 * passed on to the factory held in a_3.
 */
package com.tencent.msdk.dns.core.stat;

import android.content.Context;

import com.tencent.msdk.dns.core.IStatisticsMerge;
import com.tencent.msdk.dns.core.f;
import com.tencent.msdk.dns.core.rest.share.e;

/**
 * 统计合并工厂实现
 * 
 */
public final class a implements IStatisticsMerge.a {
    
    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    @Override
    public <LookupExtraImpl extends f.a> IStatisticsMerge<LookupExtraImpl> a(
            Class<LookupExtraImpl> klass, Context context) {
        
        if (klass == null) {
            throw new IllegalArgumentException("klass" + " can not be null");
        }
        if (context == null) {
            throw new IllegalArgumentException("context" + " can not be null");
        }
        // Only an exact match on e gets a StatisticsMerge. A subclass of e goes to the a_3 branch.
        if (e.class.equals(klass)) {
            // The double cast through the raw type is needed because StatisticsMerge cannot be
            // cast directly to the generic return type.
            return (IStatisticsMerge<LookupExtraImpl>) (IStatisticsMerge) new StatisticsMerge(context);
        } else {
            return IStatisticsMerge.a.a_3.a(klass, context);
        }
    }
}
