/*
 * Describes an add-section row in the user page selection editor and applies it to a
 * UserPageSelectionEditorAddSectionView. It holds a required type string, an enabled flag that
 * starts false and a click listener that starts null. The type setter marks a bit in
 * requiredSetters, and addTo refuses the model if that bit was never set. bind then sets all three
 * values, or only those that changed since a previous model of this type, and unbind removes the
 * listener.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;
import java.util.Objects;

public class UserPageSelectionEditorAddSectionViewModel_ extends EpoxyModel<UserPageSelectionEditorAddSectionView> implements GeneratedModel<UserPageSelectionEditorAddSectionView> {
    /**
     * Three bits are allocated, but only bit 0, for the type, is ever set or checked.
     */
    public final BitSet requiredSetters = new BitSet(3);
    public String type_String;
    public boolean isEnabled_Boolean = false;
    public View.OnClickListener onActionClickListener_OnClickListener = null;

    public UserPageSelectionEditorAddSectionViewModel_() {
        super();
    }

    /**
     * Uses the type as the id but does not mark the type as set, so type() still has to be called
     * or addTo throws.
     */
    public final UserPageSelectionEditorAddSectionViewModel_ withType(String type) {
        super.id(type);
        return this;
    }

    @Override
    public final void handlePostBind(UserPageSelectionEditorAddSectionView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, UserPageSelectionEditorAddSectionView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model is handed to the controller, so a missing type raises
        // IllegalStateException at add time rather than at bind time; e.g. a model built with
        // withType("x") alone fails here.
        if (!requiredSetters.get(0)) {
            throw new IllegalStateException("A value is required for setType");
        }
    }

    @Override
    public final void bind(UserPageSelectionEditorAddSectionView object) {
        // A full bind sets the listener even when it is null, clearing any listener left on a
        // recycled view.
        object.setOnActionClickListener(onActionClickListener_OnClickListener);
        object.setIsEnabled(isEnabled_Boolean);
        object.setType(type_String);
    }

    @Override
    public final void bind(UserPageSelectionEditorAddSectionView view, EpoxyModel<?> previousModel) {
        // A previous model of another type cannot be diffed, so everything is set.
        if (!(previousModel instanceof UserPageSelectionEditorAddSectionViewModel_)) {
            bind(view);
            return;
        }
        UserPageSelectionEditorAddSectionViewModel_ that = (UserPageSelectionEditorAddSectionViewModel_) previousModel;
        // The listener is swapped only when its null-ness changes between the two models.
        if ((onActionClickListener_OnClickListener == null) != (that.onActionClickListener_OnClickListener == null)) {
            view.setOnActionClickListener(onActionClickListener_OnClickListener);
        }
        // E.g. enableAdd false before and true now calls setIsEnabled(true); equal flags skip the
        // call.
        if (!Objects.equals(this.isEnabled_Boolean, that.isEnabled_Boolean)) {
            view.setIsEnabled(isEnabled_Boolean);
        }
        if (!Objects.equals(this.type_String, that.type_String)) {
            view.setType(type_String);
        }
    }

    @Override
    public final void unbind(UserPageSelectionEditorAddSectionView view) {
        // Only the listener is cleared; the type and enabled state stay on the view until the next
        // bind.
        view.setOnActionClickListener((View.OnClickListener) null);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.model_user_page_selection_editor_add_section;
    }

    
    
    @Override
    public final UserPageSelectionEditorAddSectionViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserPageSelectionEditorAddSectionViewModel_)) return false;
        if (!super.equals(o)) return false;
        UserPageSelectionEditorAddSectionViewModel_ that = (UserPageSelectionEditorAddSectionViewModel_) o;
        // Type strings compare by content, with null equal only to null.
        if (type_String != null ? !type_String.equals(that.type_String) : that.type_String != null) return false;
        if (isEnabled_Boolean != that.isEnabled_Boolean) return false;
        if ((onActionClickListener_OnClickListener == null) != (that.onActionClickListener_OnClickListener == null)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null type adds 0 to the scaled base hash; the flag and listener presence each fold in
        // as 0 or 1 with 31.
        int result = super.hashCode() * 28629151 + (type_String != null ? type_String.hashCode() : 0);
        result = 31 * result + (isEnabled_Boolean ? 1 : 0);
        result = 31 * result + (onActionClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "UserPageSelectionEditorAddSectionViewModel_{" +
                "type_String=" + type_String +
                ", isEnabled_Boolean=" + isEnabled_Boolean +
                ", onActionClickListener_OnClickListener=" + onActionClickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every column, so the row sits alone on its grid line.
        return totalSpanCount;
    }

    @Override
    public final UserPageSelectionEditorAddSectionViewModel_ id(CharSequence id) {
        // This string id override returns this class, so setters can be chained after it.
        super.id(id);
        return this;
    }

    public final UserPageSelectionEditorAddSectionViewModel_ type(String type) {
        // Marks bit 0 so addTo accepts the model; passing null still counts as set.
        requiredSetters.set(0);
        onMutation();
        this.type_String = type;
        return this;
    }

    public final UserPageSelectionEditorAddSectionViewModel_ enableAdd(boolean enableAdd) {
        // enableAdd writes the isEnabled_Boolean field that bind passes to setIsEnabled.
        onMutation();
        this.isEnabled_Boolean = enableAdd;
        return this;
    }

    public final UserPageSelectionEditorAddSectionViewModel_ onActionClickListener(View.OnClickListener listener) {
        onMutation();
        this.onActionClickListener_OnClickListener = listener;
        return this;
    }
}
