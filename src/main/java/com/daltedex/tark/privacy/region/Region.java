/*
 * A privacy region: groups Countries, picks its address from a RegionUrls, and names the
 * CountrySetting that stores its chosen country.
 */
package com.daltedex.tark.privacy.region;

import android.content.Context;

import com.daltedex.tark.privacy.RegionUrls;
import com.daltedex.tark.privacy.settings.CountrySetting;

public interface Region {
    String getName(Context context);

    Country[] getCountrys();

    CountrySetting getCountrySetting();

    String getRegionURL(RegionUrls regionUrls);

    String getId();

    boolean supportGDPR();
}
