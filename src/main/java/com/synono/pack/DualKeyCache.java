package com.synono.pack;

import java.util.HashMap;

public class DualKeyCache<K1, K2, V> {
    public final HashMap<K1, HashMap<K2, V>> map = new HashMap<>();

    public synchronized V get(K1 key1, K2 key2) {
        HashMap<K2, V> inner = map.get(key1);
        return inner == null ? null : inner.get(key2);
    }

    public synchronized void put(K1 key1, K2 key2, V value) {
        HashMap<K2, V> inner = map.get(key1);
        if (inner == null) {
            inner = new HashMap<>();
            map.put(key1, inner);
        }
        inner.put(key2, value);
    }
}
