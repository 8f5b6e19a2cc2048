// Stand-in for the ad SDK's icon-assist type that IBConfig.getIconAssist returns.
package com.android.utils.carrack.sdk;

public interface g {
}
