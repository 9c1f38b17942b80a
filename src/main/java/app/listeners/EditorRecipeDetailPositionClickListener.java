/*
 * Click listener bound to one ingredient row. The two indices fixed at construction are passed in
 * the same order, with the view model and the clicked view, to onDeleteIngredientClick.
 */
package app.listeners;

import android.view.View;

import com.dalnorix.icook.editor.EditorRecipeDetailController;
import com.dalnorix.icook.editor.EditorRecipeDetailVM;

public final class EditorRecipeDetailPositionClickListener implements View.OnClickListener {

    public final EditorRecipeDetailVM vm;
    public final int firstIndex;
    public final int secondIndex;

    public EditorRecipeDetailPositionClickListener(EditorRecipeDetailVM vm, int firstIndex, int secondIndex) {
        this.vm = vm;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditorRecipeDetailController.onDeleteIngredientClick(this.vm, this.firstIndex, this.secondIndex, view);
    }
}
