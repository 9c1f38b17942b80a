/*
 * Epoxy model for an add-item row: it carries a label and an optional click listener, sets both on
 * an EditorRecipeAddItemView at bind time, and clears only the listener on unbind. A label is
 * mandatory: label() marks bit 0 of requiredFlags_, and addTo throws if that bit is unset. equals
 * and hashCode compare the label by value and the listener by presence, which feeds Epoxy's
 * diffing and its check that the model stays unchanged after being added.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class EditorRecipeAddItemViewModel_ extends EpoxyModel<EditorRecipeAddItemView> implements GeneratedModel<EditorRecipeAddItemView> {

    public String label;

    /**
     * Tracks which required setters have run; only bit 0, for the label, is read or written.
     */
    public final BitSet requiredFlags_ = new BitSet(2);

    public View.OnClickListener onItemClickListener = null;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EditorRecipeAddItemViewModel_)) return false;
        if (!super.equals(o)) return false;

        EditorRecipeAddItemViewModel_ that = (EditorRecipeAddItemViewModel_) o;

        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        // Listener counts only by presence: two models with different non-null listeners compare
        // equal.
        if ((onItemClickListener == null) != (that.onItemClickListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        result = result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (onItemClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "EditorRecipeAddItemViewModel_{label_String=" + label +
                ", onItemClickListener_OnClickListener=" + onItemClickListener +
                "}" + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_editor_recipe_add_item;
    }

    @Override
    public void bind(EditorRecipeAddItemView object) {
        object.setOnItemClickListener(onItemClickListener);
        object.setLabel(label);
    }

    @Override
    public void bind(EditorRecipeAddItemView object, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof EditorRecipeAddItemViewModel_)) {
            bind(object);
            return;
        }
        EditorRecipeAddItemViewModel_ that = (EditorRecipeAddItemViewModel_) previousModel;
        // Each field is applied again only on a change; for the listener, that is a switch between
        // set and unset.
        if ((onItemClickListener == null) != (that.onItemClickListener == null)) {
            object.setOnItemClickListener(onItemClickListener);
        }
        if (label != null ? !label.equals(that.label) : that.label != null) {
            object.setLabel(label);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model and records its hash for the pre- and post-bind checks.
        addWithDebugValidation(controller);

        // Example: a model built with only onItemClickListener(...) throws here, while label(null)
        // still sets the bit, passes, and binds a null label.
        if (!requiredFlags_.get(0)) {
            throw new IllegalStateException("A value is required for setLabel");
        }
    }

    @Override
    public void unbind(EditorRecipeAddItemView view) {
        // Only the listener is detached; the label stays until the next bind writes it.
        view.setOnItemClickListener(null);
    }

    @Override
    public void handlePostBind(EditorRecipeAddItemView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, EditorRecipeAddItemView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getSpanSize(int i, int position, int itemCount) {
        // Returns the total span count it receives, so the row fills the full grid width.
        return i;
    }

    @Override
    public EpoxyModel<EditorRecipeAddItemView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int i, EditorRecipeAddItemView o) {
    }

    public final EditorRecipeAddItemViewModel_ withId(String id) {
        // The caller supplies the id, so several add-item rows can sit in one list under distinct
        // keys.
        super.id(id);
        return this;
    }


    public EditorRecipeAddItemViewModel_ label(String label) {
        // Marks the label as provided whatever its value, null included.
        requiredFlags_.set(0);
        onMutation();
        this.label = label;
        return this;
    }

    public EditorRecipeAddItemViewModel_ onItemClickListener(View.OnClickListener onItemClickListener) {
        onMutation();
        this.onItemClickListener = onItemClickListener;
        return this;
    }
}
