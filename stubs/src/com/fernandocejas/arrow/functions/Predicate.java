// Stand-in for com.fernandocejas:arrow (Guava-style Optional and helpers), which no registry here serves.
package com.fernandocejas.arrow.functions;

public interface Predicate<T> {
    boolean apply(T input);
}
