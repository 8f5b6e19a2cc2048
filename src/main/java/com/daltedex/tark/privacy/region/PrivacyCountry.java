/*
 * Lists the countries the privacy region code knows. Each constant supplies a display-name string
 * resource, a language-country locale tag, an array of mobile country codes (MCCs) and a lowercase
 * two-letter country code. PrivacyCountryRegions reaches these through each region's Country
 * array. It binary-searches the MCC array and compares the locale tag and country code while
 * ignoring case. No constant holds state; every method returns a constant value or a resource
 * looked up from the given Context.
 */
package com.daltedex.tark.privacy.region;

import android.content.Context;

import com.daltedex.tark.privacy.R;
import com.daltedex.tark.privacy.a.CountryLocales;
import com.daltedex.tark.privacy.a.CountryMccs;

/**
 * Each constant implements all four lookups in its own body, and the enum itself declares no
 * fields or shared logic.
 */
public enum PrivacyCountry implements Country{
    /**
     * Its locale, like that of United_States and United_Kingdom, comes from a CountryLocales
     * constant rather than a literal, and matching uses whatever that constant holds.
     */
    China {
        @Override
        public String getLocale() {
            // The region lookups compare this with equalsIgnoreCase, so its letter case does not
            // affect matching.
            return CountryLocales.CHINA;
        }

        // The string resource is resolved on every call, so the name follows the configuration of
        // the Context passed in.
        public String getName(Context context) {
            return context.getString(R.string.country_name_China);
        }

        @Override
        public String[] getCountryMcc() {
            // The region code searches this array with Arrays.binarySearch, so it must be sorted
            // in ascending String order or a listed MCC may be missed. It is returned as is, not
            // copied.
            return CountryMccs.CHINA;
        }

        @Override
        public String getCountryCode() {
            // Matched ignoring case against Locale.getDefault().getCountry(), which reports
            // upper-case codes such as "CN", so this lower-case form still matches.
            return "cn";
        }
    },
    /**
     * getCountryRegionsByCountryCode and getDefaultCountryCode compare against the code "us"; the
     * MCCs come from CountryMccs.US.
     */
    United_States {
        @Override
        public String getLocale() {
            return CountryLocales.US;
        }

        public String getName(Context context) {
            return context.getString(R.string.country_name_United_States);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.US;
        }

        @Override
        public String getCountryCode() {
            return "us";
        }
    },
    /**
     * Uses the literal tag "de-de". The region code compares whole strings, so a locale string of
     * just "de", or "de-at", does not match this constant.
     */
    German {
        public String getName(Context context) {
            return context.getString(R.string.country_name_German);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.GERMAN;
        }

        @Override
        public String getCountryCode() {
            return "de";
        }

        @Override
        public String getLocale() {
            return "de-de";
        }
    },
    /**
     * Here the language and country parts are the same ("nl-nl"), unlike entries such as Denmark's
     * "da-dk".
     */
    Netherlands {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Netherlands);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.NETHERLANDS;
        }

        @Override
        public String getCountryCode() {
            return "nl";
        }

        @Override
        public String getLocale() {
            return "nl-nl";
        }
    },
    /**
     * Only the exact tag "fr-be" identifies Belgium by locale. A Dutch-language tag such as
     * "nl-be" matches no constant, so getDefaultCountryCode would go on to the default Locale's
     * country step.
     */
    Belgium {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Belgium);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.BELGIUM;
        }

        @Override
        public String getCountryCode() {
            return "be";
        }

        @Override
        public String getLocale() {
            return "fr-be";
        }
    },
    /**
     * In "fr-lu" the country half of the tag equals the code "lu"; this holds for every literal
     * tag in this enum.
     */
    Luxembourg {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Luxembourg);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.LUXEMBOURG;
        }

        @Override
        public String getCountryCode() {
            return "lu";
        }

        @Override
        public String getLocale() {
            return "fr-lu";
        }
    },
    /**
     * "fr-fr" shares its language part with Belgium, Luxembourg and Switzerland, so only the
     * country half tells them apart in locale matching.
     */
    France {
        public String getName(Context context) {
            return context.getString(R.string.country_name_France);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.FRANCE;
        }

        @Override
        public String getCountryCode() {
            return "fr";
        }

        @Override
        public String getLocale() {
            return "fr-fr";
        }
    },
    /**
     * getDefaultCountryCode returns "it" once Italy is chosen, whether by MCC, locale tag or
     * default-locale country.
     */
    Italy {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Italy);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.ITALY;
        }

        @Override
        public String getCountryCode() {
            return "it";
        }

        @Override
        public String getLocale() {
            return "it-it";
        }
    },
    /**
     * The language half "da" differs from the code "dk". A locale lookup needs the full "da-dk",
     * while a country-code lookup needs only "dk".
     */
    Denmark {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Denmark);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.DENMARK;
        }

        @Override
        public String getCountryCode() {
            return "dk";
        }

        @Override
        public String getLocale() {
            return "da-dk";
        }
    }, United_Kingdom {
        @Override
        public String getLocale() {
            return CountryLocales.UK;
        }

        public String getName(Context context) {
            return context.getString(R.string.country_name_United_Kingdom);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.UNITED_KINGDOM;
        }

        @Override
        public String getCountryCode() {
            return "gb";
        }
    },
    /**
     * Ireland's "en-ie" and Malta's "en-mt" share the English language part without clashing,
     * because whole tags are compared.
     */
    Ireland {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Ireland);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.IRELAND;
        }

        @Override
        public String getCountryCode() {
            return "ie";
        }

        @Override
        public String getLocale() {
            return "en-ie";
        }
    },
    /**
     * Greece ("el-gr") and Cyprus ("el-cy") share a language, and a locale of "el-gr" resolves to
     * Greece only.
     */
    Greece {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Greece);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.GREECE;
        }

        @Override
        public String getCountryCode() {
            return "gr";
        }

        @Override
        public String getLocale() {
            return "el-gr";
        }
    },
    /**
     * A plain entry: the code "es" doubles as the country half of "es-es".
     */
    Spain {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Spain);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.SPAIN;
        }

        @Override
        public String getCountryCode() {
            return "es";
        }

        @Override
        public String getLocale() {
            return "es-es";
        }
    },
    /**
     * Only "pt-pt" matches by locale, so a Portuguese tag for another country, such as "pt-br",
     * matches no constant.
     */
    Portugal {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Portugal);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.PORTUGAL;
        }

        @Override
        public String getCountryCode() {
            return "pt";
        }

        @Override
        public String getLocale() {
            return "pt-pt";
        }
    },
    /**
     * The language "sv" differs from the code "se", so a country-code lookup with "sv" finds
     * nothing.
     */
    Sweden {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Sweden);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.SWEDEN;
        }

        @Override
        public String getCountryCode() {
            return "se";
        }

        @Override
        public String getLocale() {
            return "sv-se";
        }
    },
    Finland {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Finland);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.FINLAND;
        }

        @Override
        public String getCountryCode() {
            return "fi";
        }

        @Override
        public String getLocale() {
            return "fi-fi";
        }
    },
    /**
     * Germany, Austria and Liechtenstein all use a "de-" tag; the trailing country part ("at"
     * here) decides which constant matches.
     */
    Austria {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Austria);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.AUSTRIA;
        }

        @Override
        public String getCountryCode() {
            return "at";
        }

        @Override
        public String getLocale() {
            return "de-at";
        }
    },
    /**
     * Its MCC array is separate from Greece's, so MCC lookups tell the two apart even though they
     * share a language.
     */
    Cyprus {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Cyprus);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.CYPRUS;
        }

        @Override
        public String getCountryCode() {
            return "cy";
        }

        @Override
        public String getLocale() {
            return "el-cy";
        }
    },
    /**
     * The language "et" differs from the code "ee", so locale and country-code lookups need
     * different strings.
     */
    Estonia {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Estonia);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.ESTONIA;
        }

        @Override
        public String getCountryCode() {
            return "ee";
        }

        @Override
        public String getLocale() {
            return "et-ee";
        }
    },
    Latvia {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Latvia);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.LATVIA;
        }

        @Override
        public String getCountryCode() {
            return "lv";
        }

        @Override
        public String getLocale() {
            return "lv-lv";
        }
    },
    Lithuania {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Lithuania);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.LITHUANIA;
        }

        @Override
        public String getCountryCode() {
            return "lt";
        }

        @Override
        public String getLocale() {
            return "lt-lt";
        }
    },
    Poland {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Poland);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.POLAND;
        }

        @Override
        public String getCountryCode() {
            return "pl";
        }

        @Override
        public String getLocale() {
            return "pl-pl";
        }
    },
    /**
     * The language "cs" differs from the code "cz". A lookup with "CZ" still matches here because
     * case is ignored.
     */
    Czech_Republic {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Czech_Republic);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.CZECH_REPUBLIC;
        }

        @Override
        public String getCountryCode() {
            return "cz";
        }

        @Override
        public String getLocale() {
            return "cs-cz";
        }
    },
    Slovakia {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Slovakia);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.SLOVAKIA;
        }

        @Override
        public String getCountryCode() {
            return "sk";
        }

        @Override
        public String getLocale() {
            return "sk-sk";
        }
    },
    /**
     * Not to be confused with Slovakia: Slovenia is "si"/"sl-si", while Slovakia is "sk"/"sk-sk".
     */
    Slovenia {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Slovenia);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.SLOVENIA;
        }

        @Override
        public String getCountryCode() {
            return "si";
        }

        @Override
        public String getLocale() {
            return "sl-si";
        }
    },

    Hungary {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Hungary);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.HUNGARY;
        }

        @Override
        public String getCountryCode() {
            return "hu";
        }

        @Override
        public String getLocale() {
            return "hu-hu";
        }
    },
    /**
     * Shares the English language part with Ireland; only the "mt" country half selects Malta by
     * locale.
     */
    Malta {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Malta);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.MALTA;
        }

        @Override
        public String getCountryCode() {
            return "mt";
        }

        @Override
        public String getLocale() {
            return "en-mt";
        }
    },
    Romania {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Romania);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.ROMANIA;
        }

        @Override
        public String getCountryCode() {
            return "ro";
        }

        @Override
        public String getLocale() {
            return "ro-ro";
        }
    },
    Bulgaria {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Bulgaria);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.BULGARIA;
        }

        @Override
        public String getCountryCode() {
            return "bg";
        }

        @Override
        public String getLocale() {
            return "bg-bg";
        }
    },
    Croatia {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Croatia);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.CROATIA;
        }

        @Override
        public String getCountryCode() {
            return "hr";
        }

        @Override
        public String getLocale() {
            return "hr-hr";
        }
    },

    /**
     * The code "is" and the tag "is-is" use the same two letters, so both lookups use the same
     * letters.
     */
    Iceland {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Iceland);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.ICELAND;
        }

        @Override
        public String getCountryCode() {
            return "is";
        }

        @Override
        public String getLocale() {
            return "is-is";
        }
    },
    /**
     * The third "de-" entry with Germany and Austria; "de-li" matches only Liechtenstein.
     */
    Liechtenstein {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Liechtenstein);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.LIECHTENSTEIN;
        }

        @Override
        public String getCountryCode() {
            return "li";
        }

        @Override
        public String getLocale() {
            return "de-li";
        }
    },

    /**
     * Uses the tag "nb-no", so "no-no" or "nn-no" does not match by locale, though the code "no"
     * still matches by country code.
     */
    Norway {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Norway);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.NORWAY;
        }

        @Override
        public String getCountryCode() {
            return "no";
        }

        @Override
        public String getLocale() {
            return "nb-no";
        }
    },
    /**
     * Only "fr-ch" matches by locale; other Swiss tags such as "de-ch" fall through to the MCC or
     * country-code steps in getDefaultCountryCode.
     */
    Switzerland {
        public String getName(Context context) {
            return context.getString(R.string.country_name_Switzerland);
        }

        @Override
        public String[] getCountryMcc() {
            return CountryMccs.SWITZERLAND;
        }

        @Override
        public String getCountryCode() {
            return "ch";
        }

        @Override
        public String getLocale() {
            return "fr-ch";
        }
    }

}
