/*
 * On success, hides the list row reached through the parent chain and shrinks its RecyclerView
 * layout params to 0×0. Hiding the view alone can still leave its slot in the list, so the row is
 * also given zero size to take up no space. The cast needs the view to be a direct RecyclerView
 * child. When the view is null nothing happens.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.mna.video.api.action.VideoActionApi;

/**
 * 隐藏动作视频回调
 */
class HiddenVideoCallback extends VideoActionApi.RetrofitCallback {

    final DeleteAction parent;

    HiddenVideoCallback(DeleteAction parent) {
        this.parent = parent;
    }


    @Override
    public void onSuccess() {

        if (parent.parent.parent.holder.rootView2 != null) {
            parent.parent.parent.holder.rootView2.setVisibility(View.GONE);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) parent.parent.parent.holder.rootView2.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            parent.parent.parent.holder.rootView2.setLayoutParams(layoutParams);
        }


    }
}
