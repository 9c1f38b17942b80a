/*
 * Epoxy model for a delete-button row that holds one click listener, sets it on an
 * EditorRecipeDeleteView when bound, and clears it on unbind. The listener is its only state, and
 * equals, hashCode and the partial bind look only at whether it is set, so a partial bind touches
 * the view only when the listener appears or disappears. Pre- and post-bind checks compare the
 * current hash with the one recorded when the model was added.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;


import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class EditorRecipeDeleteViewModel_ extends EpoxyModel<EditorRecipeDeleteView> implements GeneratedModel<EditorRecipeDeleteView> {

    public View.OnClickListener onBtnDeleteClickListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's hash as it is added so the bind-time checks can detect later
        // changes.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, EditorRecipeDeleteView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(EditorRecipeDeleteView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(EditorRecipeDeleteView view) {
        // Dropping the listener keeps a recycled view from invoking this model's handler.
        view.setOnBtnDeleteClickListener(null);
    }

    @Override
    public void bind(EditorRecipeDeleteView o) {
        o.setOnBtnDeleteClickListener(onBtnDeleteClickListener);
    }

    @Override
    public void bind(EditorRecipeDeleteView object, EpoxyModel<?> previousModel) {
        // A previous model of another class gives nothing to compare, so the listener is set
        // outright.
        if (!(previousModel instanceof EditorRecipeDeleteViewModel_)) {
            bind(object);
            return;
        }
        EditorRecipeDeleteViewModel_ that = (EditorRecipeDeleteViewModel_) previousModel;
        if ((onBtnDeleteClickListener == null) != (that.onBtnDeleteClickListener == null)) {
            object.setOnBtnDeleteClickListener(onBtnDeleteClickListener);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EditorRecipeDeleteViewModel_)) return false;
        if (!super.equals(o)) return false;

        EditorRecipeDeleteViewModel_ that = (EditorRecipeDeleteViewModel_) o;

        // With both listeners non-null, the models compare equal whichever instances they hold.
        if ((onBtnDeleteClickListener == null) != (that.onBtnDeleteClickListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Adds 1 when a listener is set: on the same base hash h, an unset model gives h*31^5 and
        // a set one h*31^5+1.
        result = result + (onBtnDeleteClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "EditorRecipeDeleteViewModel_{onBtnDeleteClickListener_OnClickListener=" + onBtnDeleteClickListener +
                "}" + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_editor_recipe_delete;
    }

    @Override
    public int getSpanSize(int i, int position, int itemCount) {
        // Returns the full span count passed in, so the row spans the whole grid.
        return i;
    }

    @Override
    public EpoxyModel<EditorRecipeDeleteView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int i, EditorRecipeDeleteView o) {
    }

    public final EditorRecipeDeleteViewModel_ withDefaultId() {
        // Fixed key "recipeDelete": every model given this id is the same item to the controller.
        super.id("recipeDelete");
        return this;
    }

    public EditorRecipeDeleteViewModel_ onBtnDeleteClickListener(View.OnClickListener onBtnDeleteClickListener) {
        // Runs before the write so Epoxy's debug validation can reject edits after the model was
        // added.
        onMutation();
        this.onBtnDeleteClickListener = onBtnDeleteClickListener;
        return this;
    }
}
