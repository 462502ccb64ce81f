package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yang.base.base.BaseApp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Store holding one object per class, kept in memory and as JSON in the prefs file "object_cache", so
 * the user info stays with the login flag (prefs) across restarts.
 */
public class ObjectCache {

    private static final Map<Class<?>, Object> objects = new ConcurrentHashMap<>();
    private static final Gson gson = new Gson();

    private static SharedPreferences prefs() {
        return BaseApp.getContext().getSharedPreferences("object_cache", Context.MODE_PRIVATE);
    }

    public static void put(Object object) {
        objects.put(object.getClass(), object);
        prefs().edit().putString(object.getClass().getName(), gson.toJson(object)).apply();
    }

    public static <T> T get(Class<T> cls) {
        Object object = objects.get(cls);
        if (object == null) {
            String json = prefs().getString(cls.getName(), null);
            if (json != null) {
                object = gson.fromJson(json, cls);
                objects.put(cls, object);
            }
        }
        return cls.cast(object);
    }

    public static void remove(Class<?> cls) {
        objects.remove(cls);
        prefs().edit().remove(cls.getName()).apply();
    }
}
