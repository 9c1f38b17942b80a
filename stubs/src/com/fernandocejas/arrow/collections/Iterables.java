// Stand-in for com.fernandocejas:arrow (Guava-style Optional and helpers), which no registry here serves.
package com.fernandocejas.arrow.collections;

import com.fernandocejas.arrow.functions.Predicate;
import com.fernandocejas.arrow.optional.Optional;

public final class Iterables {
    private Iterables() {
    }

    /** The first element that satisfies the predicate, or absent; a null match gives NullPointerException. */
    public static <T> Optional<T> tryFind(Iterable<T> iterable, Predicate<? super T> predicate) {
        for (T element : iterable) {
            if (predicate.apply(element)) return Optional.of(element);
        }
        return Optional.absent();
    }
}
