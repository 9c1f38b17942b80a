/*
 * Runs a stored Kotlin Function0 when executed, and the mode fixed at construction picks the path.
 * Mode 1 hands the function to e1.a_2.b instead of invoking it here. Modes 0, 2 and 3, and any
 * other value, invoke it directly on the running thread.
 */
package app.ads.handlers;

import androidx.compose.ui.platform.AndroidComposeView;

import com.dalnorix.icook.ad.AdsInitializer;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

import pelvarix.e1;

public final class CallbackRunnable implements Runnable
{
    public final int mode;
    public final Function0 action;
    
    public CallbackRunnable(final int mode, final Function0 action) {
        this.mode = mode;
        this.action = action;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                this.action.invoke();
                break;
            }
            case 3: {
                final Class composeViewClass = AndroidComposeView.L0;
                this.action.invoke();
                break;
            }
            case 2: {
                this.action.invoke();
                break;
            }
            case 1: {
                // Mode 1 passes the function object itself, not the result of calling it.
                e1.a_2.b(this.action);
                break;
            }
            case 0: {
                final AtomicBoolean initialized = AdsInitializer.initialized;
                this.action.invoke();
            }
        }
    }
}
