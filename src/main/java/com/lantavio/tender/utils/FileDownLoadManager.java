/*
 * Runs one download at a time. startDownFile cancels any current task, then a new Task streams the
 * URL into the file on its own thread. Every listener call goes through post, which runs it on the
 * main thread but drops it once that task is cancelled, so a replaced task reports nothing, even
 * events already queued. cancel only sets the flag, and the worker notices it between reads.
 */
package com.lantavio.tender.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Downloads one URL into dir/fileName on a background thread. The listener hears, on the main
 * thread: onTaskStart, onTaskProgress(0..100) as the percentage changes (when the size is known),
 * then onTaskComplete(file) or onTaskError (a part-written file is deleted). After cancel()
 * nothing more is reported.
 */
public class FileDownLoadManager {
    private final OnFileDowloadListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The latest task started, or null after cancel. Each start replaces it.
     */
    private volatile Task mTask;

    public FileDownLoadManager(OnFileDowloadListener listener) {
        mListener = listener;
    }

    public void startDownFile(String url, String dir, String fileName) {
        cancel();
        Task task = new Task(url, new File(dir, fileName));
        mTask = task;
        // onTaskStart is routed through the new task. When startDownFile is called on the main
        // thread it runs at once, before the worker thread starts.
        post(task, () -> mListener.onTaskStart());
        new Thread(task, "FileDownLoad").start();
    }

    public void cancel() {
        Task task = mTask;
        mTask = null;
        if (task != null) {
            task.cancelled = true;
        }
    }

    private void post(Task task, Runnable runnable) {
        Runnable guarded = () -> {
            if (!task.cancelled) {
                runnable.run();
            }
        };
        // Off the main thread the call is queued, and the cancelled check runs only when it
        // executes. A cancel made in between still drops it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            guarded.run();
        } else {
            mMainHandler.post(guarded);
        }
    }

    private class Task implements Runnable {
        private final String url;
        private final File file;
        private volatile boolean cancelled;

        Task(String url, File file) {
            this.url = url;
            this.file = file;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(encode(url)).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IllegalStateException("HTTP " + code);
                }
                // The length is -1 when the server sends none, and then no progress is reported.
                long total = connection.getContentLengthLong();
                // The result of mkdirs is ignored. If the folder cannot be made, FileOutputStream
                // throws, and that ends in onTaskError.
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        // The flag is checked after each read, so a cancel stops the copy within
                        // one 8 KB buffer and that chunk is not written.
                        if (cancelled) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // The multiplication is done in long. Example: 4194304 of 16777216
                            // bytes gives 25. Only changes are posted, so there are at most 101
                            // progress calls.
                            final int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                post(this, () -> mListener.onTaskProgress(percent));
                            }
                        }
                    }
                }
                // The streams are closed by this point, so the partial file can be deleted. There
                // is no callback because the task is cancelled.
                if (cancelled) {
                    file.delete();
                    return;
                }
                post(this, () -> mListener.onTaskComplete(file));
            } catch (Exception e) {
                // Any failure lands here, including a non-200 reply, a bad URL or an I/O error.
                // Nothing is heard if the task was already cancelled.
                file.delete();
                post(this, () -> mListener.onTaskError());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /** Percent-encodes characters that may not stand in a URL as given (e.g. Chinese names). */
    private static String encode(String url) {
        try {
            // A string the URI parser rejects, such as one containing a space, is returned
            // unchanged.
            return new URI(url).toASCIIString();
        } catch (Exception e) {
            return url;
        }
    }

    public interface OnFileDowloadListener {
        void onTaskStart();

        void onTaskProgress(int progress);

        void onTaskComplete(File file);

        void onTaskError();
    }
}
