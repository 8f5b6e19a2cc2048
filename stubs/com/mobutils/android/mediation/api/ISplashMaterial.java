// Stand-in for the ad mediation API's splash material: a loaded splash ad that shows itself in a
// container.
package com.mobutils.android.mediation.api;

import android.app.Activity;
import android.view.ViewGroup;

public interface ISplashMaterial {
    void showSplash(Activity activity, ViewGroup container, ISplashListener listener);
}
