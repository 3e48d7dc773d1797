/*
 * Holds what a platform launch intent carried: platform id, account openId and optional media,
 * locale and extra pairs. Defaults are empty strings and ePlatform.None, so fields are never null
 * unless set so. toString prints the base fields first and leaves out extras.
 */
package com.tencent.mocmna.framework.login.lib.user;

import com.tencent.mna.lib.utils.KVPair;

import java.util.Vector;

public class WakeupRet extends BaseRet {

    public int platform = ePlatform.None.getValue();
    public String openId = "";
    public String mediaTagName = "";
    public String messageExt = "";
    public String country = "";
    public String lang = "";
    public Vector<KVPair> extras = new Vector<>();


    @Override
    public String toString() {
        return "WakeupRet{" +
                super.toString() +
                "platform=" + platform +
                ", open_id='" + openId + '\'' +
                ", media_tag_name='" + mediaTagName + '\'' +
                ", message_ext='" + messageExt + '\'' +
                ", country='" + country + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
