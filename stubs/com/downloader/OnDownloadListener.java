// Stand-in for PRDownloader 0.6.0 (com.downloader.OnDownloadListener).
package com.downloader;

public interface OnDownloadListener {

    void onDownloadComplete();

    void onError(Error error);
}
