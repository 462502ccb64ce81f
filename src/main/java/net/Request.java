package net;

/**
 * A request identified by its key: two requests with the same key are equal.
 */
public class Request {

    public final String key;

    public Request(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Request && key.equals(((Request) obj).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
