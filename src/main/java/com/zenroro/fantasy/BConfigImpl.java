/*
 * Answers the IBConfig interface with fixed values and keeps no state: each method returns a
 * constant, null or a new anonymous object, and the only side effect is a log line from
 * allowPersonalizedUsageCollect.
 */
package com.zenroro.fantasy;

import android.util.Log;

import com.android.utils.carrack.sdk.g;
import com.daltedex.business.config.IBConfig;
import com.daltedex.business.daemon.IBBasePolling;
import com.daltedex.tark.privacy.RegionUrls;

import java.util.ArrayList;
import java.util.HashMap;

class BConfigImpl implements IBConfig {
    @Override
    public ArrayList<String> getValidPublicKey() {
        // Null rather than an empty list, so callers get no key list at all.
        return null;
    }

    @Override
    public boolean useTokenV2() {
        return false;
    }

    @Override
    public String getServerAddress() {
        return "https://server.example";
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public boolean riskSwitchControlFunctionEnabled() {
        return false;
    }

    @Override
    public void allowPersonalizedUsageCollect(boolean allow) {

        // The choice is only logged, not stored, so no later answer from this class changes with
        // it.
        Log.i("BConfigImpl", "allowPersonalizedUsageCollect: " + allow);
    }

    @Override
    public RegionUrls getUserAgreementURL() {
        // Each call builds a new object whose four regions all return empty strings.
        return new RegionUrls() {

            @Override
            public String getEEA() {
                return "";
            }

            @Override
            public String getCN() {
                return "";
            }

            @Override
            public String getOther() {
                return "";
            }

            @Override
            public String getUS() {
                return "";
            }
        };
    }

    @Override
    public RegionUrls getPrivacyPolicyURL() {
        // Every region returns the same contact value.
        return new RegionUrls() {

            @Override
            public String getEEA() {
                return "contact@mail.example";
            }

            @Override
            public String getCN() {
                return "contact@mail.example";
            }

            @Override
            public String getOther() {
                return "contact@mail.example";
            }

            @Override
            public String getUS() {
                return "contact@mail.example";
            }
        };
    }

    @Override
    public boolean isDelayActivateAfterPrivacyPolicyAccepted() {
        return false;
    }

    @Override
    public String getLoginToken() {
        return "";
    }

    @Override
    public IBBasePolling getBBasePolling() {
        // Both polling callbacks are empty, so any polling the caller triggers does nothing here.
        return new IBBasePolling() {
            @Override
            public void pollingAction() {

            }

            @Override
            public void pollingActionByDay(boolean b) {

            }
        };
    }

    @Override
    public String targetAppBuildTime() {
        // A fixed label, not a real build time.
        return "test";
    }

    @Override
    public HashMap<Integer, String> getBackupMediationConfigs() {
        // Both backup config maps are null, not empty.
        return null;
    }

    @Override
    public HashMap<Integer, String> getBackupFunctionConfigs() {
        return null;
    }

    @Override
    public boolean enableIconFeature() {
        // Enabled even though getIconAssist returns null.
        return true;
    }

    @Override
    public g getIconAssist() {
        return null;
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public String getFeedBackEmailAddress() {
        return "";
    }

}
