/*
 * Epoxy model for a full-row divider from model_search_entry_divider that carries no data, so
 * nothing is ever written to its view. Its identity comes only from EpoxyModel's own equals and
 * hashCode, and withEmptyId sets it to one fixed string id.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class SearchEntryDividerViewModel_ extends EpoxyModel<SearchEntryDividerView> implements GeneratedModel<SearchEntryDividerView> {

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchEntryDividerView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(SearchEntryDividerView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * There are no required values, so there is no flag check after adding.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * There is nothing to bind, so both binds are empty.
     */
    @Override
    public void bind(SearchEntryDividerView object) {
    }

    /**
     * With no fields, equality reduces to EpoxyModel.equals against another divider.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchEntryDividerViewModel_) || !super.equals(o)) {
            return false;
        }
        return true;
    }

    /**
     * There are no fields, so a rebind has nothing to compare.
     */
    @Override
    public void bind(SearchEntryDividerView object, EpoxyModel previousModel) {
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_search_entry_divider;
    }

    /**
     * Example: a super hash of 2 gives 2 * 923521 = 1847042.
     */
    @Override
    public final int hashCode() {
        // 923521 == 31^4
        int result = super.hashCode() * 923521;
        return result;
    }

    /**
     * Fills the whole row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public SearchEntryDividerViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchEntryDividerView object) {
    }

    @Override
    public void onViewDetachedFromWindow(SearchEntryDividerView object) {
    }

    /**
     * There is no listener to clear, so unbind is empty.
     */
    @Override
    public void unbind(SearchEntryDividerView view) {
    }

    @Override
    public final String toString() {
        return "SearchEntryDividerViewModel_{" +
                "}" + super.toString();
    }

    /**
     * Despite the method name, the id is the fixed string "ad-divider", which every model built
     * this way shares.
     */
    public final SearchEntryDividerViewModel_ withEmptyId() {
        super.id("ad-divider");
        return this;
    }
}
