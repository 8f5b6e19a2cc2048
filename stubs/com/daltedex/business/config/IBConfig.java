// Stand-in for the BBase SDK's configuration interface, with the members that BConfigImpl gives.
package com.daltedex.business.config;

import com.android.utils.carrack.sdk.g;
import com.daltedex.business.daemon.IBBasePolling;
import com.daltedex.tark.privacy.RegionUrls;

import java.util.ArrayList;
import java.util.HashMap;

public interface IBConfig {
    ArrayList<String> getValidPublicKey();

    boolean useTokenV2();

    String getServerAddress();

    boolean isVip();

    boolean riskSwitchControlFunctionEnabled();

    void allowPersonalizedUsageCollect(boolean allow);

    RegionUrls getUserAgreementURL();

    RegionUrls getPrivacyPolicyURL();

    boolean isDelayActivateAfterPrivacyPolicyAccepted();

    String getLoginToken();

    IBBasePolling getBBasePolling();

    String targetAppBuildTime();

    HashMap<Integer, String> getBackupMediationConfigs();

    HashMap<Integer, String> getBackupFunctionConfigs();

    boolean enableIconFeature();

    g getIconAssist();

    String getAppName();

    String getFeedBackEmailAddress();
}
