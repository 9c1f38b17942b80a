package app.listeners;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;
import com.dalnorix.icook.collections.CollectionRecipeActivity;
import com.dalnorix.icook.collections.CollectionRecipeBatchEditorActivity;
import com.dalnorix.icook.dish.DishActivity;
import com.dalnorix.icook.editor.EditorRecipeDetailActivity;
import com.dalnorix.icook.history.HistoryActivity;
import com.dalnorix.icook.meal.MealPlanActivity;

/**
 * Button handler keyed by kind. Only kinds 1 and 4 call dismiss. Every other kind returns without
 * acting on the dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    private final void onDialogButton(DialogInterface dialogInterface, int i) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0 through 6 have their own branches, and any other value falls to the last branch,
        // which also leaves the dialog alone.
        switch (this.kind) {
            case 0: {
                PublishRelay relay = EditorRecipeDetailActivity.EVENT_RELAY;
                return;
            }
            case 1:
                dialogInterface.dismiss();
                return;
            case 2: {
                int requestCode = HistoryActivity.REQUEST_CODE;
                return;
            }
            case 3:
                return;
            case 4: {
                int requestCode = MealPlanActivity.REQUEST_CODE;
                dialogInterface.dismiss();
                return;
            }
            case 5: {
                BehaviorRelay relay = CollectionRecipeActivity.STATE_RELAY;
                return;
            }
            case 6: {
                int requestCode = CollectionRecipeBatchEditorActivity.REQUEST_CODE;
                return;
            }
            default: {
                PublishRelay relay = DishActivity.EVENT_RELAY;
                return;
            }
        }
    }
}
