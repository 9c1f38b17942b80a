/*
 * Epoxy model that hands a Recipe, a RecipeItemMgr and an auto-player listener to a
 * RecipeWithVideoPlayerItemView. recipe and recipeItemMgr are required: their setters reject null,
 * and addTo throws if either is unset. bind only assigns the listener and fields. handlePostBind
 * then disposes old subscriptions and calls bindRecipe, while unbind detaches the listener and
 * disposes subscriptions, so the view holds nothing from a finished binding.
 */
package com.dalnorix.icook.recipelist.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;
import com.dalnorix.icook.autoplayer.AutoPlayerListener;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.recipelist.RecipeItemMgr;

import java.util.BitSet;

public class RecipeWithVideoPlayerItemViewModel_ extends EpoxyModel<RecipeWithVideoPlayerItemView> implements GeneratedModel<RecipeWithVideoPlayerItemView>, RecipeWithVideoPlayerItemViewModelBuilder {
  /**
   * Bit 0 marks recipe as set and bit 1 marks recipeItemMgr; addTo reads both bits.
   */
  private final BitSet assignedFlags = new BitSet(3);

  private OnModelBoundListener onBoundListener;

  private RecipeItemMgr recipeItemMgr;

  private Recipe recipe;

  /**
   * Defaults to null; bind passes it to the view, and unbind sets the view's listener back to
   * null.
   */
  private AutoPlayerListener autoPlayerListener = null;

  @Override
  public void bind(RecipeWithVideoPlayerItemView object) {
    super.bind(object);
    // The listener is handed over before the fields, and the view reads none of them until
    // bindRecipe runs in handlePostBind.
    object.setAutoPlayerListener(autoPlayerListener);
    object.recipeItemMgr = recipeItemMgr;
    object.recipe = recipe;
  }

  @Override
  public void bind(RecipeWithVideoPlayerItemView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RecipeWithVideoPlayerItemViewModel_)) {
      bind(object);
      return;
    }

    RecipeWithVideoPlayerItemViewModel_ that = (RecipeWithVideoPlayerItemViewModel_) previousModel;
    super.bind(object);
    // The listener and both fields are compared only by whether they are null, not by value.
    if ((autoPlayerListener == null) != (that.autoPlayerListener == null)) {
      object.setAutoPlayerListener(autoPlayerListener);
    }
    if ((recipeItemMgr == null) != (that.recipeItemMgr == null)) {
      object.recipeItemMgr = recipeItemMgr;
    }
    if ((recipe == null) != (that.recipe == null)) {
      object.recipe = recipe;
    }
  }

  @Override
  public void handlePostBind(RecipeWithVideoPlayerItemView object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Disposing first clears subscriptions from an earlier bind of this view before bindRecipe
    // works from the freshly assigned fields.
    object.disposeSubscriptions();
    object.bindRecipe();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RecipeWithVideoPlayerItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RecipeWithVideoPlayerItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RecipeWithVideoPlayerItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RecipeWithVideoPlayerItemViewModel_ id(CharSequence key, long identifier) {
    super.id(key, identifier);
    return this;
  }

  @Override
  public RecipeWithVideoPlayerItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float v0, float v1, int v2, int v3, RecipeWithVideoPlayerItemView view) {
    super.onVisibilityChanged(v0, v1, v2, v3, view);
  }

  @Override
  public void onVisibilityStateChanged(int position, RecipeWithVideoPlayerItemView object) {
    super.onVisibilityStateChanged(position, object);
  }


  @Override
  public RecipeWithVideoPlayerItemViewModel_ recipe(Recipe recipe) {
    if (recipe == null) {
      throw new IllegalArgumentException("recipe cannot be null");
    }
    assignedFlags.set(0);
    // onMutation runs before the assignment so Epoxy can flag edits made after the model was added
    // to a controller.
    onMutation();
    this.recipe = recipe;
    return this;
  }

  @Override
  public RecipeWithVideoPlayerItemViewModel_ recipeItemMgr(RecipeItemMgr recipeItemMgr) {
    if (recipeItemMgr == null) {
      throw new IllegalArgumentException("recipeItemMgr cannot be null");
    }
    assignedFlags.set(1);
    onMutation();
    this.recipeItemMgr = recipeItemMgr;
    return this;
  }

  @Override
  public RecipeWithVideoPlayerItemViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public void unbind(RecipeWithVideoPlayerItemView object) {
    super.unbind(object);
    // The listener is cleared before the subscriptions are disposed.
    object.setAutoPlayerListener(null);
    object.disposeSubscriptions();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // recipeItemMgr is checked first, so if both values are missing the error names recipeItemMgr.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for recipeItemMgr");
    }
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for recipe");
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_recipe_with_video_player_item;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecipeWithVideoPlayerItemViewModel_)) return false;
    if (!super.equals(o)) return false;

    RecipeWithVideoPlayerItemViewModel_ that = (RecipeWithVideoPlayerItemViewModel_) o;

    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((recipe == null) != (that.recipe == null)) return false;
    if ((recipeItemMgr == null) != (that.recipeItemMgr == null)) return false;
    // autoPlayerListener also counts only by presence, matching its slot in hashCode.
    if ((autoPlayerListener == null) != (that.autoPlayerListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (recipe != null ? 1 : 0);
    result = 31 * result + (recipeItemMgr != null ? 1 : 0);
    result = 31 * result + (autoPlayerListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RecipeWithVideoPlayerItemViewModel_{" +
        "recipe_Recipe=" + recipe +
        ", recipeItemMgr_RecipeItemMgr=" + recipeItemMgr +
        ", autoPlayerListener_AutoPlayerListener=" + autoPlayerListener +
        "}" + super.toString();
  }
}
