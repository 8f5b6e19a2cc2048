/*
 * Counts today's app launches in shared preferences and, when the "BBaseInitKey" preference is
 * already true at creation, lays a full-screen container over the Unity view and asks
 * bbase.carrack() to show a splash ad into it. onCreate raises the per-day counter before
 * checkAndShowSplashAd runs, so the current launch is included when the count is compared. The
 * remote "splash_if" switch, the no-ad flag stored from Unity and the remote minimum launch count
 * must all allow the ad. Unity sets isGameLoadingFinished through onUnityEnterHomePage, and the
 * splash listener reads it to decide whether to keep the ad or remove it. Results go back to the
 * Unity object "GameMain" as "1" or "0" messages, and usage records for one attempt share an MD5
 * key.
 */
package com.zenroro.fantasy;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daltedex.business.bbase;
import com.daltedex.business.utils.SharePreUtils;
import com.mobutils.android.mediation.api.ISplashListener;
import com.tencent.smtt.utils.Md5Utils;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class SplashPlayerActivity extends CustomUnityPlayerActivity {
    private static final String TAG = "SplashPlayerActivity";

    /**
     * Created only in initSplashAd and null until then, so showSplashAd and every listener
     * callback depend on initSplashAd having run first, as onCreate arranges.
     */
    private FrameLayout adContainer;

    // 开屏广告的tu
    private int splashTu = 881013;

    /**
     * Written only by onUnityEnterHomePage and read in onPresent; once true, a splash that
     * presents later is removed instead of shown.
     */
    private boolean isGameLoadingFinished = false;

    private String Tag = "SplashPlayerActivity";

    /**
     * Holds one string of the form "<yyyy-MM-dd>,<count>", written by saveTodayOpenCount and
     * parsed by getTodayOpenCount.
     */
    private final String OPEN_COUNT_KEY = "APP_TODAY_OPEN_COUNT";
    private final String LAST_OPEN_TIME_KEY = "LAST_OPEN_TIME_KEY";
    /**
     * Written by onUnityNoAdStatus; when true, checkAndShowSplashAd returns before any ad request.
     */
    private final String NO_AD_STATUS_KEY = "NO_AD_STATUS_KEY";

    private int OPENCOUNT_MAXTIME_SEC = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counting before the check means the first launch of a day reads 1, so with the default
        // "open_ads_start_count" of "1" the ad is allowed on that first launch.
        saveTodayOpenCount(1);
        // When this flag is false, no container is created and no splash is requested in this
        // onCreate.
        if (PrefUtil.getBoolean("BBaseInitKey", false)) {
            Log.d(TAG, "onCreate: auto init BBase");
            // The container must exist before checkAndShowSplashAd, because showSplashAd passes it
            // to showSplash as the ad's parent view.
            initSplashAd();
            checkAndShowSplashAd();
        }
    }

    // unity 召起原生，初始化 BBase
    public void onUnityClickUserAgreement() {

        Log.i(TAG, "onUnityClickUserAgreement");
        // runOnUiThread runs the block at once when already on the main thread and otherwise posts
        // it there, so initBBase runs on the main thread.
        runOnUiThread(() -> {
            LauncherApplication.initBBase();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String className = this.getClass().getName();
        Log.d(TAG, "onResume: className " + className);
        // Same guard as onCreate, so bbase.lamech() is only reached once the preference flag is
        // set.
        if(PrefUtil.getBoolean("BBaseInitKey", false)){
            bbase.lamech().onMainActivityResume(className);
        }
    }

    /**
     * 展示切屏广告
     */
    public void showCutScreenAd(String unityTag, CutScreenAdListener adListener) {
        CutScreenAdActivity.ShowCusScreenAdActivity(this, unityTag, adListener);
    }

    // 游戏加载完成，进入首页
    public void onUnityEnterHomePage() {
        Log.i(Tag, "splash ad onUnityEnterHomePage");
        isGameLoadingFinished = true;
    }

    public void onUnityNoAdStatus(boolean adStatus) {
        Log.i(Tag, "splash ad onUnityNoAdStatus " + adStatus);
        // The stored value is only read by checkAndShowSplashAd during onCreate, so a change here
        // affects the next creation of this activity, not an ad already requested.
        SharePreUtils.getInstance().setBooleanValue(NO_AD_STATUS_KEY, "", adStatus);
    }

    /**
     * 发送开屏广告加载状态
     */
    private void notifyAdLoadFinish_A2U(boolean success){
        // Tells the Unity object "GameMain" whether the splash presented: "1" for success, "0" for
        // failure.
        UnityPlayer.UnitySendMessage("GameMain", "LaunchAdLoadFinish_A2U", success ? "1" : "0");
    }

    /**
     * 发送开屏广告展示完成状态
     */
    private void notifyAdShowFinish_A2U(boolean success){
        UnityPlayer.UnitySendMessage("GameMain", "LaunchAdShowFinish_A2U", success ? "1" : "0");
    }

    /**
     * 初始化开屏广告容器
     */
    private void initSplashAd(){
        // Match-parent layout params make the container cover the whole window.
        adContainer = new FrameLayout(this);
        adContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer.setId(com.unity3d.player.R.id.unitygame_splash_ad_container);
        adContainer.setVisibility(View.VISIBLE);
        // addContentView adds the container on top of the existing content instead of replacing
        // it, so the Unity view stays underneath while the ad is shown.
        addContentView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 检测广告数据是否满足展示要求
     */
    private void checkAndShowSplashAd(){
        try{
            // The default "0" keeps the splash off unless the parameter returns exactly "1".
            String showIf = bbase.ezalter().getParamStringValue("splash_if", "0");
            if(!showIf.equals("1")){
                return;
            }
            else{
                boolean isNoAd = SharePreUtils.getInstance().getBooleanValue(NO_AD_STATUS_KEY, "", false);
                if (isNoAd) {
                    return;
                }
                //获取支持展示开屏广告的启动次数设定
                String openCountStr = bbase.ezalter().getParamStringValue("open_ads_start_count", "1");
                // A non-numeric value makes parseInt throw, and the catch below then skips the ad;
                // values of zero or below are raised to 1. Example: "3" means launches 1 and 2 of
                // the day return early, and only the third and later launches reach showSplashAd.
                int startSplashAdShowTime = Integer.parseInt(openCountStr);
                if (startSplashAdShowTime <= 0) {
                    startSplashAdShowTime = 1;
                }
                //如果当前启动次数小于设定的启动次数则不展示广告
                if (getTodayOpenCount() < startSplashAdShowTime) {
                    return;
                }
                showSplashAd();
            }

        } catch (Exception e){
            // Any exception raised in this chain only prints a stack trace, and no ad is shown.
            e.printStackTrace();
        }
    }

    /**
     * 展示广告
     */
    private void showSplashAd() {
        // 打点，监测流程路径
        String timeString1 =  String.valueOf(splashTu) + System.currentTimeMillis();
        // recordS is the MD5 of the tu concatenated with the current millis; the same value goes
        // into the request record and into whichever callback record follows, linking them.
        String recordS = Md5Utils.getMD5(timeString1);
        HashMap value = new HashMap<>();
        value.put("event", "SplashAd");
        value.put("adtype", "splash");
        // "2" marks the request record; the callbacks use "1" when the ad stays up and "0" when it
        // is dropped or fails.
        value.put("show_if", "2");
        value.put("recordS", recordS);
        value.put("timestamp", String.valueOf(System.currentTimeMillis()));
        value.put("tu", String.valueOf(splashTu));
        bbase.usage().record("path_lovefantasy", value);

        // Every callback hides and clears adContainer except a presentation that arrives while the
        // game is still loading, which leaves the ad visible until skip, finish or click.
        bbase.carrack().showSplash(splashTu, "splashAd", this, adContainer, new ISplashListener() {
            @Override
            public void onPresent() {
                Log.i(Tag, "splash ad load success, and isGameLoadingFinished is " + SplashPlayerActivity.this.isGameLoadingFinished);
                // The ad is kept only while Unity has not yet reported the home page; then the
                // open time is stored and Unity gets a load-success message.
                if (!isGameLoadingFinished) {
                    Log.i(Tag, "splash ad load success");
                    SharePreUtils.getInstance().setStringValue(LAST_OPEN_TIME_KEY, System.currentTimeMillis() + "");
                    notifyAdLoadFinish_A2U(true);

                    // 打点，监测流程路径
                    HashMap value1 = new HashMap<>();
                    value1.put("event", "SplashAd");
                    value1.put("adtype", "splash");
                    value1.put("show_if", "1");
                    value1.put("recordS", recordS);
                    value1.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    value1.put("tu", String.valueOf(splashTu));
                    bbase.usage().record("path_lovefantasy", value1);
                } else {
                    // The game already reached its home page, so the ad is removed at once and no
                    // load-finish message is sent to Unity from this branch.
                    adContainer.setVisibility(View.GONE);
                    adContainer.removeAllViews();
                    Log.i(Tag, "splash ad load success,but game is loading suc");

                    // 打点，监测流程路径
                    HashMap value2 = new HashMap<>();
                    value2.put("event", "SplashAd");
                    value2.put("adtype", "splash");
                    value2.put("show_if", "0");
                    value2.put("recordS", recordS);
                    value2.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    value2.put("tu", String.valueOf(splashTu));
                    bbase.usage().record("path_lovefantasy", value2);
                }
            }

            @Override
            public void onError() {
                // On failure the container is emptied and hidden, and Unity is told the load
                // failed so it does not wait for the ad.
                adContainer.setVisibility(View.GONE);
                adContainer.removeAllViews();
                notifyAdLoadFinish_A2U(false);
                Log.i(Tag, "splash ad load fail");

                // 打点，监测流程路径
                HashMap value3 = new HashMap<>();
                value3.put("event", "SplashAd");
                value3.put("adtype", "splash");
                value3.put("show_if", "0");
                value3.put("recordS", recordS);
                value3.put("timestamp", String.valueOf(System.currentTimeMillis()));
                value3.put("tu", String.valueOf(splashTu));
                bbase.usage().record("path_lovefantasy", value3);
            }

            @Override
            public void onClick() {
                Log.i(Tag, "splash ad clicked");
                // A Handler built without a Looper uses the current thread's Looper; after 500 ms
                // it removes the ad and reports the show as finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adContainer.setVisibility(View.GONE);
                        adContainer.removeAllViews();
                        notifyAdShowFinish_A2U(true);
                    }
                }, 500L);
            }

            @Override
            public void onSkipOrFinish() {
                Log.i(Tag, "splash ad onSkipOrFinish");
                // Skip and natural finish both report show-finish success ("1") to Unity.
                adContainer.setVisibility(View.GONE);
                adContainer.removeAllViews();
                notifyAdShowFinish_A2U(true);
            }
        });
    }

    /**
     * 保存今天的打开次数
     */
    private void saveTodayOpenCount(int openCount) {
        Date today = new Date();
        // SimpleDateFormat uses the device's default time zone, so the count resets at local
        // midnight.
        SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String dataNow = inputFormatter.format(today);

        // Example: a stored "<today>,2" plus 1 saves "<today>,3"; a value from an earlier day
        // reads as 0, so the count restarts at 1.
        int afterTodayOpenCount = getTodayOpenCount() + openCount;

        SharePreUtils.getInstance().setStringValue(OPEN_COUNT_KEY, dataNow + "," + afterTodayOpenCount);
    }

    /**
     * 获取今天的打开次数
     */
    private int getTodayOpenCount() {
        String openCountStr = SharePreUtils.getInstance().getStringValue(OPEN_COUNT_KEY, "");
        // No stored value, or an empty one, means no launch has been recorded yet.
        if (openCountStr == null || openCountStr.isEmpty()){
            return 0;
        }
        String[] openCountStrArr = openCountStr.split(",");
        // A value without a comma cannot carry a count and reads as 0.
        if (openCountStrArr.length <= 1) {
            return 0;
        }
        Date today = new Date();
        SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String dataNow = inputFormatter.format(today);
        // 如果是同一天
        if (openCountStrArr[0].equals(dataNow)){
            // 返回记录的打开游戏次数
            return Integer.parseInt(openCountStrArr[1]);
        }
        // A stored date other than today reads as 0, which is how the counter resets each day.
        return 0;
    }
}
