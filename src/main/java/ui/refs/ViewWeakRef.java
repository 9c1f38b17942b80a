package ui.refs;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Weak reference to a View.
 */
public class ViewWeakRef extends WeakReference<View> {

    public ViewWeakRef(
            Object obj
    ) {
        // The cast throws ClassCastException for a non-View; null is accepted.
        super((View) obj);
    }
}
