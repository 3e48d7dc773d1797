/*
 * Shows a game card with a name, a rounded icon and a state button. When the item is visible,
 * bindData builds a download item from the data's URL, file name, path and MD5. It also creates
 * one DownloadProgressListener for this holder. The button's label and click action come from the
 * installed flag and a status check on the local file. The listener and the click handlers then
 * keep updating that same button during the download.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mna.lib.ui.utils.ViewUtils;
import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.CardViewHolder;
import com.tencent.mocmna.base.card.R;

public class GameDownloadViewHolder extends CardViewHolder{
    public TextView nameView;
    public ImageView iconView;
    public TextView progressButton;

    public GameDownloadViewHolder(View itemView, Context mContext) {
        super(itemView, mContext);
    }

    @Override
    public void initViews() {
        nameView = (TextView) findView(R.id.tv_app_name);
        iconView = (ImageView) findView(R.id.iv_logo);
        progressButton = (TextView) findView(R.id.progress_btn_game_state);
    }

    @Override
    public void bindData(CardItem data) {
        GameDownloadData gameDownloadData = (GameDownloadData) data;
        initView(R.id.tv_app_name);
        initView(R.id.iv_logo);
        nameView.setText(((GameDownloadData) data).name);
        // The corner radius is 2dp converted to pixels. The default head icon is used both while
        // loading and on failure.
        GlideImageKt.loadRoundCropImage(iconView,((GameDownloadData) data).iconUrl ,(int) ViewUtils.dip2px(getContext(), 2.0f),R.mipmap.default_head_icon, R.mipmap.default_head_icon);

        // A hidden item only hides the button and skips all download setup.
        if(!gameDownloadData.visible) {
            progressButton.setVisibility(View.GONE);
        } else {
            progressButton.setVisibility(View.VISIBLE);

            com.zallalia.android.lib.download.b dStatus = new com.zallalia.android.lib.download.b();
            dStatus.a(gameDownloadData.downloadUrl);
            dStatus.b("示例应用正在下载~");
            dStatus.c(gameDownloadData.fileName);
            dStatus.d(gameDownloadData.filePath);
            dStatus.e(gameDownloadData.fileMd5);

            DownloadProgressListener listener = new DownloadProgressListener(this);
            // Clears the click handler left by an earlier item. Only the download and install
            // branches attach a new one, so the installed and auto-start branches leave the button
            // with no click action.
            progressButton.setOnClickListener(null);
            if (gameDownloadData.installed) {
                progressButton.setText("已安装");
            } else {
                int status;
                // The status comes from the file name, path, MD5 and a false flag. A status of 0
                // shows the download label and starts the download on click. A status of 3 or 4
                // starts the download immediately and shows 1%. Any other value shows the install
                // label, and its click calls startDownload with the same item.
                status = com.zallalia.android.lib.download.d.b.a(getContext(), gameDownloadData.fileName, gameDownloadData.filePath, gameDownloadData.fileMd5 ,false);
                if(status == 0) {
                    progressButton.setText("下载");
                    progressButton.setOnClickListener(new DownloadClickListener(this, dStatus, listener));
                } else if (3 == status ||  4 == status)  {
                    progressButton.setText("1%");
                    com.zallalia.android.lib.download.DownloadUtils.startDownload(getContext(), dStatus, listener);
                } else {
                    progressButton.setText("安装");
                    progressButton.setOnClickListener(new InstallClickListener(this, dStatus, listener));
                }
            }
        }
    }
}
