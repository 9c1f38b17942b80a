/*
 * Applies window insets to a view for a fixed set of inset types by handing them to
 * SystemWindowInsets.a whenever the system dispatches insets.
 */
package attachments;

import android.view.View;
import android.view.WindowInsets;

import zendesk.commonui.InsetType;
import zendesk.commonui.SystemWindowInsets;

public final class InsetsApplier implements View.OnApplyWindowInsetsListener {
    public final InsetType[] insetTypes;

    public InsetsApplier(InsetType[] insetTypeArr) {
        this.insetTypes = insetTypeArr;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        SystemWindowInsets.a(this.insetTypes, view, windowInsets);
        // Returns the received insets object itself rather than a changed one.
        return windowInsets;
    }
}
