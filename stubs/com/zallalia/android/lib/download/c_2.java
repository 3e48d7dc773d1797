// Stand-in for the zallalia download library (not the original): DownloadListener under its
// obfuscated name.
package com.zallalia.android.lib.download;

public interface c_2 extends DownloadListener {
}
