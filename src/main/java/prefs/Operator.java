/*
 * Reads and writes the private "app_prefs" file through BaseApp's context on every call. put picks
 * the typed setter from the value's class and stores any other value as its toString. get picks
 * the getter from the default's class, so the default must have the same type as the stored value.
 * Writes use apply, which saves asynchronously.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.yang.base.base.BaseApp;

/**
 * App-wide SharedPreferences ("app_prefs"). Values are stored and read by the class of the value
 * (String, Integer, Boolean, Long, Float); get returns the default when the key is missing.
 */
public class Operator {

    private static SharedPreferences prefs() {
        return BaseApp.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as text, for example a Double 1.5 becomes "1.5"; a null
            // value is passed to putString, which SharedPreferences treats like remove.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * Callers cast the result; reading a key stored with another type than the default's makes
     * SharedPreferences throw ClassCastException.
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null or String default, or any other class such as Double, reads the value as a
        // string.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
