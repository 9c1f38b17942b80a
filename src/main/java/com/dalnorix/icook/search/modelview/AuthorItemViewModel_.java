/*
 * Epoxy model that feeds one AuthorItemView, spanning a full grid row. The fluent setters report
 * each change through onMutation, and user() also marks bit 0 of assignedFlags, which addTo reads
 * once the model joins an EpoxyController. equals and hashCode define the model's state, and the
 * pre-bind and post-bind checks and the partial bind all use that same definition. unbind clears
 * only the listener.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.User;

import java.util.BitSet;

/**
 * Binds a required User and an optional click listener to an AuthorItemView inflated from
 * following_list_item.
 */
public class AuthorItemViewModel_ extends EpoxyModel<AuthorItemView> implements GeneratedModel<AuthorItemView> {
    /**
     * Two bits are allocated, but only bit 0 is read here: addTo throws when it is unset.
     */
    public final BitSet assignedFlags = new BitSet(2);
    /**
     * Required before addTo. It feeds equals and hashCode, so it must stay fixed once the model is
     * in a controller.
     */
    public User user;
    /**
     * Null means no listener. bind passes the value to the view as it is, and unbind resets the
     * view's listener to null either way.
     */
    public View.OnClickListener onItemClick = null;

    /**
     * Bit 0 is set whatever the argument is, so even user(null) satisfies the required-value check
     * in addTo.
     */
    public AuthorItemViewModel_ user(User user) {
        assignedFlags.set(0);
        onMutation();
        this.user = user;
        return this;
    }

    /**
     * Leaves assignedFlags untouched, because the listener is optional and addTo never asks for
     * it.
     */
    public AuthorItemViewModel_ onItemClick(@Nullable View.OnClickListener onItemClick) {
        onMutation();
        this.onItemClick = onItemClick;
        return this;
    }

    /**
     * When Epoxy's debug validation is on, this throws if hashCode now differs from the value
     * recorded when the model was added, catching a setter call made after addTo.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, AuthorItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The same hashCode check run after bind, catching a change made from inside the bind call.
     */
    @Override
    public void handlePostBind(AuthorItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added before the check, so a missing user throws only after the model is
        // already in the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setUser");
        }
    }

    /**
     * Full bind for a view with no usable previous state: the user is set first, then the
     * listener.
     */
    @Override
    public void bind(AuthorItemView view) {
        view.setUser(user);
        view.setOnItemClick(onItemClick);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AuthorItemViewModel_) || !super.equals(o)) {
            return false;
        }
        AuthorItemViewModel_ that = (AuthorItemViewModel_) o;
        // user is compared by value and onItemClick only by null-ness.
        if (user != null ? !user.equals(that.user) : that.user != null) {
            return false;
        }
        if ((onItemClick == null) != (that.onItemClick == null)) {
            return false;
        }
        return true;
    }

    /**
     * When the previous model is of another type, nothing can be assumed about the view, so both
     * setters run; otherwise only the fields that differ are pushed.
     */
    @Override
    public void bind(AuthorItemView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof AuthorItemViewModel_)) {
            view.setUser(user);
            view.setOnItemClick(onItemClick);
            return;
        }
        AuthorItemViewModel_ that = (AuthorItemViewModel_) previousModel;
        // This follows equals: a different user is set, a listener only when its null-ness changed.
        if (user != null ? !user.equals(that.user) : that.user != null) {
            view.setUser(user);
        }
        if ((onItemClick == null) != (that.onItemClick == null)) {
            view.setOnItemClick(onItemClick);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.following_list_item;
    }

    /**
     * Example: with user set and no listener, the result is (super.hashCode() * 28629151 +
     * user.hashCode()) * 31 + 0, with int overflow wrapping silently.
     */
    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + (user != null ? user.hashCode() : 0);
        result = 31 * result + (onItemClick != null ? 1 : 0);
        return result;
    }

    /**
     * Returning totalSpanCount makes the item fill a whole row; with 3 spans it returns 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * The listener is cleared so a recycled view stops calling the old one; the user stays on the
     * view until the next bind overwrites it.
     */
    @Override
    public void unbind(AuthorItemView view) {
        view.setOnItemClick(null);
    }

    @Override
    public String toString() {
        return "AuthorItemViewModel_{" +
                "user_User=" + user +
                ", onItemClick_OnClickListener=" + onItemClick +
                "}" + super.toString();
    }

    /**
     * Each id overload forwards to EpoxyModel.id and returns this typed as the subclass, so a
     * chain can go on to user() or onItemClick().
     */
    @Override
    public AuthorItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AuthorItemViewModel_ id(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AuthorItemViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AuthorItemViewModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AuthorItemViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public AuthorItemViewModel_ id(@Nullable CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
