/*
 * Holds one cache record: a nullable key and tag, a timestamp, an invalidated flag that starts
 * false and can change later, and persistence and expiry settings fixed at construction.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class CacheEntry {
    @Nullable
    public final String key;
    @Nullable
    public final String tag;
    public final long timestamp;
    public boolean invalidated;
    public final boolean persistent;
    public final long expiryMillis;

    /**
     * Shorthand for a non-persistent entry whose expiryMillis is 0.
     */
    public CacheEntry(@Nullable String key, @Nullable String tag, long timestamp) {
        this(key, tag, timestamp, false, 0L);
    }

    public CacheEntry(@Nullable String key, @Nullable String tag, long timestamp, boolean persistent, long expiryMillis) {
        this.key = key;
        this.tag = tag;
        this.timestamp = timestamp;
        this.invalidated = false;
        this.persistent = persistent;
        this.expiryMillis = expiryMillis;
    }
}
