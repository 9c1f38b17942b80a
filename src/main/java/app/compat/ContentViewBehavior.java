/*
 * Implements OnReceiveContentViewBehavior by returning the received content unchanged, consuming
 * none of it.
 */
package app.compat;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ContentViewBehavior implements OnReceiveContentViewBehavior {
    @Override 
    public final ContentInfoCompat a(ContentInfoCompat wrapper) {
        WeakHashMap tags = ViewCompat.a;
        return wrapper;
    }
}
