/*
 * Request body for the getanchorlist action. Gson writes lastMaxNum and lastScore under those
 * keys; they default to 0 and an empty string.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseRequestParam;

public class AnchorListRequest extends MnaBaseRequestParam {
    @Override
    public String overridedAction() { return "getanchorlist"; }

    @SerializedName("lastMaxNum")
    public int lastMaxNum = 0;

    @SerializedName("lastScore")
    public String lastScore = "";
}
