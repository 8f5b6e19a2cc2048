/*
 * Adds YSDK entry points that Unity calls by name (the _U2A methods) to the splash activity, plus
 * a message path back to the Unity object "YSDKWrapper". initYSDK_U2A initializes YSDK and
 * registers one YSDKCallback as both user and anti-addiction listener, so login and limit results
 * are forwarded only after it has run. That callback reports back through sendUnityYSDKMessage.
 * When Unity reports that an anti-addiction instruction was handled, the callback's flag is
 * cleared so the next instruction can be forwarded.
 */
package com.zenroro.fantasy;

import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.unity3d.player.UnityPlayer;

public class YSDKPlayerActivity extends SplashPlayerActivity {
    public static final String TAG = "YSDKPlayerActivityTAG";
    public static final String YSDK_WRAPPER_OBJECT = "YSDKWrapper";

    // callback
    private YSDKCallback mYSdkCallbak;

    // 与Unity对接的方法，用于对接Unity到Android的调用
    @Override
    public void onUnityClickUserAgreement() {

        // Unlike the parent's version, this override calls initBBase directly on the calling
        // thread instead of going through runOnUiThread.
        Log.i(TAG, "onUnityClickUserAgreement");
        LauncherApplication.initBBase();
    }

    public void initYSDK_U2A() {
        Log.d(TAG, "initYSDK_U2A");
        initAndSetupCallback();
    }

    public void loginYSDK_U2A() {
        Log.d(TAG, "loginYSDK_U2A");
        // Always logs in on the Guest platform; the outcome arrives in YSDKCallback.OnLoginNotify.
        YSDKApi.login(ePlatform.Guest);
    }

    public void logoutYSDK_U2A() {
        Log.d(TAG, "logoutYSDK_U2A");
        YSDKApi.logout();
    }

    public void onExecuteInstructionFinish_U2A() {
        Log.d(TAG, "onExecuteInstructionFinish_U2A");
        // The callback exists only after initYSDK_U2A, so a call made before that does nothing.
        if (mYSdkCallbak != null) {
            mYSdkCallbak.changeExecuteState(false);
        }
    }

    private void initAndSetupCallback() {
        Log.d(TAG, "initAndSetupCallback");
        YSDKApi.init(false);
        // Each call creates a new callback whose execute flag starts false and replaces the
        // previously registered listeners.
        mYSdkCallbak = new YSDKCallback();
        mYSdkCallbak.Init(this);
        YSDKApi.setUserListener(mYSdkCallbak);
        YSDKApi.setAntiAddictListener(mYSdkCallbak);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        // The superclass handles the result first, then YSDK receives the same request code,
        // result and data.
        super.onActivityResult(requestCode, resultCode, data);
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    public void sendUnityYSDKMessage(String methodName, String param) {
        Log.d(TAG, "sendUnityYSDKMessage method: " + methodName + ", param: " + param);
        // Always targets "YSDKWrapper"; sendUnityMessage below takes the object name as a
        // parameter instead.
        UnityPlayer.UnitySendMessage(YSDK_WRAPPER_OBJECT, methodName, param);
    }

    public void sendUnityMessage(String objectName, String methodName, String param) {
        Log.d(TAG, "sendUnityMessage object: " + objectName + ", method: " + methodName + ", param: " + param);
        UnityPlayer.UnitySendMessage(objectName, methodName, param);
    }
}
