/*
 * Epoxy model that carries a recipe, an optional event-params Bundle and a RecipeItemMgr into a
 * StoryItemRecipe16x9View. Each setter marks a bit in requiredFields and calls onMutation before
 * it stores its value. addTo registers the model with the controller and then throws if the
 * manager or the recipe was never set. The two bind methods copy the fields into the view: the
 * first copies all of them, and the second copies only what differs from a previous model of the
 * same class. handlePostBind then calls the view's setContent, and unbind calls the view's unbind
 * and resets attached.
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

public class StoryItemRecipe16x9ViewModel_ extends EpoxyModel<StoryItemRecipe16x9View>
    implements GeneratedModel<StoryItemRecipe16x9View> {
  /**
   * Bit 1 records that recipe was set and bit 2 records that recipeItemMgr was set, and addTo
   * reads only these two bits.
   */
  public final BitSet requiredFields = new BitSet(3);

  public Recipe recipe;

  /**
   * Optional field: its setter sets no bit and addTo never checks it, so it may stay null through
   * binding.
   */
  public Bundle eventParams = null;

  public RecipeItemMgr recipeItemMgr;

  public final StoryItemRecipe16x9ViewModel_ withId(String id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Null is accepted here and still sets bit 1, so a null recipe passes the check in addTo.
   */
  public final StoryItemRecipe16x9ViewModel_ recipe(Recipe recipe) {
    this.requiredFields.set(1);
    onMutation();
    this.recipe = recipe;
    return this;
  }

  /**
   * The null check throws before the bit is set or onMutation runs, so a rejected call leaves the
   * model unchanged.
   */
  public final StoryItemRecipe16x9ViewModel_ recipeItemMgr(RecipeItemMgr recipeItemMgr) {
    if (recipeItemMgr == null) {
      throw new IllegalArgumentException("recipeItemMgr cannot be null");
    }
    this.requiredFields.set(2);
    onMutation();
    this.recipeItemMgr = recipeItemMgr;
    return this;
  }

  public final StoryItemRecipe16x9ViewModel_ eventParams(Bundle eventParams) {
    onMutation();
    this.eventParams = eventParams;
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    // Registration happens before the checks, so a missing value throws only after the model is
    // with the controller. The manager is checked first, so when both values are missing the
    // message names recipeItemMgr.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFields.get(2)) {
      throw new IllegalStateException("A value is required for recipeItemMgr");
    }
    if (!requiredFields.get(1)) {
      throw new IllegalStateException("A value is required for recipe");
    }
  }

  /**
   * Writes all three fields unconditionally; setContent runs only afterwards, in handlePostBind.
   */
  @Override
  public final void bind(StoryItemRecipe16x9View object) {
    object.recipeItemMgr = recipeItemMgr;
    object.recipe = recipe;
    object.setEventParams(eventParams);
  }

  @Override
  public final boolean equals(Object o) {
    if(o == this) {
      return true;
    }
    if(!(o instanceof StoryItemRecipe16x9ViewModel_)) {
      return false;
    }
    if(!super.equals(o)) {
      return false;
    }
    StoryItemRecipe16x9ViewModel_ that = (StoryItemRecipe16x9ViewModel_) o;
    // The recipe is compared by value, the other fields by nullness only.
    if ((eventParams == null) != (that.eventParams == null)) {
      return false;
    }
    if (recipe != null ? !recipe.equals(that.recipe) : that.recipe != null) {
      return false;
    }
    if ((recipeItemMgr == null) != (that.recipeItemMgr == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    // The recipe adds its own hash and each other field 1 when non-null.
    result = 31 * result + (eventParams != null ? 1 : 0);
    result = 31 * result + (recipe != null ? recipe.hashCode() : 0);
    result = 31 * result + (recipeItemMgr != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "StoryItemRecipe16x9ViewModel_{"
        + "eventParams_Bundle=" + eventParams
        + ", recipe_Recipe=" + recipe
        + ", recipeItemMgr_RecipeItemMgr=" + recipeItemMgr
        + "}"
        + super.toString();
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.model_story_item_recipe_16x9;
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, StoryItemRecipe16x9View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(StoryItemRecipe16x9View object, EpoxyModel previousModel) {
    // With a null previous model or one of another class there is nothing to compare against, so
    // every field is written as in the plain bind.
    if (!(previousModel instanceof StoryItemRecipe16x9ViewModel_)) {
      object.recipeItemMgr = recipeItemMgr;
      object.recipe = recipe;
      object.setEventParams(eventParams);
      return;
    }
    StoryItemRecipe16x9ViewModel_ that = (StoryItemRecipe16x9ViewModel_) previousModel;
    // A different recipe is re-applied. For the manager and event params only a change in
    // nullness is re-applied.
    if ((recipeItemMgr == null) != (that.recipeItemMgr == null)) {
      object.recipeItemMgr = recipeItemMgr;
    }
    // This test compares references, unlike equals, so an equal but distinct Recipe instance is
    // still reassigned.
    if (recipe != that.recipe) {
      object.recipe = recipe;
    }
    if ((eventParams == null) != (that.eventParams == null)) {
      object.setEventParams(eventParams);
    }
  }

  @Override
  public final void handlePostBind(StoryItemRecipe16x9View object, int position) {
    // If this validation throws, setContent is not reached for this bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.setContent();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StoryItemRecipe16x9View object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, StoryItemRecipe16x9View object) {
  }

  @Override
  public final void unbind(StoryItemRecipe16x9View view) {
    // The view's own unbind runs before attached is set back to false.
    view.unbind();
    view.attached=false;
  }
}
