/*
 * Cache that stores nothing: put discards the item, get returns null, and release does nothing.
 */
package app.cache;

import app.item.CacheItem;

public class EmptyCache implements Cache {

    @Override
    public void put(final String key, final CacheItem item) {

    }

    @Override
    public CacheItem get(final String key) {
        return null;
    }

    @Override
    public void release() {

    }
}
