/*
 * Epoxy model for a full-width header view that takes no data: bind, partial bind and unbind leave
 * the view untouched, and equality rests on the base model's state alone. The controller keys it
 * with a fixed string or with a numeric id, and the bind hooks check that it was not changed after
 * being added.
 */
package com.dalnorix.icook.vip.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class VipLandingFqaHeaderViewModel_ extends EpoxyModel<VipLandingFqaHeaderView> implements GeneratedModel<VipLandingFqaHeaderView> {

    @Override
    public void handlePostBind(VipLandingFqaHeaderView object, int position) {
        // Fails if the model was altered while its view was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, VipLandingFqaHeaderView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_vip_landing_fqa_header;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The fixed string id keeps the header's identity across rebuilds, and only one model with
     * this id can be in a controller.
     */
    public final VipLandingFqaHeaderViewModel_ vipLandingFqaHeader() {
        super.id("vipLandingFqaHeader");
        return this;
    }

    @Override
    public final EpoxyModel<VipLandingFqaHeaderView> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VipLandingFqaHeaderViewModel_)) return false;
        if (!super.equals(o)) return false;
        // With no fields of its own, two headers with equal base state are always equal.
        return true;
    }

    @Override
    public final int hashCode() {
        // 923521 == 31^4
        return super.hashCode() * 923521;
    }

    @Override
    public final String toString() {
        return "VipLandingFqaHeaderViewModel_{}" + super.toString();
    }

    /**
     * Nothing to set, since the model carries no fields.
     */
    @Override
    public void bind(final VipLandingFqaHeaderView object) {
    }

    @Override
    public void bind(final VipLandingFqaHeaderView object, EpoxyModel<?> previousModel) {
    }

    @Override
    public void unbind(VipLandingFqaHeaderView object) {
    }

        public final void p(VipLandingFqaHeaderView object) {
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, VipLandingFqaHeaderView object) {
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The header spans the full width of a grid.
        return totalSpanCount;
    }
}
