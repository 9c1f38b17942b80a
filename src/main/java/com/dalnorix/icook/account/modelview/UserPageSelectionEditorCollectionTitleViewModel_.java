/*
 * Holds a title string and one click listener for a title row of the user page selection editor,
 * and applies them to a UserPageSelectionEditorCollectionTitleView. The caller sets values through
 * chained setters and the controller adds the model. bind then sets both values, or only those
 * that changed relative to a previous model of this type. Title contents and listener presence
 * decide equality and hashing, unbind detaches the listener, and the row spans every column of a
 * grid.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.Objects;

/**
 * Binds a title and a listener onto UserPageSelectionEditorCollectionTitleView.
 */
public class UserPageSelectionEditorCollectionTitleViewModel_ extends EpoxyModel<UserPageSelectionEditorCollectionTitleView> implements GeneratedModel<UserPageSelectionEditorCollectionTitleView> {
    public String title_String;
    public View.OnClickListener onActionClickListener_OnClickListener;

    public UserPageSelectionEditorCollectionTitleViewModel_() {
        super();
    }

    /**
     * Uses the title text as the model id without setting the title field; only title() puts text
     * on the view, and two rows with the same title string get the same id.
     */
    public final UserPageSelectionEditorCollectionTitleViewModel_ withTitle(String title) {
        super.id(title);
        return this;
    }

    @Override
    public final void handlePostBind(UserPageSelectionEditorCollectionTitleView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, UserPageSelectionEditorCollectionTitleView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for the debug state checks run around each bind.
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(UserPageSelectionEditorCollectionTitleView object) {
        // A full bind sets the listener even when it is null, so nothing from an earlier model
        // stays on the view.
        object.setOnActionClickListener(onActionClickListener_OnClickListener);
        object.setTitle(title_String);
    }

    @Override
    public final void bind(UserPageSelectionEditorCollectionTitleView view, EpoxyModel<?> previousModel) {
        // A previous model of another type cannot be diffed, so the full bind is used.
        if (!(previousModel instanceof UserPageSelectionEditorCollectionTitleViewModel_)) {
            bind(view);
            return;
        }
        UserPageSelectionEditorCollectionTitleViewModel_ that = (UserPageSelectionEditorCollectionTitleViewModel_) previousModel;
        // The listener is passed on only when one model has it and the other does not; a different
        // non-null listener is not applied.
        if ((onActionClickListener_OnClickListener == null) != (that.onActionClickListener_OnClickListener == null)) {
            view.setOnActionClickListener(onActionClickListener_OnClickListener);
        }
        // Two null titles count as equal; "Soups" changing to "Stews" calls setTitle("Stews").
        if (!Objects.equals(this.title_String, that.title_String)) {
            view.setTitle(title_String);
        }
    }

    @Override
    public final void unbind(UserPageSelectionEditorCollectionTitleView view) {
        // Only the listener is cleared; the title stays until the next bind.
        view.setOnActionClickListener(null);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.model_user_page_selection_editor_collection_title;
    }

    
    
    @Override
    public final UserPageSelectionEditorCollectionTitleViewModel_ id(long id) {
        // Sets a numeric id, replacing any id set through withTitle.
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserPageSelectionEditorCollectionTitleViewModel_)) return false;
        if (!super.equals(o)) return false;
        UserPageSelectionEditorCollectionTitleViewModel_ that = (UserPageSelectionEditorCollectionTitleViewModel_) o;
        // Titles compare by content, with null equal only to null.
        if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) return false;
        if ((onActionClickListener_OnClickListener == null) != (that.onActionClickListener_OnClickListener == null)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null title adds 0 to the scaled base hash, and a set listener then adds 1 after the
        // factor of 31; e.g. base h, null title and a listener give h*28629151*31+1.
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
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole span count, e.g. 3 of 3.
        return totalSpanCount;
    }

    @Override
    public final UserPageSelectionEditorCollectionTitleViewModel_ id(CharSequence id) {
        // This string id override returns this class, so setters can be chained after it.
        super.id(id);
        return this;
    }

    public final UserPageSelectionEditorCollectionTitleViewModel_ title(String title) {
        // onMutation runs before the write, so a title change after the model is added is
        // reported.
        onMutation();
        this.title_String = title;
        return this;
    }

    public final UserPageSelectionEditorCollectionTitleViewModel_ onActionClickListener(View.OnClickListener listener) {
        onMutation();
        this.onActionClickListener_OnClickListener = listener;
        return this;
    }
}
