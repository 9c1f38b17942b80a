/*
 * Describes one hint row for an Epoxy list whose only attribute is a string resource held in a
 * StringAttributeData. The hint setter replaces that data and reports the mutation, and binding
 * resolves it to text with the view's own context before passing it to the view. Equality and the
 * hash include the hint, so Epoxy's diff sees a different resource as a changed row. The
 * two-argument bind uses the same comparison to skip setting text that the previous model already
 * put on the view.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

import androidx.annotation.StringRes;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

public class UserPageSelectionEditorHintViewModel_ extends EpoxyModel<UserPageSelectionEditorHintView> implements GeneratedModel<UserPageSelectionEditorHintView> {

    // Assigns the fixed model id "hint".
    public final UserPageSelectionEditorHintViewModel_ setHintId() {
        super.id("hint");
        return this;
    }

    /**
     * The setter replaces this whole instance instead of changing it, so the data held by an
     * earlier model stays intact for the equality check in the two-argument bind.
     */
    public StringAttributeData hint = new StringAttributeData();

    @Override public final void handlePostBind(UserPageSelectionEditorHintView obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override public final void handlePreBind(EpoxyViewHolder holder, UserPageSelectionEditorHintView obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override public final void bind(UserPageSelectionEditorHintView object) {
        // The resource is resolved again on each bind, so the text always comes from the bound
        // view's context.
        object.setHint(hint.toString(object.getContext()));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserPageSelectionEditorHintViewModel_)) return false;
        if(!super.equals(obj)) return false;
        UserPageSelectionEditorHintViewModel_ that = (UserPageSelectionEditorHintViewModel_) obj;
        if (hint != null ? !hint.equals(that.hint) : that.hint != null) return false;
        return true;
    }

    @Override public final void bind(UserPageSelectionEditorHintView object, EpoxyModel<?> epoxyModel) {
        // With no previous model of this class there is nothing to compare against, so the hint is
        // set unconditionally.
        if (!(epoxyModel instanceof UserPageSelectionEditorHintViewModel_)) {
            object.setHint(hint.toString(object.getContext()));
            return;
        }
        UserPageSelectionEditorHintViewModel_ that = (UserPageSelectionEditorHintViewModel_) epoxyModel;
        // An equal hint is already on the view from the previous bind, so only a changed one is
        // set.
        if (hint != null ? !hint.equals(that.hint) : that.hint != null) {
            object.setHint(hint.toString(object.getContext()));
        }
    }

    @Override public final int getDefaultLayout() {
        return R.layout.model_user_page_selection_editor_hint;
    }

    @Override
    public final int hashCode() {
        // Mixes the base hash with the hint's hash, and a null hint adds 0, matching the null
        // handling in equals.
        int result = super.hashCode() * 28629151;
        return result + (hint != null ? hint.hashCode() : 0);
    }

    @Override public final int getSpanSize(int i, int position, int itemCount) {
        // Returns the total span count, so the hint row takes a full grid row.
        return i;
    }

    @Override public final UserPageSelectionEditorHintViewModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override public final void unbind(UserPageSelectionEditorHintView view) {
    }

    @Override
    public final String toString() {
        return "UserPageSelectionEditorHintViewModel_{"
                + "hint_StringAttributeData=" + hint
                + "}" + super.toString();
    }

    public final UserPageSelectionEditorHintViewModel_ hint(@StringRes int stringRes) {
        // Reports the change first so Epoxy can reject edits to a model that has already been
        // added to a controller.
        onMutation();
        hint = new StringAttributeData();
        hint.setValue(stringRes);
        return this;
    }
}
