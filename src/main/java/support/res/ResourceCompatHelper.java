/*
 * Resolves color state lists and drawables for a context. Color state lists go through a static
 * cache keyed by the resources and theme and guarded by ResourceCache.cacheLock; a miss is
 * inflated from the resource's XML and stored, while plain color values and failed inflations come
 * from the platform instead. Drawables are handed to appcompat's resource manager.
 */
package support.res;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;

import content.LockHolder;
import resources.ColorStateListInflater;
import resources.ResourceCache;

@SuppressLint("RestrictedAPI")
public final class ResourceCompatHelper {

    // Looks the color state list up in the cache first, then inflates it from XML,
    // and leaves color literals and failed inflations to the framework.
    public static ColorStateList getColorStateList(@NonNull Context context, int id) {
        Object lock = LockHolder.lock;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ThreadLocal<TypedValue> tempValue = ResourceCache.tempValue;
        ResourceCache.CacheKey key = new ResourceCache.CacheKey(resources, theme);
        Object cacheLock = ResourceCache.cacheLock;
        ColorStateList inflated;
        ColorStateList result;
        // The labeled block lets a valid cached entry leave the synchronized section with result
        // set, skipping the inflate path below.
        lookup: {
            synchronized (cacheLock) {
                SparseArray<ResourceCache.CacheEntry> entries = ResourceCache.colorStateCaches.get(key);
                inflated = null;
                if (entries != null && entries.size() > 0) {
                    ResourceCache.CacheEntry entry = entries.get(id);
                    if (entry != null) {
                        // An entry is reused only if it was made under an equal configuration and
                        // the same theme, compared by hashCode with 0 standing for no theme; a
                        // mismatched entry is removed so the slot is refilled below.
                        if (entry.configuration.equals(resources.getConfiguration())
                                && (theme == null && entry.themeHash == 0
                                        || theme != null && entry.themeHash == theme.hashCode())) {
                            result = entry.value;
                            break lookup;
                        }
                        entries.remove(id);
                    }
                }
                result = null;
            }
        }
        if (result == null) {
            ThreadLocal<TypedValue> threadValue = ResourceCache.tempValue;
            // The TypedValue is kept per thread so repeated lookups don't allocate one each time;
            // getValue with resolveRefs true follows references to the final value.
            TypedValue value = threadValue.get();
            if (value == null) {
                value = new TypedValue();
                threadValue.set(value);
            }
            resources.getValue(id, value, true);
            int type = value.type;
            // Only values outside the color-int type range are parsed as XML; a literal color
            // leaves inflated null and falls to the platform call.
            if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
                XmlResourceParser parser = resources.getXml(id);
                try {
                    inflated = ColorStateListInflater.inflate(resources, parser, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            if (inflated != null) {
                // Inflation runs outside the lock, so two threads can inflate the same id; the
                // later append then replaces the earlier entry for that id, since
                // SparseArray.append falls back to put for an existing key.
                synchronized (ResourceCache.cacheLock) {
                    WeakHashMap<ResourceCache.CacheKey, SparseArray<ResourceCache.CacheEntry>> caches =
                            ResourceCache.colorStateCaches;
                    SparseArray<ResourceCache.CacheEntry> entries = caches.get(key);
                    if (entries == null) {
                        entries = new SparseArray<>();
                        caches.put(key, entries);
                    }
                    entries.append(id, new ResourceCache.CacheEntry(inflated, key.resources.getConfiguration(), theme));
                    result = inflated;
                }
            } else {
                result = ResourceCache.Platform.getColorStateList(resources, id, theme);
            }
        }
        return result;
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, int id) {
        return ResourceManagerInternal.get().getDrawable(context, id);
    }
}
