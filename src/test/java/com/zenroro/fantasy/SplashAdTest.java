/*
 * Drives the launch splash through an ad registered with bbase.carrack and switches set with
 * bbase.ezalter, checking messages to GameMain, the usage records' show_if values, the container's
 * visibility and the cut-screen ad's listener. Each test begins after a first launch with the
 * agreement accepted, as the first launch tries no splash.
 */
package com.zenroro.fantasy;

import static com.zenroro.fantasy.TestSupport.launch;
import static com.zenroro.fantasy.TestSupport.logs;
import static com.zenroro.fantasy.TestSupport.sentTo;
import static com.zenroro.fantasy.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.business.bbase;
import com.daltedex.business.utils.SharePreUtils;
import com.mobutils.android.mediation.api.ISplashListener;
import com.mobutils.android.mediation.api.ISplashMaterial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The launch splash ad, the no-ad status and the cut-screen ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    /** An ad that the network has loaded: it shows in the container and hands out its listener. */
    static class Material implements ISplashMaterial {
        /**
         * Set only when the splash asks this ad to show, so null means no splash was tried; tests
         * reset it between launches.
         */
        ISplashListener listener;

        @Override
        public void showSplash(Activity activity, ViewGroup container, ISplashListener listener) {
            // Adds a child so tests can see the ad in the container.
            container.addView(new View(activity));
            this.listener = listener;
        }
    }

    private final Material material = new Material();

    /** The first launch, where the user accepts the agreement; the splash is switched on remotely. */
    @Before
    public void agreeOnFirstLaunch() {
        // splash_if 1 switches the splash on; a null open_ads_start_count leaves launches ungated.
        bbase.ezalter().setParamStringValue("splash_if", "1");
        bbase.ezalter().setParamStringValue("open_ads_start_count", null);
        // missingAdTellsTheGameItFailed clears 881013 and the launch splash then fails, so this is
        // the material the launch splash loads.
        bbase.carrack().putSplashMaterial(881013, material);
        ((YSDKPlayerActivity) launch().get()).onUnityClickUserAgreement();
        // Clears the first launch's logs, so records and sentTo see only the test's own launches.
        ShadowLog.clear();
    }

    /** The show_if values of the usage records, each checked to carry the same recordS. */
    private static List<String> records() {
        List<String> showIfs = new ArrayList<>();
        String recordS = null;
        for (String log : logs("bbase")) {
            if (!log.startsWith("usage path_lovefantasy ")) {
                continue;
            }
            // Every usage record must carry a 32-digit hex recordS, the same in all of them.
            Matcher m = Pattern.compile("recordS=([0-9a-f]{32})").matcher(log);
            assertTrue(m.find());
            assertTrue(recordS == null || recordS.equals(m.group(1)));
            recordS = m.group(1);
            Matcher showIf = Pattern.compile("show_if=(\\d)").matcher(log);
            assertTrue(showIf.find());
            showIfs.add(showIf.group(1));
        }
        return showIfs;
    }

    private static View container(Activity activity) {
        return activity.findViewById(com.unity3d.player.R.id.unitygame_splash_ad_container);
    }

    @Test
    public void relaunchShowsTheSplashAndTellsTheGame() {
        Activity activity = launch().get();
        assertNotNull(material.listener);
        // On the second launch the splash is shown: the ad got its listener and put one view in
        // the container.
        assertEquals(1, ((ViewGroup) container(activity)).getChildCount());

        material.listener.onPresent();
        material.listener.onSkipOrFinish();
        // Presenting and finishing yield load and show results of 1, records with show_if 2 then
        // 1, and a hidden container.
        assertEquals(Arrays.asList("LaunchAdLoadFinish_A2U 1", "LaunchAdShowFinish_A2U 1"), sentTo("GameMain"));
        assertEquals(Arrays.asList("2", "1"), records());
        assertEquals(View.GONE, container(activity).getVisibility());
    }

    @Test
    public void remoteSwitchNoAdStatusAndLaunchCountGateTheSplash() {
        // Today's count is 1 after the first launch: launch 2 has splash_if true, which is not 1;
        // launch 3 is below the threshold 4; launch 4's threshold is no number. None tries the
        // splash.
        bbase.ezalter().setParamStringValue("splash_if", "true");
        launch();
        bbase.ezalter().setParamStringValue("splash_if", "1");
        bbase.ezalter().setParamStringValue("open_ads_start_count", "4");
        launch();
        bbase.ezalter().setParamStringValue("open_ads_start_count", "two");
        launch();
        assertNull(material.listener);

        // today's fifth launch
        bbase.ezalter().setParamStringValue("open_ads_start_count", "5");
        // Launch 5 reaches the threshold 5, so the splash is tried.
        launch();
        assertNotNull(material.listener);
        material.listener = null;

        // a count left from another day starts again at 1
        SharePreUtils.getInstance().setStringValue("APP_TODAY_OPEN_COUNT", "2000-01-01,9");
        bbase.ezalter().setParamStringValue("open_ads_start_count", "2");
        launch();
        assertNull(material.listener);

        // With no threshold the next launch tries the splash, and its no-ad status then stops the
        // splash on the launch after.
        bbase.ezalter().setParamStringValue("open_ads_start_count", null);
        ((SplashPlayerActivity) launch().get()).onUnityNoAdStatus(true);
        material.listener = null;
        launch();
        assertNull(material.listener);
        // No listener callback ran, so GameMain got nothing though two splashes were started.
        assertEquals(Collections.emptyList(), sentTo("GameMain"));
    }

    @Test
    public void missingAdTellsTheGameItFailed() {
        bbase.carrack().putSplashMaterial(881013, null);
        Activity activity = launch().get();
        // A missing ad reports load result 0 at once, records show_if 2 then 0, and hides the
        // container.
        assertEquals(Collections.singletonList("LaunchAdLoadFinish_A2U 0"), sentTo("GameMain"));
        assertEquals(Arrays.asList("2", "0"), records());
        assertEquals(View.GONE, container(activity).getVisibility());
    }

    @Test
    public void adPresentingAfterTheHomePageIsHidden() {
        SplashPlayerActivity activity = (SplashPlayerActivity) launch().get();
        // The home page comes first, so the late onPresent removes the ad and hides the container,
        // telling the game nothing.
        activity.onUnityEnterHomePage();
        material.listener.onPresent();
        assertEquals(View.GONE, container(activity).getVisibility());
        assertEquals(0, ((ViewGroup) container(activity)).getChildCount());
        assertEquals(Collections.emptyList(), sentTo("GameMain"));
        assertEquals(Arrays.asList("2", "0"), records());
    }

    @Test
    public void clickHidesTheAdHalfASecondLater() {
        Activity activity = launch().get();
        material.listener.onPresent();
        material.listener.onClick();
        // The hide is posted 500 ms after the click: still visible at 499 ms, gone at 500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(View.VISIBLE, container(activity).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, container(activity).getVisibility());
        assertEquals(Arrays.asList("LaunchAdLoadFinish_A2U 1", "LaunchAdShowFinish_A2U 1"), sentTo("GameMain"));
    }

    @Test
    public void cutScreenAdReportsToItsListener() {
        List<String> heard = new ArrayList<>();
        CutScreenAdListener listener = new CutScreenAdListener() {
            @Override
            public void onShowSuccess() {
                heard.add("success");
            }

            @Override
            public void onShowFail() {
                heard.add("fail");
            }

            @Override
            public void onClose() {
                heard.add("close");
            }
        };
        Material cut = new Material();
        bbase.carrack().putSplashMaterial(881020, cut);
        SplashPlayerActivity game = (SplashPlayerActivity) launch().get();
        game.showCutScreenAd("881020", listener);
        CutScreenAdActivity ad = startNext(game);
        cut.listener.onPresent();
        cut.listener.onSkipOrFinish();
        // Presenting reports success; finishing reports close and ends the activity.
        assertTrue(ad.isFinishing());

        // No material is registered for 881021, so the activity ends at once and the listener
        // hears fail.
        game.showCutScreenAd("881021", listener);
        assertTrue(startNext(game).isFinishing());
        assertEquals(Arrays.asList("success", "close", "fail"), heard);
    }

    private static CutScreenAdActivity startNext(Activity from) {
        // Robolectric only records the started intent; the activity is built from it, then the
        // main looper and background tasks are run.
        Intent intent = shadowOf(from).getNextStartedActivity();
        CutScreenAdActivity ad = Robolectric.buildActivity(CutScreenAdActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        return ad;
    }
}
