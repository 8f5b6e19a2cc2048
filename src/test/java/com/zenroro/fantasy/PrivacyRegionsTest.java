/*
 * Checks PrivacyCountryRegions: lookups to a region id, names and addresses, inputs that find
 * nothing, each country's MCC list, and the fallback order of getDefaultCountryCode.
 */
package com.zenroro.fantasy;

import static com.daltedex.tark.privacy.region.PrivacyCountryRegions.CHINA;
import static com.daltedex.tark.privacy.region.PrivacyCountryRegions.EEA;
import static com.daltedex.tark.privacy.region.PrivacyCountryRegions.OTHER;
import static com.daltedex.tark.privacy.region.PrivacyCountryRegions.getCountryRegionsByCountryCode;
import static com.daltedex.tark.privacy.region.PrivacyCountryRegions.getCountryRegionsByLocale;
import static com.daltedex.tark.privacy.region.PrivacyCountryRegions.getCountryRegionsByMcc;
import static com.daltedex.tark.privacy.region.PrivacyCountryRegions.getPrivacyCountryRegions;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.daltedex.tark.privacy.region.PrivacyCountry;
import com.daltedex.tark.privacy.region.PrivacyCountryRegions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Locale;

/** Privacy regions: the lookups, names and addresses, and the default country of a region. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyRegionsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void regionsByMccLocaleAndCountryCode() {
        // Lookups return the region id as a string, not the enum constant.
        assertEquals("EEA", getCountryRegionsByMcc("262"));
        assertEquals("CHINA", getCountryRegionsByMcc("460"));
        assertEquals("US", getCountryRegionsByMcc("310"));
        // DE-de still matches, so the locale's case does not matter.
        assertEquals("EEA", getCountryRegionsByLocale("DE-de"));
        assertEquals("EEA", getCountryRegionsByLocale("sl-SI"));
        assertEquals("EEA", getCountryRegionsByCountryCode("FR"));
        // By id, the enum constant itself comes back, and only for the exact upper-case id, since
        // eea gives null.
        assertSame(EEA, getPrivacyCountryRegions("EEA"));
        // The context overload returns every region in declaration order.
        assertArrayEquals(PrivacyCountryRegions.values(), getPrivacyCountryRegions(context));
        assertEquals("European Economic Area", EEA.getName(context));
        assertEquals("United Kingdom", PrivacyCountry.United_Kingdom.getName(context));
        assertEquals("contact@mail.example", EEA.getRegionURL(new BConfigImpl().getPrivacyPolicyURL()));
    }

    @Test
    public void unknownOrEmptyInputFindsNothing() {
        // Unknown, empty and null inputs give null rather than throwing.
        assertNull(getCountryRegionsByMcc("999"));
        assertNull(getCountryRegionsByMcc(""));
        // A language without a country matches nothing.
        assertNull(getCountryRegionsByLocale("de"));
        assertNull(getCountryRegionsByLocale(null));
        assertNull(getCountryRegionsByCountryCode("zz"));
        assertNull(getPrivacyCountryRegions("eea"));
        assertNull(getPrivacyCountryRegions(""));
        // OTHER with no RegionUrls gives null as well.
        assertNull(OTHER.getRegionURL(null));
    }

    @Test
    public void everyMccListIsSorted() {
        for (PrivacyCountry country : PrivacyCountry.values()) {
            // Sorting a copy and comparing proves the list was already sorted, which the binary
            // search relies on.
            String[] sorted = country.getCountryMcc().clone();
            Arrays.sort(sorted);
            assertArrayEquals(country.name(), sorted, country.getCountryMcc());
            for (String mcc : sorted) {
                // Each code must lead back to its group: China to CHINA, United States to US,
                // every other country to EEA.
                assertEquals(country == PrivacyCountry.China ? "CHINA" : country == PrivacyCountry.United_States ? "US" : "EEA",
                        getCountryRegionsByMcc(mcc));
            }
        }
    }

    @Test
    public void defaultCountryByMccThenLocaleThenDefaultLocale() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // SIM operator 22201 gives MCC 222, listed for Italy, hence it.
        shadowOf(telephony).setSimOperator("22201");
        assertEquals("it", EEA.getDefaultCountryCode(context));

        shadowOf(telephony).setSimOperator("");
        // With the SIM operator empty, the network operator's 262 decides: de.
        shadowOf(telephony).setNetworkOperator("26201");
        assertEquals("de", EEA.getDefaultCountryCode(context));

        shadowOf(telephony).setNetworkOperator("");
        // With no operator at all, the configuration locale fr-FR decides.
        RuntimeEnvironment.setQualifiers("fr-rFR");
        assertEquals("fr", EEA.getDefaultCountryCode(context));

        RuntimeEnvironment.setQualifiers("en-rUS");
        // en-US names no EEA country, so the JVM default locale pt-PT decides.
        Locale.setDefault(new Locale("pt", "PT"));
        assertEquals("pt", EEA.getDefaultCountryCode(context));
        assertEquals("cn", CHINA.getDefaultCountryCode(context));
        // OTHER gives an empty string rather than null.
        assertEquals("", OTHER.getDefaultCountryCode(context));
    }
}
