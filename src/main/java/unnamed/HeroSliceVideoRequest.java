/*
 * Video list request for the getHeroSliceVideoList action. It adds a hero ID and a hero name to
 * the inherited list fields; both stay null unless set.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.video.api.entity.CommonVideoListReq;

public class HeroSliceVideoRequest extends CommonVideoListReq {
    @Override
    public String overridedAction() { return "getHeroSliceVideoList"; }

    @SerializedName("heroID")  //英雄id
    public String heroId;

    @SerializedName("heroName")
    public String heroName;

}
