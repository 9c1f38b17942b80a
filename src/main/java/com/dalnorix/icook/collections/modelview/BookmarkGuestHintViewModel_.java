/*
 * Epoxy model for the guest hint in the bookmark collection list, holding one optional
 * login-button click listener. The setter stores it after calling onMutation, and bind pushes it
 * to the view. unbind clears it so a recycled view drops the reference. Equality, hashing and the
 * diffing bind look only at whether the listener is set, so two models with different non-null
 * listeners count as the same.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;


public class BookmarkGuestHintViewModel_ extends EpoxyModel<BookmarkGuestHintView> implements GeneratedModel<BookmarkGuestHintView> {

    /**
     * Null by default, in which case a bound view gets no login listener.
     */
    public View.OnClickListener onBtnLoginClickListener_CollectionListClickListener = null;

    public BookmarkGuestHintViewModel_ onBtnLoginClickListener(View.OnClickListener onBtnLoginClickListener) {
        // Called before the write so the base class can detect a change to a model that is already
        // added to a controller.
        onMutation();
        this.onBtnLoginClickListener_CollectionListClickListener = onBtnLoginClickListener;
        return this;
    }

    @Override
    public void bind(BookmarkGuestHintView object) {
        object.setOnBtnLoginClickListener(onBtnLoginClickListener_CollectionListClickListener);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BookmarkGuestHintViewModel_)) return false;
        if (!super.equals(o)) return false;

        BookmarkGuestHintViewModel_ that = (BookmarkGuestHintViewModel_) o;
        // Listeners are compared only by whether they are set.
        if ((onBtnLoginClickListener_CollectionListClickListener == null) != (that.onBtnLoginClickListener_CollectionListClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public void bind(BookmarkGuestHintView view, EpoxyModel previouslyBoundModel) {
        // With no earlier model of this type to compare against, the listener is pushed
        // unconditionally.
        if (!(previouslyBoundModel instanceof BookmarkGuestHintViewModel_)) {
            view.setOnBtnLoginClickListener(onBtnLoginClickListener_CollectionListClickListener);
            return;
        }
        BookmarkGuestHintViewModel_ that = (BookmarkGuestHintViewModel_) previouslyBoundModel;
        // The listener is re-set only when it goes from set to unset or back; swapping one
        // non-null listener for another leaves the view's current listener in place.
        if ((onBtnLoginClickListener_CollectionListClickListener == null) != (that.onBtnLoginClickListener_CollectionListClickListener == null)) {
            view.setOnBtnLoginClickListener(onBtnLoginClickListener_CollectionListClickListener);
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BookmarkGuestHintView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(BookmarkGuestHintView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(BookmarkGuestHintView view) {
        // Clearing the listener lets a recycled view drop its reference to this model's callback.
        view.setOnBtnLoginClickListener(null);
    }

    @Override
    public BookmarkGuestHintViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_bookmark_guest_hint;
    }

    public final BookmarkGuestHintViewModel_ withGuestHintId() {
        // Fixed string id, so every model built through this method shares the id "guestHint".
        super.id("guestHint");
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds 1 when the listener is set and 0 when it is not, matching equals, which only checks
        // null-ness.
        result = 28629151 * result + (onBtnLoginClickListener_CollectionListClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BookmarkGuestHintViewModel_{"
                + "onBtnLoginClickListener_OnClickListener=" + onBtnLoginClickListener_CollectionListClickListener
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
    }
}
