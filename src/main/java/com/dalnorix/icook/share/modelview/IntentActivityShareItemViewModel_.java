/*
 * Holds one share-target row's data and applies it to an IntentActivityShareItemView within
 * Epoxy's model lifecycle. The setters record values through onMutation. addTo registers the model
 * and then requires a ResolveInfo. bind pushes the values onto a recycled view, skipping those
 * unchanged from the model bound before. equals and hashCode treat the click listener only as
 * present or absent, so a new listener instance alone does not make two models differ.
 */
package com.dalnorix.icook.share.modelview;

import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

/**
 * Model of {@link IntentActivityShareItemView}: a share target's ResolveInfo (required) and its click
 * listener.
 */
public class IntentActivityShareItemViewModel_ extends EpoxyModel<IntentActivityShareItemView>
    implements GeneratedModel<IntentActivityShareItemView>, IntentActivityShareItemViewModelBuilder {

  private ResolveInfo resolveInfo;

  private View.OnClickListener onClick;

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // super.addTo has already run, so a model without a ResolveInfo is registered with the
    // controller when this throws; the failure surfaces while models are built, not at bind.
    if (resolveInfo == null) {
      throw new IllegalStateException("A value is required for setResolveInfo");
    }
  }

  @Override
  public void bind(IntentActivityShareItemView view) {
    view.setResolveInfo(resolveInfo);
    view.setOnClick(onClick);
  }

  /**
   * On a partial rebind, the ResolveInfo is compared by equals but the listener only by whether it
   * is null, so swapping one non-null listener for another leaves the view's earlier listener in
   * place.
   */
  @Override
  public void bind(IntentActivityShareItemView view, EpoxyModel previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof IntentActivityShareItemViewModel_)) {
      bind(view);
      return;
    }
    IntentActivityShareItemViewModel_ that = (IntentActivityShareItemViewModel_) previouslyBoundModel;
    if (!Objects.equals(resolveInfo, that.resolveInfo)) {
      view.setResolveInfo(resolveInfo);
    }
    if ((onClick == null) != (that.onClick == null)) {
      view.setOnClick(onClick);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return com.dalnorix.icook.R.layout.model_intent_activity_share_item;
  }

  @Override
  public void handlePostBind(IntentActivityShareItemView object, int position) {
    // Both validate hooks compare the model's current hashCode with the one recorded when it was
    // added, so a setter called after addTo fails here with the given message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, IntentActivityShareItemView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(IntentActivityShareItemView object) {
    // Clearing the listener keeps a recycled view from firing the previous row's click.
    object.setOnClick(null);
  }

  public IntentActivityShareItemViewModel_ resolveInfo(ResolveInfo resolveInfo) {
    // Null is rejected here, so the addTo check can fail only when this setter was never called.
    if (resolveInfo == null) {
      throw new IllegalArgumentException("resolveInfo cannot be null");
    }
    onMutation();
    this.resolveInfo = resolveInfo;
    return this;
  }

  public ResolveInfo resolveInfo() {
    return resolveInfo;
  }

  public IntentActivityShareItemViewModel_ onClick(@Nullable View.OnClickListener onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof IntentActivityShareItemViewModel_) || !super.equals(o)) {
      return false;
    }
    IntentActivityShareItemViewModel_ that = (IntentActivityShareItemViewModel_) o;
    return Objects.equals(resolveInfo, that.resolveInfo) && (onClick == null) == (that.onClick == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (resolveInfo != null ? resolveInfo.hashCode() : 0);
    // The listener adds 1 or 0, matching equals: two models with equal ResolveInfo and different
    // non-null listeners hash alike.
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "IntentActivityShareItemViewModel_{resolveInfo=" + resolveInfo + "}" + super.toString();
  }

  @Override
  public IntentActivityShareItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public IntentActivityShareItemViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public IntentActivityShareItemViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }
}
