package com.daltedex.tark.privacy;

/**
 * One address for each privacy region, such as the privacy policy or the user agreement.
 */
public interface RegionUrls {
    String getCN();

    String getUS();

    String getEEA();

    String getOther();
}
