/*
 * Gives each of the four privacy regions its own CountrySetting; the keys all differ, so a country
 * saved for one region never replaces another region's choice.
 */
package com.daltedex.tark.privacy.settings;

public class PreferenceItems {
    public static final CountrySetting COUNTRY_REGIONS_CHINA_LOCALE_COUNTRY = new CountrySetting("country_regions_china_locale_country");
    public static final CountrySetting COUNTRY_REGIONS_US_LOCALE_COUNTRY = new CountrySetting("country_regions_us_locale_country");
    public static final CountrySetting COUNTRY_REGIONS_EEA_LOCALE_COUNTRY = new CountrySetting("country_regions_eea_locale_country");
    public static final CountrySetting COUNTRY_REGIONS_OTHER_LOCALE_COUNTRY = new CountrySetting("country_regions_other_locale_country");
}
