package com.zenroro.fantasy;

import android.app.Application;

import com.daltedex.business.bbase;
import com.daltedex.business.utils.SharePreUtils;

/**
 * The application. Holds the instance that UnityBridge, PrefUtil and DownloadUtil use as their
 * Context, registers the AppStateTracer and brings BBase up again once the user has agreed.
 */
public class LauncherApplication extends Application {
    public static LauncherApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        SharePreUtils.init(this);
        registerActivityLifecycleCallbacks(new AppStateTracer());
        // Stored by initBBase when the user accepted the agreement on an earlier launch.
        if (PrefUtil.getBoolean("BBaseInitKey", false)) {
            initBBase();
        }
    }

    public static void initBBase() {
        bbase.init(new BConfigImpl());
        PrefUtil.save("BBaseInitKey", true);
    }
}
