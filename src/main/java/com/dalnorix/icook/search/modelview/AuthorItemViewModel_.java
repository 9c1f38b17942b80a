package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.User;

import app.feed.callbacks.UserClickListener;

import java.util.BitSet;

/**
 * Binds a required User and an optional UserClickListener to an AuthorItemView inflated from
 * following_list_item.
 */
public class AuthorItemViewModel_ extends EpoxyModel<AuthorItemView> implements GeneratedModel<AuthorItemView> {
    /**
     * Two bits are allocated, but only bit 0 is read here: c throws when it is unset.
     */
    public final BitSet assignedFlags = new BitSet(2);
    public User user;
    public UserClickListener onItemClick = null;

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
        // The model is added and d runs before the check, so a missing user throws only after the
        // model is already in the controller.
        controller.addInternal(this);
        d(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setUser");
        }
    }

    @Override
    public final void e(Object object) {
        AuthorItemView view = (AuthorItemView) object;
        view.setUser(user);
        view.setOnItemClick(onItemClick);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AuthorItemViewModel_) || !super.equals(o)) {
            return false;
        }
        AuthorItemViewModel_ that = (AuthorItemViewModel_) o;
        // Only the null-ness of user and onItemClick is compared, so two models holding different
        // non-null users are equal.
        if ((user == null) != (that.user == null)) {
            return false;
        }
        if ((onItemClick == null) != (that.onItemClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void f(Object object, EpoxyModel previousModel) {
        AuthorItemView view = (AuthorItemView) object;
        if (!(previousModel instanceof AuthorItemViewModel_)) {
            view.setUser(user);
            view.setOnItemClick(onItemClick);
            return;
        }
        AuthorItemViewModel_ that = (AuthorItemViewModel_) previousModel;
        // This follows equals: swapping one non-null user for another does not call setUser here.
        if ((user == null) != (that.user == null)) {
            view.setUser(user);
        }
        if ((onItemClick == null) != (that.onItemClick == null)) {
            view.setOnItemClick(onItemClick);
        }
    }

    @Override
    public final int h() {
        return R.layout.following_list_item;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + (user != null ? 1 : 0);
        // Example: with both fields set, the result is (super.hashCode() * 28629151 + 1) * 31 + 1,
        // wrapping on int overflow.
        result = 31 * result + (onItemClick != null ? 1 : 0);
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

    /**
     * Clears the listener so the view no longer refers to this model's callback.
     */
    @Override
    public final void s(View view) {
        ((AuthorItemView) view).setOnItemClick(null);
    }

    @Override
    public final String toString() {
        return "AuthorItemViewModel_{" +
                "user_User=" + user +
                ", onItemClick_OnClickListener=" + onItemClick +
                "}" + super.toString();
    }
}
