/*
 * Describes one full-width onboarding banner row for an Epoxy list. A controller sets the required
 * progress and the optional click listener through the chaining setters, then adds the model, and
 * Epoxy later calls bind to push those values into an OnboardingBannerView. Each setter marks a
 * bit in assignedAttributes and calls onMutation before it writes, and addTo throws unless the
 * progress bit is set. The two-argument bind compares against the previously bound model so that
 * only changed fields reach the view, and equals and hashCode apply the same comparison to Epoxy's
 * diffing.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.onboarding.OnboardingMgr;

import java.util.BitSet;

public class OnboardingBannerViewModel_ extends EpoxyModel<OnboardingBannerView> implements GeneratedModel<OnboardingBannerView>, OnboardingBannerViewModelBuilder {
    /**
     * Bit 0 is set by progress and checked in addTo. Bit 1 is set by onClick, but nothing in this
     * class reads it, so a banner may be added with no listener.
     */
    public final BitSet assignedAttributes = new BitSet(2);
    public OnboardingMgr.BannerProgress progress_BannerProgress;
    /**
     * Starts as null, so a banner added without onClick binds a null listener. unbind also passes
     * null to the view.
     */
    public View.OnClickListener onBannerClick_OnClickListener = null;

    @Override
    public final void handlePostBind(OnboardingBannerView view, int position) {
        // Runs after bind has written the fields to the view. It compares the model's current
        // state with its state when it was added, and throws if a setter ran in between.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, OnboardingBannerView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_onboarding_banner;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The progress check runs only after super.addTo and addWithDebugValidation, so a missing
        // progress throws with the model already added. progress(null) still sets the bit and
        // passes this check.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setProgress");
        }
    }

    //region <BINDING METHODS>
    @Override
    public final void bind(OnboardingBannerView view) {
        // A full bind sets both fields, listener first, whatever the view showed before.
        view.setOnBannerClick(onBannerClick_OnClickListener);
        view.setProgress(progress_BannerProgress);
    }

    @Override
    public final void bind(OnboardingBannerView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof OnboardingBannerViewModel_)) {
            // Previous model is of another type, so bind every field
            view.setOnBannerClick(onBannerClick_OnClickListener);
            view.setProgress(progress_BannerProgress);
            return;
        }

        // DIFF EACH FIELD
        OnboardingBannerViewModel_ that = (OnboardingBannerViewModel_) previousModel;
        // The listener is set again only when its nullness differs from the previous model's
        // listener. Swapping one non-null listener for another makes no call here.
        if ((onBannerClick_OnClickListener == null) != (that.onBannerClick_OnClickListener == null)) {
            view.setOnBannerClick(onBannerClick_OnClickListener);
        }
        // Progress is compared null-safely with equals. Two nulls skip the call, and a null on
        // only one side triggers setProgress.
        if (progress_BannerProgress != null ? !progress_BannerProgress.equals(that.progress_BannerProgress) : that.progress_BannerProgress != null) {
            view.setProgress(progress_BannerProgress);
        }
    }
    //endregion

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OnboardingBannerView view) {
        // Nothing to do for this view
    }

    @Override
    public final void onVisibilityStateChanged(int state, OnboardingBannerView view) {
        // Nothing to do for this view
    }

    @Override
    public final void unbind(OnboardingBannerView view) {
        // Only the listener is reset. The progress value stays on the view until the next bind
        // overwrites it.
        view.setOnBannerClick(null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnboardingBannerViewModel_)) return false;
        // The base model's own comparison must pass first, so banners whose base state differs are
        // unequal even when their fields match.
        if (!super.equals(o)) return false;

        OnboardingBannerViewModel_ that = (OnboardingBannerViewModel_) o;

        if (progress_BannerProgress != null ? !progress_BannerProgress.equals(that.progress_BannerProgress) : that.progress_BannerProgress != null)
            return false;
        // A listener counts only by being null or not, which matches the diff in bind. Two banners
        // that differ only in their listener instance are equal.
        return (onBannerClick_OnClickListener == null) == (that.onBannerClick_OnClickListener == null);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Worked example: with a base hash of 0, null progress and a listener set, the result is
        // 0·28629151+0 = 0, then 0·31+1 = 1.
        result = 28629151 * result + (progress_BannerProgress != null ? progress_BannerProgress.hashCode() : 0);
        result = 31 * result + (onBannerClick_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "OnboardingBannerViewModel_{" +
                "progress_BannerProgress=" + progress_BannerProgress +
                ", onBannerClick_OnClickListener=" + onBannerClick_OnClickListener +
                "}" + super.toString();
    }


    public final OnboardingBannerViewModel_ setIdString() {
        // Every banner built this way gets the same string id, "onboardingBanner".
        super.id("onboardingBanner");
        return this;
    }


    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The banner takes the whole row: in a grid of 3 spans this returns 3 at any position.
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel id(long id) {
        // The return type is the base EpoxyModel, so chaining progress or onClick after id(long)
        // needs a cast.
        super.id(id);
        return this;
    }

    public OnboardingBannerViewModel_ progress(OnboardingMgr.BannerProgress progress) {
        // The bit is set before onMutation runs. If onMutation throws on an already-added model,
        // bit 0 is set but the field keeps its old value.
        assignedAttributes.set(0);
        onMutation();
        this.progress_BannerProgress = progress;
        return this;
    }

    public OnboardingBannerViewModel_ onClick(View.OnClickListener onClick) {
        assignedAttributes.set(1);
        onMutation();
        this.onBannerClick_OnClickListener = onClick;
        return this;
    }

    /** With no keys (a controller's bare id()), the banner takes its fixed id (setIdString). */
    @Override
    public OnboardingBannerViewModel_ id(Number... ids) {
        if (ids.length == 0) return setIdString();
        super.id(ids);
        return this;
    }
}
