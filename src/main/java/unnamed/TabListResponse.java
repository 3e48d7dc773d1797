/*
 * Response that Gson fills with a list of KOL items. It accepts either "tabList" or "content" for
 * the list. Each item also tolerates alternate key spellings for the photo URL and the ID. Counts,
 * praises and fan numbers are ints, so they read as 0 when absent, while score stays a string.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseResponse;

import java.util.List;

public class TabListResponse extends MnaBaseResponse {

    /**
     * Gson takes whichever of "tabList" or "content" appears. If both appear, the last one read
     * wins.
     */
    @SerializedName(value = "tabList", alternate = "content")
    public List<KolInfoItem> tabList;

    @Override
    public String toString() {
        return "Response{" +
                "tabList = '" + tabList + '\'' +
                ", '" + super.toString() + '\'' +
                '}';
    }

    public class KolInfoItem {

        @SerializedName(value = "photoUrl", alternate = "photourl")
        public String photoUrl;

        @SerializedName("tab")
        public String tab;

        @SerializedName("name")
        public String name;

        /**
         * Any of "ID", "uid" or "id" fills this field, so different actions can share this item
         * type.
         */
        @SerializedName(value = "ID", alternate = {"uid", "id"})
        public String id;

        @SerializedName("num")
        public int num;

        @SerializedName("score")
        public String score;

        @SerializedName("gamerPraises")
        public int gamerPraises;

        @SerializedName("fansnum")
        public int fansNum;

        @Override
        public String toString() {
            return "KOLInfoItem{" +
                    "photoUrl='" + photoUrl + '\'' +
                    ", tab='" + tab + '\'' +
                    ", name='" + name + '\'' +
                    ", id='" + id + '\'' +
                    ", num=" + num +
                    ", score=" + score +
                    ", gamerPraises=" + gamerPraises +
                    ", fansnum=" + fansNum +
                    '}';
        }
    }

}
