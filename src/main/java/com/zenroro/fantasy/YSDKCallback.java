/*
 * Receives YSDK login, wakeup, relation and anti-addiction callbacks and forwards selected results
 * to Unity through the owning YSDKPlayerActivity. Init must be called with that activity before
 * any callback that reaches mOwnerActivity, since the field is null until then. A login flag of 0
 * triggers a login-record check that sends "true"; 3101 sends "false" and 3000 sends "retry",
 * while other flags only log. Anti-addiction notices with ret 0 become "type;title;content" or
 * "type;modal;url" strings for Unity. mAntiAddictExecuteState lets only one such notice through
 * until the activity resets it with changeExecuteState.
 */
package com.zenroro.fantasy;

import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

public class YSDKCallback implements AntiAddictListener, UserListener {
    public static final String TAG = "YSDKCallback";

    // 防沉迷执行状态
    private boolean mAntiAddictExecuteState = false;

    /**
     * Set by Init; every message to Unity from this class goes through it.
     */
    private YSDKPlayerActivity mOwnerActivity;

    public void Init(YSDKPlayerActivity activity) {
        mOwnerActivity = activity;
    }

    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        Log.d(TAG, "OnLoginNotify ret: " + ret.toString());
        Log.d(TAG, "ret.flag: " + ret.flag);
        Log.d(TAG, "ret.getLoginType() " + ret.getLoginType());

        // Called before the switch, so it runs for every login notification, whatever the flag.
        YSDKApi.reportGameRoleInfo(
                "zoneId",
                "zoneName",
                "roleId",
                "roleName",
                9,
                9,
                9,
                null);

