/*
 * Applies a new value to a BackgroundThreadStateHandler when run, and calls its c.a with the old
 * and new values if they differ by equals. Kind 0 applies the value only while the handler's f
 * field is 0 and otherwise drops it. Any other kind first lowers f by one and applies the value
 * only when f reaches 0. These updates read and write the handler's fields without locking, so
 * they rely on the runnables for one handler running on a single thread.
 */
package threading;

import androidx.media3.common.util.BackgroundThreadStateHandler;

public final class StateUpdateRunnable implements Runnable {
    public final int kind;
    public final BackgroundThreadStateHandler handler;
    public final Object value;

    public StateUpdateRunnable(BackgroundThreadStateHandler backgroundThreadStateHandler, Object obj, int kind) {
        this.kind = kind;
        this.handler = backgroundThreadStateHandler;
        this.value = obj;
    }

    @Override
    public final void run() {
        int i = kind;
        BackgroundThreadStateHandler backgroundThreadStateHandler = handler;
        Object newValue = value;
        switch (i) {
            case 0:
                // When f is non-zero, this update is dropped and d keeps its value.
                if (backgroundThreadStateHandler.f == 0) {
                    Object oldValue = backgroundThreadStateHandler.d;
                    backgroundThreadStateHandler.d = newValue;
                    // d is stored before the comparison, so c.a sees the new value even when
                    // called. An equal value is stored silently.
                    if (!oldValue.equals(newValue)) {
                        backgroundThreadStateHandler.c.a(oldValue, backgroundThreadStateHandler.d);
                        return;
                    }
                    return;
                }
                return;
            default:
                int pending = backgroundThreadStateHandler.f - 1;
                backgroundThreadStateHandler.f = pending;
                // For example, with f at 2 the first such run leaves 1 and changes nothing, and
                // the second leaves 0 and stores its value.
                if (pending == 0) {
                    Object previousValue = backgroundThreadStateHandler.d;
                    backgroundThreadStateHandler.d = newValue;
                    if (!previousValue.equals(newValue)) {
                        backgroundThreadStateHandler.c.a(previousValue, backgroundThreadStateHandler.d);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
