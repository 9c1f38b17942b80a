/*
 * Epoxy model that carries one StoryItem and two click listeners to a
 * StoryItemCardStylePrimary8x10View built from the primary 8x10 layout. Chained setters mark
 * validStateBits and call onMutation before storing a value, and addTo throws when storyItem was
 * never set. Binding copies the fields onto the view, either in full or, against a previous model
 * of this class, only where they differ. handlePostBind then has the view render through bindData.
 * equals and hashCode compare storyItem by value but the listeners only by whether they are null.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.StoryItem;


import java.util.BitSet;

public class StoryItemCardStylePrimary8x10ViewModel_ extends EpoxyModel<StoryItemCardStylePrimary8x10View> implements GeneratedModel<StoryItemCardStylePrimary8x10View> {

    // Bit 0 marks that storyItem has been assigned.
    public final BitSet validStateBits = new BitSet(3);
    public StoryItem storyItem;
    public View.OnClickListener onItemClick;
    public View.OnClickListener onSaveClick;

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Only bit 0 is tested, and storyItem(null) sets it too, so a null item passes this check.
        // The throw comes after super.addTo and addWithDebugValidation have run.
        if (!validStateBits.get(0)) {
            throw new IllegalStateException("A value is required for storyItem");
        }
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_story_item_card_style_primary_8x10;
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, StoryItemCardStylePrimary8x10View object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(StoryItemCardStylePrimary8x10View view, int position) {
        // Runs after bind has set storyItem and the listeners, so bindData renders from the
        // model's current fields.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.bindData();
    }

    /**
     * Full bind: every field is pushed, so a null storyItem or listener overwrites whatever the
     * view held from an earlier item.
     */
    @Override
    public final void bind(StoryItemCardStylePrimary8x10View view) {
        view.storyItem = storyItem;
        view.setOnSaveClick(onSaveClick);
        view.setOnItemClick(onItemClick);
    }

    @Override
    public final void bind(StoryItemCardStylePrimary8x10View view, EpoxyModel previousModel) {
        // A previous model of another class says nothing about what the view holds, so all fields
        // are pushed.
        if (!(previousModel instanceof StoryItemCardStylePrimary8x10ViewModel_)) {
            bind(view);
            return;
        }
        StoryItemCardStylePrimary8x10ViewModel_ that = (StoryItemCardStylePrimary8x10ViewModel_) previousModel;

        if (storyItem != null ? !storyItem.equals(that.storyItem) : that.storyItem != null) {
            view.storyItem = storyItem;
        }
        // Listeners are compared only by presence, as in equals. A change from null to non-null,
        // or back, reaches the view, but a swap between two non-null listeners does not.
        if ((onSaveClick == null) != (that.onSaveClick == null)) {
            view.setOnSaveClick(onSaveClick);
        }
        if ((onItemClick == null) != (that.onItemClick == null)) {
            view.setOnItemClick(onItemClick);
        }
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StoryItemCardStylePrimary8x10View object) {
    }

    @Override
    public final void onVisibilityStateChanged(int state, StoryItemCardStylePrimary8x10View object) {
    }

    // Clears the listeners and per-item state from the view.
    @Override
    public final void unbind(StoryItemCardStylePrimary8x10View itemView) {
        // view.storyItem is left in place here; the next bind is what replaces it.
        itemView.setOnItemClick(null);
        itemView.setOnSaveClick(null);
        itemView.disposables.clear();
        itemView.bound = false;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Returns this class rather than EpoxyModel, so setter calls can keep chaining.
     */
    public final StoryItemCardStylePrimary8x10ViewModel_ id(String key) {
        super.id(key);
        return this;
    }

    @Override
    public final String toString() {
        return "StoryItemCardStylePrimary8x10ViewModel_{" +
                "storyItem_StoryItem=" + storyItem +
                ", onItemClick_OnClickListener=" + onItemClick +
                ", onSaveClick_OnClickListener=" + onSaveClick +
                "}" + super.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StoryItemCardStylePrimary8x10ViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        StoryItemCardStylePrimary8x10ViewModel_ that = (StoryItemCardStylePrimary8x10ViewModel_) o;

        if (storyItem != null ? !storyItem.equals(that.storyItem) : that.storyItem != null) {
            return false;
        }
        if ((onItemClick == null)!=(that.onItemClick == null)) {
            return false;
        }
        if ((onSaveClick == null)!=(that.onSaveClick == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field adds only 1 or 0, so the hash stays consistent with equals. Example with a
        // base hash of 0, storyItem and onItemClick set, and onSaveClick null: 1, then 31*1+1=32,
        // then 31*32+0=992. Overflow wraps.
        int result = super.hashCode() * 28629151 + (storyItem!=null?1:0);
        result = 31 * result + (onItemClick!=null?1:0);
        result = 31 * result + (onSaveClick!=null?1:0);
        return result;
    }

    /**
     * onMutation runs before the field changes, so if it throws, the old value stays. A null
     * argument still sets bit 0.
     */
    public StoryItemCardStylePrimary8x10ViewModel_ storyItem(StoryItem storyItem) {
        validStateBits.set(0);
        onMutation();
        this.storyItem = storyItem;
        return this;
    }

    /**
     * addTo does not test bit 1, so this listener may stay null.
     */
    public StoryItemCardStylePrimary8x10ViewModel_ onItemClick(View.OnClickListener onItemClick) {
        validStateBits.set(1);
        onMutation();
        this.onItemClick = onItemClick;
        return this;
    }

    public StoryItemCardStylePrimary8x10ViewModel_ onSaveClick(View.OnClickListener onSaveClick) {
        validStateBits.set(2);
        onMutation();
        this.onSaveClick = onSaveClick;
        return this;
    }
}
