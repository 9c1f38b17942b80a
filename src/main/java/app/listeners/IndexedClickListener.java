/*
 * Click listener that sends a position fixed at creation to one of two targets, picked by kind.
 * Kind 0 passes it to onUnitSelected on the suggestion controller's callback. Any other kind
 * passes it to showCollectionSelector on the collection share screen. The target is stored as
 * Object and cast at click time, so its type must match the kind.
 */
package app.listeners;

import android.view.View;

import com.dalnorix.icook.collections.CollectionShareListActivity;
import com.dalnorix.icook.editor.EditorIngredientQuantityUnitSuggestionController;

public final class IndexedClickListener implements View.OnClickListener {

    public final int kind;
    public final int position;
    public final Object target;

    public IndexedClickListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((EditorIngredientQuantityUnitSuggestionController) this.target).getCallback().onUnitSelected(this.position);
                return;
            default:
                CollectionShareListActivity collectionShareListActivity = (CollectionShareListActivity) this.target;
                int i = CollectionShareListActivity.INITIAL_PAGE;
                collectionShareListActivity.showCollectionSelector(this.position);
                return;
        }
    }
}
