/*
 * Describes one recipe row for an Epoxy list backed by StoryItemRecipe5x4View, carrying a recipe,
 * a recipe item manager and an optional event bundle. Callers chain the setters, which run Epoxy's
 * mutation check before storing a value, then hand the model to a controller, where addTo rejects
 * it unless both recipe and recipeItemMgr were supplied. On bind the fields are copied onto the
 * view, and once binding finishes handlePostBind asks the view to set its content from them;
 * unbind clears that content again. equals and hashCode feed Epoxy's diffing and its check that a
 * model is not changed after being added.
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

public class StoryItemRecipe5x4ViewModel_ extends EpoxyModel<StoryItemRecipe5x4View> implements GeneratedModel<StoryItemRecipe5x4View> {
    // Bit 1 marks the recipe as set, bit 2 the recipe item manager.
    public final BitSet assignedFlags = new BitSet(3);
    /**
     * Optional: no flag records it, so addTo accepts a model whose eventParams setter was never
     * called and the view then receives null.
     */
    public Bundle eventParams_Bundle = null;
    public Recipe recipe_Recipe;
    public RecipeItemMgr recipeItemMgr_RecipeItemMgr;

    @Override
    public final void handlePostBind(StoryItemRecipe5x4View storyItemRecipe5x4View, int position) {
        // Epoxy calls this after bind; the check throws if the model's hash differs from the one
        // recorded when it was added, so a setter called during bind is caught here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after either bind variant has assigned recipe and recipeItemMgr on the view, so
        // setContent sees this model's values.
        storyItemRecipe5x4View.setContent();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, StoryItemRecipe5x4View o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state so the pre-bind and post-bind checks can detect later changes.
        addWithDebugValidation(controller);
        // The manager is checked first, so a model missing both values fails with the
        // recipeItemMgr message. recipe(null) still sets bit 1, so a null recipe passes this
        // check.
        if (!this.assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for recipeItemMgr");
        } else if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for recipe");
        }
    }

    @Override
    public final void bind(StoryItemRecipe5x4View storyItemRecipe5x4View) {
        // Full bind, used when there is no previous model to diff against: all three values are
        // written every time.
        storyItemRecipe5x4View.recipeItemMgr = this.recipeItemMgr_RecipeItemMgr;
        storyItemRecipe5x4View.recipe = this.recipe_Recipe;
        storyItemRecipe5x4View.setEventParams(this.eventParams_Bundle);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both the type and the base class's own comparison must match before any field is
        // compared.
        if (!(obj instanceof StoryItemRecipe5x4ViewModel_) || !super.equals(obj)) {
            return false;
        }
        StoryItemRecipe5x4ViewModel_ storyItemRecipe5x4ViewModel_ = (StoryItemRecipe5x4ViewModel_) obj;
        // The recipe is compared by value; for the other fields only whether each is null counts.
        if ((this.eventParams_Bundle == null) != (storyItemRecipe5x4ViewModel_.eventParams_Bundle == null)) {
            return false;
        }
        // Uses Recipe.equals, so two distinct but equal recipe objects make the models equal and
        // Epoxy's diff sees no change.
        if (this.recipe_Recipe != null ? !this.recipe_Recipe.equals(storyItemRecipe5x4ViewModel_.recipe_Recipe) : storyItemRecipe5x4ViewModel_.recipe_Recipe != null) {
            return false;
        }
        return (this.recipeItemMgr_RecipeItemMgr == null) == (storyItemRecipe5x4ViewModel_.recipeItemMgr_RecipeItemMgr == null);
    }

    @Override
    public final void bind(StoryItemRecipe5x4View storyItemRecipe5x4View, EpoxyModel epoxyModel) {
        // A previous model of another type gives nothing to compare with, so every value is
        // written as in the full bind.
        if (!(epoxyModel instanceof StoryItemRecipe5x4ViewModel_)) {
            storyItemRecipe5x4View.recipeItemMgr = this.recipeItemMgr_RecipeItemMgr;
            storyItemRecipe5x4View.recipe = this.recipe_Recipe;
            storyItemRecipe5x4View.setEventParams(this.eventParams_Bundle);
            return;
        }
        StoryItemRecipe5x4ViewModel_ storyItemRecipe5x4ViewModel_ = (StoryItemRecipe5x4ViewModel_) epoxyModel;
        // The recipe is reassigned when it is another object; the other fields only when their
        // null-ness differs from the previous model's.
        if ((this.recipeItemMgr_RecipeItemMgr == null) != (storyItemRecipe5x4ViewModel_.recipeItemMgr_RecipeItemMgr == null)) {
            storyItemRecipe5x4View.recipeItemMgr = this.recipeItemMgr_RecipeItemMgr;
        }
        // A reference check, unlike equals: an equal recipe held in a new object is still written
        // to the view.
        if (this.recipe_Recipe != storyItemRecipe5x4ViewModel_.recipe_Recipe) {
            storyItemRecipe5x4View.recipe = this.recipe_Recipe;
        }
        // For example, a previous bundle of null and a new non-null bundle calls setEventParams;
        // two different non-null bundles skip it.
        if ((this.eventParams_Bundle == null) != (storyItemRecipe5x4ViewModel_.eventParams_Bundle == null)) {
            storyItemRecipe5x4View.setEventParams(this.eventParams_Bundle);
        }
    }

    @Override
    public final int getDefaultLayout() {
        // Layout Epoxy inflates for this model when no other layout is given.
        return R.layout.model_story_item_recipe_5x4;
    }

    /**
     * Worked shape: with base hash h, a non-null bundle, recipe hash r and a manager set, the
     * result is ((h·31^5 + 1)·31 + r)·31 + 1, in int arithmetic that wraps on overflow.
     */
    @Override
    public final int hashCode() {
        // 28629151 is 31^5. The recipe adds its own hash and each other field 1 when non-null.
        return ((((super.hashCode() * 28629151) + (this.eventParams_Bundle != null ? 1 : 0)) * 31) + (this.recipe_Recipe != null ? this.recipe_Recipe.hashCode() : 0)) * 31 + (this.recipeItemMgr_RecipeItemMgr != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel id(long j) {
        // Returns the plain EpoxyModel type, so typed setters cannot be chained directly after
        // id(long).
        super.id(j);
        return this;
    }

    /**
     * Visibility callbacks do nothing for this row.
     */
    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StoryItemRecipe5x4View o) {
    }

    @Override
    public final void onVisibilityStateChanged(int position, StoryItemRecipe5x4View o) {
    }

    @Override
    public final void unbind(StoryItemRecipe5x4View storyItemRecipe5x4View) {
        // Clears what setContent showed and resets the view's isContentSet flag, so a recycled
        // view starts without content for its next bind.
        storyItemRecipe5x4View.clearContent();
        storyItemRecipe5x4View.isContentSet = false;
    }

    @Override
    public final String toString() {
        return "StoryItemRecipe5x4ViewModel_{eventParams_Bundle=" + this.eventParams_Bundle + ", recipe_Recipe=" + this.recipe_Recipe + ", recipeItemMgr_RecipeItemMgr=" + this.recipeItemMgr_RecipeItemMgr + "}" + super.toString();
    }

    /**
     * Typed return so setter calls can follow id(String) in a chain.
     */
    public final StoryItemRecipe5x4ViewModel_ id(String key) {
        super.id(key);
        return this;
    }

    public final StoryItemRecipe5x4ViewModel_ eventParams(Bundle eventParams) {

        // Runs Epoxy's mutation check before the value is stored, so a rejected change leaves the
        // field untouched.
        onMutation();

        this.eventParams_Bundle = eventParams;

        return this;

    }


    public final StoryItemRecipe5x4ViewModel_ recipe(Recipe recipe) {
        // The flag is set even for a null recipe, which is what lets addTo accept recipe(null).
        this.assignedFlags.set(1);
        onMutation();
        this.recipe_Recipe = recipe;
        return this;
    }

    public final StoryItemRecipe5x4ViewModel_ recipeItemMgr(RecipeItemMgr recipeItemMgr) {
        // A null manager is rejected with IllegalArgumentException before the flag or field
        // changes, so addTo would still report the manager missing.
        if (recipeItemMgr != null) {
            this.assignedFlags.set(2);
            onMutation();
            this.recipeItemMgr_RecipeItemMgr = recipeItemMgr;
            return this;
        }
        throw new IllegalArgumentException("recipeItemMgr cannot be null");
    }
}
