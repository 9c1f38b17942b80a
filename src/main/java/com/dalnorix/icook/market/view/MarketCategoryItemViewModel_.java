/*
 * Binds a required product, a background value and an item click listener onto a full-width
 * category item view. The product setter sets bit 0 of attributeFlags, and addTo throws unless
 * that bit is set, so product(...) must be called before the model is added. equals and hashCode
 * cover all three fields, with the listener counted only by presence. The two-argument bind uses
 * the same comparisons to update only the changed properties.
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
 * @see MarketCategoryItemView
 */
public class MarketCategoryItemViewModel_ extends EpoxyModel<MarketCategoryItemView>
        implements GeneratedModel<MarketCategoryItemView> {
    public Product product;

    /**
     * Bit 0 is the only bit read or written here, and it records that product(...) was called,
     * whatever the value.
     */
    public final BitSet attributeFlags = new BitSet(3);

    public int itemBackground = 0;

    public View.OnClickListener onItemClick = null;

    @Override
    public void handlePostBind(MarketCategoryItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MarketCategoryItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the"
                + " controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // product(null) still sets the bit and passes, but assigning the public product field
        // directly does not set it, so that path throws here.
        if (!attributeFlags.get(0)) {
            throw new IllegalStateException("A value is required for setProduct");
        }
    }

    @Override
    public void bind(MarketCategoryItemView view) {
        view.setProduct(product);
        view.setItemBackground(itemBackground);
        view.setOnClickListener(onItemClick);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarketCategoryItemViewModel_)) return false;
        if (!super.equals(o)) return false;

        MarketCategoryItemViewModel_ that = (MarketCategoryItemViewModel_) o;

        if ((product != null ? !product.equals(that.product) : that.product != null)) return false;
        if (itemBackground != that.itemBackground) return false;
        if ((onItemClick == null) != (that.onItemClick == null)) return false;

        return true;
    }

    @Override
    public void bind(MarketCategoryItemView view, EpoxyModel previousModelNotCasted) {
        // With no comparable previous model, all three setters run, as in bind(view).
        if (!(previousModelNotCasted instanceof MarketCategoryItemViewModel_)) {
            view.setProduct(product);
            view.setItemBackground(itemBackground);
            view.setOnClickListener(onItemClick);
            return;
        }
        MarketCategoryItemViewModel_ that = (MarketCategoryItemViewModel_) previousModelNotCasted;
        if ((product != null ? !product.equals(that.product) : that.product != null)) {
            view.setProduct(product);
        }
        if (itemBackground != that.itemBackground) {
            view.setItemBackground(itemBackground);
        }
        if ((onItemClick == null) != (that.onItemClick == null)) {
            view.setOnClickListener(onItemClick);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.market_category_item_layout;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        // Trace with base hash 0, product null, itemBackground 5 and a listener set: (0+0)*31+5 =
        // 5, then 5*31+1 = 156.
        result = (result + (product != null ? product.hashCode() : 0)) * 31 + itemBackground;
        result = result * 31 + (onItemClick != null ? 1 : 0);
        return result;
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Takes every span, so the item fills a whole grid row.
        return spanCount;
    }

    @Override
    public MarketCategoryItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int state, MarketCategoryItemView object) {
    }

    @Override
    public void unbind(MarketCategoryItemView view) {
        // Clearing the listener stops a recycled view from calling this model's handler, while the
        // product and background stay until the view is rebound.
        view.setOnClickListener(null);
    }

    @Override
    public String toString() {
        return "MarketCategoryItemViewModel_{" +
                "product_Product=" + product +
                ", itemBackground_Int=" + itemBackground +
                ", onItemClick_OnClickListener=" + onItemClick +
                "}" + super.toString();
    }

    public final MarketCategoryItemViewModel_ id(String key) {
        super.id(key);
        return this;
    }

  @Override
  public MarketCategoryItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MarketCategoryItemViewModel_ product(Product product) {
    onMutation();
    // The flag is set even for a null product, so only a missing call, not a null value, makes
    // addTo fail.
    attributeFlags.set(0);
    this.product = product;
    return this;
  }

  public MarketCategoryItemViewModel_ itemBackground(int itemBackground) {
    // The background needs no flag because it has a default of 0.
    onMutation();
    this.itemBackground = itemBackground;
    return this;
  }

  public MarketCategoryItemViewModel_ onItemClick(View.OnClickListener onItemClick) {
    onMutation();
    this.onItemClick = onItemClick;
    return this;
  }
}
