/*
 * Focus listener that forwards every focus gain and every focus loss to one of four controller
 * handlers picked by kind, along with the view and the editor view model. Each handler runs on
 * both transitions and receives hasFocus to tell them apart.
 */
package app.listeners;

import android.view.View;

import com.dalnorix.icook.editor.EditorRecipeDetailController;
import com.dalnorix.icook.editor.EditorRecipeDetailVM;

public final class EditorRecipeDetailFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final EditorRecipeDetailVM vm;

    public EditorRecipeDetailFocusListener(EditorRecipeDetailVM vm, int kind) {
        this.kind = kind;
        this.vm = vm;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                EditorRecipeDetailController.onDescriptionFocusChange(this.vm, view, hasFocus);
                return;
            case 1:
                EditorRecipeDetailController.onNameFocusChange(this.vm, view, hasFocus);
                return;
            case 2:
                EditorRecipeDetailController.onIngredientGroupFocusChange(this.vm, view, hasFocus);
                return;
            // Kind 3 and every unlisted kind reach onTipsFocusChange.
            default:
                EditorRecipeDetailController.onTipsFocusChange(this.vm, view, hasFocus);
                return;
        }
    }
}
