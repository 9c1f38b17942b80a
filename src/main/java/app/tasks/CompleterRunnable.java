/*
 * Bridges a Function0 into a CallbackToFutureAdapter future. When run, it checks a shared
 * AtomicBoolean and, only if the flag is still false, invokes the function and completes the
 * future with its value or with the throwable it raised. Another holder of the same flag can set
 * it beforehand to skip the function; the future is then left uncompleted by this runnable. Both
 * kinds execute identical steps.
 */
package app.tasks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/** Completes the future with the function's result unless the flag was set first. */
public final class CompleterRunnable implements Runnable {
    public final int kind;
    public final AtomicBoolean flag;
    public final CallbackToFutureAdapter.Completer completer;
    public final Function0 function;

    public CompleterRunnable(AtomicBoolean flag, CallbackToFutureAdapter.Completer completer, Function0 function, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.completer = completer;
        this.function = function;
    }

    @Override
    public final void run() {
        CallbackToFutureAdapter.Completer completer;
        switch (this.kind) {
            case 0: {
                completer = this.completer;
                Function0 function0 = this.function;
                // Reading the flag and invoking the function are separate steps, so a flag set
                // after this check still lets the function run and complete the future.
                if (!this.flag.get()) {
                    try {
                        completer.set(function0.invoke());
                        return;
                    } catch (Throwable exception) {
                        completer.setException(exception);
                    }
                }
                // Reached when the flag was already true; the completer is not touched in that
                // case.
                return;
            }
            // Same steps as kind 0, so every kind value yields the same behaviour.
            default: {
                completer = this.completer;
                Function0 function0 = this.function;
                if (!this.flag.get()) {
                    try {
                        completer.set(function0.invoke());
                        return;
                    } catch (Throwable exception) {
                        completer.setException(exception);
                    }
                }
            }
        }
    }
}