        // Only flags 0, 3101 and 3000 reach Unity; the other listed flags and any unlisted one
        // only log, or do nothing.
        switch (ret.flag) {
            case 0:
                Log.d(TAG, "ret.flag Succ");
                userLoginSuc();
                // For any login type other than 2, the anti-addiction game-start call follows the
                // success handling.
                if (ret.getLoginType() != 2) {
                    // 防沉迷，启动游戏接口
                    YSDKApi.setAntiAddictGameStart();
                }
                break;
            case 1001:
                Log.d(TAG, "ret.flag QQ_UserCancel");
                break;
            case 1002:
                Log.d(TAG, "ret.flag QQ_LoginFail");
                break;
            case 1003:
                Log.d(TAG, "ret.flag QQ_NetworkErr");
                break;
            case 1004:
                Log.d(TAG, "ret.flag QQ_NotInstall");
                break;
            case 1005:
                Log.d(TAG, "ret.flag QQ_NotSupportApi");
                break;
            case 2004:
                Log.d(TAG, "ret.flag WX_LoginFail");
                break;
            case 2000:
                Log.d(TAG, "ret.flag WX_NotInstall");
                break;
            case 2001:
                Log.d(TAG, "ret.flag WX_NotSupportApi");
                break;
            case 2002:
                Log.d(TAG, "ret.flag WX_UserCancel");
                break;
            case 2003:
                Log.d(TAG, "ret.flag WX_UserDeny");
                break;
            case 3104:
                Log.d(TAG, "ret.flag Login_Free_Login_Auth_Failed");
                break;
            case 3100:
                Log.d(TAG, "ret.flag Login_TokenInvalid");
                break;
            case 3103:
                Log.d(TAG, "ret.flag Login_NeedRegisterRealName");
                break;
            case 3101:
                Log.d(TAG, "ret.flag Login_NotRegisterRealName");
                // Only the 3101 case sends "false" to Unity.
                mOwnerActivity.sendUnityYSDKMessage("OnLoginResultNotify_A2U","false");
                break;
            case 3105:
                Log.d(TAG, "ret.flag Login_User_Logout");
                break;
            case 3000:
                // The 3000 case logs nothing and asks Unity to retry.
                mOwnerActivity.sendUnityYSDKMessage("OnLoginResultNotify_A2U","retry");
                break;
            default:
        }
    }

    private void userLoginSuc() {
        // A fresh UserLoginRet is filled by getLoginRecord; a non-zero ret stops before Unity is
        // told of success.
        UserLoginRet loginRet = new UserLoginRet();
        YSDKApi.getLoginRecord(loginRet);

        Log.d(TAG, "flag: " + loginRet.flag);
        Log.d(TAG, "platform: " + loginRet.platform);

        if (loginRet.ret != 0) {
            Log.d(TAG, "UserLogin error!!!");
            return;
        }
        Log.d(TAG, "UserLogin Success");
        mOwnerActivity.sendUnityYSDKMessage("OnLoginResultNotify_A2U","true");
    }

    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        Log.d(TAG, "called");
        Log.d(TAG, "flag:" + ret.flag);
        Log.d(TAG, "msg:" + ret.msg);
        Log.d(TAG, "platform:" + ret.platform);
        // Flag 3302 logs only the header lines; 3303 and 3301 log their own text, and any other
        // flag logs "logout". No wakeup result is sent to Unity.
        if (3302 != ret.flag) {
            if (3303 == ret.flag) {
                Log.d(TAG, "diff account");
                // 账号不一致需要提示用户需要切换账号
            } else if (3301 == ret.flag) {
                Log.d(TAG, "need login");
            } else {
                // 登录失败，用户需要重新登录
                Log.d(TAG, "logout");
            }
        }
    }

    @Override
    public void OnRelationNotify(UserRelationRet ret) {
        // Builds a text only for the log; nothing from the relation result reaches Unity.
        String text = "";
        text += "flag:" + ret.flag + "\n";
        text += "msg:" + ret.msg + "\n";
        text += "platform:" + ret.platform + "\n";
        if (ret.persons != null && ret.persons.size() > 0) {

            // Only the first person in the list is logged, and the size check above keeps
            // firstElement from running on an empty list.
            PersonInfo info = (PersonInfo) ret.persons.firstElement();

            text += "UserInfoResponse json:" + "\n";
            text += "nick_name: " + info.nickName + "\n";
            text += "open_id: " + info.openId + "\n";
            text += "userId: " + info.userId + "\n";
            text += "gender: " + info.gender + "\n";
            text += "picture_small: " + info.pictureSmall + "\n";
            text += "picture_middle: " + info.pictureMiddle + "\n";
            text += "picture_large: " + info.pictureLarge + "\n";
            text += "provice: " + info.province + "\n";
            text += "city: " + info.city + "\n";
            text += "country: " + info.country + "\n";

        } else {
            text += "relationRet.persons is bad";
        }
        Log.d(TAG, "OnRelationNotify" + text);
    }

    // 防沉迷时长限制通知
    @Override
    public void onTimeLimitNotify(AntiAddictRet ret) {
        Log.d(TAG, "onTimeLimitNotify() ret " + ret.toString());
        // Only a ret of 0 carries limit details to act on; other results are logged and dropped.
        if (ret.ret == 0) {
            // 拿到防沉迷限制信息
            executeInstruction(ret);
        }
    }

    @Override
    public void onLoginLimitNotify(AntiAddictRet ret) {
        Log.d(TAG, "onLoginLimitNotify() ret " + ret.toString());
        if (ret.ret == 0) {
            // 拿到防沉迷限制信息
            executeInstruction(ret);
        }
    }

    /**
     * Example: type 1 with title T and content C sends "1;T;C", while type 3 sends type, modal and
     * url instead. Types other than 1 to 3 are ignored and leave the flag unchanged. After one
     * notice is sent the flag stays true, so later notices of any type are dropped until
     * changeExecuteState(false).
     */
    private void executeInstruction(AntiAddictRet ret) {
        Log.d(TAG, "executeInstruction() mAntiAddictExecuteState " + mAntiAddictExecuteState);

        switch (ret.type) {
            case 1:
                if (mAntiAddictExecuteState == false) {
                    mAntiAddictExecuteState = true;
                    String instruction = ret.type + ";" + ret.title + ";" + ret.content;
                    mOwnerActivity.sendUnityYSDKMessage("OnExecuteInstruction_A2U", instruction);
                    // The execution is reported with the current millis right after Unity is told.
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
                break;
            case 2:
                if (mAntiAddictExecuteState == false) {
                    mAntiAddictExecuteState = true;
                    String instruction = ret.type + ";" + ret.title + ";" + ret.content;
                    mOwnerActivity.sendUnityYSDKMessage("OnExecuteInstruction_A2U", instruction);
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
                break;
            case 3:
                if (mAntiAddictExecuteState == false) {
                    mAntiAddictExecuteState = true;
                    String instruction = ret.type + ";" + ret.modal + ";" + ret.url;
                    mOwnerActivity.sendUnityYSDKMessage("OnExecuteInstruction_A2U", instruction);
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called with false when Unity reports the instruction was handled, which re-opens the gate in
     * executeInstruction.
     */
    public void changeExecuteState(boolean state) {
        mAntiAddictExecuteState = state;
    }
}
