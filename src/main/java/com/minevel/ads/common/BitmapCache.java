/*
 * Caches bitmaps by URL in an in-memory LruCache bounded by entry count.
 */
package com.minevel.ads.common;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {

    /**
     * With the default sizeOf, each entry counts as one. At most 13 bitmaps are kept whatever
     * their byte size, and the fourteenth put evicts the least recently used one.
     */
    private static int MAX_ENTRY_COUNT = 13;

    private LruCache<String, Bitmap> mLruCache;

    public BitmapCache() {

        mLruCache = new LruCache<>(MAX_ENTRY_COUNT);
    }

    public Bitmap getBitmap(String url) {
        return mLruCache.get(url);
    }

    public void putBitmap(String url, Bitmap bitmap) {
        mLruCache.put(url, bitmap);
    }
}
