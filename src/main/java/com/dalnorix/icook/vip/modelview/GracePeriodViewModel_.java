/*
 * Epoxy model for a full-width view that takes no data: binding sets nothing on the view, and the
 * model differs from another only through base-class state such as its id. The controller keys it
 * by the fixed string id or by numeric ids, and the pre- and post-bind hooks check that it was not
 * changed after being added.
 */
package com.dalnorix.icook.vip.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class GracePeriodViewModel_ extends EpoxyModel<GracePeriodView> implements GeneratedModel<GracePeriodView>, GracePeriodViewModelBuilder {

    @Override
    public void handlePostBind(GracePeriodView object, int position) {
        // Runs after each bind, so a model changed while its view was being bound fails here, with
        // the adapter position in the report.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, GracePeriodView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.vip_grece_period;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Adds the model to the controller and, when debug validation is on, records its state so
        // the bind hooks can detect later changes.
        addWithDebugValidation(controller);
    }

    public final GracePeriodViewModel_ gracePeriodView() {
        super.id("gracePeriodView");
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GracePeriodViewModel_)) return false;
        if (!super.equals(o)) return false;
        // With no fields of its own, any two of these models with equal base state compare equal,
        // so diffing sees no content change between rebuilds.
        return true;
    }

    @Override
    public final int hashCode() {
        // 923521 == 31^4
        return super.hashCode() * 923521;
    }

    @Override
    public final String toString() {
        return "GracePeriodViewModel_{}" + super.toString();
    }

    @Override
    public final void bind(final GracePeriodView object) {
    }

    @Override
    public final void bind(final GracePeriodView object, EpoxyModel previousModel) {
    }

    @Override
    public void unbind(GracePeriodView object) {
    }

        public final void p(GracePeriodView object) {
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GracePeriodView object) {
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the view fill a full row in a grid layout.
        return totalSpanCount;
    }

    /** With no keys (a controller's bare id()), the notice takes its fixed id (gracePeriodView). */
    @Override
    public GracePeriodViewModel_ id(Number... ids) {
        if (ids.length == 0) return gracePeriodView();
        super.id(ids);
        return this;
    }

    @Override
    public GracePeriodViewModel_ setKey(CharSequence key) {
        super.id(key);
        return this;
    }
}
