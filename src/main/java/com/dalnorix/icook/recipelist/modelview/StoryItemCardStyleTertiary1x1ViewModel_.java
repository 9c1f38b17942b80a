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
 * Epoxy model that copies a StoryItem and its item and save click listeners onto
 * StoryItemCardStyleTertiary1x1View.
 */
public class StoryItemCardStyleTertiary1x1ViewModel_ extends EpoxyModel<StoryItemCardStyleTertiary1x1View>
    implements GeneratedModel<StoryItemCardStyleTertiary1x1View> {
  public final BitSet requiredFields = new BitSet(3);

  public StoryItem storyItem;

  public View.OnClickListener onItemClick = null;

  public View.OnClickListener onSaveClick = null;

  /**
   * Returns this concrete type, not EpoxyModel, so calls can be chained after setting a string id.
   */
  public final StoryItemCardStyleTertiary1x1ViewModel_ withId(String id) {
    super.id(id);
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    // super.addTo runs before the required check, so a missing storyItem throws only after the
    // model has already been handed to the controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for storyItem");
    }
  }

  @Override
  public final void bind(StoryItemCardStyleTertiary1x1View object) {
    object.storyItem = storyItem;
    object.setOnSaveClick(onSaveClick);
    object.setOnItemClick(onItemClick);
  }

  @Override
  public final boolean equals(Object o) {
    // storyItem is compared by value. Listeners are compared by nullness only, so two models whose
    // listeners are different but both non-null are equal as far as those fields go.
    if(o == this) {
      return true;
    }
    if(!(o instanceof StoryItemCardStyleTertiary1x1ViewModel_)) {
      return false;
    }
    if(!super.equals(o)) {
      return false;
    }
    StoryItemCardStyleTertiary1x1ViewModel_ that = (StoryItemCardStyleTertiary1x1ViewModel_) o;
    if (storyItem != null ? !storyItem.equals(that.storyItem) : that.storyItem != null) {
      return false;
    }
    if ((onItemClick == null) != (that.onItemClick == null)) {
      return false;
    }
    if ((onSaveClick == null) != (that.onSaveClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    // Each field adds 1 when non-null. With only storyItem set, the tail is 961 on top of
    // super.hashCode() * 31^7, and int overflow wraps.
    result = 31 * result + (storyItem != null ? 1 : 0);
    result = 31 * result + (onItemClick != null ? 1 : 0);
    result = 31 * result + (onSaveClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "StoryItemCardStyleTertiary1x1ViewModel_{"
        + "storyItem_StoryItem=" + storyItem
        + ", onItemClick_OnClickListener=" + onItemClick
        + ", onSaveClick_OnClickListener=" + onSaveClick
        + "}"
        + super.toString();
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_story_item_card_style_tertiary_1x1;
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, StoryItemCardStyleTertiary1x1View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(StoryItemCardStyleTertiary1x1View object, EpoxyModel previousModel) {
    // A null previous model also fails instanceof, so a first bind pushes every field.
    if (!(previousModel instanceof StoryItemCardStyleTertiary1x1ViewModel_)) {
      object.storyItem = storyItem;
      object.setOnSaveClick(onSaveClick);
      object.setOnItemClick(onItemClick);
      return;
    }
    StoryItemCardStyleTertiary1x1ViewModel_ that = (StoryItemCardStyleTertiary1x1ViewModel_) previousModel;
    // A changed storyItem is re-applied. For listeners only a change in nullness is re-applied, so
    // swapping one non-null listener for another is not pushed here.
    if (storyItem != null ? !storyItem.equals(that.storyItem) : that.storyItem != null) {
      object.storyItem = storyItem;
    }
    if ((onSaveClick == null) != (that.onSaveClick == null)) {
      object.setOnSaveClick(onSaveClick);
    }
    if ((onItemClick == null) != (that.onItemClick == null)) {
      object.setOnItemClick(onItemClick);
    }
  }

  @Override
  public final void handlePostBind(StoryItemCardStyleTertiary1x1View object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bind only copies fields onto the view, and bindContent is what renders from them.
    object.bindContent();
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, StoryItemCardStyleTertiary1x1View object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, StoryItemCardStyleTertiary1x1View object) {
  }

  @Override
  public final void unbind(StoryItemCardStyleTertiary1x1View view) {
    // This is an unchecked cast: any other view type throws ClassCastException.
    // Listeners are nulled so the view keeps no reference to this model's callbacks, and bound is
    // set back to false last.
    view.setOnItemClick(null);
    view.setOnSaveClick(null);
    view.disposables.clear();
    view.bound = false;
  }

    public StoryItemCardStyleTertiary1x1ViewModel_ storyItem(StoryItem storyItem) {
        requiredFields.set(0);
        onMutation();
        this.storyItem = storyItem;
        return this;
    }

    public StoryItemCardStyleTertiary1x1ViewModel_ onItemClick(View.OnClickListener onItemClick) {
        requiredFields.set(1);
        onMutation();
        this.onItemClick = onItemClick;
        return this;
    }

    public StoryItemCardStyleTertiary1x1ViewModel_ onSaveClick(View.OnClickListener onSaveClick) {
        requiredFields.set(2);
        onMutation();
        this.onSaveClick = onSaveClick;
        return this;
    }
}
