/*
 * CardFactory implements this, so these numbers are its types too; its own numbers go on from 106.
 */
package com.tencent.mocmna.base.card;

/** Card types of the profile and router cards; CardFactory carries the same values. */
public interface CardType {
    int PROFILE_ITEM = 101;
    int PROFILE_NORMAL_TASK = 102;
    int PROFILE_RIGHT = 103;
    int PROFILE_SHARE_TASK = 104;
    int ROUTER_INFO = 105;
}
