/*
 * Routes a view long-press to one of three handlers, chosen by an integer kind fixed at
 * construction. The stored context and the pressed view are passed along, and the handler's
 * boolean becomes the long-click result.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.dalnorix.icook.editor.EditorRecipeDetailController;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;

public final class ContextLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final Context context;

    public ContextLongClickListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                return EditorRecipeDetailController.onActivityTapped(this.context, view);
            case 1:
                return EditorRecipeDetailController.onStepMenuClick(this.context, view);
            // Any kind other than 0 or 1 casts the stored context to SmaatoSdkBrowserActivity, so
            // such listeners must be built with that activity as the context.
            default:
                return SmaatoSdkBrowserActivity.a((SmaatoSdkBrowserActivity) this.context, view);
        }
    }
}
