// Stand-in for the ad mediation API's splash listener.
package com.mobutils.android.mediation.api;

public interface ISplashListener {
    void onPresent();

    void onError();

    void onClick();

    void onSkipOrFinish();
}
