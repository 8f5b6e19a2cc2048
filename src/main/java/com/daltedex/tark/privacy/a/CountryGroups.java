/*
 * Splits the countries into three privacy groups: China alone, the United States alone, and every
 * other country.
 */
package com.daltedex.tark.privacy.a;

import com.daltedex.tark.privacy.region.Country;
import com.daltedex.tark.privacy.region.PrivacyCountry;

import java.util.EnumSet;

/**
 * The countries of each privacy region.
 */
public class CountryGroups {
    public static final Country[] CHINA = {PrivacyCountry.China};
    public static final Country[] US = {PrivacyCountry.United_States};
    /**
     * complementOf keeps enum order, so a newly added PrivacyCountry joins this group.
     */
    public static final Country[] EEA = EnumSet.complementOf(
            EnumSet.of(PrivacyCountry.China, PrivacyCountry.United_States)).toArray(new Country[0]);
}
