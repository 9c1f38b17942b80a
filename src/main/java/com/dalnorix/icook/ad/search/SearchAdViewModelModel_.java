/*
 * Epoxy model that binds a search banner ad view to an ad wrapper and an optional ad-ready
 * listener. The controller must call setAdWrapV3, which rejects null and sets the required flag
 * that addTo checks. Binding assigns both values straight into the view's base-class fields, and
 * after each bind the view's refreshAd runs. Visibility changes go to an impression helper stored
 * on the view. Unbind clears the listener and releases the wrapper's subscriptions and ads.
 */
package com.dalnorix.icook.ad.search;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.ad.AdWrapV3;
import com.dalnorix.icook.ad.ImpressionHelper;

import java.util.BitSet;

public class SearchAdViewModelModel_ extends EpoxyModel<SearchAdViewModel> implements GeneratedModel<SearchAdViewModel> {
    /**
     * Only bit 0 is used here: setAdWrapV3 sets it and addTo checks it.
     */
    public final BitSet requiredFlags = new BitSet(2);
    public AdWrapV3 adWrapV3;
    public AdWrapV3.OnAdReadyListener listener = null;

    @Override
    public final void handlePostBind(SearchAdViewModel obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // refreshAd runs after bind, so it sees the wrapper and listener that were just assigned.
        obj.refreshAd();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, SearchAdViewModel obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Because setAdWrapV3 throws on null, a set flag here also means a non-null wrapper, which
        // bind later hands to the view that unbind reads.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for adWrapV3");
        }
    }

    @Override
    public final void bind(SearchAdViewModel obj) {
        ((BaseConstrainLayoutAdView) obj).adWrapV3 = adWrapV3;
        ((BaseConstrainLayoutAdView) obj).listener = listener;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof com.dalnorix.icook.ad.search.SearchAdViewModelModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SearchAdViewModelModel_ searchAdViewModelModel_ = (SearchAdViewModelModel_)obj;
        if (adWrapV3 != null) {
            if (!adWrapV3.equals(searchAdViewModelModel_.adWrapV3)) {
                return false;
            }
        } else if (searchAdViewModelModel_.adWrapV3 != null) {
            return false;
        }
        // Listeners compare only by nullness, so swapping one non-null listener for another leaves
        // the two models equal.
        if ((listener == null) != (searchAdViewModelModel_.listener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Against a previous model of this type, only changed fields are written; any other previous
     * model gets a full bind.
     */
    @Override
    public final void bind(SearchAdViewModel obj, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof com.dalnorix.icook.ad.search.SearchAdViewModelModel_)) {
            ((BaseConstrainLayoutAdView) obj).adWrapV3 = adWrapV3;
            ((BaseConstrainLayoutAdView) obj).listener = listener;
            return;
        }
        SearchAdViewModelModel_ searchAdViewModelModel_ = (SearchAdViewModelModel_)epoxyModel;
        if (adWrapV3 != null) {
            if (!adWrapV3.equals(searchAdViewModelModel_.adWrapV3)) {
                ((BaseConstrainLayoutAdView) obj).adWrapV3 = adWrapV3;
            }
        } else if (searchAdViewModelModel_.adWrapV3 != null) {
            ((BaseConstrainLayoutAdView) obj).adWrapV3 = adWrapV3;
        }
        // A new non-null listener that replaces an old non-null one does not pass this test, so
        // the view keeps the old listener.
        if ((listener == null) != (searchAdViewModelModel_.listener == null)) {
            ((BaseConstrainLayoutAdView) obj).listener = listener;
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_search_banner_ad;
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        int hashCode2 = super.hashCode() * 28629151;
        if (adWrapV3 != null) {
            hashCode = adWrapV3.hashCode();
        }
        // Example: super.hashCode() 0, a wrapper hash of 5 and no listener give (0 * 28629151 + 5)
        // * 31 + 0 = 155.
        return ((hashCode2 + hashCode) * 31) + (listener != null ? 1 : 0);
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        // A span equal to the total count makes the banner take the full row.
        return i;
    }

    @Override
    public final String toString() {
        return "SearchAdViewModelModel_{adWrapV3_AdWrapV3=" + adWrapV3 + ", adReady_OnAdReadyListener=" + listener + "}" + super.toString();
    }

    public final void setId(String str) {
        super.id(str);
    }

    @Override
    public SearchAdViewModelModel_ id(long j) {
        super.id(j);
        return this;
    }

    public final void p(Object obj) {
        SearchAdViewModel searchAdViewModel = (SearchAdViewModel)obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, SearchAdViewModel obj) {
        BaseConstrainLayoutAdView searchAdViewModel = obj;
        // The impression helper is created lazily on the first visibility change
        if (searchAdViewModel.impressionHelper == null) {
            // The helper keeps the wrapper that was present at the first visibility change, and a
            // later bind with another wrapper leaves it unchanged.
            searchAdViewModel.impressionHelper = new ImpressionHelper(searchAdViewModel.getAdWrapV3());
        }
        ImpressionHelper impressionHelper = searchAdViewModel.impressionHelper;
        if (impressionHelper != null) {
            impressionHelper.onScrollStateChanged(i);
        }
    }

    @Override
    public final void unbind(SearchAdViewModel view) {
        BaseConstrainLayoutAdView searchAdViewModel = view;
        // The listener field is cleared directly rather than through a setter, in the same way
        // that bind assigns it.
        searchAdViewModel.listener = null;
        searchAdViewModel.getAdWrapV3().unsubscribeAll();
        searchAdViewModel.getAdWrapV3().recycleAds();
    }

    public final SearchAdViewModelModel_ listener(AdWrapV3.OnAdReadyListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final SearchAdViewModelModel_ setAdWrapV3(AdWrapV3 adWrapV3) {
        // Null is refused with IllegalArgumentException before any state changes, so the flag can
        // only mark a real wrapper.
        if (adWrapV3 == null) {
            throw new IllegalArgumentException("adWrapV3 cannot be null");
        } else {
            requiredFlags.set(0);
            onMutation();
            this.adWrapV3 = adWrapV3;
        }
        return this;
    }

}
