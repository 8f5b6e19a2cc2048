/*
 * Static helpers that Unity can call. They report whether notifications are enabled, open the
 * notification, app-details or general settings screens, and switch the bbase.lamech() module on
 * or off. Each helper that needs a context uses LauncherApplication.sInstance. openPushSetting
 * opens notification settings on API 26 and above and otherwise falls to toPermissionSetting.
 * toPermissionSetting opens general settings on API 22 and below and otherwise opens app details,
 * falling back to general settings if that throws. Every intent carries FLAG_ACTIVITY_NEW_TASK,
 * which lets startActivity run from a context that is not an Activity.
 */
package com.zenroro.fantasy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.daltedex.business.bbase;

public class UnityBridge {
    /**
     * Returns NotificationManagerCompat's app-level check, which does not look at individual
     * channels.
     */
    public static boolean isNotificationEnabled() {
        Context context = LauncherApplication.sInstance;
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
        return isOpened;
    }

    public static void openPushSetting() {
        Context context = LauncherApplication.sInstance;
        // Build.VERSION_CODES.O is API 26, the first level with the per-app notification settings
        // action used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // 跳转到权限设置界面
            UnityBridge.toPermissionSetting();
        }
    }

    //Start BBase Module
    public static boolean isLamechTurnedOn() {
        // Passes straight through to bbase.lamech(), so it has the same preconditions as that
        // module.
        return bbase.lamech().isTurnedOn();
    }

    public static void setLamechStatus(boolean isOn) {
        if (isOn) {
            bbase.lamech().turnOn();
        } else {
            bbase.lamech().turnOff();
        }
    }
    //End BBase Module

    /**
     * 跳转到权限设置界面
     */
    public static void toPermissionSetting() {
        // LOLLIPOP_MR1 is API 22, so devices at that level or below go straight to general
        // settings.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            //进入系统设置界面
            toSystemConfig();
            return;
        }

        try {// Android6.0及以上
            // Any exception from building or starting the app-details intent leads to the general
            // settings screen instead.
            toApplicationInfo();
        } catch (Exception e) {// 抛出异常就直接打开设置页面
            e.printStackTrace();
            toSystemConfig();
        }
    }

    /**
     * 打开 APP 的详情设置
     */
    public static void toApplicationInfo() {
        Context context = LauncherApplication.sInstance;
        // 下面这种方案是直接跳转到当前应用的设置界面。
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme URI names this app, so the details screen opens for it rather than
        // for another package.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        localIntent.setData(uri);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    /**
     * 跳转到系统设置界面
     */
    public static void toSystemConfig() {
        // Exceptions here are caught and only printed, so a failure to open settings leaves
        // callers with no signal.
        try {
            Context context = LauncherApplication.sInstance;
            Intent mIntent = new Intent(Settings.ACTION_SETTINGS);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
