/*
 * Click handler for the featured-recipe selector, one instance per button, with type picking the
 * action on the fragment's UserPageSelectionEditorVM. Types 0 and 1 both clear the pending picks
 * held in getSectionsById; 0 then dismisses the selector, and 1 asks for the button layout to
 * refresh. Any other type commits the picks: it replaces the recipes of the featured section at
 * index getPendingCount with the map's values, then dismisses.
 */
package app.account.ui;

import android.view.View;

import com.dalnorix.icook.account.UserPageFeaturedRecipeSelectorFragment;
import com.dalnorix.icook.account.UserPageSelectionEditorVM;
import com.dalnorix.icook.models.Recipe;

import java.util.ArrayList;

public final class FeaturedRecipeSelectorClickListener
        implements View.OnClickListener {
    public final UserPageFeaturedRecipeSelectorFragment fragment;
    public final int type;

    public FeaturedRecipeSelectorClickListener(UserPageFeaturedRecipeSelectorFragment userPageFeaturedRecipeSelectorFragment, int type) {
        this.type = type;
        this.fragment = userPageFeaturedRecipeSelectorFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default:
                UserPageSelectionEditorVM userPageSelectionEditorVM = this.fragment.getViewModel();
                // getPendingCount is the index into getFeaturedSections, so it must lie within
                // that list or get throws IndexOutOfBoundsException. A null recipe list is left
                // null, and nothing is added to it below.
                ArrayList list = userPageSelectionEditorVM.getFeaturedSections().get(userPageSelectionEditorVM.getPendingCount()).getRecipes();
                if (list != null) {
                    list.clear();
                }
                // The list is fetched again for each recipe, but it is the same section, filled in
                // the map's iteration order. Example: with two picks in the map, the section ends
                // up holding exactly those two, because it was cleared first.
                for (Recipe recipe : userPageSelectionEditorVM.getSectionsById().values()) {
                    ArrayList list2 = userPageSelectionEditorVM.getFeaturedSections().get(userPageSelectionEditorVM.getPendingCount()).getRecipes();
                    if (list2 == null) continue;
                    list2.add(recipe);
                }
                userPageSelectionEditorVM.getResponses().setValue(UserPageSelectionEditorVM.UserPageSelectionEditorResponse.DismissFeaturedRecipeSelector.INSTANCE);
                return;
            case 1:
                UserPageSelectionEditorVM userPageSelectionEditorVM2 = this.fragment.getViewModel();
                userPageSelectionEditorVM2.getSectionsById().clear();
                userPageSelectionEditorVM2.getResponses().setValue(UserPageSelectionEditorVM.UserPageSelectionEditorResponse.UpdateFeaturedRecipeSelectorBtnLayout.INSTANCE);
                return;
            // Case 0 has no body and drops out of the switch into the discard-and-dismiss steps
            // below.
            case 0:
        }
        // Clearing the map drops the pending picks and leaves the featured section as it was,
        // unlike the commit path.
        UserPageSelectionEditorVM userPageSelectionEditorVM3 = this.fragment.getViewModel();
        userPageSelectionEditorVM3.getSectionsById().clear();
        userPageSelectionEditorVM3.getResponses().setValue(UserPageSelectionEditorVM.UserPageSelectionEditorResponse.DismissFeaturedRecipeSelector.INSTANCE);
    }
}
