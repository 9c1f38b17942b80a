package com.minevel.ads;

/**
 * Ensures that each load attempt settles at most once and that starting a new load invalidates
 * the previous one.
 */
final class NativeLoadResultGuard {

    /**
     * Holds only the newest attempt; older ones are invalidated rather than kept.
     */
    private Attempt currentAttempt;

    public NativeLoadResultGuard() {}

    /** Invalidates the previous in-flight load, if any, and starts a new one. */
    public synchronized Attempt beginLoad() {
        if (currentAttempt != null) {
            // A late result from the older load then fails trySettle and is ignored.
            currentAttempt.invalidate();
        }
        currentAttempt = new Attempt();
        return currentAttempt;
    }

    /** Returns the current load attempt. */
    public synchronized Attempt currentAttempt() {
        return currentAttempt;
    }

    /** Invalidates any remaining attempt when the owning ad is released. */
    public synchronized void destroy() {
        if (currentAttempt != null) {
            currentAttempt.invalidate();
            // After destroy, currentAttempt() returns null.
            currentAttempt = null;
        }
    }

    public static final class Attempt {

        public enum State {
            PENDING,
            SETTLED,
            INVALIDATED
        }

        private State state = State.PENDING;

        /** Atomically claims the single success-or-failure result for this attempt. */
        public synchronized boolean trySettle() {
            if (state != State.PENDING) {
                return false;
            }
            state = State.SETTLED;
            return true;
        }

        /** Marks a pending attempt as superseded. */
        public synchronized void invalidate() {
            // A settled attempt stays SETTLED, so its result is not undone.
            if (state == State.PENDING) {
                state = State.INVALIDATED;
            }
        }

        /** Returns whether no result has been settled and no newer load has superseded this attempt. */
        public synchronized boolean isPending() {
            return state == State.PENDING;
        }

        public synchronized boolean isInvalidated() {
            return state == State.INVALIDATED;
        }
    }
}
