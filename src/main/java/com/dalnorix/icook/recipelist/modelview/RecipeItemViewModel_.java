/*
 * Epoxy model that hands a Recipe and a RecipeItemMgr to a RecipeItemView and then has the view
 * build its content. Both values are required: their setters reject null, and addTo throws if
 * either was never set. Binding only assigns the view's fields. After binding, handlePostBind
 * disposes the view's earlier subscriptions and calls setContent, and unbind disposes them again
 * when the view is released.
 */
package com.dalnorix.icook.recipelist.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.recipelist.RecipeItemMgr;

import java.util.BitSet;

public class RecipeItemViewModel_ extends EpoxyModel<RecipeItemView> implements GeneratedModel<RecipeItemView>, RecipeItemViewModelBuilder {
  /**
   * Bit 0 marks recipe as set and bit 1 marks recipeItemMgr; addTo checks both.
   */
  private final BitSet assignedFlags = new BitSet(2);

  private OnModelBoundListener onBoundListener;

  private RecipeItemMgr recipeItemMgr;

  private Recipe recipe;

  @Override
  public void bind(RecipeItemView object) {
    super.bind(object);
    // The fields are written directly and the view does no work here; content is built later in
    // handlePostBind.
    object.recipeItemMgr = recipeItemMgr;
    object.recipe = recipe;
  }

  @Override
  public void bind(RecipeItemView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RecipeItemViewModel_)) {
      bind(object);
      return;
    }

    RecipeItemViewModel_ that = (RecipeItemViewModel_) previousModel;
    super.bind(object);
    // Each field is compared only by whether it is null, not by value.
    if ((recipeItemMgr == null) != (that.recipeItemMgr == null)) {
      object.recipeItemMgr = recipeItemMgr;
    }
    if ((recipe == null) != (that.recipe == null)) {
      object.recipe = recipe;
    }
  }

  @Override
  public void handlePostBind(RecipeItemView object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Subscriptions left from an earlier bind are disposed before setContent rebuilds the view
    // from the fields assigned in bind.
    object.disposeSubscriptions();
    object.setContent();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RecipeItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RecipeItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RecipeItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RecipeItemViewModel_ id(CharSequence key, long identifier) {
    super.id(key, identifier);
    return this;
  }

  @Override
  public RecipeItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float v0, float v1, int v2, int v3, RecipeItemView view) {
    super.onVisibilityChanged(v0, v1, v2, v3, view);
  }

  @Override
  public void onVisibilityStateChanged(int position, RecipeItemView object) {
    super.onVisibilityStateChanged(position, object);
  }


  @Override
  public RecipeItemViewModel_ recipe(Recipe recipe) {
    if (recipe == null) {
      throw new IllegalArgumentException("recipe cannot be null");
    }
    assignedFlags.set(0);
    // onMutation comes before the assignment so Epoxy can catch a change made after the model was
    // added.
    onMutation();
    this.recipe = recipe;
    return this;
  }

  @Override
  public RecipeItemViewModel_ recipeItemMgr(RecipeItemMgr recipeItemMgr) {
    if (recipeItemMgr == null) {
      throw new IllegalArgumentException("recipeItemMgr cannot be null");
    }
    assignedFlags.set(1);
    onMutation();
    this.recipeItemMgr = recipeItemMgr;
    return this;
  }

  @Override
  public RecipeItemViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(RecipeItemView object) {
    super.unbind(object);
    // Releasing the view disposes its subscriptions as well.
    object.disposeSubscriptions();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // recipeItemMgr is checked first, so when both values are missing the error names
    // recipeItemMgr.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for recipeItemMgr");
    }
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for recipe");
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_recipe_item;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecipeItemViewModel_)) return false;
    if (!super.equals(o)) return false;

    RecipeItemViewModel_ that = (RecipeItemViewModel_) o;

    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    // recipe and recipeItemMgr count only by null-ness, so two models holding different non-null
    // recipes are equal.
    if ((recipe == null) != (that.recipe == null)) return false;
    if ((recipeItemMgr == null) != (that.recipeItemMgr == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Each present field adds 1 after the multiply. With x as the running value before this line
    // and both fields set, the last two steps give 31*(31*x+1)+1.
    result = 31 * result + (recipe != null ? 1 : 0);
    result = 31 * result + (recipeItemMgr != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RecipeItemViewModel_{" +
        "recipe_Recipe=" + recipe +
        ", recipeItemMgr_RecipeItemMgr=" + recipeItemMgr +
        "}" + super.toString();
  }
}
