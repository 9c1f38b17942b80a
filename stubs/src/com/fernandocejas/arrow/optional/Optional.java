// Stand-in for com.fernandocejas:arrow (Guava-style Optional and helpers), which no registry here serves.
// An immutable object that holds one non-null reference (present) or nothing (absent).
package com.fernandocejas.arrow.optional;

import com.fernandocejas.arrow.functions.Function;
import com.fernandocejas.arrow.functions.Supplier;
import java.io.Serializable;
import java.util.Collections;
import java.util.Set;

public abstract class Optional<T> implements Serializable {

    Optional() {
    }

    public static <T> Optional<T> absent() {
        @SuppressWarnings("unchecked")
        Optional<T> absent = (Optional<T>) Absent.INSTANCE;
        return absent;
    }

    public static <T> Optional<T> of(T reference) {
        if (reference == null) throw new NullPointerException();
        return new Present<>(reference);
    }

    public static <T> Optional<T> fromNullable(T nullableReference) {
        return nullableReference == null ? Optional.<T>absent() : new Present<>(nullableReference);
    }

    public abstract boolean isPresent();

    /** The reference; throws IllegalStateException when absent. */
    public abstract T get();

    public abstract T or(T defaultValue);

    public abstract Optional<T> or(Optional<? extends T> secondChoice);

    public abstract T or(Supplier<? extends T> supplier);

    public abstract T orNull();

    public abstract Set<T> asSet();

    public abstract <V> Optional<V> transform(Function<? super T, V> function);

    static final class Present<T> extends Optional<T> {
        private final T reference;

        Present(T reference) {
            this.reference = reference;
        }

        @Override public boolean isPresent() { return true; }
        @Override public T get() { return reference; }
        @Override public T or(T defaultValue) {
            if (defaultValue == null) throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
            return reference;
        }
        @Override public Optional<T> or(Optional<? extends T> secondChoice) {
            if (secondChoice == null) throw new NullPointerException();
            return this;
        }
        @Override public T or(Supplier<? extends T> supplier) {
            if (supplier == null) throw new NullPointerException();
            return reference;
        }
        @Override public T orNull() { return reference; }
        @Override public Set<T> asSet() { return Collections.singleton(reference); }
        @Override public <V> Optional<V> transform(Function<? super T, V> function) {
            V result = function.apply(reference);
            if (result == null) throw new NullPointerException("the Function passed to Optional.transform() must not return null.");
            return new Present<>(result);
        }
        @Override public boolean equals(Object o) { return o instanceof Present && reference.equals(((Present<?>) o).reference); }
        @Override public int hashCode() { return 0x598df91c + reference.hashCode(); }
        @Override public String toString() { return "Optional.of(" + reference + ")"; }
    }

    static final class Absent extends Optional<Object> {
        static final Absent INSTANCE = new Absent();

        @Override public boolean isPresent() { return false; }
        @Override public Object get() { throw new IllegalStateException("Optional.get() cannot be called on an absent value"); }
        @Override public Object or(Object defaultValue) {
            if (defaultValue == null) throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
            return defaultValue;
        }
        @SuppressWarnings("unchecked")
        @Override public Optional<Object> or(Optional<?> secondChoice) {
            if (secondChoice == null) throw new NullPointerException();
            return (Optional<Object>) secondChoice;
        }
        @Override public Object or(Supplier<?> supplier) {
            Object value = supplier.get();
            if (value == null) throw new NullPointerException("use Optional.orNull() instead of a Supplier that returns null");
            return value;
        }
        @Override public Object orNull() { return null; }
        @Override public Set<Object> asSet() { return Collections.emptySet(); }
        @Override public <V> Optional<V> transform(Function<? super Object, V> function) {
            if (function == null) throw new NullPointerException();
            return Optional.absent();
        }
        @Override public boolean equals(Object o) { return o == this; }
        @Override public int hashCode() { return 0x598df91c; }
        @Override public String toString() { return "Optional.absent()"; }
        private Object readResolve() { return INSTANCE; }
    }
}
