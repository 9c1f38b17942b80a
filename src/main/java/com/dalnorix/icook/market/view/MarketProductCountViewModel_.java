/*
 * Epoxy model for a product-count header: it holds an int count and a name kept as
 * StringAttributeData, and bind turns the name into text through the view's Context. Neither value
 * is required, and no listener is held, so unbind has nothing to clear. Setters run onMutation
 * first, so values must be set before addTo.
 */
package com.dalnorix.icook.market.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

/**
 * Epoxy model for {@link MarketProductCountView}.
 */
public class MarketProductCountViewModel_ extends EpoxyModel<MarketProductCountView>
    implements GeneratedModel<MarketProductCountView> {
  public int count;

  /**
   * The name holder is final; name() writes into it instead of replacing it, so equals and
   * hashCode always see the same object.
   */
  public final StringAttributeData name = new StringAttributeData();

  @Override
  public void handlePostBind(MarketProductCountView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MarketProductCountView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(MarketProductCountView object) {
    // toString(context) resolves the stored text with the view's own Context at bind time.
    object.setName(name.toString(object.getContext()));
    object.setCount(count);
  }

  @Override
  public void bind(MarketProductCountView object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof MarketProductCountViewModel_)) {
      bind(object);
      return;
    }
    MarketProductCountViewModel_ that = (MarketProductCountViewModel_) previousModel;
    // name is final and created with the model, so only the equals branch of this check can run.
    if (name != null ? !name.equals(that.name) : that.name != null) {
      object.setName(name.toString(object.getContext()));
    }
    if (count != that.count) {
      object.setCount(count);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.market_product_count;
  }

  @Override
  public MarketProductCountViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public final MarketProductCountViewModel_ assignCountId() {
    // Every model built this way gets the fixed id "count", so two of them in one controller would
    // share an id.
    super.id("count");
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MarketProductCountViewModel_)) return false;
    if (!super.equals(o)) return false;
    MarketProductCountViewModel_ that = (MarketProductCountViewModel_) o;
    if (count != that.count) return false;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5.
    int result = super.hashCode() * 28629151;
    // The count is added directly to the scaled base hash before the name's hash is mixed in with
    // factor 31.
    result += count;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MarketProductCountViewModel_{"
        + "count_Int=" + count
        + ", name_StringAttributeData=" + name
        + "}"
        + super.toString();
  }
  /**
   * No listener or other resource is held, so unbinding does nothing.
   */
  @Override
  public void unbind(MarketProductCountView object) {
  }

  @Override
  public int getSpanSize(int y, int position, int itemCount) {
    return y;
  }

  @Override
  public void onVisibilityStateChanged(int viewIndex, MarketProductCountView object) {
  }

  @Override
  public MarketProductCountViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MarketProductCountViewModel_ id(Number... ids) {
    // Epoxy's base method combines all the given numbers into a single id.
    super.id(ids);
    return this;
  }

  public MarketProductCountViewModel_ count(int count) {
    onMutation();
    this.count = count;
    return this;
  }

  public MarketProductCountViewModel_ name(CharSequence name) {
    onMutation();
    // Stores the value inside the existing holder, leaving the final field untouched.
    this.name.setValue(name);
    return this;
  }
}
