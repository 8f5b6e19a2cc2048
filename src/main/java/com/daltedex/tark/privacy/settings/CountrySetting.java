package com.daltedex.tark.privacy.settings;

/**
 * The preference that keeps the country chosen within one privacy region.
 */
public class CountrySetting {
    public final String key;

    public CountrySetting(String key) {
        this.key = key;
    }
}
