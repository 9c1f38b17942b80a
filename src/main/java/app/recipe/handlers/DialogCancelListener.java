/*
 * Handles a dialog being cancelled by running the close step that fits the dialog it was built
 * with. The kind chosen at construction decides how the stored dialog object is cast, so kind and
 * object must be paired correctly or the cast throws ClassCastException. Where the dialog has an
 * optional listener, that listener is told first and the dialog is dismissed afterwards.
 */
package app.recipe.handlers;

import android.content.DialogInterface;
import android.view.View;

import com.facebook.internal.WebDialog;
import com.dalnorix.icook.account.UserPageCollectionSelectorBottomDialogFragment;
import com.dalnorix.icook.dish.DishEditorActivity;
import com.dalnorix.icook.dish.OnReferenceRecipeChangeListener;
import com.dalnorix.icook.dish.ReferenceRecipeSelectorBottomDialogFragment;
import com.dalnorix.icook.identity.LoginDialogMainFragment;
import com.dalnorix.icook.recipe.FeaturePromoTooltipsBottomDialogFragment;
import com.dalnorix.icook.recipe.PlanOptionsBottomSheetDialogFragment;
import com.dalnorix.icook.recipe.PlanOptionsHandler;
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment;
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment;
import com.dalnorix.icook.shop.ShoppingListIngredientAdderSpinnerDialogFragment;
import com.dalnorix.icook.shop.ShoppingListIngredientCategorySelectorBottomDialogFragment;
import com.dalnorix.icook.vip.VIPFeatureDialogFragment;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;

    /**
     * The dialog is held under a type that both dialog fragments and plain dialogs implement, so
     * one field serves every branch.
     */
    public DialogCancelListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int kind) {
        this.kind = kind;
        this.listener = onCreateContextMenuListener;
    }

    public final View.OnCreateContextMenuListener listener;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ((FeaturePromoTooltipsBottomDialogFragment) this.listener).onSkipClicked();
                break;
            case 1:
                PlanOptionsBottomSheetDialogFragment planOptionsBottomSheetDialogFragment = (PlanOptionsBottomSheetDialogFragment) this.listener;
                PlanOptionsHandler planOptionsDialogListener = planOptionsBottomSheetDialogFragment.getPlanOptionsDialogListener();
                // The handler is optional; a null one only skips the screen tracking, and the
                // sheet is still dismissed.
                if (planOptionsDialogListener != null) {
                    planOptionsDialogListener.getActivity().trackScreen();
                }
                planOptionsBottomSheetDialogFragment.dismiss();
                break;
            case 2:
                ((WebDialog) this.listener).cancel();
                break;
            case 3:
                ((UserPageCollectionSelectorBottomDialogFragment) this.listener).dismissAllowingStateLoss();
                break;
            case 4:
                ((LoginDialogMainFragment) this.listener).dismissAllowingStateLoss();
                break;
            case 5:
                ((IntentActivitiesShareBottomSheetDialogFragment) this.listener).dismiss();
                break;
            case 6:
                ShareBottomSheetDialogFragment shareBottomSheetDialogFragment = (ShareBottomSheetDialogFragment) this.listener;
                ShareBottomSheetDialogFragment.OnShareBottomSheetClickListener onShareBottomSheetClickListener = shareBottomSheetDialogFragment.getClickListener();
                // The listener hears about the dismissal before the sheet closes; a null listener
                // is skipped.
                if (onShareBottomSheetClickListener != null) {
                    onShareBottomSheetClickListener.onShareSheetDismissed();
                }
                shareBottomSheetDialogFragment.dismissAllowingStateLoss();
                break;
            case 7:
                ((ShoppingListIngredientAdderSpinnerDialogFragment) this.listener).dismiss();
                break;
            case 8:
                ((ShoppingListIngredientCategorySelectorBottomDialogFragment) this.listener).dismissAllowingStateLoss();
                break;
            case 9:
                VIPFeatureDialogFragment vipFeatureDialogFragment = (VIPFeatureDialogFragment) this.listener;
                VIPFeatureDialogFragment.VIPFeatureDialogListener vipFeatureDialogListener = vipFeatureDialogFragment.getListener();
                // Cancelling is treated like the "next time" choice of the VIP dialog.
                if (vipFeatureDialogListener != null) {
                    vipFeatureDialogListener.onNextTimeClicked();
                }
                vipFeatureDialogFragment.dismiss();
                break;
            // Kind 10 and any other value not listed land here and need a
            // ReferenceRecipeSelectorBottomDialogFragment.
            default:
                ReferenceRecipeSelectorBottomDialogFragment referenceRecipeSelectorBottomDialogFragment = (ReferenceRecipeSelectorBottomDialogFragment) this.listener;
                OnReferenceRecipeChangeListener onReferenceRecipeChangeListener = referenceRecipeSelectorBottomDialogFragment.getListener();
                // The listener is cast to DishEditorActivity, so it must be that activity; it
                // records its screen when the selector is cancelled.
                if (onReferenceRecipeChangeListener != null) {
                    ((DishEditorActivity) onReferenceRecipeChangeListener).trackScreen();
                }
                referenceRecipeSelectorBottomDialogFragment.dismiss();
                break;
        }
    }
}
