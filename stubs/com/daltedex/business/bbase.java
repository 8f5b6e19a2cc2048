// Stand-in for the BBase SDK (ads, usage records, push, remote parameters). No server: usage
// records and push events are logged under the tag "bbase", the push switch is kept in memory,
// and remote parameters and splash ad materials are only those that a test or run sets here.
package com.daltedex.business;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.daltedex.business.config.IBConfig;
import com.mobutils.android.mediation.api.ISplashListener;
import com.mobutils.android.mediation.api.ISplashMaterial;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class bbase {
    private static final String TAG = "bbase";
    private static final Lamech sLamech = new Lamech();
    private static final Usage sUsage = new Usage();
    private static final Carrack sCarrack = new Carrack();
    private static final Ezalter sEzalter = new Ezalter();

    public static void init(IBConfig config) {
        Log.i(TAG, "init with " + config.getClass().getName());
    }

    public static Lamech lamech() {
        return sLamech;
    }

    public static Usage usage() {
        return sUsage;
    }

    public static Carrack carrack() {
        return sCarrack;
    }

    public static Ezalter ezalter() {
        return sEzalter;
    }

    /** Push. */
    public static class Lamech {
        private volatile boolean mTurnedOn = true;

        public boolean isTurnedOn() {
            return mTurnedOn;
        }

        public void turnOn() {
            mTurnedOn = true;
        }

        public void turnOff() {
            mTurnedOn = false;
        }

        public void onMainActivityResume(String className) {
            Log.i(TAG, "lamech onMainActivityResume " + className);
        }
    }

    /** Usage records. */
    public static class Usage {
        public void record(String path, Map<String, String> values) {
            Log.i(TAG, "usage " + path + " " + values);
        }
    }

    /** Remote parameters. */
    public static class Ezalter {
        private final Map<String, String> mParams = new ConcurrentHashMap<>();

        public String getParamStringValue(String key, String defValue) {
            String value = mParams.get(key);
            return value != null ? value : defValue;
        }

        /** Plays the server's part: sets a parameter, or removes it with null. */
        public void setParamStringValue(String key, String value) {
            if (value == null) {
                mParams.remove(key);
            } else {
                mParams.put(key, value);
            }
        }
    }

    /** Ads. */
    public static class Carrack {
        private final Map<Integer, ISplashMaterial> mSplashMaterials = new ConcurrentHashMap<>();

        /** Plays the ad network's part: the material that a splash of this tu shows, or none with null. */
        public void putSplashMaterial(int tu, ISplashMaterial material) {
            if (material == null) {
                mSplashMaterials.remove(tu);
            } else {
                mSplashMaterials.put(tu, material);
            }
        }

        public ISplashMaterial fetchSplashMaterial(int tu) {
            return mSplashMaterials.get(tu);
        }

        public void showSplash(int tu, String name, Activity activity, ViewGroup container, ISplashListener listener) {
            ISplashMaterial material = fetchSplashMaterial(tu);
            Log.i(TAG, "carrack showSplash " + tu + " " + name + (material == null ? ": no ad" : ""));
            if (material == null) {
                listener.onError();
            } else {
                material.showSplash(activity, container, listener);
            }
        }
    }
}
