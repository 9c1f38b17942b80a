/*
 * Holds the search bar state for the user page and applies it to a UserPageSearchBarView: a
 * nickname, the current query text, and four callbacks for focus, text changes, the search action
 * and cancel. Values arrive through chained setters guarded by onMutation. bind either sets
 * everything or, given a previous model of this type, sets only the strings that differ and the
 * callbacks that appeared or disappeared. equals and hashCode use the strings' contents but only
 * the presence of each callback, and unbind detaches all four callbacks from a recycled view.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.Objects;

public class UserPageSearchBarViewModel_ extends EpoxyModel<UserPageSearchBarView> implements GeneratedModel<UserPageSearchBarView> {
    /**
     * Both strings may be null; equality, hashing and toString handle null without throwing.
     */
    public String nickname_String;
    public String searchQuery_String;
    public View.OnFocusChangeListener onSearchFocusChanged_OnFocusChangeListener;
    public UserPageSearchBarView.OnSearchTextChangedListener onTextChanged_OnSearchTextChangedListener;
    public UserPageSearchBarView.OnSearchActionListener onSearchAction_OnSearchActionListener;
    public View.OnClickListener onCancelClick_OnClickListener;

    public UserPageSearchBarViewModel_() {
        super();
    }

    /**
     * The fixed id "search_bar" names this row across rebuilds, so the diff can match a new model
     * to the old one and use the two-argument bind.
     */
    public final UserPageSearchBarViewModel_ withSearchBar() {
        super.id("search_bar");
        return this;
    }

    @Override
    public final void handlePostBind(UserPageSearchBarView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, UserPageSearchBarView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for the debug state checks run before and after each bind.
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(UserPageSearchBarView object) {
        // Sets every callback and both strings, including nulls, so a full bind leaves nothing
        // from an earlier model on the view.
        object.setOnSearchFocusChanged(onSearchFocusChanged_OnFocusChangeListener);
        object.setOnCancelClick(onCancelClick_OnClickListener);
        object.setNickname(nickname_String);
        object.setOnTextChanged(onTextChanged_OnSearchTextChangedListener);
        object.setOnSearchAction(onSearchAction_OnSearchActionListener);
        object.setSearchQuery(searchQuery_String);
    }

    @Override
    public final void bind(UserPageSearchBarView object, EpoxyModel<?> previousModel) {
        // A previous model of another type cannot be diffed, so the full bind is used.
        if (!(previousModel instanceof UserPageSearchBarViewModel_)) {
            bind(object);
            return;
        }
        UserPageSearchBarViewModel_ that = (UserPageSearchBarViewModel_) previousModel;
        // Callbacks are swapped only when one side is null and the other is not; a new non-null
        // callback replacing an old non-null one is not passed to the view.
        if ((onSearchFocusChanged_OnFocusChangeListener == null) != (that.onSearchFocusChanged_OnFocusChangeListener == null)) {
            object.setOnSearchFocusChanged(onSearchFocusChanged_OnFocusChangeListener);
        }
        if ((onCancelClick_OnClickListener == null) != (that.onCancelClick_OnClickListener == null)) {
            object.setOnCancelClick(onCancelClick_OnClickListener);
        }
        // Objects.equals treats two nulls as equal, so a nickname that stays null is not set
        // again; "chef" changing to "chef2" calls setNickname("chef2").
        if (!Objects.equals(this.nickname_String, that.nickname_String)) {
            object.setNickname(nickname_String);
        }
        if ((onTextChanged_OnSearchTextChangedListener == null) != (that.onTextChanged_OnSearchTextChangedListener == null)) {
            object.setOnTextChanged(onTextChanged_OnSearchTextChangedListener);
        }
        if ((onSearchAction_OnSearchActionListener == null) != (that.onSearchAction_OnSearchActionListener == null)) {
            object.setOnSearchAction(onSearchAction_OnSearchActionListener);
        }
        // setSearchQuery runs only when the text differs, so a query equal to the one already
        // bound is not pushed back onto the view.
        if (!Objects.equals(this.searchQuery_String, that.searchQuery_String)) {
            object.setSearchQuery(searchQuery_String);
        }
    }

    @Override
    public final void unbind(UserPageSearchBarView object) {
        // Base unbind runs first, then all four callbacks are set to null so the recycled view
        // holds none of this model's listeners; the nickname and query stay until the next bind.
        super.unbind(object);
        object.setOnSearchFocusChanged((View.OnFocusChangeListener) null);
        object.setOnTextChanged((UserPageSearchBarView.OnSearchTextChangedListener) null);
        object.setOnSearchAction((UserPageSearchBarView.OnSearchActionListener) null);
        object.setOnCancelClick((View.OnClickListener) null);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.model_user_page_search_bar;
    }

    @Override
    public final void onViewDetachedFromWindow(UserPageSearchBarView view) {
    }

    @Override
    public final void onVisibilityStateChanged(int state, UserPageSearchBarView view) {
    }

    /**
     * This numeric id override returns this class, so setters can be chained after it.
     */
    @Override
    public final UserPageSearchBarViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserPageSearchBarViewModel_)) return false;
        if (!super.equals(o)) return false;
        UserPageSearchBarViewModel_ that = (UserPageSearchBarViewModel_) o;
        // Strings compare by content, with null equal only to null; e.g. a query of "soup" and a
        // null query make the models unequal.
        if (nickname_String != null ? !nickname_String.equals(that.nickname_String) : that.nickname_String != null) return false;
        if (searchQuery_String != null ? !searchQuery_String.equals(that.searchQuery_String) : that.searchQuery_String != null) return false;
        if ((onSearchFocusChanged_OnFocusChangeListener == null) != (that.onSearchFocusChanged_OnFocusChangeListener == null)) return false;
        if ((onTextChanged_OnSearchTextChangedListener == null) != (that.onTextChanged_OnSearchTextChangedListener == null)) return false;
        if ((onSearchAction_OnSearchActionListener == null) != (that.onSearchAction_OnSearchActionListener == null)) return false;
        if ((onCancelClick_OnClickListener == null) != (that.onCancelClick_OnClickListener == null)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null string adds 0 and each callback adds 1 when set, matching equals; e.g. a null
        // nickname with base hash h starts the result at h*28629151.
        int result = super.hashCode() * 28629151 + (nickname_String != null ? nickname_String.hashCode() : 0);
        result = 31 * result + (searchQuery_String != null ? searchQuery_String.hashCode() : 0);
        result = 31 * result + (onSearchFocusChanged_OnFocusChangeListener != null ? 1 : 0);
        result = 31 * result + (onTextChanged_OnSearchTextChangedListener != null ? 1 : 0);
        result = 31 * result + (onSearchAction_OnSearchActionListener != null ? 1 : 0);
        result = 31 * result + (onCancelClick_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "UserPageSearchBarViewModel_{" +
                "nickname_String=" + nickname_String +
                ", searchQuery_String=" + searchQuery_String +
                ", onSearchFocusChanged_OnFocusChangeListener=" + onSearchFocusChanged_OnFocusChangeListener +
                ", onTextChanged_OnSearchTextChangedListener=" + onTextChanged_OnSearchTextChangedListener +
                ", onSearchAction_OnSearchActionListener=" + onSearchAction_OnSearchActionListener +
                ", onCancelClick_OnClickListener=" + onCancelClick_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the full span count, so the bar fills its whole row in a grid.
        return totalSpanCount;
    }

    public final UserPageSearchBarViewModel_ nickname(String value) {
        // Each setter calls onMutation before writing, so changes made after the model is added
        // are reported.
        onMutation();
        this.nickname_String = value;
        return this;
    }

    public final UserPageSearchBarViewModel_ searchQuery(String value) {
        onMutation();
        this.searchQuery_String = value;
        return this;
    }

    public final UserPageSearchBarViewModel_ onTextChanged(UserPageSearchBarView.OnSearchTextChangedListener value) {
        onMutation();
        this.onTextChanged_OnSearchTextChangedListener = value;
        return this;
    }

    public final UserPageSearchBarViewModel_ onSearchAction(UserPageSearchBarView.OnSearchActionListener value) {
        onMutation();
        this.onSearchAction_OnSearchActionListener = value;
        return this;
    }

    public final UserPageSearchBarViewModel_ onCancelClick(View.OnClickListener value) {
        onMutation();
        this.onCancelClick_OnClickListener = value;
        return this;
    }

    public final UserPageSearchBarViewModel_ onSearchFocusChanged(View.OnFocusChangeListener value) {
        onMutation();
        this.onSearchFocusChanged_OnFocusChangeListener = value;
        return this;
    }

}
