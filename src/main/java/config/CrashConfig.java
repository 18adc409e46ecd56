package config;

import android.content.pm.ApplicationInfo;

import com.pridalia.playx.topx.app.TopyApplicationk;

public final class CrashConfig {
    /** Crash reports are kept by release builds only, not by debuggable ones. */
    public static boolean isEnabled() {
        return (TopyApplicationk.appInstance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
