// Stand-in for the QuitNow cache library (not served by any registry here): builds a QNCache
// with a default keepalive.
package com.fewlaps.quitnowcache;

public class QNCacheBuilder {

    private long defaultKeepaliveInMillis;

    public QNCacheBuilder setDefaultKeepaliveInMillis(long defaultKeepaliveInMillis) {
        this.defaultKeepaliveInMillis = defaultKeepaliveInMillis;
        return this;
    }

    public QNCache createQNCache() {
        return new QNCache(defaultKeepaliveInMillis);
    }
}
