/*
 * Describes one primary 3x2 story card for an Epoxy list. A controller sets the required story
 * item and two optional click listeners through chaining setters and adds the model. Epoxy binds
 * by writing the item into the view's storyItem field and setting the listeners, then
 * handlePostBind calls view.bindData to act on the stored item. unbind removes the listeners,
 * clears the view's disposables and sets bound to false. equals and hashCode use the item's value
 * and each listener's nullness, in line with the diffing bind.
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

/**
 * Model for the 3x2 primary story card. Attribute bit 0 tracks storyItem, the only attribute addTo
 * requires.
 */
public class StoryItemCardStylePrimary3x2ViewModel_ extends EpoxyModel<StoryItemCardStylePrimary3x2View> implements GeneratedModel<StoryItemCardStylePrimary3x2View> {
    /**
     * Bits 0 to 2 stand for storyItem, onItemClick and onSaveClick. addTo requires only bit 0,
     * which storyItem(null) also sets.
     */
    public final BitSet assignedAttributes = new BitSet(3);
    public StoryItem storyItem_StoryItem;
    public View.OnClickListener onItemClick_OnClickListener = null;
    public View.OnClickListener onSaveClick_OnClickListener = null;

    @Override
    public final void handlePostBind(StoryItemCardStylePrimary3x2View view, int position) {
        // bindData is called after this check, so it runs only for a model left unchanged during
        // bind, and it uses the storyItem that bind wrote.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The view binds its story item after the validation call.
        view.bindData();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, StoryItemCardStylePrimary3x2View view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_story_item_card_style_primary_3x2;
    }


    @Override
    public final void addTo(EpoxyController controller) {
        // The storyItem check runs after super.addTo and addWithDebugValidation, so a missing item throws after the
        // model has already been added.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for storyItem");
        }
    }

    //region <BINDING METHODS>
    @Override
    public final void bind(StoryItemCardStylePrimary3x2View view) {
        // Sets every field with no comparison; the two-argument bind takes this same path when the
        // previous model was of a different class.
        view.storyItem = storyItem_StoryItem;
        view.setOnSaveClick(onSaveClick_OnClickListener);
        view.setOnItemClick(onItemClick_OnClickListener);
    }

    @Override
    public final void bind(StoryItemCardStylePrimary3x2View view, EpoxyModel previousModel) {
        if (!(previousModel instanceof StoryItemCardStylePrimary3x2ViewModel_)) {
            // Previous model is of another type, so bind every field
            view.storyItem = storyItem_StoryItem;
            view.setOnSaveClick(onSaveClick_OnClickListener);
            view.setOnItemClick(onItemClick_OnClickListener);
            return;
        }

        // DIFF EACH FIELD
        StoryItemCardStylePrimary3x2ViewModel_ that = (StoryItemCardStylePrimary3x2ViewModel_) previousModel;
        // storyItem is rewritten whenever it differs from the previous model's item.
        if (storyItem_StoryItem != null ? !storyItem_StoryItem.equals(that.storyItem_StoryItem) : that.storyItem_StoryItem != null) {
            view.storyItem = storyItem_StoryItem;
        }
        // Only a change in nullness re-sets the save listener. Two different non-null listeners
        // leave the view unchanged.
        if ((onSaveClick_OnClickListener == null) != (that.onSaveClick_OnClickListener == null)) {
            view.setOnSaveClick(onSaveClick_OnClickListener);
        }
        // The item listener follows the same nullness rule, checked after the save listener.
        if ((onItemClick_OnClickListener == null) != (that.onItemClick_OnClickListener == null)) {
            view.setOnItemClick(onItemClick_OnClickListener);
        }
    }
    //endregion

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StoryItemCardStylePrimary3x2View view) {
        // Nothing to do for this view
    }

    @Override
    public final void onVisibilityStateChanged(int state, StoryItemCardStylePrimary3x2View view) {
        // Nothing to do for this view
    }

    @Override
    public final void unbind(StoryItemCardStylePrimary3x2View view) {
        // Listeners are cleared before the disposables and the bound flag. storyItem stays on the
        // view until the next bind.
        view.setOnItemClick(null);
        view.setOnSaveClick(null);
        view.disposables.clear();
        view.bound = false;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StoryItemCardStylePrimary3x2ViewModel_)) return false;
        // The base model's equality is checked before any field, so differing base state ends the
        // comparison.
        if (!super.equals(o)) return false;

        StoryItemCardStylePrimary3x2ViewModel_ that = (StoryItemCardStylePrimary3x2ViewModel_) o;

        // storyItem is compared by value; listeners count only by nullness.
        if (storyItem_StoryItem != null ? !storyItem_StoryItem.equals(that.storyItem_StoryItem) : that.storyItem_StoryItem != null) return false;
        if ((onItemClick_OnClickListener == null) != (that.onItemClick_OnClickListener == null))
            return false;
        // The final check returns true only when both save listeners are null or both are
        // non-null.
        return (onSaveClick_OnClickListener == null) == (that.onSaveClick_OnClickListener == null);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // The item adds 1 or 0 by nullness. Worked example: base 0, item null, item listener set,
        // save listener set gives 0, then 0·31+1 = 1, then 1·31+1 = 32.
        result = 28629151 * result + (storyItem_StoryItem != null ? 1 : 0);
        result = 31 * result + (onItemClick_OnClickListener != null ? 1 : 0);
        result = 31 * result + (onSaveClick_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Fields print in declaration order, followed by the base model's description.
        return "StoryItemCardStylePrimary3x2ViewModel_{" +
                "storyItem_StoryItem=" + storyItem_StoryItem +
                ", onItemClick_OnClickListener=" + onItemClick_OnClickListener +
                ", onSaveClick_OnClickListener=" + onSaveClick_OnClickListener +
                "}" + super.toString();
    }


    public final StoryItemCardStylePrimary3x2ViewModel_ setIdString(String idString) {
        // Returns this, so the item and listener setters can follow a string id in one chain.
        super.id(idString);
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        // The return type is EpoxyModel, so the 3x2 setters need a cast after this call.
        super.id(id);
        return this;
    }

    public StoryItemCardStylePrimary3x2ViewModel_ storyItem(StoryItem storyItem) {
        // onMutation comes after the bit is set and before the write. If it throws, bit 0 is set
        // but storyItem is unchanged.
        assignedAttributes.set(0);
        onMutation();
        this.storyItem_StoryItem = storyItem;
        return this;
    }

    public StoryItemCardStylePrimary3x2ViewModel_ onItemClick(View.OnClickListener onItemClick) {
        assignedAttributes.set(1);
        onMutation();
        this.onItemClick_OnClickListener = onItemClick;
        return this;
    }

    public StoryItemCardStylePrimary3x2ViewModel_ onSaveClick(View.OnClickListener onSaveClick) {
        // Bit 2 is not checked in addTo, so a card with no save listener binds null for it.
        assignedAttributes.set(2);
        onMutation();
        this.onSaveClick_OnClickListener = onSaveClick;
        return this;
    }
}
