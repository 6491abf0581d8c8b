/*
 * Wraps an androidx LruCache keyed by strings. Subclasses fix the value type. With the default
 * entry size of 1, the cache holds up to 1024 entries and evicts the least recently used one
 * beyond that.
 */
package com.quamelio.peak.games.wiz.dashboard.util;

import androidx.collection.LruCache;

public abstract class Cache <T>{

    private LruCache<String, T> lru;

    protected Cache(){
        if(lru == null){
            lru = new LruCache<>(1024);
        }
    }

    /**
     * Returns null for a missing key. A null key makes LruCache throw.
     */
    public T get(String key){
        if( lru != null && (lru.get(key) != null) ){
            return lru.get(key);
        }
        else {
            return null;
        }
    }

    public void put(String key, T value){
        lru.put(key,value);
    }
    public void removeObject(String key){
        if(get(key) != null){
            lru.remove(key);
        }
    }
    public void invalidateCache(){
        if(lru != null){
            lru.evictAll();
        }
    }
}
