/*
 * Click listener that passes the click and its stored view model to one of two new-recipe
 * controller handlers, chosen by kind. Kind 0 calls openTermsLink, and every other kind calls
 * openMoreCampaignLink.
 */
package app.listeners;

import android.view.View;

import com.dalnorix.icook.editor.EditorNewRecipeController;
import com.dalnorix.icook.editor.EditorNewRecipeVM;

public final class EditorNewRecipeClickListener implements View.OnClickListener {

    public final int kind;
    public final EditorNewRecipeVM vm;

    public EditorNewRecipeClickListener(EditorNewRecipeVM vm, int kind) {
        this.kind = kind;
        this.vm = vm;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditorNewRecipeController.openTermsLink(this.vm, view);
                return;
            default:
                EditorNewRecipeController.openMoreCampaignLink(this.vm, view);
                return;
        }
    }
}
