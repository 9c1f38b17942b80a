package com.dalnorix.icook.shop.modelview;

import app.listeners.ActionClickListener;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

/**
 * Row model for one category choice. Equality and hashing use the checked flag, the category text
 * data and only whether a click listener is present, not which listener it is.
 */
public class ShoppingListCategorySelectorItemViewModel_ extends EpoxyModel<ShoppingListCategorySelectorItemView> implements GeneratedModel<ShoppingListCategorySelectorItemView> {
    public boolean isChecked;

    public StringAttributeData category;

    /**
     * Compared by nullness only. Replacing one non-null listener with another leaves the model
     * equal, and f does not pass the new one to the view.
     */
    public ActionClickListener itemClick;

    public final ShoppingListCategorySelectorItemViewModel_ withId(String id) {
        super.l(id);
        return this;
    }

    @Override
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public final void c(EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
    }

    @Override
    public final void e(Object o) {
        // Full bind pushes every field to the view. category must be non-null here, because its c
        // method is called without a check.
        ShoppingListCategorySelectorItemView object = (ShoppingListCategorySelectorItemView) o;
        object.setItemClick(itemClick);
        object.setCategory(category.c(object.getContext()));
        object.setIsChecked(isChecked);
    }

    @Override
    public final int hashCode() {
        int superResult = super.hashCode();
        // 28629151 is 31 to the fifth power
        superResult = 28629151 * superResult + (isChecked ? 1 : 0);
        superResult = 31 * superResult + (category != null ? category.hashCode() : 0);
        superResult = 31 * superResult + (itemClick != null ? 1 : 0);
        return superResult;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShoppingListCategorySelectorItemViewModel_)) return false;
        if (!super.equals(o)) return false;

        ShoppingListCategorySelectorItemViewModel_ that = (ShoppingListCategorySelectorItemViewModel_) o;

        if (isChecked != that.isChecked) return false;
        if (category != null ? !category.equals(that.category) : that.category != null)
            return false;
        if ((itemClick == null) != (that.itemClick == null)) return false;

        return true;
    }

    @Override
    public final void f(Object o, EpoxyModel previousModel) {
        ShoppingListCategorySelectorItemView object = (ShoppingListCategorySelectorItemView) o;
        // A previous model of another class shares no fields to compare, so every value is set
        // through the full bind.
        if (!(previousModel instanceof ShoppingListCategorySelectorItemViewModel_)) {
            e(object);
            return;
        }

        ShoppingListCategorySelectorItemViewModel_ that = (ShoppingListCategorySelectorItemViewModel_) previousModel;

        StringAttributeData category = this.category;
        StringAttributeData thatCategory = that.category;
        // Each setter runs only when its field differs from the previous model, so unchanged
        // values are not applied to the view again.
        if ((itemClick == null) != (that.itemClick == null)) {
            object.setItemClick(itemClick);
        }
        if (category != null ? !category.equals(thatCategory) : thatCategory != null) {
            object.setCategory(category.c(object.getContext()));
        }
        if (isChecked != that.isChecked) {
            object.setIsChecked(isChecked);
        }
    }

    @Override
    public final int h() {
        return R.layout.model_shopping_list_category_selector_item;
    }

    @Override
    public final String toString() {
        return "ShoppingListCategorySelectorItemViewModel_{" +
                "isChecked_Boolean=" + isChecked +
                ", category_StringAttributeData=" + category +
                ", itemClick_OnClickListener=" + itemClick +
                "}" + super.toString();
    }

    @Override
    public final void s(View view) {
        // Only the listener is cleared on unbind. The category text and checked state stay on the
        // view until the next bind overwrites them.
        ShoppingListCategorySelectorItemView object = (ShoppingListCategorySelectorItemView) view;
        object.setItemClick(null);
    }

    @Override
    public final void a(int position, Object o) {
        ShoppingListCategorySelectorItemView object = (ShoppingListCategorySelectorItemView) o;
        t(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, Object o) {
        ShoppingListCategorySelectorItemView object = (ShoppingListCategorySelectorItemView) o;
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void q(int position, Object object) {
        ShoppingListCategorySelectorItemView castedObject = (ShoppingListCategorySelectorItemView) object;
    }

    @Override
    public final void p(Object object) {
        ShoppingListCategorySelectorItemView castedObject = (ShoppingListCategorySelectorItemView) object;
    }

    @Override
    public final EpoxyModel k(long id) {
        super.k(id);
        return this;
    }

    @Override
    public final int i(int totalSpanCount) {
        return totalSpanCount;
    }
}
