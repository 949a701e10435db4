/*
 * Writes the rate-app flag to private shared preferences named PREFERENCES_NAME; apply() saves in
 * the background, and the tests read the flag back with the same names.
 */
package com.soldadex.cartoon42.setting;

import android.content.Context;

/**
 * Settings kept in the app's shared preferences.
 */
public class ToySettingManager {
    public static final String PREFERENCES_NAME = "toy_settings";
    public static final String KEY_RATE_APP = "rate_app";

    public static void setRateApp(Context context, boolean isRateApp) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_RATE_APP, isRateApp).apply();
    }
}
