/*
 * Holds the state of one checkable category row in an Epoxy list and pushes it onto a
 * ShoppingListCategorySelectorItemView. Callers chain the setters and an id call, then add the
 * model to a controller. After that the fields must stay fixed, because the pre- and post-bind
 * hooks compare the current state with the state recorded at add time. Equality and hashing feed
 * Epoxy's diff, and the two-argument bind uses the previous model to update only the view
 * properties that changed.
 */
package com.dalnorix.icook.shop.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

public class ShoppingListCategorySelectorItemViewModel_ extends EpoxyModel<ShoppingListCategorySelectorItemView> implements GeneratedModel<ShoppingListCategorySelectorItemView> {
    public boolean isChecked;

    /**
     * Stores the category as a CharSequence and turns it into a String only at bind time, because
     * that step needs the view's Context.
     */
    public StringAttributeData category = new StringAttributeData();

    public View.OnClickListener itemClick;

    public ShoppingListCategorySelectorItemViewModel_ isChecked(boolean value) {
        // onMutation runs before the write so Epoxy can report a change made after the model was
        // added to a controller.
        onMutation();
        this.isChecked = value;
        return this;
    }

    public ShoppingListCategorySelectorItemViewModel_ category(CharSequence value) {
        onMutation();
        category.setValue(value);
        return this;
    }

    public ShoppingListCategorySelectorItemViewModel_ itemClick(View.OnClickListener value) {
        onMutation();
        this.itemClick = value;
        return this;
    }

    /**
     * Epoxy derives the model's numeric id from this string, so equal strings give a row the same
     * identity across rebuilds.
     */
    public final ShoppingListCategorySelectorItemViewModel_ withId(String id) {
        super.id(id);
        return this;
    }

    @Override
    public ShoppingListCategorySelectorItemViewModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public ShoppingListCategorySelectorItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(ShoppingListCategorySelectorItemView object) {
        object.setItemClick(itemClick);
        // The text is resolved here rather than in the setter because only the bound view can
        // supply a Context.
        object.setCategory(category.toString(object.getContext()));
        object.setIsChecked(isChecked);
    }

    @Override
    public void bind(ShoppingListCategorySelectorItemView object, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof ShoppingListCategorySelectorItemViewModel_)) {
            bind(object);
            return;
        }
        ShoppingListCategorySelectorItemViewModel_ that = (ShoppingListCategorySelectorItemViewModel_) previousModel;
        // Listeners are set again only when they switch between null and non-null.
        if ((itemClick == null) != (that.itemClick == null)) {
            object.setItemClick(itemClick);
        }
        // StringAttributeData compares stored values, so a rebuilt model with the same category
        // text skips setCategory.
        if (!category.equals(that.category)) {
            object.setCategory(category.toString(object.getContext()));
        }
        if (isChecked != that.isChecked) {
            object.setIsChecked(isChecked);
        }
    }

    @Override
    public int hashCode() {
        // For base hash S, a checked row, category hash C and no listener, the result is
        // ((28629151·S + 1)·31 + C)·31 + 0. Int overflow simply wraps.
        int superResult = super.hashCode();
        // 28629151 is 31 to the fifth power
        superResult = 28629151 * superResult + (isChecked ? 1 : 0);
        superResult = 31 * superResult + (category != null ? category.hashCode() : 0);
        // Only the presence of a listener enters the hash, matching equals, so replacing one
        // non-null listener with another leaves the hash unchanged.
        superResult = 31 * superResult + (itemClick != null ? 1 : 0);
        return superResult;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShoppingListCategorySelectorItemViewModel_)) return false;
        if (!super.equals(o)) return false;
        ShoppingListCategorySelectorItemViewModel_ that = (ShoppingListCategorySelectorItemViewModel_) o;
        if (isChecked != that.isChecked) return false;
        if (category != null ? !category.equals(that.category) : that.category != null) return false;
        if ((itemClick == null) != (that.itemClick == null)) return false;
        return true;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_shopping_list_category_selector_item;
    }

    @Override
    public String toString() {
        return "ShoppingListCategorySelectorItemViewModel_{" +
                "isChecked_Boolean=" + isChecked +
                ", category_StringAttributeData=" + category +
                ", itemClick_OnClickListener=" + itemClick +
                "}" + super.toString();
    }

    @Override
    public void unbind(ShoppingListCategorySelectorItemView object) {
        // On recycle only the listener is cleared. The text and checked state stay on the view
        // until the next bind overwrites them.
        object.setItemClick(null);
    }

    @Override
    public void handlePostBind(ShoppingListCategorySelectorItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ShoppingListCategorySelectorItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always spans the full grid width: with 4 spans per row it takes all 4.
        return totalSpanCount;
    }
}
