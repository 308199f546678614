// Stand-in for the QuitNow cache library (not served by any registry here): an in-memory
// key -> value cache whose entries expire after the keepalive given to QNCacheBuilder.
package com.fewlaps.quitnowcache;

import java.util.HashMap;
import java.util.Map;

public class QNCache {

    private final long defaultKeepaliveInMillis;
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, Long> expiries = new HashMap<>();

    QNCache(long defaultKeepaliveInMillis) {
        this.defaultKeepaliveInMillis = defaultKeepaliveInMillis;
    }

    public synchronized void set(String key, Object value) {
        values.put(key, value);
        expiries.put(key, System.currentTimeMillis() + defaultKeepaliveInMillis);
    }

    // Returns null for unknown keys and for entries whose keepalive has passed.
    public synchronized Object get(String key) {
        Long expiry = expiries.get(key);
        if (expiry == null) {
            return null;
        }
        if (System.currentTimeMillis() >= expiry) {
            values.remove(key);
            expiries.remove(key);
            return null;
        }
        return values.get(key);
    }
}
