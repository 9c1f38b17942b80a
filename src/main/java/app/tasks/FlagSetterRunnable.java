/*
 * Sets a shared AtomicBoolean to true when run. Both branches do the same thing, so kind has no
 * effect, and running it more than once still leaves the flag true.
 */
package app.tasks;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSetterRunnable implements Runnable {
    public final int kind;
    public final AtomicBoolean flag;

    public FlagSetterRunnable(AtomicBoolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind){
            case 0:
                flag.set(true);
                return;
            default:
                flag.set(true);
        }
    }
}
