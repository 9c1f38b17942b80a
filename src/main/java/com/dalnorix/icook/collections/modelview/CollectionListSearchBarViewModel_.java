package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import app.collections.callbacks.CollectionListClickListener;

/**
 * Model that carries the search bar click listener to a CollectionListSearchBarView.
 */
public class CollectionListSearchBarViewModel_ extends EpoxyModel<CollectionListSearchBarView> implements GeneratedModel<CollectionListSearchBarView> {

    public CollectionListClickListener onSearchBarClickListener_CollectionListClickListener = null;

    @Override
    public final void e(Object object) {
        ((CollectionListSearchBarView) object).setOnSearchBarClickListener(onSearchBarClickListener_CollectionListClickListener);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CollectionListSearchBarViewModel_)) return false;
        if (!super.equals(o)) return false;

        // Only whether the listener is set matters. Two different non-null listeners make equal
        // models.
        CollectionListSearchBarViewModel_ that = (CollectionListSearchBarViewModel_) o;
        // Listeners are compared only by whether they are set.
        if ((onSearchBarClickListener_CollectionListClickListener == null) != (that.onSearchBarClickListener_CollectionListClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void f(Object object, EpoxyModel previouslyBoundModel) {
        CollectionListSearchBarView view = (CollectionListSearchBarView) object;
        // With no previous model of this class, the listener is applied unconditionally.
        if (!(previouslyBoundModel instanceof CollectionListSearchBarViewModel_)) {
            view.setOnSearchBarClickListener(onSearchBarClickListener_CollectionListClickListener);
            return;
        }
        CollectionListSearchBarViewModel_ that = (CollectionListSearchBarViewModel_) previouslyBoundModel;
        // The listener reaches the view only when it switches between null and non-null. A
        // replacement non-null listener is skipped.
        if ((onSearchBarClickListener_CollectionListClickListener == null) != (that.onSearchBarClickListener_CollectionListClickListener == null)) {
            view.setOnSearchBarClickListener(onSearchBarClickListener_CollectionListClickListener);
        }
    }

    @Override
    public final void q(int position, Object object) {
    }

    @Override
    public final void b(int position, Object object) {
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void a(int position, Object object) {
        t(position, "The model was changed during the bind call.");
    }

    @Override
    public final void p(Object object) {

    }

    /**
     * Sets the listener to null so the view stops holding the old one.
     */
    @Override
    public final void s(View view) {
        ((CollectionListSearchBarView) view).setOnSearchBarClickListener(null);
    }

    @Override
    public final EpoxyModel k(long id) {
        super.k(id);
        return this;
    }

    @Override
    public final int h() {
        return R.layout.model_collection_list_search_bar;
    }

    public final CollectionListSearchBarViewModel_ withSearchBarId() {
        super.l("searchBar");
        return this;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // A set listener contributes 1 and an unset one 0, matching equals.
        result = 28629151 * result + (onSearchBarClickListener_CollectionListClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "CollectionListSearchBarViewModel_{"
                + "onSearchBarClickListener_OnClickListener=" + onSearchBarClickListener_CollectionListClickListener
                + "}"
                + super.toString();
    }

    @Override
    public final int i(int totalSpanCount) {
        // Returns the total span count, so the bar takes the full width, e.g. 3 of 3 columns.
        return totalSpanCount;
    }

    @Override
    public final void c(EpoxyController epoxyController) {
        // No required values here, so adding cannot fail on a missing property.
        epoxyController.addInternal(this);
        d(epoxyController);
    }
}
