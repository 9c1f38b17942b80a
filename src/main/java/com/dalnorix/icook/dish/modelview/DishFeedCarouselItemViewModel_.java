/*
 * An Epoxy model that feeds a DishFeedCarouselItemView three required PopularHashTag values, an
 * optional start index and three optional click listeners. Chained setters store the values and
 * mark the required ones in a BitSet, and addTo refuses the model unless all three tags were
 * given. bind copies the values onto the view: all of them, or only those that differ when the
 * view last showed a model of this class. handlePostBind then calls refreshViews, and unbind
 * clears the listeners so a recycled view does not keep them.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.PopularHashTag;

import java.util.BitSet;

public class DishFeedCarouselItemViewModel_ extends EpoxyModel<DishFeedCarouselItemView>
        implements GeneratedModel<DishFeedCarouselItemView> {
    /**
     * Tracks which required values have been set. Bits 1, 2 and 3 stand for tagTop, tagMiddle and
     * tagBottom; no other bit is set or read here.
     */
    private final BitSet requiredFields = new BitSet(7);
    /**
     * Optional and not tracked in requiredFields, so a model that never calls startIndex binds 0.
     */
    private int startIndex_Int = 0;
    private PopularHashTag tagTop_PopularHashTag;
    private PopularHashTag tagMiddle_PopularHashTag;
    private PopularHashTag tagBottom_PopularHashTag;
    /**
     * Click listeners are optional and start as null. equals, hashCode and partial bind look only
     * at whether each one is null.
     */
    private View.OnClickListener onTopHashTagClickListener_OnClickListener = null;
    private View.OnClickListener onMiddleHashTagClickListener_OnClickListener = null;
    private View.OnClickListener onBottomHashTagClickListener_OnClickListener = null;
    private OnModelBoundListener<DishFeedCarouselItemViewModel_, DishFeedCarouselItemView> onModelBoundListener;

    /**
     * As in every setter here, onMutation runs before the field is written so the base model is
     * told of the change first. this is returned so calls can be chained.
     */
    public DishFeedCarouselItemViewModel_ startIndex(int startIndex) {
        onMutation();
        this.startIndex_Int = startIndex;
        return this;
    }

    /**
     * Null is rejected with IllegalArgumentException before the bit is set, so a failed call
     * leaves the model unchanged and addTo still reports tagTop as missing. tagMiddle and
     * tagBottom follow the same steps with bits 2 and 3.
     */
    public DishFeedCarouselItemViewModel_ tagTop(PopularHashTag tagTop) {
        if (tagTop == null) {
            throw new IllegalArgumentException("tagTop cannot be null");
        }
        requiredFields.set(1);
        onMutation();
        this.tagTop_PopularHashTag = tagTop;
        return this;
    }

    public DishFeedCarouselItemViewModel_ tagMiddle(PopularHashTag tagMiddle) {
        if (tagMiddle == null) {
            throw new IllegalArgumentException("tagMiddle cannot be null");
        }
        requiredFields.set(2);
        onMutation();
        this.tagMiddle_PopularHashTag = tagMiddle;
        return this;
    }

    public DishFeedCarouselItemViewModel_ tagBottom(PopularHashTag tagBottom) {
        if (tagBottom == null) {
            throw new IllegalArgumentException("tagBottom cannot be null");
        }
        requiredFields.set(3);
        onMutation();
        this.tagBottom_PopularHashTag = tagBottom;
        return this;
    }

    public DishFeedCarouselItemViewModel_ onTopHashTagClickListener(
            View.OnClickListener onTopHashTagClickListener) {
        onMutation();
        this.onTopHashTagClickListener_OnClickListener = onTopHashTagClickListener;
        return this;
    }

    public DishFeedCarouselItemViewModel_ onMiddleHashTagClickListener(
            View.OnClickListener onMiddleHashTagClickListener) {
        onMutation();
        this.onMiddleHashTagClickListener_OnClickListener = onMiddleHashTagClickListener;
        return this;
    }

    public DishFeedCarouselItemViewModel_ onBottomHashTagClickListener(
            View.OnClickListener onBottomHashTagClickListener) {
        onMutation();
        this.onBottomHashTagClickListener_OnClickListener = onBottomHashTagClickListener;
        return this;
    }

    /**
     * Pushes every value: tags are written straight into the view's public fields, while the start
     * index and listeners go through setters. handlePostBind later calls refreshViews once all of
     * them are in place.
     */
    @Override
    public void bind(DishFeedCarouselItemView object) {
        super.bind(object);
        object.tagTop = tagTop_PopularHashTag;
        object.setOnMiddleHashTagClickListener(onMiddleHashTagClickListener_OnClickListener);
        object.setStartIndex(startIndex_Int);
        object.setOnBottomHashTagClickListener(onBottomHashTagClickListener_OnClickListener);
        object.setOnTopHashTagClickListener(onTopHashTagClickListener_OnClickListener);
        object.tagBottom = tagBottom_PopularHashTag;
        object.tagMiddle = tagMiddle_PopularHashTag;
    }

    @Override
    public void bind(DishFeedCarouselItemView object, EpoxyModel<?> previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof DishFeedCarouselItemViewModel_)) {
            bind(object);
            return;
        }
        DishFeedCarouselItemViewModel_ that = (DishFeedCarouselItemViewModel_) previouslyBoundModel;
        // Tags are compared with equals, so a tag equal to the previous one skips the write. A
        // start index of 3 against a previous 3 skips setStartIndex, while 3 against 6 calls
        // setStartIndex(6). Listeners are compared only by null-ness, so swapping one non-null
        // listener for another leaves the view with the listener set before.
        super.bind(object);

        // Only push values that differ from the previously bound model
        if (tagTop_PopularHashTag != null ? !tagTop_PopularHashTag
                .equals(that.tagTop_PopularHashTag) : that.tagTop_PopularHashTag != null) {
            object.tagTop = tagTop_PopularHashTag;
        }
        // Reached only when one of the two models has a middle listener and the other does not.
        if ((onMiddleHashTagClickListener_OnClickListener == null) != (that.onMiddleHashTagClickListener_OnClickListener
                == null)) {
            object.setOnMiddleHashTagClickListener(onMiddleHashTagClickListener_OnClickListener);
        }
        if (startIndex_Int != that.startIndex_Int) {
            object.setStartIndex(startIndex_Int);
        }
        if ((onBottomHashTagClickListener_OnClickListener == null) != (that.onBottomHashTagClickListener_OnClickListener
                == null)) {
            object.setOnBottomHashTagClickListener(onBottomHashTagClickListener_OnClickListener);
        }
        if ((onTopHashTagClickListener_OnClickListener == null) != (that.onTopHashTagClickListener_OnClickListener
                == null)) {
            object.setOnTopHashTagClickListener(onTopHashTagClickListener_OnClickListener);
        }
        if (tagBottom_PopularHashTag != null ? !tagBottom_PopularHashTag
                .equals(that.tagBottom_PopularHashTag) : that.tagBottom_PopularHashTag != null) {
            object.tagBottom = tagBottom_PopularHashTag;
        }
        if (tagMiddle_PopularHashTag != null ? !tagMiddle_PopularHashTag
                .equals(that.tagMiddle_PopularHashTag) : that.tagMiddle_PopularHashTag != null) {
            object.tagMiddle = tagMiddle_PopularHashTag;
        }
    }

    /**
     * Takes the whole row, for example all 3 spans of a 3-span grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_dish_feed_carousel_item;
    }

    @Override
    public DishFeedCarouselItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DishFeedCarouselItemViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The required checks run after super.addTo and addWithDebugValidation, so when one throws,
     * the model has already been handed to the controller. They check tagTop, then tagBottom, then
     * tagMiddle, so a model missing both the middle and bottom tags is reported as missing
     * tagBottom.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for tagTop");
        }
        if (!requiredFields.get(3)) {
            throw new IllegalStateException("A value is required for tagBottom");
        }
        if (!requiredFields.get(2)) {
            throw new IllegalStateException("A value is required for tagMiddle");
        }
    }

    /**
     * The bound listener and click listeners are compared only by whether they are null, while the
     * start index and tags are compared by value. Two models that differ only in their non-null
     * top listeners are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DishFeedCarouselItemViewModel_)) return false;
        if (!super.equals(o)) return false;

        DishFeedCarouselItemViewModel_ that = (DishFeedCarouselItemViewModel_) o;

        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;
        if (startIndex_Int != that.startIndex_Int) return false;
        if (tagTop_PopularHashTag != null ? !tagTop_PopularHashTag
                .equals(that.tagTop_PopularHashTag) : that.tagTop_PopularHashTag != null)
            return false;
        if (tagMiddle_PopularHashTag != null ? !tagMiddle_PopularHashTag
                .equals(that.tagMiddle_PopularHashTag) : that.tagMiddle_PopularHashTag != null)
            return false;
        if (tagBottom_PopularHashTag != null ? !tagBottom_PopularHashTag
                .equals(that.tagBottom_PopularHashTag) : that.tagBottom_PopularHashTag != null)
            return false;
        if ((onTopHashTagClickListener_OnClickListener == null) != (that.onTopHashTagClickListener_OnClickListener
                == null)) {
            return false;
        }
        if ((onMiddleHashTagClickListener_OnClickListener == null) != (that.onMiddleHashTagClickListener_OnClickListener
                == null)) {
            return false;
        }
        if ((onBottomHashTagClickListener_OnClickListener == null) != (that.onBottomHashTagClickListener_OnClickListener
                == null)) {
            return false;
        }

        return true;
    }

    /**
     * Follows the same rules as equals, so equal models hash alike. Each listener adds 1 when set
     * and 0 when not, tags add their own hashCode or 0 when null, and the start index adds its
     * value. The three zero terms add nothing.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (startIndex_Int);
        result = 31 * result + (tagTop_PopularHashTag != null ? tagTop_PopularHashTag.hashCode() : 0);
        result = 31 * result + (tagMiddle_PopularHashTag != null ? tagMiddle_PopularHashTag.hashCode() : 0);
        result = 31 * result + (tagBottom_PopularHashTag != null
                ? tagBottom_PopularHashTag.hashCode() : 0);
        result = 31 * result + (onTopHashTagClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (onMiddleHashTagClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (onBottomHashTagClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DishFeedCarouselItemViewModel_{" +
                "startIndex_Int=" + startIndex_Int +
                ", tagTop_PopularHashTag=" + tagTop_PopularHashTag +
                ", tagMiddle_PopularHashTag=" + tagMiddle_PopularHashTag +
                ", tagBottom_PopularHashTag=" + tagBottom_PopularHashTag +
                ", onTopHashTagClickListener_OnClickListener=" + onTopHashTagClickListener_OnClickListener +
                ", onMiddleHashTagClickListener_OnClickListener=" + onMiddleHashTagClickListener_OnClickListener +
                ", onBottomHashTagClickListener_OnClickListener=" + onBottomHashTagClickListener_OnClickListener +
                "}" + super.toString();
    }

    /**
     * Fails before binding if the model's state no longer matches what it had when added to the
     * controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, DishFeedCarouselItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * refreshViews runs after the bound listener and the post-bind check, so it is called once the
     * values written by bind are on the view.
     */
    @Override
    public void handlePostBind(DishFeedCarouselItemView object, int position) {
        if (onModelBoundListener != null)
            onModelBoundListener.onModelBound(this, object, position);

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.refreshViews();
    }

    /**
     * Only the click listeners are cleared. The tags and start index stay on the view until the
     * next bind overwrites them.
     */
    @Override
    public void unbind(DishFeedCarouselItemView object) {
        super.unbind(object);
        object.setOnTopHashTagClickListener(null);
        object.setOnMiddleHashTagClickListener(null);
        object.setOnBottomHashTagClickListener(null);
    }

    @Override
    public void onVisibilityChanged(float v, float v1, int i, int i1, DishFeedCarouselItemView dishFeedCarouselItemView) {
        super.onVisibilityChanged(v, v1, i, i1, dishFeedCarouselItemView);
    }

    @Override
    public void onVisibilityStateChanged(int i, DishFeedCarouselItemView dishFeedCarouselItemView) {
        super.onVisibilityStateChanged(i, dishFeedCarouselItemView);
    }
}
