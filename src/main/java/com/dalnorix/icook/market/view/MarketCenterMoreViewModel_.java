/*
 * An Epoxy model for the more button that holds a background color resource and a click listener.
 * A full bind copies both to the view, and a partial bind copies only what changed from the
 * previous model. equals and hashCode count the listener only by whether it is set. The model
 * spans the whole row.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * Epoxy model for {@link MarketCenterMoreView}.
 */
public class MarketCenterMoreViewModel_ extends EpoxyModel<MarketCenterMoreView>
    implements GeneratedModel<MarketCenterMoreView> {
  /**
   * If this is left at zero, bind asks Context.getColor for resource id 0, which names no color.
   */
  public int backgroundColorResId_Int = 0;

  public View.OnClickListener onBtnClick_OnClickListener = null;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MarketCenterMoreView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(MarketCenterMoreView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(MarketCenterMoreView object) {
    object.setBackgroundColorResId(backgroundColorResId_Int);
    object.setOnBtnClick(onBtnClick_OnClickListener);
  }

  @Override
  public void bind(MarketCenterMoreView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof MarketCenterMoreViewModel_)) {
      bind(object);
      return;
    }
    MarketCenterMoreViewModel_ that = (MarketCenterMoreViewModel_) previousModel;
    if (backgroundColorResId_Int != that.backgroundColorResId_Int) {
      object.setBackgroundColorResId(backgroundColorResId_Int);
    }
    // The listener is reapplied only when it appears or disappears. Replacing one listener with
    // another keeps the old one on the view, which matches equals treating the two models as the
    // same.
    if ((onBtnClick_OnClickListener == null) != (that.onBtnClick_OnClickListener == null)) {
      object.setOnBtnClick(onBtnClick_OnClickListener);
    }
  }

  @Override
  public void unbind(MarketCenterMoreView object) {
    // Dropping the listener means a recycled view holds no reference to it until the next bind.
    object.setOnBtnClick(null);
  }

  public MarketCenterMoreViewModel_ backgroundColorResId(int backgroundColorResId) {
    // onMutation lets Epoxy reject a change made after the model was added to the controller.
    onMutation();
    this.backgroundColorResId_Int = backgroundColorResId;
    return this;
  }

  public MarketCenterMoreViewModel_ onBtnClick(View.OnClickListener onBtnClick) {
    onMutation();
    this.onBtnClick_OnClickListener = onBtnClick;
    return this;
  }

  @Override
  public MarketCenterMoreViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MarketCenterMoreViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.market_center_more_layout;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MarketCenterMoreViewModel_)) return false;
    if (!super.equals(o)) return false;
    MarketCenterMoreViewModel_ that = (MarketCenterMoreViewModel_) o;
    if (backgroundColorResId_Int != that.backgroundColorResId_Int) return false;
    return (onBtnClick_OnClickListener == null) == (that.onBtnClick_OnClickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + backgroundColorResId_Int;
    // The listener adds only 1 or 0. For example, a set listener with color id 5 over a super hash
    // h gives 31*(31*h+5)+1.
    result = 31 * result + (onBtnClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MarketCenterMoreViewModel_{"
        + "backgroundColorResId_Int=" + backgroundColorResId_Int
        + ", onBtnClick_OnClickListener=" + onBtnClick_OnClickListener
        + "}" + super.toString();
  }
}
