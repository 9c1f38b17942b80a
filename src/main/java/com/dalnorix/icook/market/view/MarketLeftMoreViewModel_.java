/*
 * Epoxy model for the left "more" item: itemBackground and onButtonClick are set through chained
 * setters and copied onto a MarketLeftMoreView by bind. Neither value is required, so addTo adds
 * no checks beyond the base class, and unset fields bind as 0 and null. Setters go through
 * onMutation, and the bind hooks reject changes made after the model was added.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * Epoxy model for {@link MarketLeftMoreView}.
 */
public class MarketLeftMoreViewModel_ extends EpoxyModel<MarketLeftMoreView>
    implements GeneratedModel<MarketLeftMoreView> {
  public int itemBackground;

  public View.OnClickListener onButtonClick;

  @Override
  public void handlePostBind(MarketLeftMoreView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MarketLeftMoreView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(MarketLeftMoreView object) {
    // A full bind always sets both the listener and the background.
    object.setOnClickListener(onButtonClick);
    object.setItemBackground(itemBackground);
  }

  @Override
  public void bind(MarketLeftMoreView object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof MarketLeftMoreViewModel_)) {
      bind(object);
      return;
    }
    MarketLeftMoreViewModel_ that = (MarketLeftMoreViewModel_) previousModel;
    // The listener is rebound only when it appears or disappears, the same presence-only rule that
    // equals uses.
    if ((this.onButtonClick == null) != (that.onButtonClick == null)) {
      object.setOnClickListener(onButtonClick);
    }
    // The background is a plain int, so a direct comparison decides whether to set it again.
    if (itemBackground != that.itemBackground) {
      object.setItemBackground(itemBackground);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.market_left_more_layout;
  }

  @Override
  public MarketLeftMoreViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The string is handed to Epoxy, which turns it into the model's long id, so equal strings
   * produce equal ids.
   */
  public final MarketLeftMoreViewModel_ assignId(String assignId) {
    super.id(assignId);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MarketLeftMoreViewModel_)) return false;
    if (!super.equals(o)) return false;
    MarketLeftMoreViewModel_ that = (MarketLeftMoreViewModel_) o;
    if (itemBackground != that.itemBackground) return false;
    // Click listeners are compared only by presence.
    if ((onButtonClick == null) != (that.onButtonClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5.
    int result = super.hashCode() * 28629151;
    // The int is added as is. With base hash h, background b and a listener set, the result is (h
    // * 28629151 + b) * 31 + 1.
    result += itemBackground;
    result = 31 * result + (onButtonClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MarketLeftMoreViewModel_{"
        + "itemBackground_Int=" + itemBackground
        + ", onBtnClick_OnClickListener=" + onButtonClick
        + "}"
        + super.toString();
  }
  @Override
  public void unbind(MarketLeftMoreView object) {
    // Drops the click listener so that the recycled view holds no reference to it.
    object.setOnClickListener(null);
  }

  @Override
  public int getSpanSize(int y, int position, int itemCount) {
    // Returns the span count Epoxy passes first, so the item spans a full row.
    return y;
  }

  @Override
  public void onVisibilityStateChanged(int viewIndex, MarketLeftMoreView object) {
  }

  @Override
  public MarketLeftMoreViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MarketLeftMoreViewModel_ itemBackground(int itemBackground) {
    // onMutation rejects the change if the model has already been added and validation is enabled.
    onMutation();
    this.itemBackground = itemBackground;
    return this;
  }

  public MarketLeftMoreViewModel_ onButtonClick(View.OnClickListener onButtonClick) {
    onMutation();
    this.onButtonClick = onButtonClick;
    return this;
  }
}
