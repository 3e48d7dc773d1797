/*
 * Response that Gson fills from JSON. It holds a list of items, each with a photo URL, tab, name
 * and ID. The ID is read from the key "ID", so a lowercase "id" key is not matched. toString nests
 * the base response text and each item's own text for logging.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseResponse;

import java.util.List;

public class InfoListResponse extends MnaBaseResponse {
    @SerializedName("infoList")
    public List<InfoListItem> infoList;

    @Override
    public String toString() {
        return "Response{" +
                super.toString() + "," +
                "infoList = '" + infoList + '\'' +
                '}';
    }

    /**
     * This is a non-static inner class, so every instance is tied to an outer InfoListResponse.
     * Its string fields start out empty rather than null when constructed normally.
     */
    public class InfoListItem {

        @SerializedName("photoUrl")
        public String photoUrl = "";

        @SerializedName("tab")
        public String tab = "";

        @SerializedName("name")
        public String name = "";

        @SerializedName("ID")
        public String id = "";

        @Override
        public String toString() {
            return "InfoListItem{" +
                    "photoUrl = '" + photoUrl + '\'' +
                    ",tab = '" + tab + '\'' +
                    ",name = '" + name + '\'' +
                    ",id = '" + id + '\'' +
                    '}';
        }
    }
}
