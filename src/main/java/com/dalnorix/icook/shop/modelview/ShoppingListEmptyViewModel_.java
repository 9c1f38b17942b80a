package com.dalnorix.icook.shop.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import app.callbacks6.ShoppingListClickListener;

/**
 * Model for the empty-list view, holding two button listeners and no other state. Both listeners
 * count in equals and hashCode only as present or absent, so instances with different non-null
 * listeners compare equal.
 */
public class ShoppingListEmptyViewModel_ extends EpoxyModel<ShoppingListEmptyView> implements GeneratedModel<ShoppingListEmptyView> {
    public ShoppingListClickListener btnBrowseRecipeClick;

    public ShoppingListClickListener btnBrowseWeeklyMenuClick;

    /**
     * The id string is fixed, so every instance built through this method gets "empty_view".
     */
    public final ShoppingListEmptyViewModel_ withId() {
        super.l("empty_view");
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
        ShoppingListEmptyView object = (ShoppingListEmptyView) o;
        object.setBtnBrowseRecipeClick(btnBrowseRecipeClick);
        object.setBtnBrowseWeeklyMenuClick(btnBrowseWeeklyMenuClick);
    }

    @Override
    public final int hashCode() {
        int superResult = super.hashCode();
        // 28629151 is 31 to the fifth power
        superResult = 28629151 * superResult + (btnBrowseRecipeClick != null ? 1 : 0);
        superResult = 31 * superResult + (btnBrowseWeeklyMenuClick != null ? 1 : 0);
        return superResult;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShoppingListEmptyViewModel_)) return false;
        if (!super.equals(o)) return false;

        ShoppingListEmptyViewModel_ that = (ShoppingListEmptyViewModel_) o;

        if ((btnBrowseRecipeClick == null) != (that.btnBrowseRecipeClick == null)) return false;
        if ((btnBrowseWeeklyMenuClick == null) != (that.btnBrowseWeeklyMenuClick == null))
            return false;

        return true;
    }

    @Override
    public final void f(Object o, EpoxyModel previousModel) {
        ShoppingListEmptyView object = (ShoppingListEmptyView) o;
        // A previous model of another class gives nothing to compare, so both listeners are set
        // through the full bind.
        if (!(previousModel instanceof ShoppingListEmptyViewModel_)) {
            e(object);
            return;
        }

        ShoppingListEmptyViewModel_ that = (ShoppingListEmptyViewModel_) previousModel;

        // A listener is set again only when it switches between null and non-null. Swapping one
        // non-null listener for another is not applied to the view.
        if ((btnBrowseRecipeClick == null) != (that.btnBrowseRecipeClick == null)) {
            object.setBtnBrowseRecipeClick(btnBrowseRecipeClick);
        }
        if ((btnBrowseWeeklyMenuClick == null) != (that.btnBrowseWeeklyMenuClick == null)) {
            object.setBtnBrowseWeeklyMenuClick(btnBrowseWeeklyMenuClick);
        }
    }

    @Override
    public final int h() {
        return R.layout.model_shopping_list_empty_view;
    }

    @Override
    public final String toString() {
        return "ShoppingListEmptyViewModel_{" +
                "btnBrowseRecipeClick_OnClickListener=" + btnBrowseRecipeClick +
                ", btnBrowseWeeklyMenuClick_OnClickListener=" + btnBrowseWeeklyMenuClick +
                "}" + super.toString();
    }

    @Override
    public final void s(View view) {
        // Unbinding clears both listeners so the view no longer holds either.
        ShoppingListEmptyView object = (ShoppingListEmptyView) view;
        object.setBtnBrowseRecipeClick(null);
        object.setBtnBrowseWeeklyMenuClick(null);
    }

    @Override
    public final void a(int position, Object o) {
        ShoppingListEmptyView object = (ShoppingListEmptyView) o;
        t(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, Object o) {
        ShoppingListEmptyView object = (ShoppingListEmptyView) o;
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final void q(int position, Object object) {
        ShoppingListEmptyView castedObject = (ShoppingListEmptyView) object;
    }

    @Override
    public final void p(Object object) {
        ShoppingListEmptyView castedObject = (ShoppingListEmptyView) object;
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
