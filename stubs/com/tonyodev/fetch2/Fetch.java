// Replacement for the Fetch2 download library (not served), with what DownloadUtil calls:
// the downloader instance. A request is accepted once the server answers it, then its body is
// streamed into the file; listener calls and callbacks come on the main thread.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class Fetch {
    private final FetchConfiguration mConfiguration;
    private final ThreadPoolExecutor mExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<AbstractFetchListener> mListeners = new CopyOnWriteArrayList<>();

    public static class Impl {
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Fetch(configuration);
        }
    }

    private Fetch(FetchConfiguration configuration) {
        mConfiguration = configuration;
        mExecutor = new ThreadPoolExecutor(configuration.concurrentLimit, configuration.concurrentLimit,
                10, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public Fetch addListener(AbstractFetchListener listener) {
        mListeners.add(listener);
        return this;
    }

    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        mExecutor.execute(() -> download(request, func, func2));
        return this;
    }

    private void download(Request request, Func<Request> func, Func<Error> func2) {
        File file = new File(request.getFile());
        try (Response response = mConfiguration.downloader.execute(request)) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.getUrl());
            }
            // Unlike Fetch2, which calls this callback once the request is enqueued, the stub
            // calls it only after the server has answered with a success code.
            mMainHandler.post(() -> func.call(request));
            ResponseBody body = response.body();
            long total = body.contentLength();
            Download started = new Download(file.getAbsolutePath(), 0);
            // the body comes in one piece, not in blocks
            notifyListeners(listener -> listener.onStarted(started, Collections.emptyList(), 0));
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            long startTime = SystemClock.elapsedRealtime();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    int progress = total > 0 ? (int) (done * 100 / total) : -1;
                    if (progress == lastProgress) {
                        continue;
                    }
                    lastProgress = progress;
                    long bytesPerSecond = done * 1000 / Math.max(1, SystemClock.elapsedRealtime() - startTime);
                    long eta = total > 0 && bytesPerSecond > 0 ? (total - done) * 1000 / bytesPerSecond : -1;
                    Download current = new Download(file.getAbsolutePath(), progress);
                    notifyListeners(listener -> listener.onProgress(current, eta, bytesPerSecond));
                }
            }
            Download completed = new Download(file.getAbsolutePath(), 100);
            notifyListeners(listener -> listener.onCompleted(completed));
        } catch (IOException e) {
            // Failures while the body streams also come here, even after the success callback has
            // run; Fetch2 uses this callback only for a failed enqueue and reports download errors
            // to the listeners' onError.
            mMainHandler.post(() -> func2.call(new Error(e)));
        }
    }

    /** Ends the instance: its listeners hear nothing more and its threads stop. */
    public void close() {
        mListeners.clear();
        mExecutor.shutdown();
    }

    /** Hands the event to every listener on the main thread. */
    private void notifyListeners(Consumer<AbstractFetchListener> event) {
        mMainHandler.post(() -> {
            for (AbstractFetchListener listener : mListeners) {
                event.accept(listener);
            }
        });
    }
}
