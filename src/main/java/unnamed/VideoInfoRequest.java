/*
 * Request for the SearchVideoInfoById action. It identifies one video by an int ID sent as
 * "videoid" and an int type; both default to 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.video.api.entity.CommonVideoListReq;

public class VideoInfoRequest extends CommonVideoListReq {
    @Override
    public String overridedAction() { return "SearchVideoInfoById"; }

    @SerializedName("videoid")
    public int videoId;

    @SerializedName("videoType")
    public int videoType;
}
