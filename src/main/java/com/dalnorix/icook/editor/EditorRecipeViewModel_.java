/*
 * Adds Epoxy's model behaviour to EditorRecipeViewModel: fluent setters for the context, recipe,
 * delete listener and column count, id helpers, bind hooks, and value-based equals and hashCode.
 * Every field setter calls onMutation before writing, which Epoxy uses to detect changes made
 * after the model was added to a controller. The builder interface methods and the EpoxyModel id
 * overloads all forward to the with methods, which return this so that calls chain. The equality
 * rules decide what Epoxy's diffing treats as a changed model.
 */
package com.dalnorix.icook.editor;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dalnorix.icook.models.Recipe;

public class EditorRecipeViewModel_
        extends EditorRecipeViewModel
        implements GeneratedModel<EditorRecipeViewModel.EditorRecipeViewHolder>, EditorRecipeViewModelBuilder {
    /**
     * When set, these are called after binding and on unbind respectively, and equals checks only
     * whether each one is present.
     */
    private OnModelBoundListener<EditorRecipeViewModel_, EditorRecipeViewModel.EditorRecipeViewHolder> onModelBoundListener;
    private OnModelUnboundListener<EditorRecipeViewModel_, EditorRecipeViewModel.EditorRecipeViewHolder> onModelUnboundListener;

    /**
     * Each id overload forwards to a with method that calls the matching EpoxyModel.id, so both
     * spellings produce the same id.
     */
    @Override
    public EpoxyModel id(Number[] numbers) {
        return withNumbers(numbers);
    }

    @Override
    public EpoxyModel id(long id) {
        return withId(id);
    }

    @Override
    public EpoxyModel id(CharSequence sequence) {
        return withStringId(sequence);
    }

    @Override
    public EpoxyModel id(CharSequence sequence, long id) {
        return withStringIdAndLong(sequence, id);
    }

    @Override
    public EpoxyModel id(CharSequence sequence, CharSequence[] sequences) {
        // The array is passed on as the varargs part of withStringIds unchanged.
        return withStringIds(sequence, sequences);
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        return withSpanSizeCallback(callback);
    }

    @Override
    public EditorRecipeViewModelBuilder setNumOfCol(int i) {
        return withNumOfCol(i);
    }

    @Override
    public EditorRecipeViewModelBuilder setContext(Context context) {
        return withContext(context);
    }

    @Override
    public EditorRecipeViewModelBuilder setDeleteListener(EditorRecipeViewModel.DeleteListener deleteListener) {
        return withDeleteListener(deleteListener);
    }

    @Override
    public EditorRecipeViewModelBuilder setRecipe(Recipe recipe) {
        return withRecipe(recipe);
    }

    @Override
    public EditorRecipeViewModelBuilder setNumbers(Number... numbers) {
        return withNumbers(numbers);
    }

    public EditorRecipeViewModel_ withContext(Context context) {
        // onMutation runs before the write, so a model that is already in a controller is flagged
        // before its state differs.
        onMutation();
        this.context = context;
        return this;
    }

    public EditorRecipeViewModel_ withRecipe(Recipe recipe) {
        onMutation();
        this.recipe = recipe;
        return this;
    }

    public EditorRecipeViewModel_ withDeleteListener(EditorRecipeViewModel.DeleteListener deleteListener) {
        onMutation();
        this.deleteListener = deleteListener;
        return this;
    }

    public EditorRecipeViewModel_ withNumOfCol(int numOfCol) {
        onMutation();
        // numOfCol is stored through the parent's setter rather than a field here, and equals and
        // hashCode read it back with getNumOfCol.
        super.setNumOfCol(numOfCol);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, EditorRecipeViewModel.EditorRecipeViewHolder holder, int position) {
        // Runs before binding to check that the model's state still matches its state when it was
        // added, and the position is included in any error.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(EditorRecipeViewModel.EditorRecipeViewHolder holder, int position) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, holder, position);
        }
        // The check is repeated after the listener has run, so a listener that mutates the model
        // is caught as well.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // super.addTo adds the model to the controller, then addWithDebugValidation lets the
        // controller check it for later changes when debug validation is on.
        addWithDebugValidation(controller);
    }

    @Override
    public void unbind(EditorRecipeViewModel.EditorRecipeViewHolder holder) {
        // The parent's unbind runs before the listener is told.
        super.unbind(holder);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    /**
     * Unlike the field setters, these make no onMutation call here: they only pass through to the
     * parent id method and return this for chaining.
     */
    public EditorRecipeViewModel_ withId(long id) {
        super.id(id);
        return this;
    }

    public EditorRecipeViewModel_ withNumbers(Number... numbers) {
        super.id(numbers);
        return this;
    }

    public EditorRecipeViewModel_ withStringId(CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    public EditorRecipeViewModel_ withStringIds(CharSequence sequence, CharSequence... sequences) {
        super.id(sequence, sequences);
        return this;
    }

    public EditorRecipeViewModel_ withStringIdAndLong(CharSequence sequence, long id) {
        super.id(sequence, id);
        return this;
    }

    public EditorRecipeViewModel_ withSpanSizeCallback(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof EditorRecipeViewModel_)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        EditorRecipeViewModel_ that = (EditorRecipeViewModel_) object;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        // The context counts only by whether it is set, so two models with different non-null
        // contexts are equal, and hashCode matches this by adding 1 or 0.
        if ((context == null) != (that.context == null)) {
            return false;
        }
        // The recipe is compared with equals, and two null recipes count as equal.
        if (recipe != null) {
            if (!recipe.equals(that.recipe)) {
                return false;
            }
        } else if (that.recipe != null) {
            return false;
        }
        if (deleteListener != null) {
            if (!deleteListener.equals(that.deleteListener)) {
                return false;
            }
        } else if (that.deleteListener != null) {
            return false;
        }
        return getNumOfCol() == that.getNumOfCol();
    }

    @Override
    public int hashCode() {
        // Starting from the parent hash h, a model with no listeners, a context, a null recipe, a
        // null delete listener and 2 columns gives (((((h*31)*31)*31+1)*31)*31)*31+2, and int
        // overflow just wraps.
        int result = super.hashCode();
        result = result * 31 + (onModelBoundListener != null ? 1 : 0);
        result = result * 31 + (onModelUnboundListener != null ? 1 : 0);
        result = result * 31 + (context == null ? 0 : 1);
        result = result * 31 + (recipe != null ? recipe.hashCode() : 0);
        result = result * 31 + (deleteListener != null ? deleteListener.hashCode() : 0);
        return result * 31 + getNumOfCol();
    }

    @Override
    public String toString() {
        // The parent's toString is appended after the closing brace.
        return "EditorRecipeViewModel_{context=" + context + ", recipe=" + recipe + ", deleteListener=" + deleteListener + ", numOfCol=" + getNumOfCol() + "}" + super.toString();
    }
}
