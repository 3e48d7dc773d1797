/*
 * Runs the installer on a downloaded package path with the holder's context.
 * DownloadProgressListener submits it to the thread manager on success.
 */
package unnamed;

class InstallRunnable implements Runnable {
    final DownloadProgressListener listener;
    final String apkPath;

    InstallRunnable(DownloadProgressListener listener, String apkPath) {
        this.listener = listener;
        this.apkPath = apkPath;
    }

    @Override
    public void run() {
        AutoInstaller.install(listener.holder.getContext(),this.apkPath);
    }
}
