/*
 * Carries the shopping-list footer: the count of checked items, the count of removed items, and
 * listeners for showing the removed list and for removing all checked items. bind copies all four
 * values onto a ShoppingListFooterView. The two-argument bind compares with the model it replaces:
 * it sets a count only when the value differs, and a listener only when it switches between null
 * and non-null. equals and hashCode follow the same rules, so Epoxy's diff sees count changes but
 * not a swap between two non-null listeners. Fields must not change after the model is added, or
 * the bind hooks report it.
 */
package com.dalnorix.icook.shop.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;


public class ShoppingListFooterViewModel_ extends EpoxyModel<ShoppingListFooterView> implements GeneratedModel<ShoppingListFooterView> {
    /**
     * Plain int with no range check, so zero or negative values reach the view as they are.
     */
    public int removedCount;

    public int checkedCount;

    public View.OnClickListener onBtnShowRemovedListClickListener;

    public View.OnClickListener onBtnRemoveAllCheckedItemsClickListener;

    public ShoppingListFooterViewModel_ checkedCount(int value) {
        // Each setter calls onMutation before writing, so Epoxy can flag a write made after the
        // model was added.
        onMutation();
        this.checkedCount = value;
        return this;
    }

    public ShoppingListFooterViewModel_ removedCount(int value) {
        onMutation();
        this.removedCount = value;
        return this;
    }

    public ShoppingListFooterViewModel_ onBtnShowRemovedListClickListener(View.OnClickListener value) {
        onMutation();
        this.onBtnShowRemovedListClickListener = value;
        return this;
    }

    public ShoppingListFooterViewModel_ onBtnRemoveAllCheckedItemsClickListener(View.OnClickListener value) {
        onMutation();
        this.onBtnRemoveAllCheckedItemsClickListener = value;
        return this;
    }

    /**
     * The fixed "footer" id keeps the footer as one item to the diff across rebuilds.
     */
    public final ShoppingListFooterViewModel_ withId() {
        super.id("footer");
        return this;
    }

    @Override
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(ShoppingListFooterView object) {
        object.setCheckedCount(checkedCount);
        object.setOnBtnRemoveAllCheckedItemsClickListener(onBtnRemoveAllCheckedItemsClickListener);
        object.setRemovedCount(removedCount);
        object.setOnBtnShowRemovedListClickListener(onBtnShowRemovedListClickListener);
    }

    @Override
    public int hashCode() {
        // With base hash S, 2 removed, 5 checked and both listeners set, the result is
        // (((28629151·S + 2)·31 + 5)·31 + 1)·31 + 1, wrapping on int overflow.
        int superResult = super.hashCode();
        // 28629151 is 31 to the fifth power
        superResult = 28629151 * superResult + removedCount;
        superResult = 31 * superResult + checkedCount;
        superResult = 31 * superResult + (onBtnShowRemovedListClickListener != null ? 1 : 0);
        superResult = 31 * superResult + (onBtnRemoveAllCheckedItemsClickListener != null ? 1 : 0);
        return superResult;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShoppingListFooterViewModel_)) return false;
        if (!super.equals(o)) return false;

        ShoppingListFooterViewModel_ that = (ShoppingListFooterViewModel_) o;

        // Counts compare by value. The listeners compare only by whether each is present.
        if (removedCount != that.removedCount) return false;
        if (checkedCount != that.checkedCount) return false;
        if ((onBtnShowRemovedListClickListener == null) != (that.onBtnShowRemovedListClickListener == null))
            return false;
        if ((onBtnRemoveAllCheckedItemsClickListener == null) != (that.onBtnRemoveAllCheckedItemsClickListener == null))
            return false;

        return true;
    }

    @Override
    public void bind(ShoppingListFooterView object, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof ShoppingListFooterViewModel_)) {
            bind(object);
            return;
        }

        ShoppingListFooterViewModel_ that = (ShoppingListFooterViewModel_) previousModel;

        // Each property is checked on its own. If checkedCount goes from 3 to 4 with everything
        // else equal, the only call made is setCheckedCount.
        if (checkedCount != that.checkedCount) {
            object.setCheckedCount(checkedCount);
        }
        if ((onBtnRemoveAllCheckedItemsClickListener == null) != (that.onBtnRemoveAllCheckedItemsClickListener == null)) {
            object.setOnBtnRemoveAllCheckedItemsClickListener(onBtnRemoveAllCheckedItemsClickListener);
        }
        if (removedCount != that.removedCount) {
            object.setRemovedCount(removedCount);
        }
        if ((onBtnShowRemovedListClickListener == null) != (that.onBtnShowRemovedListClickListener == null)) {
            object.setOnBtnShowRemovedListClickListener(onBtnShowRemovedListClickListener);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_shopping_list_footer;
    }

    @Override
    public String toString() {
        return "ShoppingListFooterViewModel_{" +
                "removedCount_Int=" + removedCount +
                ", checkedCount_Int=" + checkedCount +
                ", onBtnShowRemovedListClickListener_OnClickListener=" + onBtnShowRemovedListClickListener +
                ", onBtnRemoveAllCheckedItemsClickListener_OnClickListener=" + onBtnRemoveAllCheckedItemsClickListener +
                "}" + super.toString();
    }

    @Override
    public void unbind(ShoppingListFooterView view) {
        // Only the listeners are cleared on recycle. The counts remain on the view until the next
        // bind sets them.
        view.setOnBtnShowRemovedListClickListener(null);
        view.setOnBtnRemoveAllCheckedItemsClickListener(null);
    }

    @Override
    public void handlePostBind(ShoppingListFooterView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ShoppingListFooterView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Left empty, so visibility changes do nothing for the footer.
     */
    @Override
    public void onVisibilityStateChanged(int position, ShoppingListFooterView object) {
    }

    @Override
    public void onViewAttachedToWindow(ShoppingListFooterView object) {
    }

    @Override
    public ShoppingListFooterViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The footer covers every column of a grid.
        return totalSpanCount;
    }
}
