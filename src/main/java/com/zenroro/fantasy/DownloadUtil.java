/*
 * Downloads a file from a URL into the app's external files directory with the Fetch library over
 * OkHttp, mirrors progress in a notification and reports back through OnDownloadListener. On
 * completion the notification becomes tappable and opens the file as an Android package for
 * install. mNotificationId holds the URL hash of the latest download; it serves as the
 * notification id and drops a repeated request for that URL until the download ends. Each download
 * call rebuilds the notification builder and gets a Fetch instance from a fresh configuration,
 * closing it on completion or error.
 */
package com.zenroro.fantasy;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;

public class DownloadUtil {
    private static final String TAG = "DownloadUtil";
    /**
     * Created on the first get() and reused afterwards, so the OkHttpClient and mNotificationId
     * are shared by all downloads.
     */
    private static DownloadUtil downloadUtil;
    private OkHttpClient mOkHttpClient;
    private NotificationManager mManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Zero while nothing is running; the completion and error paths both put it back to zero.
     */
    private int mNotificationId;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        mOkHttpClient = new OkHttpClient.Builder().build();
    }

    /**
     * Must run before any notify since it sets mManager and mBuilder; download calls it itself.
     */
    public void initNotification(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification needs an existing channel with the id the builder uses
            // below; creating it again with the same id does not add a second channel.
            NotificationChannel channel = new NotificationChannel("下载", "下载", NotificationManager.IMPORTANCE_DEFAULT);

            mManager.createNotificationChannel(channel);

        }
        // Same channel id as above; each call replaces mBuilder with a fresh builder.
        mBuilder = new NotificationCompat.Builder(context, "下载");
        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setContentTitle("正在下载:疯读小说")
                .setContentText("下载中...")
                .setSmallIcon(android.R.drawable.stat_sys_download);
    }

    public void download(Context context, String url, OnDownloadListener listener) {
        int notificationID = url.hashCode();
        // A second request for a URL still downloading is ignored: two taps on one link give the
        // same hash, so only the first starts.
        if (notificationID == this.mNotificationId) return;
        this.mNotificationId = notificationID;

        // start notification
        initNotification(LauncherApplication.sInstance);

        // 显示一个单次下载的旋转框
        mBuilder.setOngoing(true);
        mBuilder.setAutoCancel(false);
        mBuilder.setProgress(0, 0, true);
        mManager.notify(this.mNotificationId, mBuilder.build());
        // Local copy captured by the listener, so this download keeps updating its own builder
        // even after a later download replaces mBuilder.
        NotificationCompat.Builder builder = mBuilder;

        // The Fetch instance allows up to 7 concurrent downloads, and the shared OkHttpClient does
        // the HTTP work.
        FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(context)
                .setDownloadConcurrentLimit(7)
                .setHttpDownloader(new OkHttpDownloader(mOkHttpClient))
                .build();
        Fetch fetch = Fetch.Impl.getInstance(fetchConfiguration);
        // Text after the last slash, so "files/dl/app.apk" gives "app.apk"; a URL with no slash
        // yields the whole string because lastIndexOf returns -1.
        String fileName = getNameFromUrl(url);
        String file = context.getExternalFilesDir(null).getAbsolutePath() + "/" + fileName;
        Request request = new Request(url, file);
        request.setPriority(Priority.HIGH);
        request.setNetworkType(NetworkType.ALL);
        fetch.addListener(new AbstractFetchListener() {
            @Override
            public void onCompleted(@NonNull Download download) {
                super.onCompleted(download);
                Log.d(TAG, "onCompleted: ");
                String path = download.getFile();
                File apkFile = new File(path);
                builder.setProgress(100, 100, false);
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
                builder.setContentText("下载完成,点击安装");
                builder.setAutoCancel(true);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // From Android N a file URI handed to another app throws, so the file goes through
                // FileProvider, whose authority (package name plus ".fileprovider") must match a
                // provider in the manifest, with read access granted on the intent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    Uri contentUri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".fileprovider", apkFile);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

                builder.setOngoing(false);
                builder.setContentIntent(pendingIntent);
                mManager.notify(notificationID, builder.build());
                // Reset only if no newer download took over: after A and then B start,
                // mNotificationId holds B's hash, so A finishing leaves it alone.
                if (mNotificationId == notificationID) mNotificationId = 0;
                fetch.close();

                listener.onDownloadSuccess(path);
            }

            @Override
            public void onProgress(@NonNull Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
                super.onProgress(download, etaInMilliSeconds, downloadedBytesPerSecond);
                int progress = download.getProgress();

                Log.d(TAG, "onProgress: " + etaInMilliSeconds + " with progress: " + progress);
                listener.onDownloading(progress);

                // Progress is a percentage, so the bar maximum is fixed at 100.
                builder.setProgress(100, progress, false);
                builder.setContentText(progress + "%");
                mManager.notify(notificationID, builder.build());
            }

            @Override
            public void onStarted(@NonNull Download download, @NonNull List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
                super.onStarted(download, downloadBlocks, totalBlocks);
                Log.i(TAG, "onStarted: " + totalBlocks);
                // Max 0 with indeterminate false removes the spinner shown at start until
                // onProgress draws a real bar.
                builder.setProgress(0, 0, false);
                mManager.notify(notificationID, builder.build());
            }
        });
        fetch.enqueue(request, updatedRequest -> {
            Log.i(TAG, "Download: updatedRequest: " + updatedRequest.describeContents());
        }, error -> {
            Log.e(TAG, "Download error : " + error.getThrowable().getMessage());
            // On error the notification is removed entirely rather than left in a failed state.
            mManager.cancel(notificationID);
            if (mNotificationId == notificationID) mNotificationId = 0;
            fetch.close();
            listener.onDownloadFailed();
        });
    }

    /**
     * @param saveDir 下载目录
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(saveDir);
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }

    @NonNull
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * onDownloadSuccess receives the full path Fetch wrote to, onDownloading receives each
     * percentage update, and onDownloadFailed comes from the enqueue error callback.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(String file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
