package com.dalnorix.icook.vip.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * No attributes: equality and hashing defer to the superclass, and no callback writes to the view.
 */
public class VipLandingFeaturesViewModel_ extends EpoxyModel<VipLandingFeaturesView> implements GeneratedModel<VipLandingFeaturesView> {

    @Override
    public final void a(int position, VipLandingFeaturesView object) {
        t(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, VipLandingFeaturesView object) {
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.model_vip_landing_features;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        controller.addInternal(this);
        addWithDebugValidation(controller);
    }

    /**
     * Passes the same fixed string every call and returns this for chaining.
     */
    public final VipLandingFeaturesViewModel_ vipLandingFeaturesView() {
        super.l("vipLandingFeaturesView");
        return this;
    }

    /**
     * Returns EpoxyModel, not this class, so chained calls after it lose this class's methods.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VipLandingFeaturesViewModel_)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    /**
     * Superclass hash 5 gives 5 * 923521 = 4617605; larger values wrap on int overflow.
     */
    @Override
    public final int hashCode() {
        // 923521 == 31^4
        return super.hashCode() * 923521;
    }

    @Override
    public final String toString() {
        return "VipLandingFeaturesViewModel_{}" + super.toString();
    }

    @Override
    public final void bind(final VipLandingFeaturesView object) {
    }

    @Override
    public final void bind(final VipLandingFeaturesView object, EpoxyModel previousModel) {
    }

    @Override
    public final void s(VipLandingFeaturesView object) {
    }

    @Override
    public final void p(VipLandingFeaturesView object) {
    }

    @Override
    public final void q(int visibilityState, VipLandingFeaturesView object) {
    }

    @Override
    public final int i(int totalSpanCount) {
        return totalSpanCount;
    }
}
