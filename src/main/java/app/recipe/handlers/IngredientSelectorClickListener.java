/*
 * Handles the buttons of the ingredient selector dialog: cancel, select all, clear all and add to
 * shopping list. The three list actions walk every ingredient in every group of the view model and
 * change or read its checked flag. They then publish a wrapped response through the view model's
 * data-set-changes LiveData for its observers. The selected count kept in the view model is set
 * directly rather than recounted.
 */
package app.recipe.handlers;

import android.view.View;

import com.dalnorix.icook.EventWraper;
import com.dalnorix.icook.models.Cover;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.recipe.IngredientSelectorDialogFragment;
import com.dalnorix.icook.recipe.IngredientSelectorVM;
import com.dalnorix.icook.recipe.model.SelectorGroupItem;
import com.dalnorix.icook.recipe.model.SelectorIngredientItem;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Pair;

public final class IngredientSelectorClickListener implements View.OnClickListener {
    public final int kind;

    public IngredientSelectorClickListener(IngredientSelectorDialogFragment ingredientSelectorDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = ingredientSelectorDialogFragment;
    }

    public final IngredientSelectorDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                IngredientSelectorDialogFragment ingredientSelectorDialogFragment = this.fragment;
                // The listener may be null; the dialog is dismissed either way, with state loss
                // allowed so a click after state saving does not throw.
                IngredientSelectorDialogFragment.IngredientSelectorDialogListener ingredientSelectorDialogListener = ingredientSelectorDialogFragment.getListener();
                if (ingredientSelectorDialogListener != null) {
                    ingredientSelectorDialogListener.onCancelled();
                }
                ingredientSelectorDialogFragment.dismissAllowingStateLoss();
                break;
            }
            case 1: {
                IngredientSelectorVM viewModel = this.fragment.getViewModel();
                Iterator groupIterator = viewModel.getGroupItems().iterator();
                while (groupIterator.hasNext()) {
                    for (SelectorIngredientItem selectorIngredientItem : ((SelectorGroupItem) groupIterator.next()).getIngredients()) {
                        selectorIngredientItem.setChecked(true);
                    }
                }
                // Every item is now checked, so the selected count is set to the view model's
                // ingredient total, and the same number goes into the refresh event.
                int i = viewModel.getIngredientCount();
                viewModel.setSelectedCount(i);
                // setValue delivers synchronously and must be called on the main thread, which a
                // click handler runs on.
                viewModel.getDataSetChanges().setValue(new EventWraper(new IngredientSelectorVM.IngredientSelectorResponse.NotifyDataSetChanged(i)));
                break;
            }
            case 2: {
                IngredientSelectorVM viewModel = this.fragment.getViewModel();
                Iterator groupIterator = viewModel.getGroupItems().iterator();
                while (groupIterator.hasNext()) {
                    for (SelectorIngredientItem selectorIngredientItem : ((SelectorGroupItem) groupIterator.next()).getIngredients()) {
                        selectorIngredientItem.setChecked(false);
                    }
                }
                // Clearing needs no count: nothing is checked, so zero goes both to the view model
                // and to the refresh event.
                viewModel.setSelectedCount(0);
                viewModel.getDataSetChanges().setValue(new EventWraper(new IngredientSelectorVM.IngredientSelectorResponse.NotifyDataSetChanged(0)));
                break;
            }
            default: {
                IngredientSelectorVM viewModel = this.fragment.getViewModel();
                // Collects (name, quantity) pairs of checked items in group order; with two groups
                // where the first has only its second item checked and the second has both
                // checked, the list holds three pairs in that order.
                ArrayList arrayList = new ArrayList();
                Iterator groupIterator = viewModel.getGroupItems().iterator();
                while (groupIterator.hasNext()) {
                    for (SelectorIngredientItem selectorIngredientItem : ((SelectorGroupItem) groupIterator.next()).getIngredients()) {
                        if (selectorIngredientItem.isChecked()) {
                            arrayList.add(new Pair(selectorIngredientItem.getName(), selectorIngredientItem.getQuantity()));
                        }
                    }
                }
                Recipe recipe = viewModel.getRecipe();
                // Without a recipe nothing is published and the click has no further effect; an
                // empty selection with a recipe still sends the event with an empty list.
                if (recipe != null) {
                    int id = recipe.getId();
                    String name = recipe.getName();
                    Cover cover = recipe.getCover();
                    // A recipe without a cover sends a null image URL; id, name and servings come
                    // straight from the recipe.
                    viewModel.getDataSetChanges().setValue(new EventWraper(new IngredientSelectorVM.IngredientSelectorResponse.AddToShoppingList(id, name, cover != null ? cover.getLargeURL() : null, recipe.getServings(), arrayList)));
                    break;
                }
                break;
            }
        }
    }
}
