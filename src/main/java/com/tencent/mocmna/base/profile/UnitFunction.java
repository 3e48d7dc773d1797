/*
 * A Supplier whose invoke always returns null and changes no state, so whoever runs it continues
 * as if nothing happened.
 */
package com.tencent.mocmna.base.profile;

import unnamed.Supplier;

/** What a right tap does when the login fails: nothing more than the login's own error toast. */
class UnitFunction implements Supplier {
    final RightItemClickListener owner;

    UnitFunction(RightItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
