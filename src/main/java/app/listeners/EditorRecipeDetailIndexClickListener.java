/*
 * Click listener that carries an index fixed at creation alongside the editor view model and
 * passes both to a controller handler. Kind 0 calls onDeleteIngredientGroupClick, and any other
 * kind calls onDeleteStepClick. Because the index is captured once, the listener must be rebuilt
 * if the list it points into is reordered.
 */
package app.listeners;

import android.view.View;

import com.dalnorix.icook.editor.EditorRecipeDetailController;
import com.dalnorix.icook.editor.EditorRecipeDetailVM;

public final class EditorRecipeDetailIndexClickListener implements View.OnClickListener {

    public final int kind;
    public final int index;
    public final EditorRecipeDetailVM vm;

    public EditorRecipeDetailIndexClickListener(EditorRecipeDetailVM vm, int index, int kind) {
        this.kind = kind;
        this.vm = vm;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditorRecipeDetailController.onDeleteIngredientGroupClick(this.vm, this.index, view);
                return;
            default:
                EditorRecipeDetailController.onDeleteStepClick(this.vm, this.index, view);
                return;
        }
    }
}
