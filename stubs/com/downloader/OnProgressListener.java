// Stand-in for PRDownloader 0.6.0 (com.downloader.OnProgressListener).
package com.downloader;

public interface OnProgressListener {

    void onProgress(Progress progress);
}
