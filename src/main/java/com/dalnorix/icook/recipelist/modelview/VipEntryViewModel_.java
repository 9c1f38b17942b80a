/*
 * Epoxy model that shows a VipEntryView and keeps its single click listener in step with the view
 * across binds and rebinds. A controller takes it in through addTo. Before each bind, and again
 * after the bound listener runs, the model checks that it was not changed since it was added.
 * After binding, it calls the bound listener and then afterPropsSet on the view. setClick calls
 * onMutation before storing the listener. equals and hashCode look only at whether the listener is
 * null, not at which listener it is.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

public class VipEntryViewModel_ extends EpoxyModel<VipEntryView> implements GeneratedModel<VipEntryView>, VipEntryViewModelBuilder {
  private OnModelBoundListener<VipEntryViewModel_, VipEntryView> boundListener;

  private View.OnClickListener onItemClick_OnClickListener = null;

  @Override
  public void bind(VipEntryView object) {
    super.bind(object);
    object.setOnItemClick(onItemClick_OnClickListener);
  }

  @Override
  public void bind(VipEntryView object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so the full bind runs
    // instead.
    if (!(previousModel instanceof VipEntryViewModel_)) {
      bind(object);
      return;
    }
    VipEntryViewModel_ that = (VipEntryViewModel_) previousModel;
    super.bind(object);
    // The listener is pushed to the view only when it flips between null and non-null, matching
    // how equals compares it: old null and new set means the listener is applied, while both set
    // means the view is not touched here.
    if ((onItemClick_OnClickListener == null) != (that.onItemClick_OnClickListener == null)) {
      object.setOnItemClick(onItemClick_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final VipEntryView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // This runs after the bound listener, so a change made inside that callback is caught before
    // afterPropsSet.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called last, once every setter, including setOnItemClick, has reached the view.
    object.afterPropsSet();
  }
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final VipEntryView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public VipEntryViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VipEntryViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VipEntryViewModel_ id(Number... keys) {
    super.id(keys);
    return this;
  }

  @Override
  public VipEntryViewModel_ setClick(View.OnClickListener onItemClick) {
    // onMutation must come before the write so Epoxy can reject changes to a model already added
    // to a controller.
    onMutation();
    this.onItemClick_OnClickListener = onItemClick;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VipEntryView object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VipEntryView object) {
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(VipEntryView object) {
    super.unbind(object);
    // Clearing the listener stops a recycled view from keeping this model's click handler.
    object.setOnItemClick(null);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_vip_entry_view;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VipEntryViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VipEntryViewModel_ that = (VipEntryViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((onItemClick_OnClickListener == null) != (that.onItemClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the entry fill a full row in a grid.
    return totalSpanCount;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Only nullness is hashed, consistent with equals, so two models with different non-null
    // listeners hash alike.
    result = 31 * result + (onItemClick_OnClickListener == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    return "VipEntryViewModel_{"
        + "onItemClick_OnClickListener=" + onItemClick_OnClickListener
        + "}"
        + super.toString();
  }
}
