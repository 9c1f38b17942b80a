/*
 * Epoxy model for a full-width view that takes no data: it sets nothing on the view when bound or
 * unbound, so it can differ from another model only through base-class state such as its id. It is
 * keyed by a fixed string or by a numeric id, and the bind hooks check that it was not changed
 * after being added to the controller.
 */
package com.dalnorix.icook.vip.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class VipLandingFeaturesViewModel_ extends EpoxyModel<VipLandingFeaturesView> implements GeneratedModel<VipLandingFeaturesView> {

    @Override
    public void handlePostBind(VipLandingFeaturesView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, VipLandingFeaturesView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_vip_landing_features;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Adds the model to the controller, recording the state that the debug checks in the bind
        // hooks compare against.
        addWithDebugValidation(controller);
    }

    /**
     * Gives the fixed string id, so a controller can hold only one model keyed this way.
     */
    public final VipLandingFeaturesViewModel_ vipLandingFeaturesView() {
        super.id("vipLandingFeaturesView");
        return this;
    }

    @Override
    public final EpoxyModel<VipLandingFeaturesView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VipLandingFeaturesViewModel_)) return false;
        if (!super.equals(o)) return false;
        // There are no fields to compare, so equality comes down to the base model's state.
        return true;
    }

    @Override
    public final int hashCode() {
        // 923521 == 31^4
        return super.hashCode() * 923521;
    }

    @Override
    public final String toString() {
        return "VipLandingFeaturesViewModel_{}" + super.toString();
    }

    /**
     * Nothing to set, since the model carries no fields.
     */
    @Override
    public void bind(final VipLandingFeaturesView object) {
    }

    @Override
    public void bind(final VipLandingFeaturesView object, EpoxyModel<?> previousModel) {
    }

    @Override
    public void unbind(VipLandingFeaturesView object) {
    }

        public final void p(VipLandingFeaturesView object) {
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, VipLandingFeaturesView object) {
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The view spans the full width of a grid.
        return totalSpanCount;
    }
}
