/*
 * Confirm-button handler for the recipe editor's delete alerts. It edits, in place, the recipe
 * held by the activity's view model, then calls notifyDataChanged. The kind selects the edit and
 * also fixes which alert subclass the stored response is cast to, so kind and response must come
 * from the same alert. Each branch calls notifyDataChanged even when the recipe or a list is null
 * and nothing was removed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.jakewharton.rxrelay2.PublishRelay;
import com.dalnorix.icook.editor.EditorRecipeDetailActivity;
import com.dalnorix.icook.editor.EditorRecipeDetailVM;
import com.dalnorix.icook.models.Ingredient;
import com.dalnorix.icook.models.IngredientGroup;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.Step;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RecipeDetailDeleteConfirmListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final EditorRecipeDetailActivity activity;
    public final EditorRecipeDetailVM.EditorRecipeDetailResponse response;

    public RecipeDetailDeleteConfirmListener(EditorRecipeDetailActivity editorRecipeDetailActivity, EditorRecipeDetailVM.EditorRecipeDetailResponse editorRecipeDetailResponse, int kind) {
        this.kind = kind;
        this.activity = editorRecipeDetailActivity;
        this.response = editorRecipeDetailResponse;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                // The view model is fetched from the activity when the button is pressed, not
                // stored in the listener.
                EditorRecipeDetailVM viewModel = this.activity.getViewModel();
                // Both indices come from the alert. An index outside its list makes the get or
                // remove call throw IndexOutOfBoundsException before notifyDataChanged runs.
                EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowDeleteIngredientAlert alert = (EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowDeleteIngredientAlert) this.response;
                int groupIndex = alert.getGroupIndex();
                int ingredientIndex = alert.getIngredientIndex();
                Recipe recipe = viewModel.getRecipe();
                if (recipe != null) {
                    ArrayList<IngredientGroup> ingredientGroups = recipe.getIngredientGroups();
                    if (ingredientGroups != null) {
                        IngredientGroup ingredientGroup = ingredientGroups.get(groupIndex);
                        if (ingredientGroup != null) {
                            List<Ingredient> ingredients = ingredientGroup.getIngredients();
                            if (ingredients != null) {
                                // This is the remove(int) overload, so ingredientIndex selects a
                                // slot rather than matching an equal ingredient object.
                                Ingredient ingredient = ingredients.remove(ingredientIndex);
                            }
                        }
                    }
                }
                viewModel.notifyDataChanged();
                return;
            }
            // Drops the whole group at groupIndex, together with the ingredients inside it.
            case 1: {
                EditorRecipeDetailVM viewModel2 = this.activity.getViewModel();
                int groupIndex = ((EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowDeleteIngredientGroupAlert) this.response).getGroupIndex();
                Recipe recipe2 = viewModel2.getRecipe();
                if (recipe2 != null) {
                    ArrayList<IngredientGroup> ingredientGroups = recipe2.getIngredientGroups();
                    if (ingredientGroups != null) {
                        IngredientGroup ingredientGroup = ingredientGroups.remove(groupIndex);
                    }
                }
                viewModel2.notifyDataChanged();
                return;
            }
            // Removes the group but keeps its ingredients. For example, with groups [A, B, C] and
            // groupIndex 2, C is removed and its ingredients are appended to the end of B.
            case 2: {
                EditorRecipeDetailVM viewModel3 = this.activity.getViewModel();
                int groupIndex = ((EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowDeleteIngredientGroupAlert) this.response).getGroupIndex();
                Recipe recipe3 = viewModel3.getRecipe();
                // Stays null when there is no recipe or group list, and a null value skips the
                // merge step below.
                IngredientGroup ingredientGroupRemove = null;
                if (recipe3 != null) {
                    ArrayList<IngredientGroup> ingredientGroups = recipe3.getIngredientGroups();
                    if (ingredientGroups != null) {
                        ingredientGroupRemove = ingredientGroups.remove(groupIndex);
                    }
                }
                if (ingredientGroupRemove != null) {
                    Recipe recipe4 = viewModel3.getRecipe();
                    if (recipe4 != null) {
                        ArrayList<IngredientGroup> ingredientGroups = recipe4.getIngredientGroups();
                        if (ingredientGroups != null) {
                            // the removed group's ingredients move into the group before it
                            groupIndex--;
                            IngredientGroup previousGroup = ingredientGroups.get(groupIndex);
                            if (previousGroup != null) {
                                List<Ingredient> ingredients = previousGroup.getIngredients();
                                if (ingredients != null) {
                                    ingredients.addAll(ingredientGroupRemove.getIngredients());
                                }
                            }
                        }
                    }
                }
                viewModel3.notifyDataChanged();
                return;
            }
            default: {
                EditorRecipeDetailVM viewModel4 = this.activity.getViewModel();
                // The step is removed by position, and the steps that remain keep their old
                // position values until the loop below rewrites them.
                int stepIndex = ((EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowDeleteStepAlert) this.response).getStepIndex();
                Recipe recipe5 = viewModel4.getRecipe();
                if (recipe5 != null) {
                    ArrayList<Step> steps = recipe5.getSteps();
                    if (steps != null) {
                        Step step = steps.remove(stepIndex);
                    }
                }
                Recipe recipe6 = viewModel4.getRecipe();
                if (recipe6 != null) {
                    Iterable steps = recipe6.getSteps();
                    if (steps != null) {
                        // renumber the remaining steps starting at 1
                        int index = 0;
                        for (Object obj : steps) {
                            int nextIndex = index + 1;
                            // The negative check catches the int counter wrapping past
                            // Integer.MAX_VALUE and reports it through Kotlin's index-overflow
                            // error.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            ((Step) obj).setPosition(nextIndex);
                            index = nextIndex;
                        }
                    }
                }
                viewModel4.notifyDataChanged();
                return;
            }
        }
    }
}
