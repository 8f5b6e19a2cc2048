/*
 * Shows a full-screen splash ad for a placement number "tu" and reports the result to the caller.
 * ShowCusScreenAdActivity stores the caller's listener in a static field and starts this activity
 * with tu as a string extra; onCreate parses it, builds the container and defers the ad request
 * with a post. doShowSplashAd records a usage event, fetches the splash material and either fails
 * at once or hands the container to the material, whose callbacks fire the listener, record
 * further events and finish the activity.
 */
package com.zenroro.fantasy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.daltedex.business.bbase;
import com.mobutils.android.mediation.api.ISplashListener;
import com.mobutils.android.mediation.api.ISplashMaterial;
import com.tencent.smtt.utils.Md5Utils;

import java.util.HashMap;

public class CutScreenAdActivity extends FragmentActivity {

    private FrameLayout adContainer;
    /**
     * Static because the listener cannot travel in the Intent; set before startActivity and read
     * by the ad callbacks.
     */
    public static CutScreenAdListener mListener;
    /**
     * Default placement kept when the "tu" extra is missing or not a number.
     */
    private int splashTu = 881013;

    private String Tag = "CutScreenAdActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            // getStringExtra gives null when the extra is absent; parseInt then throws and the
            // empty catch keeps the default.
            splashTu = Integer.parseInt(intent.getStringExtra("tu"));
        } catch (Exception e) {

        }
        initSplashAd();
        // Posting runs doShowSplashAd after the current message, once setContentView has attached
        // the container.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                doShowSplashAd();
            }
        });
    }


    public static void ShowCusScreenAdActivity(Activity ctx, String tu, CutScreenAdListener cutScreenAdListener) {
        mListener = cutScreenAdListener;
        Intent splashIntent = new Intent(ctx, CutScreenAdActivity.class);
        splashIntent.putExtra("tu", tu);
        ctx.startActivity(splashIntent);
    }

    private void initSplashAd() {
        adContainer = new FrameLayout(this);
        adContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        adContainer.setId(com.unity3d.player.R.id.unitygame_splash_ad_container);
        adContainer.setVisibility(View.VISIBLE);
        setContentView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void doShowSplashAd() {
        // One value per show attempt, for example MD5 of "881013" followed by the current millis;
        // every event of this attempt carries the same value.
        String recordS = Md5Utils.getMD5(String.valueOf(splashTu) + System.currentTimeMillis());

        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("event", "CutScreenAd");
        requestMap.put("adtype", "CutScreenAd");
        // show_if marks the stage: "2" when requested here, "1" when presented, "0" on any
        // failure.
        requestMap.put("show_if", "2");
        requestMap.put("recordS", recordS);
        requestMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        requestMap.put("tu", String.valueOf(splashTu));

        bbase.usage().record("path_lovefantasy", requestMap);
        ISplashMaterial splashMaterial = bbase.carrack().fetchSplashMaterial(splashTu);
        // No material available: records "0", tells the listener and closes without showing
        // anything.
        if (splashMaterial == null) {
            HashMap<String, String> requestMap1 = new HashMap<>();
            requestMap1.put("event", "CutScreenAd");
            requestMap1.put("adtype", "CutScreenAd");
            requestMap1.put("show_if", "0");
            requestMap1.put("recordS", recordS);
            requestMap1.put("timestamp", String.valueOf(System.currentTimeMillis()));
            requestMap1.put("tu", String.valueOf(splashTu));

            bbase.usage().record("path_lovefantasy", requestMap1);
            if (mListener != null) {
                mListener.onShowFail();
            }
            finish();
            return;
        }
        // From here the material owns the container; every callback below except onPresent ends
        // the flow with finish.
        splashMaterial.showSplash(this, adContainer, new ISplashListener() {
            @Override
            public void onPresent() {
                if (mListener != null) {
                    mListener.onShowSuccess();
                }
                HashMap<String, String> requestMap2 = new HashMap<>();
                requestMap2.put("event", "CutScreenAd");
                requestMap2.put("adtype", "CutScreenAd");
                requestMap2.put("show_if", "1");
                requestMap2.put("recordS", recordS);
                requestMap2.put("timestamp", String.valueOf(System.currentTimeMillis()));
                requestMap2.put("tu", String.valueOf(splashTu));

                bbase.usage().record("path_lovefantasy", requestMap2);
            }

            @Override
            public void onError() {
                HashMap<String, String> requestMap3 = new HashMap<>();
                requestMap3.put("event", "CutScreenAd");
                requestMap3.put("adtype", "CutScreenAd");
                requestMap3.put("show_if", "0");
                requestMap3.put("recordS", recordS);
                requestMap3.put("timestamp", String.valueOf(System.currentTimeMillis()));
                requestMap3.put("tu", String.valueOf(splashTu));

                bbase.usage().record("path_lovefantasy", requestMap3);
                if (mListener != null) {
                    mListener.onShowFail();
                }
                finish();
                Log.i(Tag, "splash ad load fail");
            }

            @Override
            public void onClick() {
                Log.i(Tag, "splash ad clicked");
                // Closing is delayed 500 ms after a click; onClose and finish both run inside the
                // delayed task.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onClose();
                        }
                        finish();
                    }
                }, 500);
            }

            @Override
            public void onSkipOrFinish() {
                Log.i(Tag, "splash ad onSkipOrFinish");
                if (mListener != null) {
                    mListener.onClose();
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference so the static field does not keep the caller's listener once this
        // activity is gone.
        mListener = null;
    }
}
