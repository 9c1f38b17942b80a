package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import app.collections.callbacks.CollectionListClickListener;

/**
 * Model that carries a single login-button listener to a BookmarkGuestHintView.
 */
public class BookmarkGuestHintViewModel_ extends EpoxyModel<BookmarkGuestHintView> implements GeneratedModel<BookmarkGuestHintView> {

    public CollectionListClickListener onBtnLoginClickListener_CollectionListClickListener = null;

    @Override
    public final void e(Object object) {
        ((BookmarkGuestHintView) object).setOnBtnLoginClickListener(onBtnLoginClickListener_CollectionListClickListener);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BookmarkGuestHintViewModel_)) return false;
        if (!super.equals(o)) return false;

        // Two models holding different non-null listener objects compare equal, so swapping only
        // the listener does not count as a change.
        BookmarkGuestHintViewModel_ that = (BookmarkGuestHintViewModel_) o;
        // Listeners are compared only by whether they are set.
        if ((onBtnLoginClickListener_CollectionListClickListener == null) != (that.onBtnLoginClickListener_CollectionListClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void f(Object object, EpoxyModel previouslyBoundModel) {
        BookmarkGuestHintView view = (BookmarkGuestHintView) object;
        // A previous model of another type gives no baseline, so the listener is set
        // unconditionally.
        if (!(previouslyBoundModel instanceof BookmarkGuestHintViewModel_)) {
            view.setOnBtnLoginClickListener(onBtnLoginClickListener_CollectionListClickListener);
            return;
        }
        BookmarkGuestHintViewModel_ that = (BookmarkGuestHintViewModel_) previouslyBoundModel;
        // Only a switch between set and unset reaches the view. A new non-null listener replacing
        // an old non-null one is not pushed here.
        if ((onBtnLoginClickListener_CollectionListClickListener == null) != (that.onBtnLoginClickListener_CollectionListClickListener == null)) {
            view.setOnBtnLoginClickListener(onBtnLoginClickListener_CollectionListClickListener);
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
     * Clears the listener so the view no longer refers to it.
     */
    @Override
    public final void s(View view) {
        ((BookmarkGuestHintView) view).setOnBtnLoginClickListener(null);
    }

    @Override
    public final EpoxyModel k(long id) {
        super.k(id);
        return this;
    }

    @Override
    public final int h() {
        return R.layout.model_bookmark_guest_hint;
    }

    public final BookmarkGuestHintViewModel_ withGuestHintId() {
        super.l("guestHint");
        return this;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // A set listener adds 1 and an unset one adds 0, so the hash agrees with equals, which
        // ignores listener identity.
        result = 28629151 * result + (onBtnLoginClickListener_CollectionListClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "BookmarkGuestHintViewModel_{"
                + "onBtnLoginClickListener_OnClickListener=" + onBtnLoginClickListener_CollectionListClickListener
                + "}"
                + super.toString();
    }

    @Override
    public final int i(int totalSpanCount) {
        // Returns the full span count, e.g. 2 for a two-column grid.
        return totalSpanCount;
    }

    @Override
    public final void c(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        d(epoxyController);
    }
}
