/*
 * Click handler for a game card's download button. It keeps the holder, the download item and the
 * progress listener that bindData built. On click it passes the item and listener to
 * startDownload, using the holder's context.
 */
package unnamed;

import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    final GameDownloadViewHolder holder;
    final com.zallalia.android.lib.download.DownloadItem task;
    final com.zallalia.android.lib.download.DownloadListener listener;

    DownloadClickListener(GameDownloadViewHolder holder, com.zallalia.android.lib.download.DownloadItem task, com.zallalia.android.lib.download.DownloadListener listener) {
        this.holder = holder;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        com.zallalia.android.lib.download.DownloadUtils.startDownload(holder.getContext(), this.task, this.listener);
    }
}
