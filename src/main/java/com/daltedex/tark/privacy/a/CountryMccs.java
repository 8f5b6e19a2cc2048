/*
 * Maps each country to the three-digit codes that identify it on a mobile network; a country with
 * several codes lists them all.
 */
package com.daltedex.tark.privacy.a;

/**
 * Mobile country codes (ITU-T E.212) of each country. Every array is sorted ascending as strings,
 * since PrivacyCountryRegions searches them with Arrays.binarySearch.
 */
public class CountryMccs {
    /**
     * All codes have three digits, so string order here equals numeric order; a new code keeps
     * that order.
     */
    public static final String[] CHINA = {"460", "461"};
    /**
     * Seven consecutive codes, 310 through 316; getCountryRegionsByMcc("310") gives US in
     * PrivacyRegionsTest.
     */
    public static final String[] US = {"310", "311", "312", "313", "314", "315", "316"};
    /**
     * In PrivacyRegionsTest, network operator 26201 begins with 262 and yields the country code
     * de.
     */
    public static final String[] GERMAN = {"262"};
    public static final String[] NETHERLANDS = {"204"};
    public static final String[] BELGIUM = {"206"};
    public static final String[] LUXEMBOURG = {"270"};
    public static final String[] FRANCE = {"208"};
    public static final String[] ITALY = {"222"};
    public static final String[] DENMARK = {"238"};
    /**
     * Two codes, 234 then 235; being neither China nor the United States, the United Kingdom falls
     * in CountryGroups.EEA.
     */
    public static final String[] UNITED_KINGDOM = {"234", "235"};
    public static final String[] IRELAND = {"272"};
    public static final String[] GREECE = {"202"};
    public static final String[] SPAIN = {"214"};
    public static final String[] PORTUGAL = {"268"};
    public static final String[] SWEDEN = {"240"};
    public static final String[] FINLAND = {"244"};
    public static final String[] AUSTRIA = {"232"};
    public static final String[] CYPRUS = {"280"};
    public static final String[] ESTONIA = {"248"};
    public static final String[] LATVIA = {"247"};
    public static final String[] LITHUANIA = {"246"};
    public static final String[] POLAND = {"260"};
    public static final String[] CZECH_REPUBLIC = {"230"};
    public static final String[] SLOVAKIA = {"231"};
    public static final String[] SLOVENIA = {"293"};
    public static final String[] HUNGARY = {"216"};
    public static final String[] MALTA = {"278"};
    public static final String[] ROMANIA = {"226"};
    public static final String[] BULGARIA = {"284"};
    public static final String[] CROATIA = {"219"};
    public static final String[] ICELAND = {"274"};
    public static final String[] LIECHTENSTEIN = {"295"};
    public static final String[] NORWAY = {"242"};
    public static final String[] SWITZERLAND = {"228"};
}
