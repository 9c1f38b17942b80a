/*
 * Describes one hero item row for an Epoxy list, inflated from model_hero_item, holding an Item
 * and two optional click listeners. Setters call onMutation and store the value; item rejects null
 * and marks bit 0 of setFlags, which addTo checks after adding the model to the controller. The
 * one-argument bind copies all three values to the view, while the two-argument bind copies only
 * those that differ from the previously bound model. After either bind, handlePostBind runs the
 * optional bound listener, checks the model was not changed, and then calls bindHeroItem on the
 * view.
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

public class HeroItemViewModel_ extends EpoxyModel<HeroItemView> implements GeneratedModel<HeroItemView>, HeroItemViewModelBuilder {
    /**
     * Bit 0 is set once item has been given; addTo throws when it is still clear.
     */
    private final BitSet setFlags = new BitSet(3);

    private OnModelBoundListener<HeroItemViewModel_, HeroItemView> boundListener;

    private Item item_Item;

    /**
     * Both click listeners are compared only by whether they are null, in the diff bind, equals
     * and hashCode.
     */
    private View.OnClickListener itemClick_OnClickListener;

    private View.OnClickListener onSearchLayoutClick_OnClickListener;

    @Override
    public void bind(HeroItemView object) {
        super.bind(object);
        object.setItemClick(itemClick_OnClickListener);
        // The item is only stored in the view's field here; the view's bindHeroItem runs later,
        // from handlePostBind.
        object.item = item_Item;
        object.setOnSearchLayoutClick(onSearchLayoutClick_OnClickListener);
    }

    @Override
    public void bind(HeroItemView object, EpoxyModel model) {
        if (!(model instanceof HeroItemViewModel_)) {
            bind(object);
            return;
        }
        HeroItemViewModel_ that = (HeroItemViewModel_) model;
        super.bind(object);
        // Only a change of null-ness pushes the listener again; when the old and new listeners are
        // both non-null, the view keeps the one it already has.
        if ((itemClick_OnClickListener == null) != (that.itemClick_OnClickListener == null)) {
            object.setItemClick(itemClick_OnClickListener);
        }
        // Null-safe comparison: both null means no change, while one null or unequal items write
        // the new item to the view.
        if (item_Item != null ? !item_Item.equals(that.item_Item) : that.item_Item != null) {
            object.item = item_Item;
        }
        if ((onSearchLayoutClick_OnClickListener == null) != (that.onSearchLayoutClick_OnClickListener == null)) {
            object.setOnSearchLayoutClick(onSearchLayoutClick_OnClickListener);
        }
    }

    @Override
    public void handlePostBind(HeroItemView object, int position) {
        OnModelBoundListener<HeroItemViewModel_, HeroItemView> boundListener = this.boundListener;
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Validation follows the listener, so a listener that mutates this model is reported with
        // the bind-call message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Called last, once the view holds every field and the model has passed the check.
        object.bindHeroItem();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder ViewHolder, HeroItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public HeroItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public HeroItemViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HeroItemViewModel_ ids(Number... _ids) {
        // Epoxy combines the given numbers into one id for this model.
        super.id(_ids);
        return this;
    }

    @Override
    public HeroItemViewModel_ item(Item item) {
        // Null is rejected before any state changes, so a failed call leaves setFlags and the
        // stored item as they were.
        if (item == null) {
            throw new IllegalArgumentException("item cannot be null");
        }
        setFlags.set(0);
        // Called before the field changes so Epoxy can flag an edit to a model that is already
        // added to a controller.
        onMutation();
        item_Item = item;
        return this;
    }

    @Override
    public HeroItemViewModel_ itemClick(View.OnClickListener itemClick) {
        // Null is accepted and removes the listener from the view on the next full bind.
        onMutation();
        itemClick_OnClickListener = itemClick;
        return this;
    }

    @Override
    public HeroItemViewModel_ onSearchLayoutClick(View.OnClickListener onSearchLayoutClick) {
        onMutation();
        onSearchLayoutClick_OnClickListener = onSearchLayoutClick;
        return this;
    }

    @Override
    public void onVisibilityChanged(float top, float nextTop, int previousIndex, int itemCount, HeroItemView object) {
        super.onVisibilityChanged(top, nextTop, previousIndex, itemCount, object);
    }

    @Override
    public void onVisibilityStateChanged(int width, HeroItemView view) {
        super.onVisibilityStateChanged(width, view);
    }

    @Override
    public void unbind(HeroItemView object) {
        super.unbind(object);
        // Listeners are cleared so a recycled view keeps no callbacks from this model; the item
        // field is left in place.
        object.setItemClick(null);
        object.setOnSearchLayoutClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required check runs only after the model is already added, so a missing item throws
        // from addTo with the model registered.
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for item");
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hero_item;
    }

    @Override
    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "NonEqualsObjectInEquals"})
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HeroItemViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HeroItemViewModel_ that = (HeroItemViewModel_) o;
        // Matches hashCode: values compared with equals here are hashed by value, and listeners
        // compared by presence are hashed as 1 or 0.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if (item_Item != null ? !item_Item.equals(that.item_Item) : that.item_Item != null) {
            return false;
        }
        if ((itemClick_OnClickListener == null) != (that.itemClick_OnClickListener == null)) {
            return false;
        }
        if ((onSearchLayoutClick_OnClickListener == null) != (that.onSearchLayoutClick_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int getSpanSize(int i, int width, int height) {
        // Returns the first argument, which Epoxy passes as the total span count, so the row takes
        // the full grid width.
        return i;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        // With super hash h, no bound listener, item hash k and both click listeners set, the
        // result is 31^7*h + 961*k + 32, wrapping on int overflow.
        result = 31 * result + (item_Item != null ? item_Item.hashCode() : 0);
        result = 31 * result + (itemClick_OnClickListener != null ? 1 : 0);
        result = 31 * result + (onSearchLayoutClick_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HeroItemViewModel_{" + "item_Item=" + item_Item + ", itemClick_OnClickListener="
                + itemClick_OnClickListener + ", onSearchLayoutClick_OnClickListener="
                + onSearchLayoutClick_OnClickListener + "}" + super.toString();
    }
}
