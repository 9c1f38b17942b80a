/*
 * Models one entry of the ingredient-adder dropdown: a required title, a checked flag that starts
 * false, and an optional click listener, bound onto a ShoppingListIngredientAdderDropdownItemView.
 * Setting the title records bit 0 in requiredFields, and addTo refuses a model whose bit was never
 * set, so callers must call title before adding. Equality, hashing and the two-argument bind
 * compare the title with String.equals, the flag by value and the listener only by presence. Once
 * the model is added its fields must not change, and the pre- and post-bind hooks check this.
 */
package com.dalnorix.icook.shop.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class ShoppingListIngredientAdderDropdownItemViewModel_ extends EpoxyModel<ShoppingListIngredientAdderDropdownItemView> implements GeneratedModel<ShoppingListIngredientAdderDropdownItemView> {
    /**
     * Three bits are sized, but only bit 0, for the title, is read in addTo. Code outside this class
     * must set it before the model is added.
     */
    public final BitSet requiredFields = new BitSet(3);

    public String title;

    public boolean isChecked = false;

    public View.OnClickListener onItemClickListener = null;

    public ShoppingListIngredientAdderDropdownItemViewModel_ title(String value) {
        // A null title is rejected before any state changes, so requiredFields stays as it was and
        // the previous title is kept.
        if (value == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        // Marks the title as supplied. addTo checks this bit, not the title field itself.
        requiredFields.set(0);
        onMutation();
        this.title = value;
        return this;
    }

    public ShoppingListIngredientAdderDropdownItemViewModel_ isChecked(boolean value) {
        onMutation();
        this.isChecked = value;
        return this;
    }

    public ShoppingListIngredientAdderDropdownItemViewModel_ onItemClickListener(View.OnClickListener value) {
        onMutation();
        this.onItemClickListener = value;
        return this;
    }

    /**
     * Chains a string id through the base class's CharSequence id.
     */
    public final ShoppingListIngredientAdderDropdownItemViewModel_ withId(String id) {
        super.id(id);
        return this;
    }

    @Override
    public ShoppingListIngredientAdderDropdownItemViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after super.addTo and the debug-validation step, so a model missing its
        // title throws IllegalStateException from this call.
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public void bind(ShoppingListIngredientAdderDropdownItemView object) {
        // Pushes the listener, then the title, then the checked state, each taken straight from
        // the fields.
        object.setOnItemClickListener(onItemClickListener);
        object.setTitle(title);
        object.setIsChecked(isChecked);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShoppingListIngredientAdderDropdownItemViewModel_)) return false;
        if (!super.equals(o)) return false;

        ShoppingListIngredientAdderDropdownItemViewModel_ that = (ShoppingListIngredientAdderDropdownItemViewModel_) o;

        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (isChecked != that.isChecked) return false;
        if ((onItemClickListener == null) != (that.onItemClickListener == null)) return false;

        return true;
    }

    @Override
    public void bind(ShoppingListIngredientAdderDropdownItemView object, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof ShoppingListIngredientAdderDropdownItemViewModel_)) {
            bind(object);
            return;
        }

        ShoppingListIngredientAdderDropdownItemViewModel_ that = (ShoppingListIngredientAdderDropdownItemViewModel_) previousModel;

        if ((onItemClickListener == null) != (that.onItemClickListener == null)) {
            object.setOnItemClickListener(onItemClickListener);
        }
        // The comparison is null-aware. Rebuilding the entry "Eggs" with "Eggs" again makes no
        // setTitle call.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(title);
        }
        if (isChecked != that.isChecked) {
            object.setIsChecked(isChecked);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_shopping_list_ingredient_adder_dropdown_item;
    }

    @Override
    public int hashCode() {
        // For base hash S, title hash T, unchecked and with a listener set, the result is
        // ((28629151·S + T)·31 + 0)·31 + 1.
        int superResult = super.hashCode();
        // 28629151 is 31 to the fifth power
        superResult = 28629151 * superResult + (title != null ? title.hashCode() : 0);
        superResult = 31 * superResult + (isChecked ? 1 : 0);
        superResult = 31 * superResult + (onItemClickListener != null ? 1 : 0);
        return superResult;
    }

    @Override
    public String toString() {
        return "ShoppingListIngredientAdderDropdownItemViewModel_{" +
                "title_String=" + title +
                ", isChecked_Boolean=" + isChecked +
                ", onItemClickListener_OnClickListener=" + onItemClickListener +
                "}" + super.toString();
    }

    @Override
    public void unbind(ShoppingListIngredientAdderDropdownItemView view) {
        // Only the listener is cleared on recycle, so the view stops holding it.
        view.setOnItemClickListener(null);
    }

    @Override
    public void handlePostBind(ShoppingListIngredientAdderDropdownItemView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ShoppingListIngredientAdderDropdownItemView o, int position) {
        // Throws if the model changed between addTo and binding at this position, compared against
        // the state recorded when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityStateChanged(int position, ShoppingListIngredientAdderDropdownItemView object) {
    }

    @Override
    public void onViewAttachedToWindow(ShoppingListIngredientAdderDropdownItemView object) {
    }

    @Override
    public ShoppingListIngredientAdderDropdownItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The dropdown entry takes the whole grid width.
        return totalSpanCount;
    }
}
