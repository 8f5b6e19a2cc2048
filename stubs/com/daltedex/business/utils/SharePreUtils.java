// Stand-in for the BBase SDK's SharePreUtils: values kept in SharedPreferences of the application
// context that init receives.
package com.daltedex.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreUtils {
    private static SharePreUtils sInstance;
    private final SharedPreferences mPref;

    private SharePreUtils(Context context) {
        mPref = context.getSharedPreferences("bbase_pref", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        sInstance = new SharePreUtils(context.getApplicationContext());
    }

    public static SharePreUtils getInstance() {
        return sInstance;
    }

    /** The second argument names the module that the value belongs to; "" for none. */
    public void setBooleanValue(String key, String module, boolean value) {
        mPref.edit().putBoolean(module + key, value).apply();
    }

    public boolean getBooleanValue(String key, String module, boolean defValue) {
        return mPref.getBoolean(module + key, defValue);
    }

    public void setStringValue(String key, String value) {
        mPref.edit().putString(key, value).apply();
    }

    public String getStringValue(String key, String defValue) {
        return mPref.getString(key, defValue);
    }
}
