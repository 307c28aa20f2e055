/*
 * A process-wide preference store, built on the first getInstance call from the context
 * AppIconLoader.getContext() returns, that wraps one SharedPreferences file opened in private
 * mode. When a key is absent, the getters return the caller's default, or false, 0 or "" in the
 * one-argument forms. Every writer and remove use apply, so reads see the new value at once while
 * the disk write happens in the background.
 */
package common.core.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.common.app.AppIconLoader;

import java.util.Set;

/**
 * The app's one preference store: every key lives in the default preferences file
 * (package name + "_preferences"), the same file android.preference.PreferenceManager uses.
 */
public class PreferenceManager2 {

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built object, not
     * just a set reference.
     */
    private static volatile PreferenceManager2 instance;

    private final SharedPreferences prefs;

    private PreferenceManager2(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static PreferenceManager2 getInstance() {
        if (instance == null) {
            synchronized (PreferenceManager2.class) {
                // Checked again under the lock, because two threads may both pass the first check
                // and only the first to enter should build the store.
                if (instance == null) {
                    instance = new PreferenceManager2(AppIconLoader.getContext());
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Returns "" when the key is not set.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * The returned set must not be modified: copy it before changing it.
     */
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return prefs.getStringSet(key, defValues);
    }

    public void putStringSet(String key, Set<String> values) {
        prefs.edit().putStringSet(key, values).apply();
    }

    /**
     * After removal, the getters fall back to their defaults for this key.
     */
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
