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
 * Epoxy model for the 4x3 story recipe item. Equality and hashing consider the recipe's value and
 * only whether each other prop is null. Partial rebinding compares the recipe by reference.
 */
public class StoryItemRecipe4x3ViewModel_ extends EpoxyModel<StoryItemRecipe4x3View> implements GeneratedModel<StoryItemRecipe4x3View> {
    /**
     * Bit 1 records recipe and bit 2 records recipeItemMgr. Nothing in this class sets bit 0.
     */
    public final BitSet assignedFields = new BitSet(3);
    /**
     * This class has no setter for this field, so it keeps its null default unless the public
     * field is written.
     */
    public Bundle eventParams_Bundle = null;
    public Recipe recipe_Recipe;
    public RecipeItemMgr recipeItemMgr_RecipeItemMgr;

    // Adds this model to the controller and checks that the required props are set.
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The add above has already happened, so a missing prop throws afterwards. recipeItemMgr
        // is validated first.
        if (!assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for recipeItemMgr");
        }
        if (!assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for recipe");
        }
    }

    // Binds all props to the view.
    @Override
    public final void bind(StoryItemRecipe4x3View view) {
        view.recipeItemMgr = recipeItemMgr_RecipeItemMgr;
        view.recipe = recipe_Recipe;
        view.setEventParams(eventParams_Bundle);
    }

    // Binds only the props that differ from the previous model; the manager and eventParams are
    // compared by null state.
    @Override
    public final void bind(StoryItemRecipe4x3View view, EpoxyModel previousModel) {
        if (!(previousModel instanceof StoryItemRecipe4x3ViewModel_)) {
            view.recipeItemMgr = recipeItemMgr_RecipeItemMgr;
            view.recipe = recipe_Recipe;
            view.setEventParams(eventParams_Bundle);
            return;
        }
        StoryItemRecipe4x3ViewModel_ that = (StoryItemRecipe4x3ViewModel_) previousModel;
        // A non-null manager or eventParams replaced by another non-null value is not copied to
        // the view.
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
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StoryItemRecipe4x3View object) {
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.model_story_item_recipe_4x3;
    }

    // Intentionally empty.
    @Override
    public final void onVisibilityStateChanged(int visibilityState, StoryItemRecipe4x3View object) {
    }

    public final StoryItemRecipe4x3ViewModel_ setStringId(String stringId) {
        super.id(stringId);
        return this;
    }

    public final StoryItemRecipe4x3ViewModel_ eventParams(Bundle eventParams) {

        onMutation();

        this.eventParams_Bundle = eventParams;

        return this;

    }


    public final StoryItemRecipe4x3ViewModel_ recipe(Recipe recipe) {
        // The bit is set even when recipe is null, so null passes the required check in c().
        assignedFields.set(1);
        onMutation();
        recipe_Recipe = recipe;
        return this;
    }

    public final StoryItemRecipe4x3ViewModel_ recipeItemMgr(RecipeItemMgr recipeItemMgr) {
        // This check runs before the bit is set, so a rejected null leaves the prop unassigned.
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
    public final void handlePostBind(StoryItemRecipe4x3View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This runs after the props were assigned in e() or f(), so setContent() uses the current
        // values.
        view.setContent();
    }

    // Runs before the props are bound.
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, StoryItemRecipe4x3View object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void unbind(StoryItemRecipe4x3View itemView) {
        itemView.unbindViews();
        // The flag is cleared only once unbindViews() has returned.
        itemView.bound = false;
    }

    @Override
    public final String toString() {
        return "StoryItemRecipe4x3ViewModel_{" +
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
        if (!(o instanceof StoryItemRecipe4x3ViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        StoryItemRecipe4x3ViewModel_ that = (StoryItemRecipe4x3ViewModel_) o;
        // Two models holding different non-null managers or event params still compare equal.
        if ((eventParams_Bundle == null) != (that.eventParams_Bundle == null)) {
            return false;
        }
        if (recipe_Recipe != null ? !recipe_Recipe.equals(that.recipe_Recipe) : that.recipe_Recipe != null) {
            return false;
        }
        return (recipeItemMgr_RecipeItemMgr == null) == (that.recipeItemMgr_RecipeItemMgr == null);
    }
}
