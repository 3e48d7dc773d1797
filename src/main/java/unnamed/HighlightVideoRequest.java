/*
 * Video list request for the getHightlightVideo action. It adds a match ID sent under the key
 * "match_id".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.video.api.entity.CommonVideoListReq;

public class HighlightVideoRequest extends CommonVideoListReq {
    @Override
    public String overridedAction() { return "getHightlightVideo"; }

    @SerializedName("match_id")
    public String matchId;


}
