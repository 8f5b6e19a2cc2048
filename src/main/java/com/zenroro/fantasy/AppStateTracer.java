/*
 * Tracks whether the app as a whole is in the foreground by watching activity resumes and pauses,
 * and tells a Unity-hosting activity how long the app was away when it returns. Each resume or
 * pause hands a small task to BackgroundExecutor with the BACKGROUND_TASK_SERIAL name and the IO
 * thread type. These tasks keep two flags in PrefUtil: ACTIVITY_STATUS for "some activity is
 * resumed" and APP_STATUS for the app-level state. A pause only schedules a later check, and that
 * check reads ACTIVITY_STATUS when it runs, so if another activity has resumed and set the flag
 * back to true, no background transition is reported. Entry and exit timestamps in milliseconds
 * are stored next to the flags to derive durations.
 */
package com.zenroro.fantasy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.colibrow.daltedex.monitorcompat2.backgroundmonitor.utils.BackgroundExecutor;
import com.google.gson.Gson;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AppStateTracer implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppStateTracer";

    /**
     * Passed as the serial name with every task this class hands to BackgroundExecutor.
     */
    private static String BACKGROUND_TASK_SERIAL = "AppStateTracer";

    /**
     * Weak so a tracked activity can still be collected once it is gone; set on resume, cleared on
     * pause, and read from the IO task in notifyAppStateForUnity.
     */
    private WeakReference<Activity> mCurrentActivity;
    private String mCurrentActivityName;

    private final long MAX_TRANSITION_TIME = 1000;

    private final String CHECK_APP_STATUS_TASK_ID = "check_app_status";

    /**
     * Runs after a pause: if no activity has set ACTIVITY_STATUS to true since then, the app is
     * declared backgrounded.
     */
    private class CheckAppBackgroundRunnable implements Runnable {

        @Override
        public void run() {
            if (!isActivityForeground()) {
                onAppEnterBackground();
            }
        }
    }

    private Runnable mCheckAppBackgroundRunnable = new CheckAppBackgroundRunnable();

    public AppStateTracer() {
        // a new process shows no activity yet: what a killed process stored as foreground is stale
        setAppForeground(false);
        // Zero means no foreground start is recorded, so the first onAppEnterForeground stores a
        // fresh start time.
        PrefUtil.save("APP_ENTER_FOREGROUND_TIMESTAMP_MILLS", 0L);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d(TAG, String.format("onActivityCreated  className=[%s]", activity.getClass().getName()));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(TAG, String.format("onActivityStarted className=[%s]", activity.getClass().getName()));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(TAG, String.format("onActivityResumed  className=[%s]", activity.getClass().getName()));
        // Stored on the main thread before the IO task is handed off, so notifyAppStateForUnity,
        // which runs inside that task, can find this activity.
        mCurrentActivity = new WeakReference<Activity>(activity);
        mCurrentActivityName = activity.getClass().getName();
        Log.w(TAG, "onActivityResumed: " + mCurrentActivityName);
        BackgroundExecutor.a(CHECK_APP_STATUS_TASK_ID, false);
        BackgroundExecutor.a(new Runnable() {
            @Override
            public void run() {
                // Set before the APP_STATUS test so that a pending background check sees this
                // resume even when the app is already foreground and nothing else happens.
                setActivityForeground(true);
                // Already foreground means this resume is a switch between activities, such as one
                // pausing and the next resuming, so no event is sent.
                if (isAppForeground()) {
                    return;
                }
                onAppEnterForeground();
            }
        }, null, BACKGROUND_TASK_SERIAL, BackgroundExecutor.ThreadType.IO);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(TAG, String.format("onActivityPaused  className=[%s]", activity.getClass().getName()));
        // Cleared at once on the main thread; notifyAppStateForUnity works on a copy of the field
        // and returns early on null.
        mCurrentActivity = null;
        Log.w(TAG, "onActivityPaused: " + activity.getClass().getName());

        BackgroundExecutor.a(new Runnable() {
            @Override
            public void run() {
                setActivityForeground(false);
                // An app already counted as background needs no check; otherwise the check is
                // scheduled with the shared runnable, task id and MAX_TRANSITION_TIME.
                if (!isAppForeground()) {
                    return;
                }
                BackgroundExecutor.a(mCheckAppBackgroundRunnable, CHECK_APP_STATUS_TASK_ID, MAX_TRANSITION_TIME, BACKGROUND_TASK_SERIAL, BackgroundExecutor.ThreadType.IO);
            }
        }, null, BACKGROUND_TASK_SERIAL, BackgroundExecutor.ThreadType.IO);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(TAG, String.format("onActivityStopped  className=[%s]", activity.getClass().getName()));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(TAG, String.format("onActivityDestroyed  className=[%s]", activity.getClass().getName()));
    }

    private void setActivityForeground(boolean status) {
        PrefUtil.save("ACTIVITY_STATUS", status);
    }

    private boolean isActivityForeground() {
        return PrefUtil.getBoolean("ACTIVITY_STATUS", false);
    }

    private void setAppForeground(boolean status) {
        // Writes only on a real change, so APP_STATUS_CHANGED_NANOS keeps the time of the last
        // flip rather than the last call; System.nanoTime values compare only with other readings
        // from the same running VM.
        boolean oldStatus = isAppForeground();
        if (oldStatus != status) {
            PrefUtil.save("APP_STATUS_CHANGED_NANOS", System.nanoTime());
            PrefUtil.save("APP_STATUS", status);
        }
    }

    private boolean isAppForeground() {
        return PrefUtil.getBoolean("APP_STATUS", false);
    }

    private void onAppEnterForeground() {
        Log.w(TAG, String.format(" -------------- onAppEnterForeground"));
        setAppForeground(true);
        long ts = 0;

        // An existing start time is kept, so the foreground span runs from the first entry after
        // the last exit reset it to zero.
        long enterForegroundTs = PrefUtil.getLong("APP_ENTER_FOREGROUND_TIMESTAMP_MILLS", 0);
        if (enterForegroundTs <= 0) {
            PrefUtil.save("APP_ENTER_FOREGROUND_TIMESTAMP_MILLS", System.currentTimeMillis());
        }

        long enterBackgroundTs = PrefUtil.getLong("APP_ENTER_BACKGROUND_TIMESTAMP_MILLS", 0);
        // Whole seconds by integer division: leaving at 10,000 ms and returning at 75,500 ms gives
        // 65,500 / 1000 = 65; with no stored exit time the duration sent is 0.
        if (enterBackgroundTs > 0) {
            long delta = System.currentTimeMillis() - enterBackgroundTs;
            ts = delta/1000;
            // Reset to zero so the next onAppEnterBackground records a new exit time.
            PrefUtil.save("APP_ENTER_BACKGROUND_TIMESTAMP_MILLS", 0L);
            Log.w(TAG, String.format("backgroundTime=[%d]", ts));
        }
        notifyAppStateForUnity(true, ts);
    }

    private void onAppEnterBackground() {
        Log.w(TAG, String.format(" ------ onAppEnterBackground"));
        setAppForeground(false);
        long enterBackgroundTs = PrefUtil.getLong("APP_ENTER_BACKGROUND_TIMESTAMP_MILLS", 0);
        if (enterBackgroundTs <= 0) {
            PrefUtil.save("APP_ENTER_BACKGROUND_TIMESTAMP_MILLS", System.currentTimeMillis());
        }

        long enterForegroundTs = PrefUtil.getLong("APP_ENTER_FOREGROUND_TIMESTAMP_MILLS", 0);
        // Same whole-second arithmetic for the foreground span, which is only logged; the passive
        // flag reads true when it was never set.
        if (enterForegroundTs > 0) {
            long delta = System.currentTimeMillis() - enterForegroundTs;
            delta = delta/1000;
            boolean passive = PrefUtil.getBoolean("IS_PASSIVE_ACTIVE", true);
            PrefUtil.save("APP_ENTER_FOREGROUND_TIMESTAMP_MILLS", 0L);
            Log.w(TAG, String.format("foregroundTime=[%d] passive=[%b]", delta, passive));
        }

        // Cleared on every exit, so the next session reads true for the flag unless something sets
        // it again.
        PrefUtil.delete("IS_PASSIVE_ACTIVE");
    }

    private void notifyAppStateForUnity(boolean foreground, long period) {
        // local copy: the field may be cleared on the main thread meanwhile
        WeakReference<Activity> currentActivity = mCurrentActivity;
        // Null when a pause has run since the resume that led here; nothing is sent then.
        if (currentActivity == null) {
            return;
        }

        final Activity activity = currentActivity.get();
        // Only an activity implementing IUnityPlayerLifecycleEvents counts as hosting the Unity
        // player.
        if (activity == null || !(activity instanceof IUnityPlayerLifecycleEvents)) {
            Log.e(TAG, "notifyAppStateForUnity: canceled for UnityPlayer not found");
            return;
        }
        Log.w(TAG, "notifyAppStateForUnity: notified for UnityPlayer found");
        Map<String,Object> data = new HashMap<>();
        data.put("isForeground", foreground);
        data.put("duration", period);

        // Sends JSON with keys isForeground and duration, such as
        // {"isForeground":true,"duration":65}, to method OnAppForeground on the AdManager object;
        // only onAppEnterForeground calls this, so an exit reaches Unity only as the duration on
        // the next return.
        UnityPlayer.UnitySendMessage("AdManager", "OnAppForeground", new Gson().toJson(data));
    }
}
