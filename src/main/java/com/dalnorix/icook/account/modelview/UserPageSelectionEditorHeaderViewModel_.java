package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * Model for a header with no bound attributes of its own. Its id, equality and hash come only from
 * the base model.
 */
public class UserPageSelectionEditorHeaderViewModel_ extends EpoxyModel<UserPageSelectionEditorHeaderView> implements GeneratedModel<UserPageSelectionEditorHeaderView> {

    // Assigns the fixed model id "Header".
    public final UserPageSelectionEditorHeaderViewModel_ setHeaderId() {
        super.l("Header");
        return this;
    }

    /**
     * Passes the position to t along with a message about a change during the bind call. There are
     * no fields to compare first.
     */
    @Override public final void a(int i, Object obj) {
        UserPageSelectionEditorHeaderView object = (UserPageSelectionEditorHeaderView) obj;
        t(i, "The model was changed during the bind call.");
    }

    @Override public final void b(int i, Object obj) {
        UserPageSelectionEditorHeaderView object = (UserPageSelectionEditorHeaderView) obj;
        t(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override public final void c(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        d(epoxyController);
    }

    @Override public final void e(Object obj) {
        UserPageSelectionEditorHeaderView object = (UserPageSelectionEditorHeaderView) obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserPageSelectionEditorHeaderViewModel_)) return false;
        // This model has no fields, so two header models are equal exactly when the base model
        // says they are.
        if(!super.equals(obj)) return false;
        return true;
    }

    @Override public final void f(Object obj, EpoxyModel epoxyModel) {
        UserPageSelectionEditorHeaderView object = (UserPageSelectionEditorHeaderView) obj;
    }

    @Override public final int h() {
        return R.layout.model_user_page_selection_editor_header;
    }

    @Override
    public final int hashCode() {
        // Only the base hash feeds this, which keeps it consistent with equals. Example: a base
        // hash of 2 gives 1847042.
        return super.hashCode() * 923521;
    }

    @Override public final int i(int i) {
        return i;
    }

    /**
     * Calls the base implementation and returns this model, so calls can be chained.
     */
    @Override public final EpoxyModel k(long j) {
        super.k(j);
        return this;
    }

    @Override public final void p(Object obj) {
        UserPageSelectionEditorHeaderView object = (UserPageSelectionEditorHeaderView) obj;
    }

    @Override public final void q(int i, Object obj) {
        UserPageSelectionEditorHeaderView object = (UserPageSelectionEditorHeaderView) obj;
    }

    @Override public final void s(View view) {
        UserPageSelectionEditorHeaderView object = (UserPageSelectionEditorHeaderView) view;
    }

    @Override
    public final String toString() {
        return "UserPageSelectionEditorHeaderViewModel_{}" + super.toString();
    }
}
