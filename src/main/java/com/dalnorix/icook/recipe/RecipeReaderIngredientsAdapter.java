/*
 * Builds the scrolling ingredients checklist for one recipe and keeps its check marks in sync with
 * a set of selected ingredients that the caller supplies. All rows are assembled once in the
 * constructor in a fixed order: an optional calories row, a titled header with a servings
 * subtitle, a toggle-all row, then for each ingredient group a sub-header and one row per
 * ingredient, and a blank footer. Later, setSelectedIngredients swaps in a new selection set and
 * re-derives each row's checked flag. The toggle-all row is told apart from real ingredients only
 * by its name matching the localized "all" string.
 */
package com.dalnorix.icook.recipe;

import android.content.Context;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Ingredient;
import com.dalnorix.icook.models.IngredientGroup;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.SimpleIngredient;
import com.dalnorix.icook.views.SectionHeaderViewModel_;
import com.dalnorix.icook.views.models.CaloriesModel_;
import com.dalnorix.icook.views.models.IngredientModel_;

import rx.Observable;
import rx.functions.Action1;

public class RecipeReaderIngredientsAdapter extends EpoxyAdapter {
    private Context context;
    /**
     * Passed in by the owning fragment and replaced on each setSelectedIngredients call;
     * isSelected and the toggle-all check read whichever set is current.
     */
    private ArraySet<SimpleIngredient> selectedIngredients;
    private final Recipe recipe;

    /**
     * The same action is handed to the toggle-all row and to every ingredient row, so every tap
     * reaches one handler, which decides what to do from the ingredient it receives.
     */
    RecipeReaderIngredientsAdapter(Context context, final Recipe recipe, ArraySet<SimpleIngredient> selectedIngredients, Action1<Ingredient> action) {

        this.context = context;
        this.selectedIngredients = selectedIngredients;
        this.recipe = recipe;

        f();

        if (recipe.getCalories() != null) {
            // The click flag is true only above 500 calories: 501 gives true, 500 gives false.
            CaloriesModel_ caloriesModel = new CaloriesModel_()
                .setContext(context)
                .setCalories(recipe.getCalories())
                .setRecipe(recipe)
                .setIsNeedClick(recipe.getCalories() > 500);

            c(caloriesModel);
        }

        SectionHeaderViewModel_ basicHeaderVM = new SectionHeaderViewModel_()
            .setTitle(context.getString(R.string.recipe_ingredients))
            .setBackgroundRes(R.drawable.bg_section_top);

        // A null or zero serving count picks the no-quantity text, exactly 10 picks its own
        // string, and any other count, such as 4, is formatted into the generic quantity string.
        if (recipe.getServings() == null || recipe.getServings() == 0) {
            basicHeaderVM.setSubtitle(context.getString(R.string.recipe_without_serving_quantity));
        } else {
            if (recipe.getServings() == 10) {
                basicHeaderVM.setSubtitle(context.getString(R.string.recipe_servings_10, recipe.getServings()));
            } else {
                basicHeaderVM.setSubtitle(context.getString(R.string.recipe_serving_quantity, recipe.getServings()));
            }
        }

        // check all checkbox
        Ingredient checkAllIngredient = new Ingredient();
        // This name is the marker that setSelectedIngredients, setAllSelected and the fragment use
        // to recognise the toggle-all row.
        checkAllIngredient.setName(context.getString(R.string.all));
        checkAllIngredient.setQuantity(context.getString(R.string.empty));

        // The initial check compares counts, not contents: 5 selected out of 5 ingredients gives
        // checked, 4 out of 5 gives unchecked.
        IngredientModel_ toggleAllVM = new IngredientModel_()
                .setContext(context)
                .setIngredient(checkAllIngredient)
                .setIsCheckAllModel(true)
                .setActionToggleIngredient(action)
                .setIsChecked(selectedIngredients.size() == recipe.getIngredients().size());

        a(basicHeaderVM, toggleAllVM);

        for (IngredientGroup group : recipe.getIngredientGroups()) {
            // A missing group name is written back onto the recipe's own group object, so the
            // default label stays on the recipe after this adapter is built.
            if (group.getGroupName() == null) {
                group.setGroupName(context.getString(R.string.basic_ingredients));
            }

            SectionHeaderViewModel_ subHeaderVM = new SectionHeaderViewModel_()
                    .setTitle(group.getGroupName());


            // A group with no ingredients gets no sub-header, and the loop below adds no rows for
            // it.
            if (!group.getIngredients().isEmpty()) {
                c(subHeaderVM);
            }

            for (Ingredient ingredient : group.getIngredients()) {
                IngredientModel_ ingredientVM = new IngredientModel_()
                        .setContext(context)
                        .setIngredient(ingredient)
                        .setActionToggleIngredient(action)
                        .setIsChecked(isSelected(ingredient));

                c(ingredientVM);
            }
        }

        // The single-space title gives an empty closing row at the end of the list.
        SectionHeaderViewModel_ footer = new SectionHeaderViewModel_()
            .setTitle(" ");

        c(footer);
    }

    /**
     * A linear scan using isSameIngredient, so whether a row counts as selected follows that
     * method and not the set's own equality.
     */
    private boolean isSelected(Ingredient ingredient) {
        for (SimpleIngredient selectedIngredient : selectedIngredients) {
            if (selectedIngredient.isSameIngredient(ingredient))
                return true;
        }

        return false;
    }

    /**
     * Same scan as isSelected, but against the set passed in and the ingredient held by an
     * existing model.
     */
    private boolean isModelSelected(IngredientModel_ ingredientModel, ArraySet<SimpleIngredient> selectedIngredients) {
        for (SimpleIngredient simpleIngredient : selectedIngredients) {
            if (simpleIngredient.isSameIngredient(ingredientModel.getIngredient()))
                return true;
        }

        return false;
    }

    /**
     * The filter lambda keeps only ingredient rows whose name is not the "all" string, so the
     * toggle-all row is left out of this pass and handled by setAllSelected instead.
     */
    void setSelectedIngredients(ArraySet<SimpleIngredient> selectedIngredients) {
        this.selectedIngredients = selectedIngredients;

        Observable.a(a)
                .c(model -> model instanceof IngredientModel_
                    && !TextUtils.equals(((IngredientModel_) model).getIngredient().getName(), context.getString(R.string.all)))
                .e(model -> {
                    ((IngredientModel_) model).setIsChecked(isModelSelected((IngredientModel_) model, selectedIngredients));

                    return model;
                })
                .c(model -> {
                    // This runs once for each ingredient row, so the toggle-all row is
                    // re-evaluated each time with the same count comparison as the constructor.
                    setAllSelected(selectedIngredients.size() == recipe.getIngredients().size());

                    b(model);
                });
    }

    /**
     * Only rows whose ingredient name equals the localized "all" string get the given checked
     * flag.
     */
    private void setAllSelected(boolean isAllSelected) {
        Observable.a(a)
                .c(model -> model instanceof IngredientModel_
                    && TextUtils.equals(((IngredientModel_) model).getIngredient().getName(), context.getString(R.string.all)))
                .c(model -> {
                    ((IngredientModel_) model).setIsChecked(isAllSelected);
                    b(model);
                });
    }
}
