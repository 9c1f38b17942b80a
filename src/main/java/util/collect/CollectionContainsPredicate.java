/*
 * Kotlin Function1 over a fixed collection: modes 0 and 1 return whether the argument is in the
 * collection, and other modes strip the argument list of elements not in the collection.
 */
package util.collect;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CollectionContainsPredicate implements Function1 {
    public final int mode;
    public final Collection<?> collection;

    public CollectionContainsPredicate(int mode, Collection<?> collection) {
        this.mode = mode;
        this.collection = collection;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (mode) {
            case 0:
                int initMarker = AbstractPersistentList.a;
                return collection.contains(p0);
            case 1:
                initMarker = PersistentVectorBuilder.i;
                return collection.contains(p0);
            default:
                // Here p0 must be a mutable List, and the result tells whether it changed; the
                // held collection is the keep-set, so an empty collection clears the list.
                return ((List) p0).retainAll(collection);
        }
    }
}
