/*
 * Key-value store of CacheItem objects, with release to free stored entries.
 */
package app.cache;

import app.item.CacheItem;

public interface Cache {

    void put(String key, CacheItem item);

    CacheItem get(String key);

    void release();
}
