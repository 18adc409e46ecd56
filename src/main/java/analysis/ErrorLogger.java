/*
 * Writes a caught throwable and its stack trace to the Android error log.
 */
package analysis;

import android.util.Log;

public final class ErrorLogger {
    public static void log(Throwable throwable) {
        Log.e("CrashShield", "Guarded failure", throwable);
    }
}
