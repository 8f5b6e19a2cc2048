// Stand-in for Tencent's YSDK (sign-in and anti-addiction service), with no server: a login is
// a guest login kept in memory, and the other calls are logged under the tag "YSDK". The
// listeners that the game registers are handed out so that a test or run can play the service.
package com.tencent.ysdk.api;

import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;

public class YSDKApi {
    private static final String TAG = "YSDK";
    private static UserListener sUserListener;
    private static AntiAddictListener sAntiAddictListener;
    private static UserLoginRet sLoginRecord;

    public static void init(boolean debug) {
        Log.i(TAG, "init debug=" + debug);
    }

    public static void setUserListener(UserListener listener) {
        sUserListener = listener;
    }

    public static UserListener getUserListener() {
        return sUserListener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        sAntiAddictListener = listener;
    }

    public static AntiAddictListener getAntiAddictListener() {
        return sAntiAddictListener;
    }

    public static void login(ePlatform platform) {
        Log.i(TAG, "login " + platform);
        UserLoginRet record = new UserLoginRet();
        record.platform = platform;
        sLoginRecord = record;
        if (sUserListener != null) {
            UserLoginRet ret = new UserLoginRet();
            getLoginRecord(ret);
            sUserListener.OnLoginNotify(ret);
        }
    }

    public static void logout() {
        Log.i(TAG, "logout");
        sLoginRecord = null;
    }

    /** Fills ret from the login record; a non-zero ret when nobody is logged in. */
    public static void getLoginRecord(UserLoginRet ret) {
        UserLoginRet record = sLoginRecord;
        if (record == null) {
            ret.ret = 1;
            return;
        }
        ret.ret = record.ret;
        ret.flag = record.flag;
        ret.platform = record.platform;
    }

    public static void reportGameRoleInfo(String zoneId, String zoneName, String roleId, String roleName,
                                          long level, long createTime, long power, HashMap<String, String> extra) {
        Log.i(TAG, "reportGameRoleInfo " + zoneId + " " + zoneName + " " + roleId + " " + roleName);
    }

    public static void setAntiAddictGameStart() {
        Log.i(TAG, "setAntiAddictGameStart");
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long timestamp) {
        Log.i(TAG, "reportAntiAddictExecute " + ret + " at " + timestamp);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
