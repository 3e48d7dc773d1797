/*
 * Shows a short toast on the card's context once a status-change request finishes. It reports
 * success only when the HTTP call succeeded, a body came back and its error code is 0; any other
 * reply or a transport failure reports failure.
 */
package unnamed;

import com.tencent.mna.lib.ui.utils.ToastUtil;
import com.tencent.mna.video.api.action.VideoActionRsp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ActionResponseCallback implements Callback<VideoActionRsp> {
    final HappyVideoCard holder;

    ActionResponseCallback(HappyVideoCard HappyVideoCard) {
        this.holder = HappyVideoCard;
    }

    @Override
    public void onResponse(Call<VideoActionRsp> call, Response<VideoActionRsp> response) {
        if (response.isSuccessful() && response.body() != null && response.body().getErrCode() == 0) {
            ToastUtil.showShort(holder.getContext(), "状态切换成功");
        } else {
            ToastUtil.showShort(holder.getContext(), "状态切换失败");
        }
    }

    @Override
    public void onFailure(Call<VideoActionRsp> call, Throwable t) {
        ToastUtil.showShort(holder.getContext(), "状态切换失败");
    }
}
