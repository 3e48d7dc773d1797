/*
 * Request for the getHeroInfo action. It carries one game ID serialized as "gameID", which is
 * empty unless set.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseRequestParam;

public class HeroInfoRequest extends MnaBaseRequestParam {
    @Override
    public String overridedAction() { return "getHeroInfo"; }

    @SerializedName("gameID")
    public String gameId = "";
}
