/*
 * Describes a single header row for an Epoxy list with no attributes of its own, so binding does
 * nothing and equality and hashing rest only on the base model's state, such as its id and layout.
 * A controller gives it the fixed id, adds it with addTo, and Epoxy then inflates the default
 * layout and runs the pre-bind and post-bind checks around each bind.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class UserPageSelectionEditorHeaderViewModel_ extends EpoxyModel<UserPageSelectionEditorHeaderView> implements GeneratedModel<UserPageSelectionEditorHeaderView> {

    // Assigns the fixed model id "Header".
    public final UserPageSelectionEditorHeaderViewModel_ setHeaderId() {
        super.id("Header");
        return this;
    }

    @Override public final void handlePostBind(UserPageSelectionEditorHeaderView obj, int i) {
        // Throws if the model's state no longer matches what was recorded when it was added, which
        // catches changes made while the view was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override public final void handlePreBind(EpoxyViewHolder holder, UserPageSelectionEditorHeaderView obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // The debug add step lets Epoxy record the state that the pre-bind and post-bind checks
        // compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override public final void bind(UserPageSelectionEditorHeaderView obj) {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserPageSelectionEditorHeaderViewModel_)) return false;
        if(!super.equals(obj)) return false;
        return true;
    }

    @Override public final void bind(UserPageSelectionEditorHeaderView obj, EpoxyModel<?> epoxyModel) {
    }

    @Override public final int getDefaultLayout() {
        return R.layout.model_user_page_selection_editor_header;
    }

    @Override
    public final int hashCode() {
        // Only the base hash is scaled, because this model has no attributes to fold in.
        return super.hashCode() * 923521;
    }

    @Override public final int getSpanSize(int i, int position, int itemCount) {
        // Returns the total span count it is given, so the header fills a whole row in a grid.
        return i;
    }

    @Override public final UserPageSelectionEditorHeaderViewModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override public final void unbind(UserPageSelectionEditorHeaderView view) {
    }

    @Override
    public final String toString() {
        return "UserPageSelectionEditorHeaderViewModel_{}" + super.toString();
    }

    @Override
    public final UserPageSelectionEditorHeaderViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }
}
