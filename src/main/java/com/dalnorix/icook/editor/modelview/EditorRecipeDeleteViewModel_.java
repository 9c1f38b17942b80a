package com.dalnorix.icook.editor.modelview;

import android.view.View;

import app.listeners.EditorRecipeDetailClickListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class EditorRecipeDeleteViewModel_ extends EpoxyModel<EditorRecipeDeleteView> implements GeneratedModel<EditorRecipeDeleteView> {

    public EditorRecipeDetailClickListener onBtnDeleteClickListener;

    @Override
    public final void c(EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final void b(int position, Object o) {
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void a(int position, Object o) {
        t(position, "The model was changed during the bind call.");
    }

    /**
     * Clearing the listener leaves the recycled view with no delete callback from this model.
     */
    @Override
    public final void s(View view) {
        ((EditorRecipeDeleteView) view).setOnBtnDeleteClickListener(null);
    }

    @Override
    public final void e(Object o) {
        ((EditorRecipeDeleteView) o).setOnBtnDeleteClickListener(onBtnDeleteClickListener);
    }

    @Override
    public final void f(Object o, EpoxyModel previousModel) {
        EditorRecipeDeleteView object = (EditorRecipeDeleteView) o;
        // Any other previous model type gets a full bind through e.
        if (!(previousModel instanceof EditorRecipeDeleteViewModel_)) {
            e(object);
            return;
        }
        EditorRecipeDeleteViewModel_ that = (EditorRecipeDeleteViewModel_) previousModel;
        // The listener is compared only by whether it is null. A different non-null listener is
        // not re-set, so the view keeps the earlier one.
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

        // Two models with different non-null listeners are equal under this rule.
        if ((onBtnDeleteClickListener == null) != (that.onBtnDeleteClickListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // With the listener set, the result is super.hashCode()*31^5 + 1. Without it, the result
        // is super.hashCode()*31^5.
        result = result + (onBtnDeleteClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "EditorRecipeDeleteViewModel_{onBtnDeleteClickListener_OnClickListener=" + onBtnDeleteClickListener +
                "}" + super.toString();
    }

    @Override
    public final int h() {
        return R.layout.model_editor_recipe_delete;
    }

    @Override
    public final int i(int i) {
        return i;
    }

    @Override
    public final EpoxyModel k(long id) {
        super.k(id);
        return this;
    }

    @Override
    public final void p(Object o) {
    }

    @Override
    public final void q(int i, Object o) {
    }

    /**
     * This fixed id gives every build the same id for this row.
     */
    public final EditorRecipeDeleteViewModel_ withDefaultId() {
        super.l("recipeDelete");
        return this;
    }
}
