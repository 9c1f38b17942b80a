/*
 * Describes an Epoxy row for the model_dish_feed_dish_item layout that shows one Dish and carries
 * five optional click listeners, for like, comment, share, the dish image and the referenced
 * recipe title. Setters record values and call onMutation. A dish is required, and this is
 * enforced by a bit in assignedFields that addTo checks. On a full bind the dish field and every
 * listener are pushed to the view, and handlePostBind then calls bindData so the view renders once
 * all of them are in place. The diffing bind, equals and hashCode all look only at whether each
 * value is null, not at the value itself.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Dish;

import java.util.BitSet;


public class DishFeedDishItemViewModel_ extends EpoxyModel<DishFeedDishItemView> implements GeneratedModel<DishFeedDishItemView> {
  /**
   * Set by dish(), which refuses null; addTo throws if that setter was never called.
   */
  public Dish dish_Dish;
  // bit 0 marks that a dish has been assigned
  public final BitSet assignedFields = new BitSet(6);
  /**
   * Each listener defaults to null, which the view receives as-is, and any of them may be left
   * unset.
   */
  public View.OnClickListener onBtnLikeListener_OnClickListener = null;
  public View.OnClickListener onBtnCommentListener_OnClickListener = null;
  public View.OnClickListener onBtnShareListener_OnClickListener = null;
  public View.OnClickListener onItemClickListener_OnClickListener = null;
  public View.OnClickListener onReferenceRecipeClickListener_OnClickListener = null;

  public DishFeedDishItemViewModel_ dish(Dish dish) {
    if (dish == null) {
      throw new IllegalArgumentException("dish cannot be null");
    }
    // The null check above throws first, so bit 0 is set only when a real dish arrives.
    assignedFields.set(0);
    onMutation();
    this.dish_Dish = dish;
    return this;
  }

  public DishFeedDishItemViewModel_ onClickLikeListener(@Nullable View.OnClickListener listener) {
    // Each listener setter accepts null and calls onMutation before storing the value, so Epoxy
    // can check the model was not changed after being added.
    onMutation();
    this.onBtnLikeListener_OnClickListener = listener;
    return this;
  }

  public DishFeedDishItemViewModel_ onClickCommentListener(@Nullable View.OnClickListener listener) {
    onMutation();
    this.onBtnCommentListener_OnClickListener = listener;
    return this;
  }

  public DishFeedDishItemViewModel_ onClickShareListener(@Nullable View.OnClickListener listener) {
    onMutation();
    this.onBtnShareListener_OnClickListener = listener;
    return this;
  }

  public DishFeedDishItemViewModel_ onDishImageClickListener(@Nullable View.OnClickListener listener) {
    onMutation();
    // The dish-image setter writes the field named for item clicks, and the view receives it
    // through setOnItemClickListener.
    this.onItemClickListener_OnClickListener = listener;
    return this;
  }

  public DishFeedDishItemViewModel_ onRecipeTitleClickListener(@Nullable View.OnClickListener listener) {
    onMutation();
    // Likewise, the recipe-title setter fills the reference-recipe listener.
    this.onReferenceRecipeClickListener_OnClickListener = listener;
    return this;
  }

  @Override
  public DishFeedDishItemViewModel_ spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Overridden only to return this type, so the call can sit in a chain of this model's setters.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public final void bind(DishFeedDishItemView object) {
    object.setOnBtnCommentListener(onBtnCommentListener_OnClickListener);
    // The dish is written straight to the view's field, not through a setter, so no view code runs
    // for it until bindData is called in handlePostBind.
    object.dish = dish_Dish;
    object.setOnReferenceRecipeClickListener(onReferenceRecipeClickListener_OnClickListener);
    object.setOnBtnLikeListener(onBtnLikeListener_OnClickListener);
    object.setOnItemClickListener(onItemClickListener_OnClickListener);
    object.setOnBtnShareListener(onBtnShareListener_OnClickListener);
  }

  @Override
  public void unbind(DishFeedDishItemView view) {
    // Drops every listener so a recycled view cannot fire into this model's callbacks.
    view.setOnBtnLikeListener(null);
    view.setOnBtnCommentListener(null);
    view.setOnBtnShareListener(null);
    view.setOnItemClickListener(null);
    view.setOnReferenceRecipeClickListener(null);
  }

  @Override
  public void bind(DishFeedDishItemView object2, EpoxyModel<?> previousModel) {
    // A previous model of another class gives nothing to compare against, so the full bind runs.
    if (!(previousModel instanceof DishFeedDishItemViewModel_)) {
      bind(object2);
      return;
    }
    DishFeedDishItemViewModel_ that = (DishFeedDishItemViewModel_) previousModel;
    // Each value is re-applied only when exactly one of the two models has it null. For example, a
    // null comment listener before and a set one now leads to a call to setOnBtnCommentListener,
    // while two different non-null listeners lead to no call.
    if ((onBtnCommentListener_OnClickListener == null) != (that.onBtnCommentListener_OnClickListener == null)) {
      object2.setOnBtnCommentListener(onBtnCommentListener_OnClickListener);
    }
    if ((dish_Dish == null) != (that.dish_Dish == null)) {
      object2.dish = dish_Dish;
    }
    if ((onReferenceRecipeClickListener_OnClickListener == null) != (that.onReferenceRecipeClickListener_OnClickListener == null)) {
      object2.setOnReferenceRecipeClickListener(onReferenceRecipeClickListener_OnClickListener);
    }
    if ((onBtnLikeListener_OnClickListener == null) != (that.onBtnLikeListener_OnClickListener == null)) {
      object2.setOnBtnLikeListener(onBtnLikeListener_OnClickListener);
    }
    if ((onItemClickListener_OnClickListener == null) != (that.onItemClickListener_OnClickListener == null)) {
      object2.setOnItemClickListener(onItemClickListener_OnClickListener);
    }
    if ((onBtnShareListener_OnClickListener == null) != (that.onBtnShareListener_OnClickListener == null)) {
      object2.setOnBtnShareListener(onBtnShareListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(DishFeedDishItemView object2, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bindData runs after the validation and after whichever bind variant ran, so the view renders
    // with the dish and listeners already set.
    object2.bindData();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, DishFeedDishItemView object, int position) {
    super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public final void p(Object dataBindingModel) {
    DishFeedDishItemView object = (DishFeedDishItemView) dataBindingModel;
  }

  @Override
  public void onVisibilityStateChanged(int position, DishFeedDishItemView dataBindingModel) {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    super.addWithDebugValidation(controller);
    // The required-dish check runs after the model has been added, and it throws
    // IllegalStateException when bit 0 was never set.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for dish");
    }
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_dish_feed_dish_item;
  }

  @Override
  public DishFeedDishItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DishFeedDishItemViewModel_ id(@Nullable Number... ids) {
    // Keys the row by several numbers combined, returning this type for chaining.
    super.id(ids);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DishFeedDishItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DishFeedDishItemViewModel_ that = (DishFeedDishItemViewModel_) o;
    // Equality needs matching presence only: two models holding different dishes still pass every
    // check below if their listener presence matches.
    if ((dish_Dish == null) != (that.dish_Dish == null)) {
      return false;
    }
    if ((onBtnLikeListener_OnClickListener == null) != (that.onBtnLikeListener_OnClickListener == null)) {
      return false;
    }
    if ((onBtnCommentListener_OnClickListener == null) != (that.onBtnCommentListener_OnClickListener == null)) {
      return false;
    }
    if ((onBtnShareListener_OnClickListener == null) != (that.onBtnShareListener_OnClickListener == null)) {
      return false;
    }
    if ((onItemClickListener_OnClickListener == null) != (that.onItemClickListener_OnClickListener == null)) {
      return false;
    }
    if ((onReferenceRecipeClickListener_OnClickListener == null) != (that.onReferenceRecipeClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // The hash follows the same presence-only rule as equals, so equal models hash alike. For
    // example, a base hash h with a dish and no listeners gives (28629151*h + 1) multiplied by 31
    // five times, wrapping on int overflow.
    result = 28629151 * result + (dish_Dish != null ? 1 : 0);
    result = 31 * result + (onBtnLikeListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onBtnCommentListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onBtnShareListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onItemClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onReferenceRecipeClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    // Unlike equals, this text includes each value's own toString, so it shows which dish and
    // listeners are set.
    return "DishFeedDishItemViewModel_{"
        + "dish_Dish=" + dish_Dish
        + ", onBtnLikeListener_OnClickListener=" + onBtnLikeListener_OnClickListener
        + ", onBtnCommentListener_OnClickListener=" + onBtnCommentListener_OnClickListener
        + ", onBtnShareListener_OnClickListener=" + onBtnShareListener_OnClickListener
        + ", onItemClickListener_OnClickListener=" + onItemClickListener_OnClickListener
        + ", onReferenceRecipeClickListener_OnClickListener=" + onReferenceRecipeClickListener_OnClickListener
        + "}"
        + super.toString();
  }
}
