package com.dalnorix.icook.search.modelview;

import app.listeners.ActionClickListener;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Sku;

import java.util.BitSet;

/**
 * Binds a required Sku and an optional ActionClickListener to a ProductSkuListItemView from
 * model_product_sku_list_item.
 */
public class ProductSkuListItemViewModel_ extends EpoxyModel<ProductSkuListItemView> implements GeneratedModel<ProductSkuListItemView> {
    /**
     * Two bits are allocated, but only bit 0 is read: c throws when it is unset.
     */
    public final BitSet assignedFlags = new BitSet(2);
    public Sku sku;
    public ActionClickListener onItemClick = null;

    @Override
    public final void b(int position, Object object) {
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void a(int position, Object object) {
        t(position, "The model was changed during the bind call.");
    }

    @Override
    public final void c(EpoxyController controller) {
        // The model is added and d runs before the check, so a missing sku throws only after the
        // model is in the controller.
        controller.addInternal(this);
        d(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setSku");
        }
    }

    @Override
    public final void e(Object object) {
        ProductSkuListItemView view = (ProductSkuListItemView) object;
        view.setSku(sku);
        view.setOnItemClick(onItemClick);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductSkuListItemViewModel_) || !super.equals(o)) {
            return false;
        }
        ProductSkuListItemViewModel_ that = (ProductSkuListItemViewModel_) o;
        // Only the null-ness of sku and onItemClick is compared, so two models holding different
        // non-null skus are equal.
        if ((sku == null) != (that.sku == null)) {
            return false;
        }
        if ((onItemClick == null) != (that.onItemClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void f(Object object, EpoxyModel previousModel) {
        ProductSkuListItemView view = (ProductSkuListItemView) object;
        if (!(previousModel instanceof ProductSkuListItemViewModel_)) {
            view.setSku(sku);
            view.setOnItemClick(onItemClick);
            return;
        }
        ProductSkuListItemViewModel_ that = (ProductSkuListItemViewModel_) previousModel;
        // This follows equals: a new non-null sku replacing another is not pushed to the view
        // here.
        if ((sku == null) != (that.sku == null)) {
            view.setSku(sku);
        }
        if ((onItemClick == null) != (that.onItemClick == null)) {
            view.setOnItemClick(onItemClick);
        }
    }

    @Override
    public final int h() {
        return R.layout.model_product_sku_list_item;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + (sku != null ? 1 : 0);
        // Example: sku set and listener null give (super.hashCode() * 28629151 + 1) * 31 + 0.
        result = 31 * result + (onItemClick != null ? 1 : 0);
        return result;
    }

    @Override
    public final int i(int totalSpanCount) {
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel k(long id) {
        super.k(id);
        return this;
    }

    @Override
    public final void q(int visibilityState, Object object) {
    }

    @Override
    public final void p(Object object) {
    }

    /**
     * Clears the listener so the view no longer refers to this model's callback.
     */
    @Override
    public final void s(View view) {
        ((ProductSkuListItemView) view).setOnItemClick(null);
    }

    @Override
    public final String toString() {
        return "ProductSkuListItemViewModel_{" +
                "sku_Sku=" + sku +
                ", onItemClick_OnClickListener=" + onItemClick +
                "}" + super.toString();
    }
}
