/*
 * Describes one recipe item in an editor list: a required Recipe plus optional listeners for a
 * card click and a delete button, copied onto an EditorRecipeView. Callers chain recipe,
 * recipeCardClicked and btnDeleteClicked, then add the model to a controller, where addTo throws
 * unless recipe was called. Binding sets the card listener, then the recipe, then the delete
 * listener, either all at once or, against a previous model of this type, only what changed.
 * unbind drops both listeners.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Recipe;

import java.util.BitSet;

public class EditorRecipeViewModel_ extends EpoxyModel<EditorRecipeView> implements GeneratedModel<EditorRecipeView> {
  /**
   * Required: addTo throws unless recipe() ran, which sets bit 0 of setFlags even for a null
   * Recipe; no other bit is read or written.
   */
  public Recipe recipe_Recipe;
  /**
   * Listeners default to null, and the view receives null on a full bind if they were never set.
   */
  public View.OnClickListener btnDeleteClicked_OnClickListener = null;
  public View.OnClickListener recipeCardClicked_OnClickListener = null;
  // Tracks which required properties have been set.
  public final BitSet setFlags = new BitSet(3);

  @Override
  public void handlePostBind(EditorRecipeView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, EditorRecipeView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    // The message names setRecipe, but the setter to call is recipe().
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setRecipe");
    }
  }

  @Override
  public void bind(EditorRecipeView view) {
    // Full bind pushes all three values, so nothing from a previously shown recipe stays on the
    // view.
    view.setRecipeCardClicked(recipeCardClicked_OnClickListener);
    view.setRecipe(recipe_Recipe);
    view.setBtnDeleteClicked(btnDeleteClicked_OnClickListener);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EditorRecipeViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    EditorRecipeViewModel_ that = (EditorRecipeViewModel_) o;

    // The Recipe is compared with its own equals, so whether an edited Recipe triggers a rebind
    // depends on how Recipe defines equality. Listeners count only by nullness.
    if ((recipe_Recipe != null ? !recipe_Recipe.equals(that.recipe_Recipe) : that.recipe_Recipe != null)) {
      return false;
    }
    if ((btnDeleteClicked_OnClickListener == null) != (that.btnDeleteClicked_OnClickListener == null)) {
      return false;
    }
    if ((recipeCardClicked_OnClickListener == null) != (that.recipeCardClicked_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void bind(EditorRecipeView view, EpoxyModel<?> previousModel) {
    // A previous model of another type, or none, fails instanceof and gets all three setters in
    // the same order as bind(view).
    if (!(previousModel instanceof EditorRecipeViewModel_)) {
      view.setRecipeCardClicked(recipeCardClicked_OnClickListener);
      view.setRecipe(recipe_Recipe);
      view.setBtnDeleteClicked(btnDeleteClicked_OnClickListener);
      return;
    }

    EditorRecipeViewModel_ that = (EditorRecipeViewModel_) previousModel;

    if ((recipeCardClicked_OnClickListener == null) != (that.recipeCardClicked_OnClickListener == null)) {
      view.setRecipeCardClicked(recipeCardClicked_OnClickListener);
    }
    // For example, the same Recipe object in both models skips setRecipe, while a Recipe that is
    // not equal to the previous one calls it.
    if ((recipe_Recipe != null ? !recipe_Recipe.equals(that.recipe_Recipe) : that.recipe_Recipe != null)) {
      view.setRecipe(recipe_Recipe);
    }
    // As in equals, a delete listener is pushed only when exactly one of the old and new values is
    // null.
    if ((btnDeleteClicked_OnClickListener == null) != (that.btnDeleteClicked_OnClickListener == null)) {
      view.setBtnDeleteClicked(btnDeleteClicked_OnClickListener);
    }
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_editor_recipe_item;
  }

  @Override
  public final int hashCode() {
    // Mirrors equals: the recipe's hash, then 1 or 0 for each listener. A model with both
    // listeners set hashes differently from one with none, even for the same recipe.
    int result = super.hashCode() * 28629151;
    result = result + (recipe_Recipe != null ? recipe_Recipe.hashCode() : 0);
    result = 31 * result + (btnDeleteClicked_OnClickListener != null ? 1 : 0);
    result = 31 * result + (recipeCardClicked_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public EditorRecipeViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public EditorRecipeViewModel_ id(Number... ids) {
    // The base class combines several numbers into one id; the override returns this type so
    // chaining continues.
    super.id(ids);
    return this;
  }

  @Override
  public EditorRecipeViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public EditorRecipeViewModel_ recipe(Recipe recipe) {
    setFlags.set(0);
    onMutation();
    this.recipe_Recipe = recipe;
    return this;
  }

  public EditorRecipeViewModel_ recipeCardClicked(View.OnClickListener recipeCardClicked) {
    onMutation();
    this.recipeCardClicked_OnClickListener = recipeCardClicked;
    return this;
  }

  public EditorRecipeViewModel_ btnDeleteClicked(View.OnClickListener btnDeleteClicked) {
    onMutation();
    this.btnDeleteClicked_OnClickListener = btnDeleteClicked;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int state, EditorRecipeView object) {
  }

  @Override
  public void unbind(EditorRecipeView recipeView) {
    // Runs when the view is recycled and clears both listeners so the view cannot fire into
    // handlers of a model no longer shown. The recipe is left in place until the next bind
    // replaces it.
    recipeView.setBtnDeleteClicked(null);
    recipeView.setRecipeCardClicked(null);
  }

  @Override
  public final String toString() {
    // Lists the recipe and both listeners by field name, then appends the base model's string.
    return "EditorRecipeViewModel_{"
        + "recipe_Recipe=" + recipe_Recipe
        + ", btnDeleteClicked_OnClickListener=" + btnDeleteClicked_OnClickListener
        + ", recipeCardClicked_OnClickListener=" + recipeCardClicked_OnClickListener
        + "}"
        + super.toString();
  }
}
