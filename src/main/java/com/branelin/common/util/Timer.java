/*
 * Holds a private two-value state that starts as STOPPED.
 */
package com.branelin.common.util;

public class Timer {
    private State state = State.STOPPED;

    private enum State {
        STARTED,
        STOPPED
    }
}
