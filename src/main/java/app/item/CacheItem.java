package app.item;

/**
 * Entry stored in an app.cache.Cache.
 */
public class CacheItem {
}
