/*
 * Describes the Epoxy row that carries the action for removing a section, and its only attribute
 * is a click listener. The setter stores the listener and reports the mutation. Bind hands it to
 * the view and unbind clears it. Equality, the hash and the two-argument bind look only at whether
 * a listener is present, so the diff treats two models with different non-null listeners as the
 * same row.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class UserPageSelectionEditorRemoveSectionViewModel_ extends EpoxyModel<UserPageSelectionEditorRemoveSectionView> implements GeneratedModel<UserPageSelectionEditorRemoveSectionView> {

    public final UserPageSelectionEditorRemoveSectionViewModel_ setId(String id) {
        super.id(id);
        return this;
    }

    /**
     * Null until the onActionClickListener setter is called.
     */
    public View.OnClickListener onActionClickListener = null;

    @Override public final void handlePostBind(UserPageSelectionEditorRemoveSectionView obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override public final void handlePreBind(EpoxyViewHolder holder, UserPageSelectionEditorRemoveSectionView obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override public final void bind(UserPageSelectionEditorRemoveSectionView object) {
        // The listener is set on every full bind, even when it is null.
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

    @Override public final void bind(UserPageSelectionEditorRemoveSectionView object, EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof UserPageSelectionEditorRemoveSectionViewModel_)) {
            object.setOnActionClickListener(onActionClickListener);
            return;
        }
        UserPageSelectionEditorRemoveSectionViewModel_ that = (UserPageSelectionEditorRemoveSectionViewModel_) epoxyModel;
        // Only nullness is compared here, so the view's listener changes only when a listener
        // appears or disappears. Moving from one non-null listener to another leaves the view
        // holding the previous model's listener.
        if ((onActionClickListener == null) != (that.onActionClickListener == null)) {
            object.setOnActionClickListener(onActionClickListener);
        }
    }

    @Override public final int getDefaultLayout() {
        return R.layout.model_user_page_selection_editor_remove_section;
    }

    @Override
    public final int hashCode() {
        // Adds 1 when a listener is set, which matches equals, since equals also checks only
        // whether one is present.
        return super.hashCode() * 28629151 + (onActionClickListener != null ? 1 : 0);
    }

    @Override public final int getSpanSize(int i, int position, int itemCount) {
        // Returning the total span count makes this row fill a whole grid row.
        return i;
    }

    @Override public final UserPageSelectionEditorRemoveSectionViewModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override public final void unbind(UserPageSelectionEditorRemoveSectionView view) {
        // Clearing the listener on unbind stops a recycled view from keeping the handler of the
        // model it last showed.
        view.setOnActionClickListener(null);
    }

    @Override
    public final String toString() {
        return "UserPageSelectionEditorRemoveSectionViewModel_{"
                + "onActionClickListener_OnClickListener=" + onActionClickListener
                + "}" + super.toString();
    }

    @Override
    public final UserPageSelectionEditorRemoveSectionViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    public final UserPageSelectionEditorRemoveSectionViewModel_ onActionClickListener(View.OnClickListener listener) {
        // Reported before the assignment so Epoxy can reject the change if the model is already
        // added to a controller.
        onMutation();
        this.onActionClickListener = listener;
        return this;
    }
}
