/*
 * Groups the known countries into four regions and works out a device's region or default country
 * from an MCC, a locale tag or a country code. Each constant supplies its Country array (OTHER has
 * none), a display-name resource, a settings item, a URL picked from a RegionUrls object, a string
 * id and a GDPR flag. The static lookups walk the constants in declaration order (CHINA, US, EEA,
 * OTHER) and return the id of the first region with a matching country. The id map is filled once
 * when the enum class initializes, and afterwards it is only read.
 */
package com.daltedex.tark.privacy.region;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.tark.privacy.R;
import com.daltedex.tark.privacy.RegionUrls;
import com.daltedex.tark.privacy.a.CountryGroups;
import com.daltedex.tark.privacy.a.DeviceInfo;
import com.daltedex.tark.privacy.settings.CountrySetting;
import com.daltedex.tark.privacy.settings.PreferenceItems;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public enum PrivacyCountryRegions implements Region {
    CHINA {
        public String getName(Context context) {
            return context.getString(R.string.country_region_china);
        }

        @Override
        public Country[] getCountrys() {
            return CountryGroups.CHINA;
        }

        public CountrySetting getCountrySetting() {
            return PreferenceItems.COUNTRY_REGIONS_CHINA_LOCALE_COUNTRY;
        }

        @Override
        public String getRegionURL(RegionUrls regionUrls) {
            if (regionUrls == null) {
                // A null RegionUrls gives null in every constant; otherwise each constant picks
                // its own getter.
                return null;
            }
            return regionUrls.getCN();
        }

        @Override
        public String getId() {
            return "CHINA";
        }

        @Override
        public boolean supportGDPR() {
            // OTHER is the only constant that answers false.
            return true;
        }
    },
    US {
        public String getName(Context context) {
            return context.getString(R.string.country_region_us);
        }

        @Override
        public Country[] getCountrys() {
            return CountryGroups.US;
        }

        public CountrySetting getCountrySetting() {
            return PreferenceItems.COUNTRY_REGIONS_US_LOCALE_COUNTRY;
        }

        @Override
        public String getRegionURL(RegionUrls regionUrls) {
            if (regionUrls == null) {
                return null;
            }
            return regionUrls.getUS();
        }

        @Override
        public String getId() {
            return "US";
        }

        @Override
        public boolean supportGDPR() {
            return true;
        }
    },
    EEA {
        public String getName(Context context) {
            return context.getString(R.string.country_region_eu);
        }

        @Override
        public Country[] getCountrys() {
            return CountryGroups.EEA;
        }

        public CountrySetting getCountrySetting() {
            return PreferenceItems.COUNTRY_REGIONS_EEA_LOCALE_COUNTRY;
        }

        @Override
        public String getRegionURL(RegionUrls regionUrls) {
            if (regionUrls == null) {
                return null;
            }
            return regionUrls.getEEA();
        }

        @Override
        public String getId() {
            return "EEA";
        }

        @Override
        public boolean supportGDPR() {
            return true;
        }
    },
    OTHER {
        public String getName(Context context) {
            return context.getString(R.string.country_region_other);
        }

        @Override
        public Country[] getCountrys() {
            // Because this is null, every country lookup skips OTHER and getDefaultCountryCode
            // returns "" for it.
            return null;
        }

        public CountrySetting getCountrySetting() {
            return PreferenceItems.COUNTRY_REGIONS_OTHER_LOCALE_COUNTRY;
        }

        @Override
        public String getRegionURL(RegionUrls regionUrls) {
            if (regionUrls == null) {
                return null;
            }
            return regionUrls.getOther();
        }

        @Override
        public String getId() {
            return "OTHER";
        }

        @Override
        public boolean supportGDPR() {
            return false;
        }
    };

    /**
     * Keyed by getId(), which here equals each constant's name. Lookups are exact and
     * case-sensitive, so "china" finds nothing.
     */
    private static HashMap<String, PrivacyCountryRegions> sRegionHashMap;

    static {
        sRegionHashMap = new HashMap<>();
        // Enum constants are created before this block runs, so every constant exists and is
        // registered here.
        for (PrivacyCountryRegions item : PrivacyCountryRegions.values()) {
            if (item != null) {
                sRegionHashMap.put(item.getId(), item);
            }
        }
    }


    public static PrivacyCountryRegions getPrivacyCountryRegions(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // An unknown id also gives null, the same as an empty one.
        return sRegionHashMap.get(id);
    }

    //根据mcc获取country code ，匹配到国家后，获取Country所属的CountryRegion
    public static String getCountryRegionsByMcc(String mcc) {
        if (TextUtils.isEmpty(mcc)) {
            return null;
        }
        // The first match in declaration order wins, and the result is the region id, not the
        // enum. An MCC listed in no group gives null rather than "OTHER".
        for (PrivacyCountryRegions countryRegion : PrivacyCountryRegions.values()) {
            if (countryRegion != null && countryRegion.getCountrys() != null) {
                Country[] countries = countryRegion.getCountrys();

                for (int i = 0; i < countries.length; i++) {
                    Country country = countries[i];
                    if (country != null) {
                        // A non-negative index means an exact match; this is reliable only while
                        // each MCC array is sorted ascending.
                        int index = Arrays.binarySearch(country.getCountryMcc(), mcc);
                        if (index >= 0) {
                            return countryRegion.getId();
                        }

                    }
                }
            }
        }
        return null;
    }

    //根据Locale获取country code ，匹配到国家后，获取Country所属的CountryRegion
    public static String getCountryRegionsByLocale(String locale) {
        if (TextUtils.isEmpty(locale)) {
            return null;
        }
        for (PrivacyCountryRegions countryRegion : PrivacyCountryRegions.values()) {
            if (countryRegion != null && countryRegion.getCountrys() != null) {
                Country[] countries = countryRegion.getCountrys();

                for (int i = 0; i < countries.length; i++) {
                    Country country = countries[i];
                    if (country != null) {
                        // Matches the whole tag while ignoring case. "FR-BE" finds the region that
                        // lists Belgium, while "fr" alone finds nothing.
                        if (locale.equalsIgnoreCase(country.getLocale())) {
                            return countryRegion.getId();
                        }
                    }
                }
            }
        }
        return null;
    }


    //根据CountryCode获取country code ，匹配到国家后，获取Country所属的CountryRegion
    public static String getCountryRegionsByCountryCode(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return null;
        }
        for (PrivacyCountryRegions countryRegion : PrivacyCountryRegions.values()) {
            if (countryRegion != null && countryRegion.getCountrys() != null) {
                Country[] countries = countryRegion.getCountrys();

                for (int i = 0; i < countries.length; i++) {
                    Country country = countries[i];
                    if (country != null) {
                        // Either case is accepted, so Locale.getCountry() output such as "DE" can
                        // be passed in directly.
                        if (countryCode.equalsIgnoreCase(country.getCountryCode())) {
                            return countryRegion.getId();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each call builds a fresh array holding all four constants in declaration order, so callers
     * may change it without affecting the enum.
     */
    public static PrivacyCountryRegions[] getPrivacyCountryRegions(Context context) {
        ArrayList<PrivacyCountryRegions> groupList = new ArrayList<>();
        for (PrivacyCountryRegions item : PrivacyCountryRegions.values()) {
            groupList.add(item);
        }
        return groupList.toArray(new PrivacyCountryRegions[groupList.size()]);
    }

    /**
     * Picks one country of this region in a fixed order of fallbacks. First the only country when
     * there is just one, then the device MCC, then the device locale tag, then the default
     * Locale's country. If nothing applies it returns "".
     */
    public String getDefaultCountryCode(Context context) {
        Country[] countries = getCountrys();
        if (countries == null || countries.length == 0) {
            return "";
        }

        Country country = null;
        // A single-country group returns at once, without reading any device data.
        if (countries.length == 1) {
            country = countries[0];
        }

        if (country != null) {
            return country.getCountryCode();
        }


        // 获取mcc
        String mcc = DeviceInfo.getMcc(context);
        // An empty MCC skips straight to locale matching.
        if (!TextUtils.isEmpty(mcc)) {
            for (int i = 0; i < countries.length; i++) {
                Country temp = countries[i];
                if (temp != null) {
                    int index = Arrays.binarySearch(temp.getCountryMcc(), mcc);
                    if (index >= 0) {
                        country = temp;
                        break;
                    }

                }
            }
        }

        if (country != null) {
            return country.getCountryCode();
        }

        // The comparison below ignores case, so "FR-CH" and "fr-ch" both pick Switzerland if this
        // group holds it.
        String locale = DeviceInfo.getLocale(context).toLowerCase();

        if (!TextUtils.isEmpty(locale)) {
            for (int i = 0; i < countries.length; i++) {
                Country temp = countries[i];
                if (temp != null) {
                    if (locale.equalsIgnoreCase(temp.getLocale())) {
                        country = temp;
                        break;
                    }
                }
            }
        }

        if (country != null) {
            return country.getCountryCode();
        }

        // The last resort is the default Locale's country: an upper-case code such as "DE", or ""
        // when that Locale has no country part, which skips the loop.
        String currentCountryCode = Locale.getDefault().getCountry();

        if (!TextUtils.isEmpty(currentCountryCode)) {
            for (int i = 0; i < countries.length; i++) {
                Country temp = countries[i];
                if (temp != null) {
                    if (currentCountryCode.equalsIgnoreCase(temp.getCountryCode())) {
                        country = temp;
                        break;
                    }
                }
            }
        }

        if (country != null) {
            return country.getCountryCode();
        }

        // Reached when every step fails, as with an unknown MCC, an unmatched locale tag and a
        // default country outside this group.
        return "";
    }
}
