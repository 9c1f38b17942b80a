/*
 * Holds the data for one recipe-with-video row in an Epoxy list: a recipe, a recipe item manager
 * and an optional event bundle, written onto a StoryItemRecipeWithVideoView. The chained setters
 * store values behind Epoxy's mutation check, addTo insists that recipe and recipeItemMgr were
 * supplied, bind copies the fields to the view, and handlePostBind then calls the view's
 * bindContent. unbind detaches the view's listeners and clears its isBound flag. equals and
 * hashCode decide when Epoxy treats the row as changed and let it detect changes made after the
 * model was added.
 */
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

public class StoryItemRecipeWithVideoViewModel_ extends EpoxyModel<StoryItemRecipeWithVideoView> implements GeneratedModel<StoryItemRecipeWithVideoView> {
    // Bit 1 marks the recipe as set, bit 2 the recipe item manager.
    public final BitSet assignedFlags = new BitSet(3);
    /**
     * Defaults to null and has no assigned flag, so it is the one value addTo does not demand.
     */
    public Bundle eventParams_Bundle = null;
    public Recipe recipe_Recipe;
    public RecipeItemMgr recipeItemMgr_RecipeItemMgr;

    @Override
    public final void handlePostBind(StoryItemRecipeWithVideoView storyItemRecipeWithVideoView, int position) {
        // Throws when this model's hash no longer matches the one taken when it was added, which
        // catches setters called during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Placed after bind, so bindContent reads the recipe and manager this model has just
        // written.
        storyItemRecipeWithVideoView.bindContent();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, StoryItemRecipeWithVideoView o, int position) {
        // The same check before bind: the model must not change between being added to the
        // controller and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Captures the hash that both bind-time checks compare against.
        addWithDebugValidation(controller);
        // Order decides the message: with neither value set, the recipeItemMgr error is the one
        // thrown.
        if (!this.assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for recipeItemMgr");
        } else if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for recipe");
        }
    }

    @Override
    public final void bind(StoryItemRecipeWithVideoView storyItemRecipeWithVideoView) {
        // Writes all three values unconditionally; the diffing overload below is used when a
        // previous model is available.
        storyItemRecipeWithVideoView.recipeItemMgr = this.recipeItemMgr_RecipeItemMgr;
        storyItemRecipeWithVideoView.recipe = this.recipe_Recipe;
        storyItemRecipeWithVideoView.setEventParams(this.eventParams_Bundle);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(obj instanceof StoryItemRecipeWithVideoViewModel_) || !super.equals(obj)) {
            return false;
        }
        StoryItemRecipeWithVideoViewModel_ storyItemRecipeWithVideoViewModel_ = (StoryItemRecipeWithVideoViewModel_) obj;
        // The recipe is compared by value, the other fields only by null-ness. Different non-null
        // bundles do not make two models unequal.
        if ((this.eventParams_Bundle == null) != (storyItemRecipeWithVideoViewModel_.eventParams_Bundle == null)) {
            return false;
        }
        // Compares recipes by value and handles null on either side: two null recipes match, a
        // null and a non-null do not.
        if (this.recipe_Recipe != null ? !this.recipe_Recipe.equals(storyItemRecipeWithVideoViewModel_.recipe_Recipe) : storyItemRecipeWithVideoViewModel_.recipe_Recipe != null) {
            return false;
        }
        return (this.recipeItemMgr_RecipeItemMgr == null) == (storyItemRecipeWithVideoViewModel_.recipeItemMgr_RecipeItemMgr == null);
    }

    @Override
    public final void bind(StoryItemRecipeWithVideoView storyItemRecipeWithVideoView, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof StoryItemRecipeWithVideoViewModel_)) {
            storyItemRecipeWithVideoView.recipeItemMgr = this.recipeItemMgr_RecipeItemMgr;
            storyItemRecipeWithVideoView.recipe = this.recipe_Recipe;
            storyItemRecipeWithVideoView.setEventParams(this.eventParams_Bundle);
            return;
        }
        StoryItemRecipeWithVideoViewModel_ storyItemRecipeWithVideoViewModel_ = (StoryItemRecipeWithVideoViewModel_) epoxyModel;
        // When the previous model is the same type, the recipe is pushed when it is another object
        // and the other fields only when their null-ness flipped. Any other previous model gets all
        // three.
        if ((this.recipeItemMgr_RecipeItemMgr == null) != (storyItemRecipeWithVideoViewModel_.recipeItemMgr_RecipeItemMgr == null)) {
            storyItemRecipeWithVideoView.recipeItemMgr = this.recipeItemMgr_RecipeItemMgr;
        }
        // Identity, not equals: a new Recipe object equal to the old one is still assigned.
        if (this.recipe_Recipe != storyItemRecipeWithVideoViewModel_.recipe_Recipe) {
            storyItemRecipeWithVideoView.recipe = this.recipe_Recipe;
        }
        // Example: going from a bundle to no bundle passes null to setEventParams, while replacing
        // one bundle with another does not call it.
        if ((this.eventParams_Bundle == null) != (storyItemRecipeWithVideoViewModel_.eventParams_Bundle == null)) {
            storyItemRecipeWithVideoView.setEventParams(this.eventParams_Bundle);
        }
    }

    @Override
    public final int getDefaultLayout() {
        // Layout Epoxy inflates for this row when none is set on the model.
        return R.layout.model_story_item_recipe_with_video;
    }

    /**
     * Worked shape: with base hash h, no bundle, recipe hash r and a manager set, the value is
     * ((h·31^5 + 0)·31 + r)·31 + 1, wrapping on int overflow.
     */
    @Override
    public final int hashCode() {
        // The first factor is 31^5. The recipe adds its own hash and each other field 1 when
        // non-null.
        return ((((super.hashCode() * 28629151) + (this.eventParams_Bundle != null ? 1 : 0)) * 31) + (this.recipe_Recipe != null ? this.recipe_Recipe.hashCode() : 0)) * 31 + (this.recipeItemMgr_RecipeItemMgr != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        // Returns the plain EpoxyModel type, so the typed setters are not reachable in a chain
        // right after id(long).
        super.id(j);
        return this;
    }

    /**
     * Visibility events are ignored for this row.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StoryItemRecipeWithVideoView o) {
    }

    @Override
    public final void onVisibilityStateChanged(int position, StoryItemRecipeWithVideoView o) {
    }

    @Override
    public final void unbind(StoryItemRecipeWithVideoView storyItemRecipeWithVideoView) {
        // Detaches the view's listeners and clears isBound; the recipe, manager and bundle stay on
        // the view until the next bind overwrites them.
        storyItemRecipeWithVideoView.unbindListeners();
        storyItemRecipeWithVideoView.isBound = false;
    }

    @Override
    public final String toString() {
        return "StoryItemRecipeWithVideoViewModel_{eventParams_Bundle=" + this.eventParams_Bundle + ", recipe_Recipe=" + this.recipe_Recipe + ", recipeItemMgr_RecipeItemMgr=" + this.recipeItemMgr_RecipeItemMgr + "}" + super.toString();
    }

    /**
     * Typed return so setters can be chained after id(String).
     */
    public final StoryItemRecipeWithVideoViewModel_ id(String key) {
        super.id(key);
        return this;
    }

    public final StoryItemRecipeWithVideoViewModel_ eventParams(Bundle eventParams) {

        // The mutation check comes first, so a rejected call leaves the bundle unchanged.
        onMutation();

        this.eventParams_Bundle = eventParams;

        return this;

    }


    public final StoryItemRecipeWithVideoViewModel_ recipe(Recipe recipe) {
        // Marks the recipe as supplied even when it is null, so addTo accepts recipe(null).
        this.assignedFlags.set(1);
        onMutation();
        this.recipe_Recipe = recipe;
        return this;
    }

    public final StoryItemRecipeWithVideoViewModel_ recipeItemMgr(RecipeItemMgr recipeItemMgr) {
        // Null is rejected with IllegalArgumentException before the flag is set, so the model
        // stays incomplete for addTo.
        if (recipeItemMgr != null) {
            this.assignedFlags.set(2);
            onMutation();
            this.recipeItemMgr_RecipeItemMgr = recipeItemMgr;
            return this;
        }
        throw new IllegalArgumentException("recipeItemMgr cannot be null");
    }
}
