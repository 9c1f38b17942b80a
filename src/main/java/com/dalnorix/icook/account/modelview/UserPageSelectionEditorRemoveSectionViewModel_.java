package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * Model for the remove-section row. Its only attribute is a click listener, which starts as null.
 */
public class UserPageSelectionEditorRemoveSectionViewModel_ extends EpoxyModel<UserPageSelectionEditorRemoveSectionView> implements GeneratedModel<UserPageSelectionEditorRemoveSectionView> {

    /**
     * The caller supplies the id here, unlike the fixed ids in the header and hint models.
     */
    public final UserPageSelectionEditorRemoveSectionViewModel_ setId(String id) {
        super.l(id);
        return this;
    }

    public View.OnClickListener onActionClickListener = null;

    @Override public final void a(int i, Object obj) {
        UserPageSelectionEditorRemoveSectionView object = (UserPageSelectionEditorRemoveSectionView) obj;
        t(i, "The model was changed during the bind call.");
    }

    @Override public final void b(int i, Object obj) {
        UserPageSelectionEditorRemoveSectionView object = (UserPageSelectionEditorRemoveSectionView) obj;
        t(i, "The model was changed between being added to the controller and being bound.");
    }

    @Override public final void c(EpoxyController epoxyController) {
        epoxyController.addInternal(this);
        d(epoxyController);
    }

    @Override public final void e(Object obj) {
        UserPageSelectionEditorRemoveSectionView object = (UserPageSelectionEditorRemoveSectionView) obj;
        // A full bind always passes the listener, even when it is null.
        object.setOnActionClickListener(onActionClickListener);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserPageSelectionEditorRemoveSectionViewModel_)) return false;
        if(!super.equals(obj)) return false;
        UserPageSelectionEditorRemoveSectionViewModel_ that = (UserPageSelectionEditorRemoveSectionViewModel_) obj;
        // Listeners are compared only by whether they are set.
        if ((onActionClickListener == null) != (that.onActionClickListener == null)) return false;
        return true;
    }

    @Override public final void f(Object obj, EpoxyModel epoxyModel) {
        UserPageSelectionEditorRemoveSectionView object = (UserPageSelectionEditorRemoveSectionView) obj;
        // The previous model is of another type, so the listener is set without comparison.
        if (!(epoxyModel instanceof UserPageSelectionEditorRemoveSectionViewModel_)) {
            object.setOnActionClickListener(onActionClickListener);
            return;
        }
        UserPageSelectionEditorRemoveSectionViewModel_ that = (UserPageSelectionEditorRemoveSectionViewModel_) epoxyModel;
        // The listener is rebound only when it goes from set to unset or back. Replacing one
        // non-null listener with another does not reach the view through this path, because
        // equality looks only at whether a listener is set.
        if ((onActionClickListener == null) != (that.onActionClickListener == null)) {
            object.setOnActionClickListener(onActionClickListener);
        }
    }

    @Override public final int h() {
        return R.layout.model_user_page_selection_editor_remove_section;
    }

    @Override
    public final int hashCode() {
        // Adds 1 when a listener is set and 0 when it is not, matching equals. Example: a base
        // hash of 1 with a listener gives 28629152.
        return super.hashCode() * 28629151 + (onActionClickListener != null ? 1 : 0);
    }

    @Override public final int i(int i) {
        return i;
    }

    @Override public final EpoxyModel k(long j) {
        super.k(j);
        return this;
    }

    @Override public final void p(Object obj) {
        UserPageSelectionEditorRemoveSectionView object = (UserPageSelectionEditorRemoveSectionView) obj;
    }

    @Override public final void q(int i, Object obj) {
        UserPageSelectionEditorRemoveSectionView object = (UserPageSelectionEditorRemoveSectionView) obj;
    }

    @Override public final void s(View view) {
        UserPageSelectionEditorRemoveSectionView object = (UserPageSelectionEditorRemoveSectionView) view;
        // Setting the listener to null here means the view stops holding this model's listener
        // afterwards.
        object.setOnActionClickListener(null);
    }

    @Override
    public final String toString() {
        return "UserPageSelectionEditorRemoveSectionViewModel_{"
                + "onActionClickListener_OnClickListener=" + onActionClickListener
                + "}" + super.toString();
    }
}
