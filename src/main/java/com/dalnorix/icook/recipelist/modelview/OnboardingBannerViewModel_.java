package com.dalnorix.icook.recipelist.modelview;

import app.listeners.ClickDispatcher;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.onboarding.OnboardingMgr;

import java.util.BitSet;

/**
 * Model for the onboarding banner. Of its two attribute bits, only bit 0 is checked, and the error
 * message ties that bit to setProgress.
 */
public class OnboardingBannerViewModel_ extends EpoxyModel<OnboardingBannerView> implements GeneratedModel<OnboardingBannerView> {
    public final BitSet assignedAttributes = new BitSet(2);
    public OnboardingMgr.BannerProgress progress_BannerProgress;
    public ClickDispatcher onBannerClick_OnClickListener = null;

    @Override
    public final void a(int position, OnboardingBannerView view) {
        t(position, "The model was changed during the bind call.");
    }

    @Override
    public final void b(int position, OnboardingBannerView view) {
        t(position, "The model was changed between being added to the controller and being bound.");
    }

    @Override
    public final int h() {
        return R.layout.model_onboarding_banner;
    }

    /**
     * The progress check runs after addInternal and d, so a missing progress throws only once the
     * model has already been handed to the controller.
     */
    @Override
    public final void c(EpoxyController controller) {
        controller.addInternal(this);
        d(controller);
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setProgress");
        }
    }

    //region <BINDING METHODS>
    @Override
    public final void e(OnboardingBannerView view) {
        // Both fields are pushed unconditionally here, the listener before the progress.
        view.setOnBannerClick(onBannerClick_OnClickListener);
        view.setProgress(progress_BannerProgress);
    }

    @Override
    public final void f(OnboardingBannerView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof OnboardingBannerViewModel_)) {
            // Previous model is of another type, so bind every field
            view.setOnBannerClick(onBannerClick_OnClickListener);
            view.setProgress(progress_BannerProgress);
            return;
        }

        // DIFF EACH FIELD
        OnboardingBannerViewModel_ that = (OnboardingBannerViewModel_) previousModel;
        // Listeners are compared by presence only, so replacing one non-null listener with another
        // does not rebind it.
        if ((onBannerClick_OnClickListener == null) != (that.onBannerClick_OnClickListener == null)) {
            view.setOnBannerClick(onBannerClick_OnClickListener);
        }
        // Progress is compared with equals, and null on both sides counts as unchanged.
        if (progress_BannerProgress != null ? !progress_BannerProgress.equals(that.progress_BannerProgress) : that.progress_BannerProgress != null) {
            view.setProgress(progress_BannerProgress);
        }
    }
    //endregion

    @Override
    public final void p(OnboardingBannerView view) {
        // Nothing to do for this view
    }

    @Override
    public final void q(int state, OnboardingBannerView view) {
        // Nothing to do for this view
    }

    @Override
    public final void s(OnboardingBannerView view) {
        // Only the click listener is cleared. Progress stays on the view.
        view.setOnBannerClick(null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnboardingBannerViewModel_)) return false;
        if (!super.equals(o)) return false;

        OnboardingBannerViewModel_ that = (OnboardingBannerViewModel_) o;

        if (progress_BannerProgress != null ? !progress_BannerProgress.equals(that.progress_BannerProgress) : that.progress_BannerProgress != null)
            return false;
        // This mirrors the diff in f: progress is compared by equals, the listener by presence.
        return (onBannerClick_OnClickListener == null) == (that.onBannerClick_OnClickListener == null);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result + (progress_BannerProgress != null ? progress_BannerProgress.hashCode() : 0);
        // The hash uses the same fields as equals, with the listener counting as 1 or 0, so equal
        // models hash alike.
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


    /**
     * Takes no argument, so every model set up through this method gets the same fixed string.
     */
    public final OnboardingBannerViewModel_ setIdString() {
        super.l("onboardingBanner");
        return this;
    }


    /**
     * Returns the full count it is given. For example, 3 in gives 3 out.
     */
    @Override
    public final int i(int totalSpanCount) {
        return totalSpanCount;
    }

    @Override
    public final EpoxyModel k(long id) {
        super.k(id);
        return this;
    }
}
