package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * Model that carries a single login-button click listener to a BookmarkLoginGatingView.
 */
public class BookmarkLoginGatingViewModel_ extends EpoxyModel<BookmarkLoginGatingView> implements GeneratedModel<BookmarkLoginGatingView> {

    public View.OnClickListener onBtnLoginClickListener_OnClickListener = null;

    @Override
    public final void e(Object object) {
        ((BookmarkLoginGatingView) object).setOnBtnLoginClickListener(onBtnLoginClickListener_OnClickListener);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BookmarkLoginGatingViewModel_)) return false;
        if (!super.equals(o)) return false;

        // Listener identity is ignored. Models that differ only in which listener they hold are
        // equal.
        BookmarkLoginGatingViewModel_ that = (BookmarkLoginGatingViewModel_) o;
        // Listeners are compared only by whether they are set.
        if ((onBtnLoginClickListener_OnClickListener == null) != (that.onBtnLoginClickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void f(Object object, EpoxyModel previouslyBoundModel) {
        BookmarkLoginGatingView view = (BookmarkLoginGatingView) object;
        // Without a previous model of this class there is nothing to diff against, so the listener
        // is always applied.
        if (!(previouslyBoundModel instanceof BookmarkLoginGatingViewModel_)) {
            view.setOnBtnLoginClickListener(onBtnLoginClickListener_OnClickListener);
            return;
        }
        BookmarkLoginGatingViewModel_ that = (BookmarkLoginGatingViewModel_) previouslyBoundModel;
        // Re-sets the listener only when it changes between null and non-null. Replacing one
        // non-null listener with another leaves the old one on the view.
        if ((onBtnLoginClickListener_OnClickListener == null) != (that.onBtnLoginClickListener_OnClickListener == null)) {
            view.setOnBtnLoginClickListener(onBtnLoginClickListener_OnClickListener);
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
     * Drops the listener reference from the view.
     */
    @Override
    public final void s(View view) {
        ((BookmarkLoginGatingView) view).setOnBtnLoginClickListener(null);
    }

    @Override
    public final EpoxyModel k(long id) {
        super.k(id);
        return this;
    }

    @Override
    public final int h() {
        return R.layout.model_bookmark_login_gating;
    }

    public final BookmarkLoginGatingViewModel_ withLoginGatingId() {
        super.l("loginGating");
        return this;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Adds 1 when the listener is set and 0 otherwise, consistent with equals.
        result = 28629151 * result + (onBtnLoginClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "BookmarkLoginGatingViewModel_{"
                + "onBtnLoginClickListener_OnClickListener=" + onBtnLoginClickListener_OnClickListener
                + "}"
                + super.toString();
    }

    @Override
    public final int i(int totalSpanCount) {
        // Returns the full span count, so the item spans the whole width.
        return totalSpanCount;
    }

    @Override
    public final void c(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        d(epoxyController);
    }
}
