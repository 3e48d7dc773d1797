/*
 * Click handler for a game card's install state. On click it passes the stored download item and
 * progress listener to startDownload, the same call the download button makes. The listener's
 * onSuccess then submits an InstallRunnable.
 */
package unnamed;

import android.view.View;

class InstallClickListener implements View.OnClickListener {
    final GameDownloadViewHolder holder;
    final com.zallalia.android.lib.download.DownloadItem task;
    final com.zallalia.android.lib.download.DownloadListener listener;

    InstallClickListener(GameDownloadViewHolder holder, com.zallalia.android.lib.download.DownloadItem task, com.zallalia.android.lib.download.DownloadListener listener) {
        this.holder = holder;
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        com.zallalia.android.lib.download.DownloadUtils.startDownload(holder.getContext(), this.task, this.listener);
    }
}
