/*
 * Epoxy model for one product tile in the market grid. It holds a cover URL, a ProductState, an
 * isLeft flag object, title and subtitle text, and a click listener, which bind copies onto a
 * MarketProductView. isLeft and state must be set before addTo accepts the model, and the setters
 * record this in requiredBits. Setters call onMutation, and the bind hooks reject changes made
 * after the model was added. The two-argument bind re-sets only the properties that differ from
 * the previous model, under the same comparison rules as equals.
 */
package com.dalnorix.icook.market.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;
import com.dalnorix.icook.market.MarketItemGridController;

import java.util.BitSet;
import java.util.concurrent.atomic.AtomicBoolean;

import android.view.View;

/**
 * Epoxy model for {@link MarketProductView}.
 */
public class MarketProductViewModel_ extends EpoxyModel<MarketProductView>
    implements GeneratedModel<MarketProductView> {
  /**
   * Only bits 1 (state) and 2 (isLeft) are set or checked.
   */
  public final BitSet requiredBits = new BitSet(6);

  /**
   * Filled by imageUrl(); it stays null when no image was given.
   */
  public String cover = null;

  public MarketItemGridController.ProductState state;

  /**
   * The AtomicBoolean object itself is passed to the view, not a snapshot of its value.
   */
  public AtomicBoolean isLeft;

  /**
   * Both text holders are final and are filled through title() and subtitle().
   */
  public final StringAttributeData title = new StringAttributeData(0);

  public final StringAttributeData subTitle = new StringAttributeData(0);

  public View.OnClickListener onClick = null;

  @Override
  public void handlePostBind(MarketProductView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MarketProductView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // isLeft is checked first, so a model missing both values reports isLeft.
    if (!requiredBits.get(2)) {
      throw new IllegalStateException("A value is required for isLeft");
    }
    if (!requiredBits.get(1)) {
      throw new IllegalStateException("A value is required for setState");
    }
  }

  @Override
  public void bind(MarketProductView object) {
    // A full bind sets all six properties, resolving both texts with the view's Context.
    object.setLeft(isLeft);
    object.setSubTitle(subTitle.toString(object.getContext()));
    object.setCover(cover);
    object.setState(state);
    object.setTitle(title.toString(object.getContext()));
    object.setOnClick(onClick);
  }

  @Override
  public void bind(MarketProductView object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof MarketProductViewModel_)) {
      bind(object);
      return;
    }
    MarketProductViewModel_ that = (MarketProductViewModel_) previousModel;
    // isLeft is compared only by whether it is null, the same way as the listener.
    if ((this.isLeft == null) != (that.isLeft == null)) {
      object.setLeft(isLeft);
    }
    if (this.subTitle != null ? !this.subTitle.equals(that.subTitle) : that.subTitle != null) {
      object.setSubTitle(subTitle.toString(object.getContext()));
    }
    // The cover URL and state use equals, so a new object with equal content does not trigger a
    // rebind.
    if (this.cover != null ? !this.cover.equals(that.cover) : that.cover != null) {
      object.setCover(cover);
    }
    if (this.state != null ? !this.state.equals(that.state) : that.state != null) {
      object.setState(state);
    }
    // title is final and never null, so this reduces to an equals check on its content.
    if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
      object.setTitle(title.toString(object.getContext()));
    }
    if ((this.onClick == null) != (that.onClick == null)) {
      object.setOnClick(onClick);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.market_production_item_layout;
  }

  @Override
  public MarketProductViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets the same long id as id(long), but as a final method.
   */
  public final MarketProductViewModel_ withId(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MarketProductViewModel_)) return false;
    if (!super.equals(o)) return false;
    MarketProductViewModel_ that = (MarketProductViewModel_) o;
    // The six fields are checked in a different order than in bind, but under the same rules:
    // isLeft and onClick only by presence, the rest by equals.
    if ((isLeft == null) != (that.isLeft == null)) {
      return false;
    }
    if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) return false;
    if (cover != null ? !cover.equals(that.cover) : that.cover != null) return false;
    if (state != null ? !state.equals(that.state) : that.state != null) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    // Click listeners are compared only by presence.
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5.
    int result = super.hashCode() * 28629151;
    // Mixes in all six fields with factor 31; isLeft and onClick contribute only 1 or 0.
    result += (cover != null ? cover.hashCode() : 0);
    result = 31 * result + (state != null ? state.hashCode() : 0);
    result = 31 * result + (isLeft != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MarketProductViewModel_{"
        + "cover_String=" + cover
        + ", state_ProductState=" + state
        + ", isLeft_AtomicBoolean=" + isLeft
        + ", title_StringAttributeData=" + title
        + ", subTitle_StringAttributeData=" + subTitle
        + ", onClick_OnClickListener=" + onClick
        + "}"
        + super.toString();
  }
  @Override
  public void unbind(MarketProductView object) {
    // Clears the listener on unbind so that the recycled view drops its reference.
    object.setOnClick(null);
  }

  @Override
  public int getSpanSize(int y, int position, int itemCount) {
    // Returns the total span count Epoxy passes first, giving a full-row item unless Epoxy uses a
    // span override instead.
    return y;
  }

  @Override
  public void onVisibilityStateChanged(int viewIndex, MarketProductView object) {
  }

  @Override
  public MarketProductViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MarketProductViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public MarketProductViewModel_ title(CharSequence title) {
    onMutation();
    this.title.setValue(title);
    return this;
  }

  public MarketProductViewModel_ imageUrl(String imageUrl) {
    onMutation();
    // The image URL is stored in cover, which bind sends to setCover.
    this.cover = imageUrl;
    return this;
  }

  public MarketProductViewModel_ subtitle(CharSequence subtitle) {
    onMutation();
    this.subTitle.setValue(subtitle);
    return this;
  }

  public MarketProductViewModel_ state(MarketItemGridController.ProductState state) {
    onMutation();
    // Sets bit 1 even when the state is null, which satisfies addTo.
    requiredBits.set(1);
    this.state = state;
    return this;
  }

  public MarketProductViewModel_ evenPosition(AtomicBoolean evenPosition) {
    onMutation();
    requiredBits.set(2);
    // Stores the flag in isLeft and sets bit 2, the first check in addTo.
    this.isLeft = evenPosition;
    return this;
  }

  public MarketProductViewModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.onClick = clickListener;
    return this;
  }

  @Override
  public MarketProductViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    // Stores the callback through the base class and returns this model so that calls can keep
    // chaining.
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }
}
