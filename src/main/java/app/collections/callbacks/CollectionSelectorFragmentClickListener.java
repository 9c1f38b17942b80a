/*
 * Click listener for the collection selector bottom sheet. Kind 0 either finishes the selection
 * with a pending flag set or opens the name editor, depending on the view model. Any other kind
 * finishes the selection with the flag cleared.
 */
package app.collections.callbacks;

import android.view.View;

import com.dalnorix.icook.collections.CollectionNameEditorDialogFragment;
import com.dalnorix.icook.collections.CollectionSelectorBottomDialogFragment;

public final class CollectionSelectorFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final CollectionSelectorBottomDialogFragment fragment;

    public CollectionSelectorFragmentClickListener(CollectionSelectorBottomDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CollectionSelectorBottomDialogFragment fragment = this.fragment;
                // When skipNameEditor is set, pendingCreateDialog is set before finishSelection
                // runs, so the flag is already in place when it does. Otherwise a name editor
                // dialog, created with 1 and a null second argument, is shown as a child of this
                // fragment.
                if (fragment.getViewModel().skipNameEditor) {
                    fragment.pendingCreateDialog = true;
                    fragment.finishSelection();
                } else {
                    CollectionNameEditorDialogFragment newInstance = CollectionNameEditorDialogFragment.Companion.newInstance(1, null);
                    newInstance.show(fragment.getChildFragmentManager(), null);
                }
                break;
            }
            default: {
                CollectionSelectorBottomDialogFragment fragment = this.fragment;
                // The flag is cleared before finishSelection so that a value left by an earlier
                // kind 0 click does not carry over.
                fragment.pendingCreateDialog = false;
                fragment.finishSelection();
                break;
            }
        }
    }
}
