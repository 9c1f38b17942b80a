/*
 * Epoxy model that feeds one ProductSkuListItemView, spanning a full grid row. The sku setter
 * marks bit 0 and calls onMutation; the listener setter only calls onMutation. Epoxy's debug
 * validation compares hashCode before and after binding against the value recorded at addTo, so
 * every field in hashCode must stay fixed after the model is added. unbind clears only the
 * listener.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Sku;

import java.util.BitSet;

/**
 * Binds a required Sku and an optional click listener to a ProductSkuListItemView from
 * model_product_sku_list_item.
 */
public class ProductSkuListItemViewModel_ extends EpoxyModel<ProductSkuListItemView> implements GeneratedModel<ProductSkuListItemView> {
    /**
     * Two bits are allocated, but only bit 0 is read here: addTo throws when it is unset.
     */
    public final BitSet assignedFlags = new BitSet(2);
    /**
     * Required before addTo and part of equals and hashCode.
     */
    public Sku sku;
    /**
     * Null means no listener; only whether it is set affects equality.
     */
    public View.OnClickListener onItemClick = null;

    /**
     * Bit 0 is set whatever the argument is, so sku(null) still passes addTo.
     */
    public ProductSkuListItemViewModel_ sku(Sku sku) {
        assignedFlags.set(0);
        onMutation();
        this.sku = sku;
        return this;
    }

    /**
     * Leaves assignedFlags untouched, since the listener is optional.
     */
    public ProductSkuListItemViewModel_ onItemClick(@Nullable View.OnClickListener onItemClick) {
        onMutation();
        this.onItemClick = onItemClick;
        return this;
    }

    /**
     * With debug validation on, this throws if hashCode changed after addTo.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProductSkuListItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The same check after bind, catching a change made from inside bind.
     */
    @Override
    public void handlePostBind(ProductSkuListItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added before the check, so a missing sku throws only after the model is
        // already in the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setSku");
        }
    }

    /**
     * Full bind: the sku first, then the listener.
     */
    @Override
    public void bind(ProductSkuListItemView view) {
        view.setSku(sku);
        view.setOnItemClick(onItemClick);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductSkuListItemViewModel_) || !super.equals(o)) {
            return false;
        }
        ProductSkuListItemViewModel_ that = (ProductSkuListItemViewModel_) o;
        // sku is compared by value; only the null-ness of onItemClick is compared.
        if (sku != null ? !sku.equals(that.sku) : that.sku != null) {
            return false;
        }
        if ((onItemClick == null) != (that.onItemClick == null)) {
            return false;
        }
        return true;
    }

    /**
     * A previous model of another type gets both setters, since nothing about the view can be
     * assumed.
     */
    @Override
    public void bind(ProductSkuListItemView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof ProductSkuListItemViewModel_)) {
            view.setSku(sku);
            view.setOnItemClick(onItemClick);
            return;
        }
        ProductSkuListItemViewModel_ that = (ProductSkuListItemViewModel_) previousModel;
        // This follows equals: setSku is called only when the sku differs by value.
        if (sku != null ? !sku.equals(that.sku) : that.sku != null) {
            view.setSku(sku);
        }
        // The listener is pushed only when it switches between null and non-null.
        if ((onItemClick == null) != (that.onItemClick == null)) {
            view.setOnItemClick(onItemClick);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_product_sku_list_item;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + (sku != null ? sku.hashCode() : 0);
        // Example: with both fields set, the result is (super.hashCode() * 28629151 + sku.hashCode()) * 31 + 1,
        // wrapping on int overflow.
        result = 31 * result + (onItemClick != null ? 1 : 0);
        return result;
    }

    /**
     * Returning totalSpanCount makes the item fill a whole row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * The listener is cleared so a recycled view does not keep the old one; the sku stays until
     * the next bind.
     */
    @Override
    public void unbind(ProductSkuListItemView view) {
        view.setOnItemClick(null);
    }

    /**
     * Prints both the sku and the listener.
     */
    @Override
    public String toString() {
        return "ProductSkuListItemViewModel_{" +
                "sku_Sku=" + sku +
                ", onItemClick_OnClickListener=" + onItemClick +
                "}" + super.toString();
    }

    /**
     * The id overloads forward to EpoxyModel.id and return this typed as the subclass, so chaining
     * can continue with sku().
     */
    @Override
    public ProductSkuListItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProductSkuListItemViewModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ProductSkuListItemViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ProductSkuListItemViewModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProductSkuListItemViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ProductSkuListItemViewModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
