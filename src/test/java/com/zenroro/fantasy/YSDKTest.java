/*
 * Plays the Tencent service against the activity that TestSupport.launch starts. The tests take
 * the listeners that the activity registered with the YSDKApi stub and call them with hand-built
 * notices. They then compare the messages that TestSupport.sentTo lists for YSDKWrapper. The stub
 * keeps its login record and listeners in static fields, so initYSDK runs before every test and a
 * test that logs in also logs out.
 */
package com.zenroro.fantasy;

import static com.zenroro.fantasy.TestSupport.launch;
import static com.zenroro.fantasy.TestSupport.sentTo;
import static org.junit.Assert.assertEquals;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** YSDK login and anti-addiction, as Unity drives them through the launched activity. */
@RunWith(RobolectricTestRunner.class)
public class YSDKTest {
    private YSDKPlayerActivity activity;

    @Before
    public void initYSDK() {
        activity = (YSDKPlayerActivity) launch().get();
        activity.initYSDK_U2A();
    }

    /**
     * Only the flag is set; ret stays 0, the value the stub gives a login that went through.
     */
    private static UserLoginRet loginNotice(int flag) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = flag;
        return ret;
    }

    private static AntiAddictRet limitNotice(int ret, int type) {
        AntiAddictRet notice = new AntiAddictRet();
        notice.ret = ret;
        notice.type = type;
        notice.title = "Time";
        notice.content = "Rest now";
        notice.modal = "1";
        notice.url = "https://rules.example";
        return notice;
    }

    @Test
    public void guestLoginReachesTheGame() {
        activity.loginYSDK_U2A();
        assertEquals(Collections.singletonList("OnLoginResultNotify_A2U true"), sentTo("YSDKWrapper"));
        activity.logoutYSDK_U2A();
    }

    @Test
    public void loginFlagsTheGameHears() {
        UserListener listener = YSDKApi.getUserListener();
        // These four notices yield only two messages, in this order, so two of the flags send
        // nothing to the game.
        listener.OnLoginNotify(loginNotice(3101));
        listener.OnLoginNotify(loginNotice(3000));
        listener.OnLoginNotify(loginNotice(1001));
        // After logout the stub's getLoginRecord finds no record and answers with ret 1, so the
        // flag-0 notice meets a logged-out state.
        activity.logoutYSDK_U2A();
        listener.OnLoginNotify(loginNotice(0));
        assertEquals(Arrays.asList("OnLoginResultNotify_A2U false", "OnLoginResultNotify_A2U retry"), sentTo("YSDKWrapper"));
    }

    @Test
    public void antiAddictionInstructionsGoOutOnceUntilFinished() {
        AntiAddictListener listener = YSDKApi.getAntiAddictListener();
        // Five notices yield only two messages. A type-1 message carries type, title and content,
        // and a type-3 message carries type, modal and url. The type-3 one comes from the notice
        // given after onExecuteInstructionFinish_U2A.
        listener.onTimeLimitNotify(limitNotice(1, 1));
        listener.onTimeLimitNotify(limitNotice(0, 4));
        listener.onTimeLimitNotify(limitNotice(0, 1));
        listener.onLoginLimitNotify(limitNotice(0, 2));
        activity.onExecuteInstructionFinish_U2A();
        listener.onLoginLimitNotify(limitNotice(0, 3));
        assertEquals(Arrays.asList("OnExecuteInstruction_A2U 1;Time;Rest now",
                "OnExecuteInstruction_A2U 3;1;https://rules.example"), sentTo("YSDKWrapper"));
    }
}
