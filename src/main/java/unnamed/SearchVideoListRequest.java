/*
 * Video list request for the searchVideoList action. It adds a search field and a search type,
 * both null unless set.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.video.api.entity.CommonVideoListReq;

public class SearchVideoListRequest extends CommonVideoListReq {
    @Override
    public String overridedAction() { return "searchVideoList"; }

    @SerializedName("searchField")
    public String searchField;

    @SerializedName("searchType")
    public String searchType;
}
