/*
 * Response carrying the self video count as a string under "selfVideoNum". toString appends the
 * base response text in quotes.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseResponse;

public class SelfVideoNumResponse extends MnaBaseResponse {
    @SerializedName("selfVideoNum")
    public String selfVideoNum;

    @Override
    public String toString() {
        return "Response{" +
                "selfVideoNum = '" + selfVideoNum + '\'' +
                ",'" + super.toString() + '\'' +
                '}';
    }

}
