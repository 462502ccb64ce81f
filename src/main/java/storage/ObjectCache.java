package storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory store holding one object per class.
 */
public class ObjectCache {

    private static final Map<Class<?>, Object> objects = new ConcurrentHashMap<>();

    public static void put(Object object) {
        objects.put(object.getClass(), object);
    }

    public static <T> T get(Class<T> cls) {
        return cls.cast(objects.get(cls));
    }

    public static void remove(Class<?> cls) {
        objects.remove(cls);
    }
}
