/*
 * An Epoxy model for a DishFeedCarouselHeaderView that carries no view data of its own. It selects
 * the model_dish_feed_carousel_header layout, takes the full row width, and otherwise defers to
 * EpoxyModel. Its only state is an optional bound listener, which equality and hashing consider
 * only by presence. handlePostBind calls that listener after bind and before the second state
 * check.
 */
package com.dalnorix.icook.dish.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

public class DishFeedCarouselHeaderViewModel_ extends EpoxyModel<DishFeedCarouselHeaderView>
        implements GeneratedModel<DishFeedCarouselHeaderView>, DishFeedCarouselHeaderViewModelBuilder {
    private OnModelBoundListener<DishFeedCarouselHeaderViewModel_, DishFeedCarouselHeaderView> onModelBoundListener;

    @Override
    public void bind(DishFeedCarouselHeaderView object) {
        super.bind(object);
    }

    /**
     * With no attributes to diff, both branches end in the same plain super.bind, so the previous
     * model has no effect here.
     */
    @Override
    public void bind(DishFeedCarouselHeaderView object, EpoxyModel<?> previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof DishFeedCarouselHeaderViewModel_)) {
            bind(object);
            return;
        }
        DishFeedCarouselHeaderViewModel_ that = (DishFeedCarouselHeaderViewModel_) previouslyBoundModel;
        super.bind(object);
    }

    /**
     * Returning the total span count makes the header fill the whole row; in a 2-span grid it
     * takes both spans.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_dish_feed_carousel_header;
    }

    @Override
    public DishFeedCarouselHeaderViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DishFeedCarouselHeaderViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * After the base add, addWithDebugValidation lets the base class set up its checks against the
     * controller the model was added to.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DishFeedCarouselHeaderViewModel_)) return false;
        if (!super.equals(o)) return false;

        DishFeedCarouselHeaderViewModel_ that = (DishFeedCarouselHeaderViewModel_) o;

        if ((onModelBoundListener == null) != (that.onModelBoundListener == null))
            return false;

        return true;
    }

    /**
     * This mirrors equals: only super's hash and whether a listener is set feed the result. The
     * remaining terms multiply by 31 and add zero.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        result = 31 * result + (0);
        return result;
    }

    @Override
    public String toString() {
        return "DishFeedCarouselHeaderViewModel_{" +
                "}" + super.toString();
    }

    /**
     * Runs before binding and fails if the model's state differs from when it was added to the
     * controller. The message names that window.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, DishFeedCarouselHeaderView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The listener sees the freshly bound view before the second check, so a change it makes to
     * the model is also caught.
     */
    @Override
    public void handlePostBind(DishFeedCarouselHeaderView object, int position) {
        if (onModelBoundListener != null)
            onModelBoundListener.onModelBound(this, object, position);

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(DishFeedCarouselHeaderView object) {
        super.unbind(object);
    }

    @Override
    public void onVisibilityChanged(float v, float v1, int i, int i1, DishFeedCarouselHeaderView dishFeedCarouselHeaderView) {
        super.onVisibilityChanged(v, v1, i, i1, dishFeedCarouselHeaderView);
    }

    @Override
    public void onVisibilityStateChanged(int i, DishFeedCarouselHeaderView dishFeedCarouselHeaderView) {
        super.onVisibilityStateChanged(i, dishFeedCarouselHeaderView);
    }
}
