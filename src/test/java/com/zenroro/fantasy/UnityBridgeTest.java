/*
 * Runs UnityBridge's static calls under Robolectric and checks what each one changes: the
 * notification check follows the shadow NotificationManager, each of the three settings calls
 * records an activity start whose action and target the test reads back, and the push switch
 * returns what was last set. nextStarted takes the next recorded start from the application's
 * shadow, so each settings call is followed by its own read.
 */
package com.zenroro.fantasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Notification settings and the push switch that Unity reaches through UnityBridge. */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {
    /**
     * When nothing was started, the shadow returns null and the flag check fails with a
     * NullPointerException; otherwise every start must carry FLAG_ACTIVITY_NEW_TASK.
     */
    private static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    @Test
    public void notificationSettingsScreens() {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric begins with notifications enabled, so this reads true until the shadow is
        // switched off on the next line.
        assertTrue(UnityBridge.isNotificationEnabled());
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertFalse(UnityBridge.isNotificationEnabled());

        UnityBridge.openPushSetting();
        Intent intent = nextStarted();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals("com.zenroro.fantasy", intent.getStringExtra("android.provider.extra.APP_PACKAGE"));

        UnityBridge.toPermissionSetting();
        intent = nextStarted();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:com.zenroro.fantasy", intent.getDataString());

        UnityBridge.toSystemConfig();
        assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void pushSwitch() {
        // Setting false first means the later true is a change the switch must show, not a
        // starting value.
        UnityBridge.setLamechStatus(false);
        assertFalse(UnityBridge.isLamechTurnedOn());
        UnityBridge.setLamechStatus(true);
        assertTrue(UnityBridge.isLamechTurnedOn());
    }
}
