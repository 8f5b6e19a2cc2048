package com.daltedex.tark.privacy.a;

/**
 * Language-country tags, lower case like the other tags of PrivacyCountry.
 */
public class CountryLocales {
    public static final String CHINA = "zh-cn";
    public static final String US = "en-us";
    public static final String UK = "en-gb";
}
