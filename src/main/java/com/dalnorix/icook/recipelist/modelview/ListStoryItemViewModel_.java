/*
 * Describes one story row for an Epoxy list, inflated from model_list_story_item, holding an Item,
 * an optional click listener and a flag for hiding the divider. Setters call onMutation and store
 * the value; item rejects null and sets bit 1 of setFlags, which addTo checks after adding the
 * model. The two-argument bind compares each value with the previously bound model and writes only
 * the changed ones. handlePostBind then runs the bound listener, validates the model and calls
 * bindListStoryItem on the view.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Item;

import java.util.BitSet;

public class ListStoryItemViewModel_ extends EpoxyModel<ListStoryItemView> implements GeneratedModel<ListStoryItemView>, ListStoryItemViewModelBuilder {
    /**
     * Only bit 1 is used: item sets it and addTo requires it.
     */
    private final BitSet setFlags = new BitSet(3);

    private OnModelBoundListener<ListStoryItemViewModel_, ListStoryItemView> boundListener;

    private Item item_Item;

    /**
     * Defaults to false, so the view is told false unless hideDivider(true) was called.
     */
    private boolean hideDivider_Boolean = false;

    private View.OnClickListener itemClick_OnClickListener;

    @Override
    public void bind(ListStoryItemView object) {
        super.bind(object);
        object.setItemClick(itemClick_OnClickListener);
        object.item = item_Item;
        // The item is only assigned here; the view's bindListStoryItem runs later from
        // handlePostBind.
        object.setHideDivider(hideDivider_Boolean);
    }

    @Override
    public void bind(ListStoryItemView object, EpoxyModel model) {
        if (!(model instanceof ListStoryItemViewModel_)) {
            bind(object);
            return;
        }
        ListStoryItemViewModel_ that = (ListStoryItemViewModel_) model;
        super.bind(object);
        // Pushed only on a change of null-ness; two different non-null listeners count as equal
        // here.
        if ((itemClick_OnClickListener == null) != (that.itemClick_OnClickListener == null)) {
            object.setItemClick(itemClick_OnClickListener);
        }
        if (item_Item != null ? !item_Item.equals(that.item_Item) : that.item_Item != null) {
            object.item = item_Item;
        }
        // Compared by value, so toggling the flag between binds always reaches the view.
        if (hideDivider_Boolean != that.hideDivider_Boolean) {
            object.setHideDivider(hideDivider_Boolean);
        }
    }

    @Override
    public void handlePostBind(ListStoryItemView object, int position) {
        OnModelBoundListener<ListStoryItemViewModel_, ListStoryItemView> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called after validation, once every field is on the view.
        object.bindListStoryItem();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder ViewHolder, ListStoryItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ListStoryItemViewModel_ hideDivider(boolean hideDivider) {
        // Any value is valid; the setter only records the change and stores it.
        onMutation();
        hideDivider_Boolean = hideDivider;
        return this;
    }

    @Override
    public ListStoryItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ListStoryItemViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ListStoryItemViewModel_ ids(Number... _ids) {
        // Epoxy combines the numbers into a single id.
        super.id(_ids);
        return this;
    }

    @Override
    public ListStoryItemViewModel_ item(Item item) {
        // Rejects null before touching state, so bit 1 stays clear after a failed call.
        if (item == null) {
            throw new IllegalArgumentException("item cannot be null");
        }
        // Bit 1 here matches the bit that addTo reads.
        setFlags.set(1);
        onMutation();
        item_Item = item;
        return this;
    }

    @Override
    public ListStoryItemViewModel_ itemClick(View.OnClickListener itemClick) {
        onMutation();
        itemClick_OnClickListener = itemClick;
        return this;
    }

    @Override
    public void onVisibilityChanged(float top, float nextTop, int previousIndex, int itemCount, ListStoryItemView object) {
        super.onVisibilityChanged(top, nextTop, previousIndex, itemCount, object);
    }

    @Override
    public void onVisibilityStateChanged(int width, ListStoryItemView view) {
        super.onVisibilityStateChanged(width, view);
    }

    @Override
    public void unbind(ListStoryItemView object) {
        super.unbind(object);
        // Only the click listener is cleared; the item and the divider flag stay on the view until
        // the next bind.
        object.setItemClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Runs after the model is added, so a missing item throws from addTo with the model
        // already registered.
        if (!setFlags.get(1)) {
            throw new IllegalStateException("A value is required for item");
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_list_story_item;
    }

    @Override
    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "NonEqualsObjectInEquals"})
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ListStoryItemViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ListStoryItemViewModel_ that = (ListStoryItemViewModel_) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        // The divider flag takes part by value, unlike the listeners, which take part by presence.
        if (hideDivider_Boolean != that.hideDivider_Boolean) {
            return false;
        }
        if (item_Item != null ? !item_Item.equals(that.item_Item) : that.item_Item != null) {
            return false;
        }
        if ((itemClick_OnClickListener == null) != (that.itemClick_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int getSpanSize(int i, int width, int height) {
        // Returns the first argument, the total span count in Epoxy's call, for a full-width row.
        return i;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        // With super hash h, no bound listener, hideDivider true, item hash k and no click
        // listener, the result is 31^7*h + 961 + 31*k, wrapping on int overflow.
        result = 31 * result + (hideDivider_Boolean ? 1 : 0);
        result = 31 * result + (item_Item != null ? item_Item.hashCode() : 0);
        result = 31 * result + (itemClick_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ListStoryItemViewModel_{" + "hideDivider_Boolean=" + hideDivider_Boolean + ", item_Item="
                + item_Item + ", itemClick_OnClickListener=" + itemClick_OnClickListener + "}" + super.toString();
    }
}
