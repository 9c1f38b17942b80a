package com.dalnorix.icook.recipelist.modelview;

import android.os.Bundle;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.recipelist.RecipeItemMgr;

import java.util.BitSet;

/**
 * Epoxy model for the 1x1 story recipe item. Equality and hashing look at the recipe's value and
 * only at whether each other prop is null. Partial rebinding compares the recipe by reference.
 */
public class StoryItemRecipe1x1ViewModel_ extends EpoxyModel<StoryItemRecipe1x1View> implements GeneratedModel<StoryItemRecipe1x1View> {
    /**
     * Bit 1 marks recipe and bit 2 marks recipeItemMgr as assigned. Nothing in this class sets bit
     * 0.
     */
    public final BitSet assignedFields = new BitSet(3);
    /**
     * There is no setter for this field in this class, so it stays null unless the public field is
     * written directly.
     */
    public Bundle eventParams_Bundle = null;
    public Recipe recipe_Recipe;
    public RecipeItemMgr recipeItemMgr_RecipeItemMgr;

    // Adds this model to the controller and checks that the required props are set.
    @Override
    public final void addTo(EpoxyController controllerModelBuilder) {
        super.addTo(controllerModelBuilder);
        addWithDebugValidation(controllerModelBuilder);
        // The model has already been added above, so a missing prop throws only after the add.
        // recipeItemMgr is reported before recipe.
        if (!assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for recipeItemMgr");
        }
        if (!assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for recipe");
        }
    }

    // Binds all props to the view.
    @Override
    public final void bind(StoryItemRecipe1x1View view) {
        view.recipeItemMgr = recipeItemMgr_RecipeItemMgr;
        view.recipe = recipe_Recipe;
        view.setEventParams(eventParams_Bundle);
    }

    // Binds only the props that differ from the previous model; the manager and eventParams are
    // compared by null state.
    @Override
    public final void bind(StoryItemRecipe1x1View view, EpoxyModel previousModel) {
        if (!(previousModel instanceof StoryItemRecipe1x1ViewModel_)) {
            view.recipeItemMgr = recipeItemMgr_RecipeItemMgr;
            view.recipe = recipe_Recipe;
            view.setEventParams(eventParams_Bundle);
            return;
        }
        StoryItemRecipe1x1ViewModel_ that = (StoryItemRecipe1x1ViewModel_) previousModel;
        // For the manager and eventParams, a change from one non-null value to another leaves the
        // view's field as it was.
        if ((recipeItemMgr_RecipeItemMgr == null) != (that.recipeItemMgr_RecipeItemMgr == null)) {
            view.recipeItemMgr = recipeItemMgr_RecipeItemMgr;
        }
        if (recipe_Recipe != that.recipe_Recipe) {
            view.recipe = recipe_Recipe;
        }
        if ((eventParams_Bundle == null) != (that.eventParams_Bundle == null)) {
            view.setEventParams(eventParams_Bundle);
        }
    }

    // Intentionally empty.
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StoryItemRecipe1x1View object) {
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.model_story_item_recipe_1x1;
    }

    // Intentionally empty.
    @Override
    public final void onVisibilityStateChanged(int visibilityState, StoryItemRecipe1x1View object) {
    }

    public final StoryItemRecipe1x1ViewModel_ setStringId(String stringId) {
        super.id(stringId);
        return this;
    }

    public final StoryItemRecipe1x1ViewModel_ eventParams(Bundle eventParams) {

        onMutation();

        this.eventParams_Bundle = eventParams;

        return this;

    }


    public final StoryItemRecipe1x1ViewModel_ recipe(Recipe recipe) {
        // The bit is set even for a null recipe, so a null recipe still passes the required check
        // in c().
        assignedFields.set(1);
        onMutation();
        recipe_Recipe = recipe;
        return this;
    }

    public final StoryItemRecipe1x1ViewModel_ recipeItemMgr(RecipeItemMgr recipeItemMgr) {
        // This check runs before the bit is set, so a rejected null leaves recipeItemMgr
        // unassigned.
        if (recipeItemMgr == null) {
            throw new IllegalArgumentException("recipeItemMgr cannot be null");
        }
        assignedFields.set(2);
        onMutation();
        recipeItemMgr_RecipeItemMgr = recipeItemMgr;
        return this;
    }

    // Runs after the props have been bound.
    @Override
    public final void handlePostBind(StoryItemRecipe1x1View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This runs after e() or f() has assigned the props, so the content is built from the
        // current values.
        view.setContent();
    }

    // Runs before the props are bound.
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, StoryItemRecipe1x1View object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(StoryItemRecipe1x1View itemView) {
        itemView.unbind();
        // The flag is cleared only after unbind() has returned.
        itemView.bound = false;
    }

    @Override
    public final String toString() {
        return "StoryItemRecipe1x1ViewModel_{" +
                "eventParams_Bundle=" + eventParams_Bundle +
                ", recipe_Recipe=" + recipe_Recipe +
                ", recipeItemMgr_RecipeItemMgr=" + recipeItemMgr_RecipeItemMgr +
                "}" + super.toString();
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // The recipe adds its own hash and each other prop 1 when non-null. Overflow wraps.
        result = 28629151 * result + (eventParams_Bundle != null ? 1 : 0);
        result = 31 * result + (recipe_Recipe != null ? recipe_Recipe.hashCode() : 0);
        result = 31 * result + (recipeItemMgr_RecipeItemMgr != null ? 1 : 0);
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StoryItemRecipe1x1ViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        StoryItemRecipe1x1ViewModel_ that = (StoryItemRecipe1x1ViewModel_) o;
        // Two models holding different non-null managers or event params compare equal here.
        if ((eventParams_Bundle == null) != (that.eventParams_Bundle == null)) {
            return false;
        }
        if (recipe_Recipe != null ? !recipe_Recipe.equals(that.recipe_Recipe) : that.recipe_Recipe != null) {
            return false;
        }
        return (recipeItemMgr_RecipeItemMgr == null) == (that.recipeItemMgr_RecipeItemMgr == null);
    }
}
