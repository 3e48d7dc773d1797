/*
 * Receives download callbacks for one game card and shows them on the holder's progress button. An
 * error shows a toast containing the error code and relabels the button for retry. Progress is
 * posted to the button as a percentage. Success submits an InstallRunnable with the file path to
 * the thread manager and relabels the button for install.
 */
package unnamed;

import android.util.Log;

import com.tencent.mna.ext.ThreadManager;
import com.tencent.mna.lib.ui.utils.ToastUtil;

import org.jetbrains.annotations.NotNull;

class DownloadProgressListener implements com.zallalia.android.lib.download.DownloadListener {
    final GameDownloadViewHolder holder;

    DownloadProgressListener(GameDownloadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int error, @NotNull String msg) {
        ToastUtil.showShort(holder.getContext(),"下载失败，请稍候重试（" + error + "）");
        holder.progressButton.setText("重试");
    }

    @Override
    public void onProgress(long total, long current) {
        Log.d("APPLIST-> ", "onProgress: " + current);
        // post queues the ProgressUpdateRunnable on the button's UI thread, so the text change
        // happens there whichever thread reports progress.
        holder.progressButton.post(new ProgressUpdateRunnable(DownloadProgressListener.this, current, total));
    }

    @Override
    public void onSuccess(@NotNull String filePath) {
        ThreadManager.getInstance().execute(new InstallRunnable(DownloadProgressListener.this, filePath));
        holder.progressButton.setText("安装");
    }
}
