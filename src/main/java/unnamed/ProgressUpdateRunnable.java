/*
 * DownloadProgressListener posts this to the progress button. run writes a whole-number
 * percentage: current 512 of total 2048 gives "25 %", and integer division drops any fraction.
 */
package unnamed;

class ProgressUpdateRunnable implements Runnable {
    final DownloadProgressListener listener;
    final long current;
    final long total;

    ProgressUpdateRunnable(DownloadProgressListener listener, long current, long total) {
        this.listener = listener;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        listener.holder.progressButton.setText((current * 100 / total) + " %");
    }
}
