/*
 * Concurrent in-memory map from a request key to a cached body and its expiry. get checks the
 * expiry lazily and drops a stale entry when it meets one.
 */
package cn.ml.base.http;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 请求结果的内存缓存。
 * expiry 是以秒计的绝对时间（System.currentTimeMillis() / 1000），0 表示永不过期，
 * 与磁盘缓存 MLHttpCacheEntity.expiry 的含义相同。
 */
public class MLHttpCache {

    private final ConcurrentHashMap<String, Entry> cache = new ConcurrentHashMap<String, Entry>();

    public void put(String key, String value, long expiry) {
        // ConcurrentHashMap takes no null values, and a null body is not worth keeping anyway.
        if (key == null || value == null) {
            return;
        }
        // A second put for the same key replaces both the value and the expiry.
        cache.put(key, new Entry(value, expiry));
    }

    /**
     * @return 缓存的内容；没有或已过期时返回 null（过期的同时被移除）
     */
    public String get(String key) {
        if (key == null) {
            return null;
        }
        Entry entry = cache.get(key);
        if (entry == null) {
            return null;
        }
        // The test is strictly greater. With expiry 1000, a read at second 1000 still hits, and
        // one at 1001 misses and removes the entry.
        if (entry.expiry != 0 && System.currentTimeMillis() / 1000 > entry.expiry) {
            cache.remove(key);
            return null;
        }
        return entry.value;
    }

    public void remove(String key) {
        if (key != null) {
            cache.remove(key);
        }
    }

    private static class Entry {
        final String value;
        final long expiry;

        Entry(String value, long expiry) {
            this.value = value;
            this.expiry = expiry;
        }
    }
}
