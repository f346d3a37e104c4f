/*
 * Stand-in for the PRDownloader library (not served by any registry), with only the members the
 * app calls: it downloads a URL into the given folder and file with OkHttp on a background thread
 * and reports start, progress, completion and errors on the main thread.
 */
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PRDownloader {
    private static OkHttpClient client = new OkHttpClient();

    /**
     * The context argument is ignored in this stub. Only the two timeouts from the config are
     * kept, by building a new OkHttp client that later downloads use.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
        client = new OkHttpClient.Builder()
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public static RequestBuilder download(String url, String dirPath, String fileName) {
        return new RequestBuilder(url, new File(dirPath, fileName));
    }

    public static class RequestBuilder {
        private final String url;
        private final File file;

        RequestBuilder(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, file);
        }
    }

    public static class DownloadRequest {
        private final String url;
        private final File file;
        private final Handler main = new Handler(Looper.getMainLooper());
        private OnStartOrResumeListener onStart;
        private OnProgressListener onProgress;

        DownloadRequest(String url, File file) {
            this.url = url;
            this.file = file;
        }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            onStart = listener;
            return this;
        }

        /** Nothing pauses a download here, so the listener is never called. */
        public DownloadRequest setOnPauseListener(OnPauseListener listener) {
            return this;
        }

        /** Nothing cancels a download here, so the listener is never called. */
        public DownloadRequest setOnCancelListener(OnCancelListener listener) {
            return this;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            onProgress = listener;
            return this;
        }

        /**
         * This gives 0 for every download, while the library returns an id for each request, which
         * its pause, resume and cancel calls take.
         */
        public int start(OnDownloadListener listener) {
            new Thread(() -> {
                if (onStart != null) {
                    main.post(onStart::onStartOrResume);
                }
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            Progress progress = new Progress(done, total);
                            if (onProgress != null) {
                                main.post(() -> onProgress.onProgress(progress));
                            }
                        }
                    }
                    main.post(listener::onDownloadComplete);
                } catch (Exception e) {
                    main.post(() -> listener.onError(new Error(String.valueOf(e.getMessage()))));
                }
            }).start();
            return 0;
        }
    }
}
