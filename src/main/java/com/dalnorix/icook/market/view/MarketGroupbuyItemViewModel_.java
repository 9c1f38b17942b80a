package com.dalnorix.icook.market.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.market.list.MarketHomePageController$buildModels$4$2$2$1;
import com.dalnorix.icook.models.Product;

import java.util.BitSet;

/**
 * @see MarketGroupbuyItemView
 */
public class MarketGroupbuyItemViewModel_ extends EpoxyModel<MarketGroupbuyItemView>
        implements GeneratedModel<MarketGroupbuyItemView> {
    public Product product;

    /**
     * Only bit 0 is checked, as the mark that a product was set.
     */
    public final BitSet attributeFlags = new BitSet(2);

    public MarketHomePageController$buildModels$4$2$2$1 onClick = null;

    @Override
    public final void a(int position, Object object) {
        MarketGroupbuyItemView view = (MarketGroupbuyItemView) object;
        t(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, Object object) {
        MarketGroupbuyItemView view = (MarketGroupbuyItemView) object;
        t(position, "The model was changed between being added to the"
                + " controller and being bound.");
    }

    @Override
    public final void c(EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
        // This runs after addInternal, so the model is already registered when a missing product
        // throws.
        if (!attributeFlags.get(0)) {
            throw new IllegalStateException("A value is required for setProduct");
        }
    }

    @Override
    public final void e(Object object) {
        MarketGroupbuyItemView view = (MarketGroupbuyItemView) object;
        view.setProduct(product);
        view.setOnClick(onClick);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarketGroupbuyItemViewModel_)) return false;
        if (!super.equals(o)) return false;

        MarketGroupbuyItemViewModel_ that = (MarketGroupbuyItemViewModel_) o;

        if ((product != null ? !product.equals(that.product) : that.product != null)) return false;
        // Only null-ness of onClick is compared, so swapping one listener for another keeps the
        // models equal.
        if ((onClick == null) != (that.onClick == null)) return false;

        return true;
    }

    @Override
    public final void f(Object object, EpoxyModel previousModelNotCasted) {
        MarketGroupbuyItemView view = (MarketGroupbuyItemView) object;
        // A model of another type is fully rebound: product first, then the listener, as in e.
        if (!(previousModelNotCasted instanceof MarketGroupbuyItemViewModel_)) {
            view.setProduct(product);
            view.setOnClick(onClick);
            return;
        }
        MarketGroupbuyItemViewModel_ that = (MarketGroupbuyItemViewModel_) previousModelNotCasted;
        if ((product != null ? !product.equals(that.product) : that.product != null)) {
            view.setProduct(product);
        }
        if ((onClick == null) != (that.onClick == null)) {
            view.setOnClick(onClick);
        }
    }

    @Override
    public final int h() {
        return R.layout.market_groupbuy_item;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        result = (result + (product != null ? product.hashCode() : 0)) * 31;
        // The last term gets no further factor of 31. Seed s and product hash p give (s*28629151 +
        // p)*31 + 1 when a listener is set.
        result = result + (onClick != null ? 1 : 0);
        return result;
    }

    @Override
    public final int i(int spanCount) {
        return spanCount;
    }

    @Override
    public final EpoxyModel k(long id) {
        super.k(id);
        return this;
    }

    @Override
    public final void p(Object object) {
        MarketGroupbuyItemView view = (MarketGroupbuyItemView) object;
    }

    @Override
    public final void q(int state, Object object) {
        MarketGroupbuyItemView view = (MarketGroupbuyItemView) object;
    }

    @Override
    public final void s(View view) {
        ((MarketGroupbuyItemView) view).setOnClick(null);
    }

    @Override
    public final String toString() {
        return "MarketGroupbuyItemViewModel_{" +
                "product_Product=" + product +
                ", onClick_OnClickListener=" + onClick +
                "}" + super.toString();
    }

    /**
     * Returns void, so unlike the chaining id methods this call cannot be chained.
     */
    public final void id(String key) {
        super.l(key);
    }
}
