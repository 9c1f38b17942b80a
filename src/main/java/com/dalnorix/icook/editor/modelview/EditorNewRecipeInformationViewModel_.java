/*
 * Describes the recipe-name block as an Epoxy model: it holds a name and two listeners, copies
 * them onto an EditorNewRecipeInformationView when the row binds, and detaches the listeners on
 * unbind. Each setter calls onMutation before it writes a field. equals and hashCode cover the
 * same three fields, which Epoxy uses to spot changed models and to check, before and after
 * binding, that nothing changed since the model was added. The builder-interface setters route to
 * the same fluent setters, except setTitle, which always throws.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.editor.listener.OnRecipeNameChangeListener;

public class EditorNewRecipeInformationViewModel_ extends EpoxyModel<EditorNewRecipeInformationView> implements GeneratedModel<EditorNewRecipeInformationView>, EditorNewRecipeInformationViewModelBuilder {

    /**
     * Recipe name pushed to the view; compared null-safely with String.equals in equals, hashCode
     * and the partial bind.
     */
    public String name;

    /**
     * This and the next listener count only by whether they are set: equals, hashCode and the
     * partial bind ignore which instance is held.
     */
    public OnRecipeNameChangeListener onRecipeNameChangeListener;

    public View.OnClickListener onUserTermClickListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model and records its hash so the pre- and post-bind checks can detect
        // later edits.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, EditorNewRecipeInformationView o, int position) {
        // Fails if hashCode no longer matches the value captured in addTo, meaning a setter ran
        // after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(EditorNewRecipeInformationView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(EditorNewRecipeInformationView view) {
        // Listeners are cleared so a recycled view cannot call back into this model's handlers;
        // the name is left as is and is overwritten on the next bind.
        view.setOnRecipeNameChangeListener(null);
        view.setOnUserTermClickListener(null);
    }

    @Override
    public void bind(EditorNewRecipeInformationView object) {
        object.setName(name);
        object.setOnRecipeNameChangeListener(onRecipeNameChangeListener);
        object.setOnUserTermClickListener(onUserTermClickListener);
    }

    @Override
    public void bind(EditorNewRecipeInformationView object, EpoxyModel<?> previousModel) {
        // Without a previous model of this class there is nothing to diff against, so every field
        // is set.
        if (!(previousModel instanceof EditorNewRecipeInformationViewModel_)) {
            bind(object);
            return;
        }
        EditorNewRecipeInformationViewModel_ that = (EditorNewRecipeInformationViewModel_) previousModel;
        // Null to null is no change and skips the call; null to "Soup" or "Soup" to "Stew" calls
        // setName.
        if (name != null ? !name.equals(that.name) : that.name != null) {
            object.setName(name);
        }
        // A listener is set again here only when it goes from absent to present or the reverse.
        if ((onRecipeNameChangeListener == null) != (that.onRecipeNameChangeListener == null)) {
            object.setOnRecipeNameChangeListener(onRecipeNameChangeListener);
        }
        if ((onUserTermClickListener == null) != (that.onUserTermClickListener == null)) {
            object.setOnUserTermClickListener(onUserTermClickListener);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EditorNewRecipeInformationViewModel_)) return false;
        // The base comparison runs first, and any difference there ends the check.
        if (!super.equals(o)) return false;

        EditorNewRecipeInformationViewModel_ that = (EditorNewRecipeInformationViewModel_) o;

        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }

        if ((onRecipeNameChangeListener == null) != (that.onRecipeNameChangeListener == null)) {
            return false;
        }

        if ((onUserTermClickListener == null) != (that.onUserTermClickListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        result = result + (name != null ? name.hashCode() : 0);
        // Each listener adds 1 if set and 0 if not, matching equals, so models holding different
        // non-null listeners hash alike.
        result = 31 * result + (onRecipeNameChangeListener != null ? 1 : 0);
        result = 31 * result + (onUserTermClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "EditorNewRecipeInformationViewModel_{name_String=" + name +
                ", onRecipeNameChangeListener_OnRecipeNameChangeListener=" + onRecipeNameChangeListener +
                ", onUserTermClickListener_OnClickListener=" + onUserTermClickListener +
                "}" + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_editor_new_recipe_information_view;
    }

    @Override
    public int getSpanSize(int i, int position, int itemCount) {
        // Returns the total span count it receives, so the row takes the full width of a grid.
        return i;
    }

    @Override
    public EpoxyModel<EditorNewRecipeInformationView> id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Visibility changes are ignored.
     */
    @Override
    public void onVisibilityStateChanged(int i, EditorNewRecipeInformationView o) {
    }

    public EditorNewRecipeInformationViewModel_ name(String name) {
        // Runs before the write so Epoxy's debug validation can reject a change to a model already
        // added to a controller.
        onMutation();
        this.name = name;
        return this;
    }

    public EditorNewRecipeInformationViewModel_ onRecipeNameChangeListener(OnRecipeNameChangeListener listener) {
        onMutation();
        this.onRecipeNameChangeListener = listener;
        return this;
    }

    public EditorNewRecipeInformationViewModel_ onUserTermClickListener(View.OnClickListener listener) {
        onMutation();
        this.onUserTermClickListener = listener;
        return this;
    }

    public final EditorNewRecipeInformationViewModel_ withDefaultId() {
        // Every model given this id shares the key "recipeInformation", so the controller treats
        // them as the same item.
        super.id("recipeInformation");
        return this;
    }

    @Override
    public EditorNewRecipeInformationViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EditorNewRecipeInformationViewModel_ setName(String str) {
        // Routes through name() so the mutation check still runs.
        return name(str);
    }

    @Override
    public EditorNewRecipeInformationViewModel_ setOnNameChangeListener(OnRecipeNameChangeListener onRecipeNameChangeListener) {
        return onRecipeNameChangeListener(onRecipeNameChangeListener);
    }

    @Override
    public EditorNewRecipeInformationViewModel_ setOnClickListener(View.OnClickListener onClickListener) {
        // Maps the interface's general click setter onto the user-terms listener.
        return onUserTermClickListener(onClickListener);
    }

    /** The block's heading is fixed in its layout. */
    @Override
    public EditorNewRecipeInformationViewModel_ setTitle(CharSequence charSequence) {
        throw new UnsupportedOperationException("EditorNewRecipeInformationView has no title to set");
    }
}
