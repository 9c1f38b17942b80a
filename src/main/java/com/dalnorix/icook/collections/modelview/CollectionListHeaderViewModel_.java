/*
 * Epoxy model for the collection list header, carrying a sort string and two optional click
 * listeners, for create and for the sort toggle. Setters call onMutation before writing, and sort
 * also sets bit 0 of requiredFlags. addTo throws if that bit was never set, so each header needs a
 * sort call before it is added. bind pushes all three values, the diffing bind pushes only what
 * changed, and unbind clears both listeners. Equality and hashing compare sort by value and the
 * listeners by whether they are set.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;


public class CollectionListHeaderViewModel_ extends EpoxyModel<CollectionListHeaderView> implements GeneratedModel<CollectionListHeaderView> {

    public View.OnClickListener onBtnCreateClickListener_CollectionListClickListener = null;
    public View.OnClickListener onBtnSortToggleListener_CollectionListClickListener = null;
    public String sort_String;
    /**
     * Records which required setters have been called; only bit 0, set by sort, is ever read.
     */
    public final BitSet requiredFlags = new BitSet(3);

    public CollectionListHeaderViewModel_ sort(String sort) {
        // The flag is set whatever the argument, so sort(null) still counts as provided.
        requiredFlags.set(0);
        onMutation();
        this.sort_String = sort;
        return this;
    }

    public CollectionListHeaderViewModel_ onBtnCreateClickListener(View.OnClickListener onBtnCreateClickListener) {
        onMutation();
        this.onBtnCreateClickListener_CollectionListClickListener = onBtnCreateClickListener;
        return this;
    }

    public CollectionListHeaderViewModel_ onBtnSortToggleListener(View.OnClickListener onBtnSortToggleListener) {
        onMutation();
        this.onBtnSortToggleListener_CollectionListClickListener = onBtnSortToggleListener;
        return this;
    }

    @Override
    public void bind(CollectionListHeaderView view) {
        view.setSort(sort_String);
        view.setOnBtnCreateClickListener(onBtnCreateClickListener_CollectionListClickListener);
        view.setOnBtnSortToggleListener(onBtnSortToggleListener_CollectionListClickListener);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CollectionListHeaderViewModel_)) return false;
        if (!super.equals(o)) return false;

        CollectionListHeaderViewModel_ that = (CollectionListHeaderViewModel_) o;
        // Null-safe comparison: two null sorts are equal, while null against any string is not.
        if (sort_String != null
                ? !sort_String.equals(that.sort_String)
                : that.sort_String != null) {
            return false;
        }
        // Listeners are compared only by whether they are set.
        if ((onBtnCreateClickListener_CollectionListClickListener == null) != (that.onBtnCreateClickListener_CollectionListClickListener == null)) {
            return false;
        }
        if ((onBtnSortToggleListener_CollectionListClickListener == null) != (that.onBtnSortToggleListener_CollectionListClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public void bind(CollectionListHeaderView view, EpoxyModel previouslyBoundModel) {
        // Without a previous model of this type, every value is pushed to the view.
        if (!(previouslyBoundModel instanceof CollectionListHeaderViewModel_)) {
            view.setSort(sort_String);
            view.setOnBtnCreateClickListener(onBtnCreateClickListener_CollectionListClickListener);
            view.setOnBtnSortToggleListener(onBtnSortToggleListener_CollectionListClickListener);
            return;
        }
        CollectionListHeaderViewModel_ that = (CollectionListHeaderViewModel_) previouslyBoundModel;
        // Sort is re-set only when it differs, for example going from "a" to "b", or from null to
        // "a"; an equal string skips the call.
        if (sort_String != null
                ? !sort_String.equals(that.sort_String)
                : that.sort_String != null) {
            view.setSort(sort_String);
        }
        // Each listener is re-set only when it changes between null and non-null, so a different
        // non-null listener is not passed on.
        if ((onBtnCreateClickListener_CollectionListClickListener == null) != (that.onBtnCreateClickListener_CollectionListClickListener == null)) {
            view.setOnBtnCreateClickListener(onBtnCreateClickListener_CollectionListClickListener);
        }
        if ((onBtnSortToggleListener_CollectionListClickListener == null) != (that.onBtnSortToggleListener_CollectionListClickListener == null)) {
            view.setOnBtnSortToggleListener(onBtnSortToggleListener_CollectionListClickListener);
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, CollectionListHeaderView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(CollectionListHeaderView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CollectionListHeaderView headerView) {
        // Only the listeners are cleared; the sort text stays on the view until the next bind.
        headerView.setOnBtnCreateClickListener(null);
        headerView.setOnBtnSortToggleListener(null);
    }

    @Override
    public CollectionListHeaderViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_collection_list_header;
    }

    public final CollectionListHeaderViewModel_ withHeaderId() {
        super.id("header");
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Sort contributes its own hash, or 0 when null, and each listener then adds 1 or 0.
        // Models that are equal under equals therefore hash alike.
        result = 28629151 * result + (sort_String != null ? sort_String.hashCode() : 0);
        result = 31 * result + (onBtnCreateClickListener_CollectionListClickListener != null ? 1 : 0);
        result = 31 * result + (onBtnSortToggleListener_CollectionListClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CollectionListHeaderViewModel_{"
                + "sort_String=" + sort_String
                + ", onBtnCreateClickListener_OnClickListener=" + onBtnCreateClickListener_CollectionListClickListener
                + ", onBtnSortToggleListener_OnClickListener=" + onBtnSortToggleListener_CollectionListClickListener
                + "}"
                + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The check runs after super.addTo and the debug validation, so a missing sort throws only
        // after the add call has run.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setSort");
        }
    }
}
