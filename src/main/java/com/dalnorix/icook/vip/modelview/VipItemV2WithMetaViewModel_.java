/*
 * Epoxy model for a full-width row whose only bound property is an item click listener. The
 * listener is set through onItemClick or the builder's setClickCallback. It is compared only by
 * whether it is set, pushed to the view on bind, and cleared on unbind. The controller keys the
 * row with a fixed string (plan), with numeric ids, or with an explicit key.
 */
package com.dalnorix.icook.vip.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;


public class VipItemV2WithMetaViewModel_ extends EpoxyModel<VipItemV2WithMetaView> implements GeneratedModel<VipItemV2WithMetaView>, VipItemV2WithMetaViewModelBuilder {

    /**
     * Only whether this is set counts for equality and hashing; the listener object itself is
     * never compared.
     */
    public android.view.View.OnClickListener onItemClick;

    @Override
    public void handlePostBind(VipItemV2WithMetaView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, VipItemV2WithMetaView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.vip_item_subscription_with_meta_v2;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public final VipItemV2WithMetaViewModel_ plan() {
        super.id("plan");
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
        if (!(o instanceof VipItemV2WithMetaViewModel_)) return false;
        if (!super.equals(o)) return false;
        VipItemV2WithMetaViewModel_ that = (VipItemV2WithMetaViewModel_) o;
        if ((onItemClick == null) != (that.onItemClick == null)) {
            return false;
        }
        return true;
    }

    /**
     * Scales the base hash and adds 1 when a listener is set; for example, a base hash of 2 with a
     * listener gives 57258302 + 1 = 57258303.
     */
    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        return super.hashCode() * 28629151 + (onItemClick != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "VipItemV2WithMetaViewModel_{" +
                "onItemClick_OnClickListener=" + onItemClick +
                "}" + super.toString();
    }

    @Override
    public final void bind(final VipItemV2WithMetaView object) {
        object.setOnItemClick(onItemClick);
    }

    @Override
    public final void bind(final VipItemV2WithMetaView object, EpoxyModel previousModel) {
        // A previous model of another type could have left any listener on the view, so it is set
        // unconditionally.
        if (!(previousModel instanceof VipItemV2WithMetaViewModel_)) {
            object.setOnItemClick(onItemClick);
            return;
        }
        VipItemV2WithMetaViewModel_ that = (VipItemV2WithMetaViewModel_) previousModel;
        // Against a previous model of this type, the listener is pushed only when it changes
        // between set and unset, matching equals.
        if ((onItemClick == null) != (that.onItemClick == null)) {
            object.setOnItemClick(onItemClick);
        }
    }

    @Override
    public void unbind(VipItemV2WithMetaView object) {
        // Clearing on unbind keeps a recycled view from firing this row's callback.
        object.setOnItemClick(null);
    }

        public final void p(VipItemV2WithMetaView object) {
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, VipItemV2WithMetaView object) {
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public VipItemV2WithMetaViewModel_ onItemClick(android.view.View.OnClickListener onItemClick) {
        // onMutation comes first so that Epoxy's debug validation can flag a change made after the
        // model was added.
        onMutation();
        this.onItemClick = onItemClick;
        return this;
    }

    /** With no keys (a controller's bare id()), the row takes the plan row's fixed id (plan). */
    @Override
    public VipItemV2WithMetaViewModel_ id(Number... ids) {
        // For example, id() gives the key plan, while id(1, 2) passes both numbers to the base
        // class.
        if (ids.length == 0) return plan();
        super.id(ids);
        return this;
    }

    @Override
    public VipItemV2WithMetaViewModel_ setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public VipItemV2WithMetaViewModel_ setClickCallback(android.view.View.OnClickListener clickCallback) {
        // Forwarding sends the builder path through the same onMutation check as onItemClick.
        return onItemClick(clickCallback);
    }
}
