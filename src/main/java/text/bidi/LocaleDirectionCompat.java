package text.bidi;

import android.text.TextUtils;

import java.util.Locale;

public final class LocaleDirectionCompat {
    public static final int DEFAULT_VALUE = 0;

    public static final class LocaleHelper {
        /** 1 for a locale written right to left, 0 otherwise. */
        public static int getLayoutDirectionFromLocale(Locale locale) {
            return TextUtils.getLayoutDirectionFromLocale(locale);
        }
    }
}
