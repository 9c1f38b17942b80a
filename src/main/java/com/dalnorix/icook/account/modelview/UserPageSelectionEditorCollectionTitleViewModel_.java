package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserPageSelectionEditorController$buildModels$5$1$1;

import java.util.Objects;

/**
 * Binds a title and a listener onto UserPageSelectionEditorCollectionTitleView. The listener field
 * is typed to UserPageSelectionEditorController$buildModels$5$1$1, so only instances of that class
 * can be assigned.
 */
public class UserPageSelectionEditorCollectionTitleViewModel_ extends EpoxyModel<UserPageSelectionEditorCollectionTitleView> implements GeneratedModel<UserPageSelectionEditorCollectionTitleView> {
    public String title_String;
    public UserPageSelectionEditorController$buildModels$5$1$1 onActionClickListener_OnClickListener;

    public UserPageSelectionEditorCollectionTitleViewModel_() {
        super();
    }

    /**
     * The argument goes to l and is not stored in title_String, so the displayed title has to be
     * assigned separately.
     */
    public final UserPageSelectionEditorCollectionTitleViewModel_ withTitle(String title) {
        super.l(title);
        return this;
    }

    @Override
    public final void a(int position, Object view) {
        t(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, Object view) {
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void c(EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final void e(UserPageSelectionEditorCollectionTitleView object) {
        object.setOnActionClickListener(onActionClickListener_OnClickListener);
        object.setTitle(title_String);
    }

    @Override
    public final void f(Object view, EpoxyModel previousModel) {
        UserPageSelectionEditorCollectionTitleView object = (UserPageSelectionEditorCollectionTitleView) view;
        // Without a previous model of this type there is nothing to diff, so everything is bound
        // through e.
        if (!(previousModel instanceof UserPageSelectionEditorCollectionTitleViewModel_)) {
            e(object);
            return;
        }
        UserPageSelectionEditorCollectionTitleViewModel_ that = (UserPageSelectionEditorCollectionTitleViewModel_) previousModel;
        // Rebinding happens only on a switch between null and non-null. A new non-null listener
        // replacing an old one is not pushed.
        if ((onActionClickListener_OnClickListener == null) != (that.onActionClickListener_OnClickListener == null)) {
            object.setOnActionClickListener(onActionClickListener_OnClickListener);
        }
        // A null-safe comparison: null against null skips setTitle, and any other difference calls
        // it.
        if (!Objects.equals(this.title_String, that.title_String)) {
            object.setTitle(title_String);
        }
    }

    @Override
    public final void s(View view) {
        UserPageSelectionEditorCollectionTitleView object = (UserPageSelectionEditorCollectionTitleView) view;
        // The null is cast to the listener type, which selects the setter that takes that type.
        object.setOnActionClickListener((UserPageSelectionEditorController$buildModels$5$1$1) null);
    }

    @Override
    public final int h() {
        return R.layout.model_user_page_selection_editor_collection_title;
    }

    @Override
    public final void p(Object view) {
    }

    @Override
    public final void q(int state, Object view) {
    }

    @Override
    public final EpoxyModel k(long id) {
        super.k(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserPageSelectionEditorCollectionTitleViewModel_)) return false;
        if (!super.equals(o)) return false;
        UserPageSelectionEditorCollectionTitleViewModel_ that = (UserPageSelectionEditorCollectionTitleViewModel_) o;
        // Titles are compared by value with null handled on both sides, and the listener only by
        // presence.
        if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) return false;
        if ((onActionClickListener_OnClickListener == null) != (that.onActionClickListener_OnClickListener == null)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The title's hash, or 0 when null, then 31 times that plus 1 or 0 for the listener,
        // keeping the hash consistent with equals.
        int result = super.hashCode() * 28629151 + (title_String != null ? title_String.hashCode() : 0);
        result = 31 * result + (onActionClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "UserPageSelectionEditorCollectionTitleViewModel_{" +
                "title_String=" + title_String +
                ", onActionClickListener_OnClickListener=" + onActionClickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public final int i(int totalSpanCount) {
        return totalSpanCount;
    }
}
