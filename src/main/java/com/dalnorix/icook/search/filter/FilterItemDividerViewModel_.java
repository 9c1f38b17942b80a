/*
 * Describes a divider row for the filter list: the model carries no fields, binds nothing to its
 * FilterItemDividerView and supplies only its layout and a span that covers the full row.
 */
package com.dalnorix.icook.search.filter;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class FilterItemDividerViewModel_ extends EpoxyModel<FilterItemDividerView> implements GeneratedModel<FilterItemDividerView> {
    @Override
    public final void handlePostBind(FilterItemDividerView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, FilterItemDividerView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the hash the bind-time checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(FilterItemDividerView o) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterItemDividerViewModel_) || !super.equals(obj)) {
            return false;
        }
        // With no fields of its own, two dividers are equal whenever the base comparison says so.
        return true;
    }

    @Override
    public final void bind(FilterItemDividerView o, EpoxyModel<?> epoxyModel) {
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.model_filter_item_divider;
    }

    @Override
    public final int hashCode() {
        // 923521 is 31^4; with no fields, the hash is just the scaled base hash.
        return super.hashCode() * 923521;
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        // The first argument is the total span count, so returning it makes the divider fill a
        // whole grid row.
        return i;
    }

    @Override
    public final FilterItemDividerViewModel_ id(long j) {
        // Typed return so calls on this model can be chained after id(long).
        super.id(j);
        return this;
    }

    @Override
    public final void onViewAttachedToWindow(FilterItemDividerView o) {
    }

    @Override
    public final void onVisibilityStateChanged(int position, FilterItemDividerView o) {
    }

    /**
     * Nothing is bound, so there is nothing to release on unbind.
     */
    @Override
    public final void unbind(FilterItemDividerView view) {
    }

    @Override
    public final String toString() {
        return "FilterItemDividerViewModel_{}" + super.toString();
    }
}
