/*
 * Starts the app through its launcher intent and checks the first launch, how accepting the user
 * agreement starts BBase now and on later starts, and the foreground messages that carry the time
 * spent away to the AdManager game object.
 */
package com.zenroro.fantasy;

import static com.zenroro.fantasy.TestSupport.await;
import static com.zenroro.fantasy.TestSupport.launch;
import static com.zenroro.fantasy.TestSupport.logs;
import static com.zenroro.fantasy.TestSupport.sentTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.daltedex.business.utils.SharePreUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The app's start (the README's start command), the user agreement and foreground tracking. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstLaunchCountsTodayAndTriesNoSplash() {
        // launch() also creates the Application, so LauncherApplication.onCreate has run.
        Activity activity = launch().get();

        assertSame(RuntimeEnvironment.getApplication(), LauncherApplication.sInstance);
        assertTrue(activity instanceof YSDKPlayerActivity);
        assertEquals("Fantasy", activity.getString(com.daltedex.metis.R.string.app_name));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The value is today's date and the launch count joined by a comma, count 1 on a first
        // launch.
        assertEquals(today + ",1", SharePreUtils.getInstance().getStringValue("APP_TODAY_OPEN_COUNT", ""));
        assertNull(activity.findViewById(com.unity3d.player.R.id.unitygame_splash_ad_container));
        // No bbase log means BBase stays off until the agreement is accepted.
        assertTrue(logs("bbase").isEmpty());
    }

    @Test
    public void userAgreementInitialisesBBaseNowAndAtEveryStart() {
        YSDKPlayerActivity activity = (YSDKPlayerActivity) launch().get();
        activity.onUnityClickUserAgreement();
        // The flag written by initBBase is what LauncherApplication.onCreate checks on later
        // starts.
        assertTrue(PrefUtil.getBoolean("BBaseInitKey", false));
        assertEquals("init with com.zenroro.fantasy.BConfigImpl", logs("bbase").get(0));

        ShadowLog.clear();
        // Running onCreate again acts as a new start: BBase must come up from the stored flag
        // alone.
        LauncherApplication.sInstance.onCreate();
        launch();
        assertEquals("init with com.zenroro.fantasy.BConfigImpl", logs("bbase").get(0));
        assertTrue(logs("bbase").contains("lamech onMainActivityResume com.zenroro.fantasy.YSDKPlayerActivity"));
    }

    @Test
    public void foregroundAndTimeAwayReachUnity() throws InterruptedException {
        ActivityController<? extends Activity> controller = launch();
        await(() -> foregroundMessages() == 1);
        assertTrue(lastForeground().get("isForeground").getAsBoolean());
        assertEquals(0, lastForeground().get("duration").getAsLong());

        controller.pause();
        // The background timestamp is written off the main thread, so wait until it appears;
        // APP_STATUS false marks the app as in the background.
        await(() -> PrefUtil.getLong("APP_ENTER_BACKGROUND_TIMESTAMP_MILLS", 0) > 0);
        assertFalse(PrefUtil.getBoolean("APP_STATUS", true));
        long wentAway = PrefUtil.getLong("APP_ENTER_BACKGROUND_TIMESTAMP_MILLS", 0);

        PrefUtil.save("APP_ENTER_BACKGROUND_TIMESTAMP_MILLS", wentAway - 42_000); // away for 42 s
        controller.resume();
        await(() -> foregroundMessages() == 2);
        // Duration is in whole seconds: the timestamp moved back 42,000 ms gives 42.
        assertEquals(42, lastForeground().get("duration").getAsLong());
        // Default -1 tells a stored 0 apart from a removed key, so the timestamp is reset to 0.
        assertEquals(0, PrefUtil.getLong("APP_ENTER_BACKGROUND_TIMESTAMP_MILLS", -1));
    }

    private static long foregroundMessages() {
        return sentTo("AdManager").size();
    }

    private static JsonObject lastForeground() {
        List<String> messages = sentTo("AdManager");
        String message = messages.get(messages.size() - 1);
        // The JSON follows the method name OnAppForeground and a space.
        return JsonParser.parseString(message.substring("OnAppForeground ".length())).getAsJsonObject();
    }
}
