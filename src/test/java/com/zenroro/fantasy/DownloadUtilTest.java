/*
 * Runs the shared DownloadUtil against an HTTP server on this machine: the saved file, progress,
 * the install notification, a running URL not fetched twice, and a refused connection that fails
 * and can be retried.
 */
package com.zenroro.fantasy;

import static com.zenroro.fantasy.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/** Downloads from a server on this machine into the app's external files folder. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilTest {
    private HttpServer server;

    /** Records what the listener hears. */
    static class Heard implements DownloadUtil.OnDownloadListener {
        final List<Integer> progress = new ArrayList<>();
        String file;
        /**
         * Counts failures, so a retry can be awaited as the count reaching 2.
         */
        int failed;

        @Override
        public void onDownloadSuccess(String file) {
            this.file = file;
        }

        @Override
        public void onDownloading(int progress) {
            this.progress.add(progress);
        }

        @Override
        public void onDownloadFailed() {
            failed++;
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void downloadsTheFileAndOffersToInstallIt() throws Exception {
        byte[] apk = new byte[300_000];
        new Random(7).nextBytes(apk);
        // Port 0 lets the system choose a free port, read back below for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger requests = new AtomicInteger();
        server.createContext("/files/game.apk", exchange -> {
            requests.incrementAndGet();
            // A nonzero length sends a fixed Content-Length, so the client knows the total size.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(apk);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/game.apk";
        Context app = RuntimeEnvironment.getApplication();
        Heard heard = new Heard();

        DownloadUtil.get().download(app, url, heard);
        DownloadUtil.get().download(app, url, heard); // already started: ignored
        // await also runs the main looper, so callbacks posted there are delivered.
        await(() -> heard.file != null);
        // One request shows the second call never reached the server.
        assertEquals(1, requests.get());

        // The file is named after the URL's last path segment.
        File expected = new File(app.getExternalFilesDir(null), "game.apk");
        assertEquals(expected.getAbsolutePath(), heard.file);
        assertArrayEquals(apk, Files.readAllBytes(expected.toPath()));
        assertEquals(100, (int) heard.progress.get(heard.progress.size() - 1));
        assertEquals(0, heard.failed);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the URL's hashCode.
        Notification done = shadowOf(manager).getNotification(url.hashCode());
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // A content URI from the app's FileProvider, not a file URI, hands the APK to the
        // installer.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.zenroro.fantasy.fileprovider", install.getData().getAuthority());

        // Cleared so the next await waits for the new download's result.
        heard.file = null;
        DownloadUtil.get().download(app, url, heard); // finished: downloads again
        await(() -> heard.file != null);
        assertEquals(2, requests.get());
    }

    @Test
    public void closedPortFailsClearsItsNotificationAndCanBeRetried() throws Exception {
        // Binds a free port and closes it, leaving a port where nothing listens, so the connection
        // is refused.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Heard heard = new Heard();
        Context app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + port + "/game.apk";
        DownloadUtil.get().download(app, url, heard);
        await(() -> heard.failed == 1);
        assertEquals(null, heard.file);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The failed download leaves no notification behind.
        assertNull(shadowOf(manager).getNotification(url.hashCode()));

        // A failed URL is no longer counted as running, so this retry fails again, raising the
        // count to 2.
        DownloadUtil.get().download(app, url, heard);
        await(() -> heard.failed == 2);
    }
}
