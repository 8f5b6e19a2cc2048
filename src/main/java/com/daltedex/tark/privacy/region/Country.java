/*
 * A country's display name, mobile country codes, country code and locale tag.
 */
package com.daltedex.tark.privacy.region;

import android.content.Context;

public interface Country {
    String getName(Context context);

    String[] getCountryMcc();

    String getCountryCode();

    String getLocale();
}
