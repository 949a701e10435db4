/*
 * Passes an error message to android.util.Log.e under the given tag.
 */
package com.soldadex.cartoon42.ypylibs.utils;

import android.util.Log;

public class YPYLog {

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
