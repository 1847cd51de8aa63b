// Stand-in for PRDownloader 0.6.0 (com.downloader.request.DownloadRequest): start() downloads the
// URL with HttpURLConnection on a background thread into dirPath/fileName (through a ".temp" file
// that is renamed at the end) and calls the listeners on the main thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final DownloadRequestBuilder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    /**
     * Returns nothing, where the library's start returns the download id and queues the request on
     * its executor.
     */
    public void start(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        // One bare thread per request, with no queue, pause, resume or cancel.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        File file = new File(builder.dirPath, builder.fileName);
        File tempFile = new File(builder.dirPath, builder.fileName + ".temp");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
            connection.setReadTimeout(builder.readTimeout);
            connection.setConnectTimeout(builder.connectTimeout);
            int responseCode = connection.getResponseCode();
            if (responseCode >= 400) {
                connection.disconnect();
                postError("HTTP " + responseCode + " for " + builder.url);
                return;
            }
            final long totalBytes = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            long currentBytes = 0;
            // Always starts at byte zero and overwrites any old .temp file, where the library
            // resumes a partial download from it.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    currentBytes += count;
                    postProgress(currentBytes, totalBytes);
                }
            } finally {
                connection.disconnect();
            }
            if (!tempFile.renameTo(file)) {
                throw new IOException("could not rename " + tempFile + " to " + file);
            }
        } catch (IOException e) {
            tempFile.delete();
            postError(e.toString());
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onDownloadListener != null) {
                    onDownloadListener.onDownloadComplete();
                }
            }
        });
    }

    private void postProgress(final long currentBytes, final long totalBytes) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onProgressListener != null) {
                    onProgressListener.onProgress(new Progress(currentBytes, totalBytes));
                }
            }
        });
    }

    private void postError(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onDownloadListener != null) {
                    onDownloadListener.onError(new Error(message));
                }
            }
        });
    }
}
