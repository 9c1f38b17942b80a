/*
 * Gives Fresco a registry that trims each memory-trimmable cache as soon as it registers, instead
 * of keeping it for later trim events.
 */
package com.dalnorix.icook.utils;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

public class BitmapMemoryTrimmableRegistry implements MemoryTrimmableRegistry {
    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        trimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {

    }
}
