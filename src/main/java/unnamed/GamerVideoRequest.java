/*
 * Video list request for the getGamerVideoList action. It adds a gamer name and a gamer ID to the
 * fields inherited from CommonVideoListReq; both stay null unless set.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.video.api.entity.CommonVideoListReq;

public class GamerVideoRequest extends CommonVideoListReq {
    @Override
    public String overridedAction() { return "getGamerVideoList"; }


    @SerializedName("gamerName")
    public String gamerName;
    @SerializedName("gamerID")
    public String gamerId;


}
