/*
 * Supplies one of five kinds of object, picked by the int given at construction: a new HashSet, a
 * new WeakHashMap, the result of Suppliers.a, a new StringBuilder, or the default TimeZone.
 */
package org.apache.commons.lang3.builder;

import java.util.HashSet;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import org.apache.commons.lang3.function.Suppliers;

public final class s_2 implements Supplier {
    public final int a;

    public s_2(int i) {
        a = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (a) {
            case 0:
                return new HashSet<>();
            case 1:
                return new WeakHashMap<>();
            case 2:
                return Suppliers.a();
            case 3:
                return new StringBuilder();
            // Any value outside 0 to 3 lands here, and TimeZone.getDefault() is read afresh on
            // each get call.
            default:
                return TimeZone.getDefault();
        }
    }
}
