/*
 * Binds a required product and a click listener onto a full-width group-buy item view.
 * product(...) sets bit 0 of attributeFlags, and addTo throws IllegalStateException when that bit
 * is missing. Both fields take part in equals and hashCode, the listener only by whether it is
 * set. The two-argument bind calls a setter only for a field that differs from the previous model,
 * and unbind clears the listener.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Product;

import java.util.BitSet;

/**
 * @see MarketGroupbuyItemView
 */
public class MarketGroupbuyItemViewModel_ extends EpoxyModel<MarketGroupbuyItemView>
        implements GeneratedModel<MarketGroupbuyItemView> {
    public Product product;

    public final BitSet attributeFlags = new BitSet(2);

    public View.OnClickListener onClick = null;

    @Override
    public void handlePostBind(MarketGroupbuyItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MarketGroupbuyItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the"
                + " controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model has been passed to the controller and looks only at the
        // flag, so a null product given through product(null) passes.
        if (!attributeFlags.get(0)) {
            throw new IllegalStateException("A value is required for setProduct");
        }
    }

    @Override
    public void bind(MarketGroupbuyItemView view) {
        view.setProduct(product);
        view.setOnClick(onClick);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarketGroupbuyItemViewModel_)) return false;
        if (!super.equals(o)) return false;

        MarketGroupbuyItemViewModel_ that = (MarketGroupbuyItemViewModel_) o;

        if ((product != null ? !product.equals(that.product) : that.product != null)) return false;
        if ((onClick == null) != (that.onClick == null)) return false;

        return true;
    }

    @Override
    public void bind(MarketGroupbuyItemView view, EpoxyModel previousModelNotCasted) {
        // Another model type leaves nothing to compare against, so both view setters run.
        if (!(previousModelNotCasted instanceof MarketGroupbuyItemViewModel_)) {
            view.setProduct(product);
            view.setOnClick(onClick);
            return;
        }
        MarketGroupbuyItemViewModel_ that = (MarketGroupbuyItemViewModel_) previousModelNotCasted;
        if ((product != null ? !product.equals(that.product) : that.product != null)) {
            view.setProduct(product);
        }
        // Going from a listener to null, or back, sends the new value, but a change between two
        // non-null listeners does not.
        if ((onClick == null) != (that.onClick == null)) {
            view.setOnClick(onClick);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.market_groupbuy_item;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        result = (result + (product != null ? product.hashCode() : 0)) * 31;
        // Trace with base hash 0, product hash 2 and a listener set: (0+2)*31 = 62, then 62+1 =
        // 63.
        result = result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        return spanCount;
    }

    @Override
    public MarketGroupbuyItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int state, MarketGroupbuyItemView object) {
    }

    @Override
    public void unbind(MarketGroupbuyItemView view) {
        // Only the listener is detached, and the product stays on the view until the next bind.
        view.setOnClick(null);
    }

    @Override
    public String toString() {
        return "MarketGroupbuyItemViewModel_{" +
                "product_Product=" + product +
                ", onClick_OnClickListener=" + onClick +
                "}" + super.toString();
    }

    public final MarketGroupbuyItemViewModel_ id(String key) {
        super.id(key);
        return this;
    }

  @Override
  public MarketGroupbuyItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MarketGroupbuyItemViewModel_ product(Product product) {
    onMutation();
    // Sets the required flag before storing, so the later addTo check passes for any value here,
    // null included.
    attributeFlags.set(0);
    this.product = product;
    return this;
  }

  public MarketGroupbuyItemViewModel_ onClick(View.OnClickListener onClick) {
    // onMutation comes first so Epoxy can refuse changes to a model already added. The listener
    // needs no flag because it is optional and defaults to null.
    onMutation();
    this.onClick = onClick;
    return this;
  }
}
