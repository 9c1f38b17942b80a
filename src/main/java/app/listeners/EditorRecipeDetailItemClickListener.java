/*
 * Adapter item-click listener that relays the parent adapter view, the clicked row, its position
 * and its row id, together with the editor view model, to a controller handler. Kind 0 calls
 * onCookTimeSelected, and any other kind calls onServingsSelected. What a position stands for is
 * left to that handler.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.dalnorix.icook.editor.EditorRecipeDetailController;
import com.dalnorix.icook.editor.EditorRecipeDetailVM;

public final class EditorRecipeDetailItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final EditorRecipeDetailVM vm;

    public EditorRecipeDetailItemClickListener(EditorRecipeDetailVM vm, int kind) {
        this.kind = kind;
        this.vm = vm;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                EditorRecipeDetailController.onCookTimeSelected(this.vm, adapterView, view, position, id);
                return;
            default:
                EditorRecipeDetailController.onServingsSelected(this.vm, adapterView, view, position, id);
                return;
        }
    }
}
