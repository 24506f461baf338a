/*
 * Writes debug messages to the Android log under one tag shared by every caller.
 */
package prayer.time.azan.saudi.utils;

import android.util.Log;

public class Utils {
    private static final String TAG = "prayer.time.azan.saudi";

    public static void logd(String message) {
        Log.d(TAG, message);
    }
}
