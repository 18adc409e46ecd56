/*
 * Static storage for colour state lists. colorStateCaches maps a resources-and-theme key to a
 * SparseArray of entries under int keys, and cacheLock is a monitor for guarding it, since neither
 * WeakHashMap nor SparseArray is thread-safe. Each CacheEntry keeps the Configuration and theme
 * hash it was built with, so a reader can compare them before reuse. tempValue gives each thread
 * its own TypedValue.
 */
package resources;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

/** Inflated colour state lists, per resources and theme, valid for the configuration they were made in. */
public final class ResourceCache {
    public static final ThreadLocal<TypedValue> tempValue = new ThreadLocal<>();
    public static final Object cacheLock = new Object();
    /**
     * Keys are held weakly, so an entry can vanish once nothing else refers to its CacheKey.
     */
    public static final WeakHashMap<CacheKey, SparseArray<CacheEntry>> colorStateCaches = new WeakHashMap<>();

    public static final class CacheKey {
        public final Resources resources;
        public final Resources.Theme theme;

        public CacheKey(Resources resources, Resources.Theme theme) {
            this.resources = resources;
            this.theme = theme;
        }

        @Override
        public boolean equals(Object o) {
            // Resources are compared with their own equals, and theme may be null on either side.
            // hashCode hashes the same two fields, so equal keys land in one bucket.
            return o instanceof CacheKey && resources.equals(((CacheKey) o).resources)
                    && Objects.equals(theme, ((CacheKey) o).theme);
        }

        @Override
        public int hashCode() {
            return Objects.hash(resources, theme);
        }
    }

    public static final class CacheEntry {
        public final ColorStateList value;
        public final Configuration configuration;
        public final int themeHash;

        public CacheEntry(ColorStateList value, Configuration configuration, Resources.Theme theme) {
            this.value = value;
            this.configuration = configuration;
            this.themeHash = theme == null ? 0 : theme.hashCode();
        }
    }

    public static final class Platform {
        public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
            // Resources.getColorStateList with a theme argument needs API 23 or later.
            return resources.getColorStateList(id, theme);
        }
    }
}
