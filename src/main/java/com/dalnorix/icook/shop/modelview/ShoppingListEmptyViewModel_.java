/*
 * Carries the two click listeners of the empty shopping-list screen, one for browsing recipes and
 * one for the weekly menu, and hands them to a ShoppingListEmptyView. The model holds no other
 * data. Equality, hashing and the two-argument bind therefore depend only on whether each listener
 * is null. The fixed id from withId lets Epoxy's diff treat the empty view of each rebuild as the
 * same item.
 */
package com.dalnorix.icook.shop.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;


public class ShoppingListEmptyViewModel_ extends EpoxyModel<ShoppingListEmptyView> implements GeneratedModel<ShoppingListEmptyView> {
    public View.OnClickListener btnBrowseRecipeClick;

    public View.OnClickListener btnBrowseWeeklyMenuClick;

    public ShoppingListEmptyViewModel_ btnBrowseRecipeClick(View.OnClickListener value) {
        // Calling onMutation first lets Epoxy flag a write made after this model was added to a
        // controller.
        onMutation();
        this.btnBrowseRecipeClick = value;
        return this;
    }

    public ShoppingListEmptyViewModel_ btnBrowseWeeklyMenuClick(View.OnClickListener value) {
        onMutation();
        this.btnBrowseWeeklyMenuClick = value;
        return this;
    }

    /**
     * Every model built this way shares the constant "empty_view" id, so the diff matches it
     * across rebuilds instead of replacing it.
     */
    public final ShoppingListEmptyViewModel_ withId() {
        super.id("empty_view");
        return this;
    }

    @Override
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(ShoppingListEmptyView object) {
        object.setBtnBrowseRecipeClick(btnBrowseRecipeClick);
        object.setBtnBrowseWeeklyMenuClick(btnBrowseWeeklyMenuClick);
    }

    @Override
    public int hashCode() {
        // With base hash S and only the recipe listener set, the result is (28629151·S + 1)·31 +
        // 0.
        int superResult = super.hashCode();
        // 28629151 is 31 to the fifth power
        superResult = 28629151 * superResult + (btnBrowseRecipeClick != null ? 1 : 0);
        superResult = 31 * superResult + (btnBrowseWeeklyMenuClick != null ? 1 : 0);
        return superResult;
    }

    @Override
    public boolean equals(Object o) {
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
    public void bind(ShoppingListEmptyView object, EpoxyModel<?> previousModel) {
        // A previous model of another type offers nothing to compare, so every property is bound
        // in full.
        if (!(previousModel instanceof ShoppingListEmptyViewModel_)) {
            bind(object);
            return;
        }

        ShoppingListEmptyViewModel_ that = (ShoppingListEmptyViewModel_) previousModel;

        // A listener is pushed again only when it appears or disappears. Two different non-null
        // listeners compare the same, both here and in equals.
        if ((btnBrowseRecipeClick == null) != (that.btnBrowseRecipeClick == null)) {
            object.setBtnBrowseRecipeClick(btnBrowseRecipeClick);
        }
        if ((btnBrowseWeeklyMenuClick == null) != (that.btnBrowseWeeklyMenuClick == null)) {
            object.setBtnBrowseWeeklyMenuClick(btnBrowseWeeklyMenuClick);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_shopping_list_empty_view;
    }

    @Override
    public String toString() {
        return "ShoppingListEmptyViewModel_{" +
                "btnBrowseRecipeClick_OnClickListener=" + btnBrowseRecipeClick +
                ", btnBrowseWeeklyMenuClick_OnClickListener=" + btnBrowseWeeklyMenuClick +
                "}" + super.toString();
    }

    @Override
    public void unbind(ShoppingListEmptyView view) {
        // Both listeners are set to null on recycle so the view drops its references to them.
        view.setBtnBrowseRecipeClick(null);
        view.setBtnBrowseWeeklyMenuClick(null);
    }

    @Override
    public void handlePostBind(ShoppingListEmptyView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ShoppingListEmptyView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Has an empty body, so visibility changes do nothing for this view.
     */
    @Override
    public void onVisibilityStateChanged(int position, ShoppingListEmptyView object) {
    }

    @Override
    public void onViewAttachedToWindow(ShoppingListEmptyView object) {
    }

    @Override
    public ShoppingListEmptyViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the empty view fill a whole row of a grid.
        return totalSpanCount;
    }
}
