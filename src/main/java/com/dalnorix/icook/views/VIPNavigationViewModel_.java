/*
 * Epoxy model that carries four optional click listeners (view more, exclusive recipe, benefit,
 * curated menu) to a VIPNavigationView. Every listener starts null. Each setter marks its bit in
 * assignedFlags and calls onMutation before storing the value, and none is required when the model
 * is added to a controller. Binding copies all four listeners to the view, or, against an earlier
 * model of the same type, only those whose presence changed. Unbinding sets all four back to null,
 * and equality and hashing look only at whether each listener is set.
 */
package com.dalnorix.icook.views;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.util.BitSet;

/**
 * Generated file. Do not modify! 
 */
public class VIPNavigationViewModel_ extends EpoxyModel<VIPNavigationView> implements GeneratedModel<VIPNavigationView> {
  private OnModelBoundListener<VIPNavigationViewModel_, VIPNavigationView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<VIPNavigationViewModel_, VIPNavigationView> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * One bit per setter: viewMore 0, exclusiveRecipe 1, benefit 2, curatedMenu 3; addTo checks none
   * of them, so all four are optional.
   */
  private final BitSet assignedFlags = new BitSet(4);
  private View.OnClickListener viewMoreListener;
  private View.OnClickListener exclusiveRecipeButtonListener;
  private View.OnClickListener benefitButtonListener;
  private View.OnClickListener curatedMenuButtonListener;
  {
    // Initializer block gives every listener the same null start value, so an unset listener
    // reaches the view as null.
    View.OnClickListener listener = (View.OnClickListener) null;
    viewMoreListener = listener;
    exclusiveRecipeButtonListener = listener;
    benefitButtonListener = listener;
    curatedMenuButtonListener = listener;
  }

  @Override
  protected int getDefaultLayout() {
    // Layout resource Epoxy inflates for this model when no other layout is set.
    return 2131427520;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returns spanCount unchanged, so in a four-column grid the view spans all four at any
    // position.
    return spanCount;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No required-property check follows, since no property here is required.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, VIPNavigationView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    // Epoxy 4's WrappedEpoxyModelClickListener finds its holder at click time, so nothing is
    // handed to the listeners here.
  }

  @Override
  public void bind(VIPNavigationView object) {
    // super.bind runs first, then each listener is pushed to the view, including null ones that
    // clear a previous value.
    super.bind(object);
    object.setBenefitButtonListener(benefitButtonListener);
    object.setCuratedMenuButtonListener(curatedMenuButtonListener);
    object.setExclusiveRecipeButtonListener(exclusiveRecipeButtonListener);
    object.setViewMoreListener(viewMoreListener);
  }

  @Override
  public void bind(VIPNavigationView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof VIPNavigationViewModel_)) {
      // A null or different-type predecessor gives nothing to diff against, so the full bind above
      // runs.
      bind(object);
      return;
    }
    VIPNavigationViewModel_ that = (VIPNavigationViewModel_) previousModel;
    super.bind(object);
    // Each listener is compared only for presence: a swap between two non-null listeners is not
    // pushed, while null to non-null or back is. E.g. previous benefit set and curated null, now
    // both set: only setCuratedMenuButtonListener is called.
    if ((benefitButtonListener == null) != (that.benefitButtonListener == null)) {
      object.setBenefitButtonListener(benefitButtonListener);
    }
    if ((curatedMenuButtonListener == null) != (that.curatedMenuButtonListener == null)) {
      object.setCuratedMenuButtonListener(curatedMenuButtonListener);
    }
    if ((exclusiveRecipeButtonListener == null) != (that.exclusiveRecipeButtonListener == null)) {
      object.setExclusiveRecipeButtonListener(exclusiveRecipeButtonListener);
    }
    if ((viewMoreListener == null) != (that.viewMoreListener == null)) {
      object.setViewMoreListener(viewMoreListener);
    }
  }

  @Override
  public void handlePostBind(VIPNavigationView object, int position) {
    // The bound callback fires before the check, so a mutation it makes to this model is caught as
    // a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(VIPNavigationView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // All four listeners are cleared so a recycled view holds no clicks from this model.
    object.setViewMoreListener(null);
    object.setExclusiveRecipeButtonListener(null);
    object.setBenefitButtonListener(null);
    object.setCuratedMenuButtonListener(null);
  }

  public VIPNavigationViewModel_ setViewMoreListener(
      View.OnClickListener viewMoreListener) {
    assignedFlags.set(0);
    // onMutation comes before the write so Epoxy can reject a change to a model already added to a
    // controller.
    onMutation();
    this.viewMoreListener = viewMoreListener;
    return this;
  }

  public VIPNavigationViewModel_ setExclusiveRecipeButtonListener(
      View.OnClickListener exclusiveRecipeButtonListener) {
    assignedFlags.set(1);
    onMutation();
    this.exclusiveRecipeButtonListener = exclusiveRecipeButtonListener;
    return this;
  }

  public VIPNavigationViewModel_ setBenefitButtonListener(
      View.OnClickListener benefitButtonListener) {
    assignedFlags.set(2);
    onMutation();
    this.benefitButtonListener = benefitButtonListener;
    return this;
  }

  public VIPNavigationViewModel_ setCuratedMenuButtonListener(
      View.OnClickListener curatedMenuButtonListener) {
    assignedFlags.set(3);
    onMutation();
    this.curatedMenuButtonListener = curatedMenuButtonListener;
    return this;
  }

  @Override
  public VIPNavigationViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VIPNavigationViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VIPNavigationViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VIPNavigationViewModel_ id(CharSequence key,
      CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public VIPNavigationViewModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VIPNavigationViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    VIPNavigationViewModel_ that = (VIPNavigationViewModel_) o;
    // Listeners count as equal when both are set or both null, so models holding different
    // non-null listeners compare equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null)
        != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null)
        != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((viewMoreListener == null) != (that.viewMoreListener == null)) {
      return false;
    }
    if ((exclusiveRecipeButtonListener == null) != (that.exclusiveRecipeButtonListener == null)) {
      return false;
    }
    if ((benefitButtonListener == null) != (that.benefitButtonListener == null)) {
      return false;
    }
    if ((curatedMenuButtonListener == null) != (that.curatedMenuButtonListener == null)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if null, agreeing with equals; e.g. with only viewMore
    // set, the four listener steps add 1, 0, 0, 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (viewMoreListener != null ? 1 : 0);
    result = 31 * result + (exclusiveRecipeButtonListener != null ? 1 : 0);
    result = 31 * result + (benefitButtonListener != null ? 1 : 0);
    return 31 * result + (curatedMenuButtonListener != null ? 1 : 0);
  }

  @Override
  public String toString() {
    return "VIPNavigationViewModel_{"
        + "viewMoreListener_OnClickListener=" + viewMoreListener
        + ", exclusiveRecipeButtonListener_OnClickListener=" + exclusiveRecipeButtonListener
        + ", benefitButtonListener_OnClickListener=" + benefitButtonListener
        + ", curatedMenuButtonListener_OnClickListener=" + curatedMenuButtonListener
        + "}" + super.toString();
  }
}
