/*
 * Epoxy model for the collection list's search bar, holding one optional click listener for the
 * bar. The setter stores it after onMutation, and bind passes it to the view. The diffing bind
 * re-sets it only when it goes between set and unset, and unbind clears it. Equality and hashing
 * see only whether the listener is set, and withSearchBarId gives every such model the same id.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;


public class CollectionListSearchBarViewModel_ extends EpoxyModel<CollectionListSearchBarView> implements GeneratedModel<CollectionListSearchBarView> {

    /**
     * Null by default, which leaves the bar without a click listener once bound.
     */
    public View.OnClickListener onSearchBarClickListener_CollectionListClickListener = null;

    public CollectionListSearchBarViewModel_ onSearchBarClickListener(View.OnClickListener onSearchBarClickListener) {
        // Called before the write so the base class can report a change to a model already added
        // to a controller.
        onMutation();
        this.onSearchBarClickListener_CollectionListClickListener = onSearchBarClickListener;
        return this;
    }

    @Override
    public void bind(CollectionListSearchBarView object) {
        object.setOnSearchBarClickListener(onSearchBarClickListener_CollectionListClickListener);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CollectionListSearchBarViewModel_)) return false;
        if (!super.equals(o)) return false;

        CollectionListSearchBarViewModel_ that = (CollectionListSearchBarViewModel_) o;
        // Listeners are compared only by whether they are set.
        if ((onSearchBarClickListener_CollectionListClickListener == null) != (that.onSearchBarClickListener_CollectionListClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public void bind(CollectionListSearchBarView view, EpoxyModel previouslyBoundModel) {
        // With no comparable previous model, the listener is set outright.
        if (!(previouslyBoundModel instanceof CollectionListSearchBarViewModel_)) {
            view.setOnSearchBarClickListener(onSearchBarClickListener_CollectionListClickListener);
            return;
        }
        CollectionListSearchBarViewModel_ that = (CollectionListSearchBarViewModel_) previouslyBoundModel;
        // Only a change between null and non-null reaches the view; two different non-null
        // listeners count as equal here.
        if ((onSearchBarClickListener_CollectionListClickListener == null) != (that.onSearchBarClickListener_CollectionListClickListener == null)) {
            view.setOnSearchBarClickListener(onSearchBarClickListener_CollectionListClickListener);
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, CollectionListSearchBarView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(CollectionListSearchBarView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CollectionListSearchBarView view) {
        // Clearing the listener keeps a recycled view from holding this model's callback.
        view.setOnSearchBarClickListener(null);
    }

    @Override
    public CollectionListSearchBarViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_collection_list_search_bar;
    }

    public final CollectionListSearchBarViewModel_ withSearchBarId() {
        // Every model set up this way gets the id "searchBar", so a controller should add at most
        // one of them.
        super.id("searchBar");
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds 1 or 0 for the listener, so the hash stays consistent with equals.
        result = 28629151 * result + (onSearchBarClickListener_CollectionListClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CollectionListSearchBarViewModel_{"
                + "onSearchBarClickListener_OnClickListener=" + onSearchBarClickListener_CollectionListClickListener
                + "}"
                + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The bar always spans a full row; with 4 spans it returns 4 for any position.
        return totalSpanCount;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }
}
