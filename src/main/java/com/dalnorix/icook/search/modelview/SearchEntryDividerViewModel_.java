package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * A divider with no bound data; everything it shows comes from model_search_entry_divider.
 */
public class SearchEntryDividerViewModel_ extends EpoxyModel<SearchEntryDividerView> implements GeneratedModel<SearchEntryDividerView> {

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
        controller.addInternal(this);
        d(controller);
    }

    /**
     * There is nothing to bind, so e and f are empty.
     */
    @Override
    public final void e(Object object) {
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchEntryDividerViewModel_) || !super.equals(o)) {
            return false;
        }
        // With no fields, equality rests on the class and super.equals alone.
        return true;
    }

    @Override
    public final void f(Object object, EpoxyModel previousModel) {
    }

    @Override
    public final int h() {
        return R.layout.model_search_entry_divider;
    }

    @Override
    public final int hashCode() {
        // 923521 == 31^4
        int result = super.hashCode() * 923521;
        // Example: a super hash of 2 gives 2 * 923521 = 1847042.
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

    @Override
    public final void s(View view) {
    }

    @Override
    public final String toString() {
        return "SearchEntryDividerViewModel_{" +
                "}" + super.toString();
    }

    public final SearchEntryDividerViewModel_ withEmptyId() {
        // The fixed key "ad-divider" gives every instance the same id.
        super.l("ad-divider");
        return this;
    }
}
