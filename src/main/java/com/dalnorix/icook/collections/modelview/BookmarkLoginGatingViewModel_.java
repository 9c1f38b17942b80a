/*
 * Epoxy model for the login gate in the bookmark collection list, carrying one optional
 * login-button click listener and implementing a builder interface. Each id overload and the
 * loginClickListener alias forward to the base class or to onBtnLoginClickListener and return
 * this, so calls chain on this type. Binding, diffing, equality and hashing treat the listener
 * only as set or unset, and unbind clears it from the view. Calling title always throws
 * UnsupportedOperationException.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class BookmarkLoginGatingViewModel_ extends EpoxyModel<BookmarkLoginGatingView> implements GeneratedModel<BookmarkLoginGatingView>, BookmarkLoginGatingViewModelBuilder {

    public View.OnClickListener onBtnLoginClickListener_OnClickListener = null;

    /**
     * Accepts null, which leaves the button without a listener after the next full bind.
     */
    public BookmarkLoginGatingViewModel_ onBtnLoginClickListener(@Nullable View.OnClickListener listener) {
        // Runs before the field changes so the base class can catch edits to a model already
        // handed to a controller.
        onMutation();
        this.onBtnLoginClickListener_OnClickListener = listener;
        return this;
    }

    @Override
    public void bind(BookmarkLoginGatingView object) {
        object.setOnBtnLoginClickListener(onBtnLoginClickListener_OnClickListener);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BookmarkLoginGatingViewModel_)) return false;
        if (!super.equals(o)) return false;

        BookmarkLoginGatingViewModel_ that = (BookmarkLoginGatingViewModel_) o;
        // Listeners are compared only by whether they are set.
        if ((onBtnLoginClickListener_OnClickListener == null) != (that.onBtnLoginClickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public void bind(BookmarkLoginGatingView view, EpoxyModel previouslyBoundModel) {
        // A previous model of another type, or none, gives nothing to diff against, so the
        // listener is set outright.
        if (!(previouslyBoundModel instanceof BookmarkLoginGatingViewModel_)) {
            view.setOnBtnLoginClickListener(onBtnLoginClickListener_OnClickListener);
            return;
        }
        BookmarkLoginGatingViewModel_ that = (BookmarkLoginGatingViewModel_) previouslyBoundModel;
        // The listener is pushed only on a change between null and non-null; for example,
        // replacing listener A with listener B does not call the view.
        if ((onBtnLoginClickListener_OnClickListener == null) != (that.onBtnLoginClickListener_OnClickListener == null)) {
            view.setOnBtnLoginClickListener(onBtnLoginClickListener_OnClickListener);
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BookmarkLoginGatingView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(BookmarkLoginGatingView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(BookmarkLoginGatingView view) {
        // Drops the view's listener so a recycled view holds no reference to this model's
        // callback.
        view.setOnBtnLoginClickListener(null);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_bookmark_login_gating;
    }

    public BookmarkLoginGatingViewModel_ withLoginGatingId() {
        // Every model given this id shares "loginGating", so one controller should hold at most
        // one gate.
        super.id("loginGating");
        return this;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The listener adds only 1 or 0, so the hash agrees with equals, which ignores which
        // listener it is.
        result = 28629151 * result + (onBtnLoginClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BookmarkLoginGatingViewModel_{"
                + "onBtnLoginClickListener_OnClickListener=" + onBtnLoginClickListener_OnClickListener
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

  @Override
  public BookmarkLoginGatingViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BookmarkLoginGatingViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public BookmarkLoginGatingViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public BookmarkLoginGatingViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public BookmarkLoginGatingViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public BookmarkLoginGatingViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public BookmarkLoginGatingViewModel_ loginClickListener(View.OnClickListener clickListener) {
    // Routes through onBtnLoginClickListener, so the onMutation check and the field write happen
    // in one place for both builder names.
    return onBtnLoginClickListener(clickListener);
  }

  /** The gate's text is fixed in its layout. */
  @Override
  public BookmarkLoginGatingViewModel_ title(CharSequence title) {
    throw new UnsupportedOperationException("BookmarkLoginGatingView has no title to set");
  }
}
