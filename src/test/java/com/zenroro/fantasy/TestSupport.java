package com.zenroro.fantasy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.colibrow.daltedex.monitorcompat2.backgroundmonitor.utils.BackgroundExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Shared steps of the tests: starting the app as Android does, and reading what it logged. */
final class TestSupport {
    /** Starts the manifest's MAIN/LAUNCHER activity, as a tap on the app's icon does. */
    static ActivityController<? extends Activity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            settle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for AppStateTracer's background tasks queued so far (they run in order on its serial),
     * so that none of them writes or tells Unity anything in the next test.
     */
    static void settle() {
        CountDownLatch done = new CountDownLatch(1);
        BackgroundExecutor.a(done::countDown, null, "AppStateTracer", BackgroundExecutor.ThreadType.IO);
        try {
            if (!done.await(10, TimeUnit.SECONDS)) {
                throw new AssertionError("background tasks timed out");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** What was logged under the tag: "Unity" holds the messages that the game receives. */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The messages that the game object received, each as "method param". */
    static List<String> sentTo(String gameObject) {
        return logs("Unity").stream().filter(m -> m.startsWith(gameObject + " "))
                .map(m -> m.substring(gameObject.length() + 1)).collect(Collectors.toList());
    }

    /** Runs the main looper until the condition holds; background threads go on meanwhile. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
