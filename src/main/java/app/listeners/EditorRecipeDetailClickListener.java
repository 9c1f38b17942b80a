/*
 * Click listener that hands the clicked view and the stored recipe-editor view model to a static
 * EditorRecipeDetailController handler, selected by the kind given at construction. Kinds 0
 * through 5 each map to their own handler. Each instance serves a single button role, so the kind
 * must be chosen to match the view it is attached to.
 */
package app.listeners;

import android.view.View;

import com.dalnorix.icook.editor.EditorRecipeDetailController;
import com.dalnorix.icook.editor.EditorRecipeDetailVM;

public final class EditorRecipeDetailClickListener implements View.OnClickListener {

    public final int kind;
    public final EditorRecipeDetailVM vm;

    public EditorRecipeDetailClickListener(EditorRecipeDetailVM vm, int kind) {
        this.kind = kind;
        this.vm = vm;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditorRecipeDetailController.onCoverImageClick(this.vm, view);
                return;
            case 1:
                EditorRecipeDetailController.onAddVideoClick(this.vm, view);
                return;
            case 2:
                EditorRecipeDetailController.onResetCookTimeClick(this.vm, view);
                return;
            case 3:
                EditorRecipeDetailController.onVideoPickerClick(this.vm, view);
                return;
            case 4:
                EditorRecipeDetailController.onAddIngredientGroupClick(this.vm, view);
                return;
            case 5:
                EditorRecipeDetailController.onDeleteRecipeResetClick(this.vm, view);
                return;
            // Kind 6 and any value outside 0 to 6 end here, so an unexpected kind behaves as
            // onDeleteRecipeClick.
            default:
                EditorRecipeDetailController.onDeleteRecipeClick(this.vm, view);
                return;
        }
    }
}
