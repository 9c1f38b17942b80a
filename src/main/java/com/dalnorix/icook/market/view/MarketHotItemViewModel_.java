/*
 * Binds a required product, an optional badge string, a background value and a click listener onto
 * a full-width hot item view. product(...) sets bit 0 of attributeFlags, which addTo checks after
 * adding the model, while the other setters only call onMutation and store their value. equals and
 * hashCode cover all four fields, the listener by presence only. The two-argument bind reuses
 * those comparisons to call only the setters whose value changed, and unbind clears only the click
 * listener.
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
 * @see MarketHotItemView
 */
public class MarketHotItemViewModel_ extends EpoxyModel<MarketHotItemView>
        implements GeneratedModel<MarketHotItemView> {
    public Product product;

    /**
     * Only bit 0 is used, for the product, while the badge, background and listener have defaults
     * and need no flag.
     */
    public final BitSet attributeFlags = new BitSet(4);

    public String badge = null;

    public int itemBackground = 0;

    public View.OnClickListener onClick = null;

    @Override
    public void handlePostBind(MarketHotItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MarketHotItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the"
                + " controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Fails when product(...) was never called, but a null product from product(null) still
        // passes.
        if (!attributeFlags.get(0)) {
            throw new IllegalStateException("A value is required for setProduct");
        }
    }

    @Override
    public void bind(MarketHotItemView view) {
        view.setProduct(product);
        view.setItemBackground(itemBackground);
        view.setOnClick(onClick);
        view.setBadge(badge);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarketHotItemViewModel_)) return false;
        if (!super.equals(o)) return false;

        MarketHotItemViewModel_ that = (MarketHotItemViewModel_) o;

        if ((product != null ? !product.equals(that.product) : that.product != null)) return false;
        // Badges compare by string content, and two nulls count as equal.
        if ((badge != null ? !badge.equals(that.badge) : that.badge != null)) return false;
        if (itemBackground != that.itemBackground) return false;
        if ((onClick == null) != (that.onClick == null)) return false;

        return true;
    }

    @Override
    public void bind(MarketHotItemView view, EpoxyModel previousModelNotCasted) {
        // With a previous model of another type, all four view properties are set as the full bind
        // does.
        if (!(previousModelNotCasted instanceof MarketHotItemViewModel_)) {
            view.setProduct(product);
            view.setItemBackground(itemBackground);
            view.setOnClick(onClick);
            view.setBadge(badge);
            return;
        }
        MarketHotItemViewModel_ that = (MarketHotItemViewModel_) previousModelNotCasted;
        if ((product != null ? !product.equals(that.product) : that.product != null)) {
            view.setProduct(product);
        }
        if (itemBackground != that.itemBackground) {
            view.setItemBackground(itemBackground);
        }
        if ((onClick == null) != (that.onClick == null)) {
            view.setOnClick(onClick);
        }
        if ((badge != null ? !badge.equals(that.badge) : that.badge != null)) {
            view.setBadge(badge);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.market_hot_item_layout;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        result = (result + (product != null ? product.hashCode() : 0)) * 31;
        // Trace with base hash 0, product and badge null, itemBackground 2 and a listener set: 0,
        // then 0*31+2 = 2, then 2*31+1 = 63.
        result = (result + (badge != null ? badge.hashCode() : 0)) * 31 + itemBackground;
        result = result * 31 + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Takes every span, so the item fills a whole grid row.
        return spanCount;
    }

    @Override
    public MarketHotItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int state, MarketHotItemView object) {
    }

    @Override
    public void unbind(MarketHotItemView view) {
        // Only the listener is detached, and the product, background and badge stay on the view
        // until the next bind overwrites them.
        view.setOnClick(null);
    }

    @Override
    public String toString() {
        return "MarketHotItemViewModel_{" +
                "product_Product=" + product +
                ", badge_String=" + badge +
                ", itemBackground_Int=" + itemBackground +
                ", onClick_OnClickListener=" + onClick +
                "}" + super.toString();
    }

    public final MarketHotItemViewModel_ id(String key) {
        super.id(key);
        return this;
    }

  @Override
  public MarketHotItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MarketHotItemViewModel_ product(Product product) {
    onMutation();
    // The flag is set even for a null product, so addTo checks that the call happened, not the
    // value.
    attributeFlags.set(0);
    this.product = product;
    return this;
  }

  public MarketHotItemViewModel_ itemBackground(int itemBackground) {
    onMutation();
    this.itemBackground = itemBackground;
    return this;
  }

  public MarketHotItemViewModel_ badge(String badge) {
    onMutation();
    // A null badge is allowed and passed as it is to setBadge.
    this.badge = badge;
    return this;
  }

  public MarketHotItemViewModel_ onClick(View.OnClickListener onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }
}
