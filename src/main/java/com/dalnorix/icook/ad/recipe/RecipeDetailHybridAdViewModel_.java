/*
 * Epoxy model that binds a recipe-detail ad view to an ad wrapper and an optional ad-ready
 * listener. A controller builds it through the chained adWrapV3 and listener setters, and addTo
 * rejects it unless adWrapV3 was called. Binding writes the wrapper straight into the view's
 * base-class field and passes the listener through setListener, and once binding is done the
 * view's onBound runs. Visibility changes feed an impression helper kept on the view. Unbind
 * detaches the listener and releases the wrapper's subscriptions and ads.
 */
package com.dalnorix.icook.ad.recipe;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.ad.AdWrapV3;
import com.dalnorix.icook.ad.ImpressionHelper;
import com.dalnorix.icook.ad.home.BaseFrameLayoutAdView;

import java.util.BitSet;

public class RecipeDetailHybridAdViewModel_ extends EpoxyModel<RecipeDetailHybridAdView> implements GeneratedModel<RecipeDetailHybridAdView> {
    /**
     * Only bit 1 is used in this model: adWrapV3(...) sets it and addTo checks it.
     */
    public final BitSet requiredFlags = new BitSet(2);
    public AdWrapV3.OnAdReadyListener listener = null;
    public AdWrapV3 adWrapV3;

    @Override
    public final void handlePostBind(RecipeDetailHybridAdView obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        obj.onBound();
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, RecipeDetailHybridAdView obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The check comes after super.addTo, so the model is already registered when the
        // missing-adWrapV3 error is thrown.
        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for adWrapV3");
        }
    }

    @Override
    public final void bind(RecipeDetailHybridAdView obj) {
        ((BaseFrameLayoutAdView) obj).adWrapV3 = adWrapV3;
        obj.setListener(listener);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof com.dalnorix.icook.ad.recipe.RecipeDetailHybridAdViewModel_)) {
            return false;
        }
        if (super.equals(obj)) {
            RecipeDetailHybridAdViewModel_ recipeDetailHybridAdViewModel_ = (RecipeDetailHybridAdViewModel_)obj;
            // The listener counts only by whether it is null, so two models with different
            // non-null listeners are equal; hashCode matches this by adding 1 or 0.
            if ((listener == null) != (recipeDetailHybridAdViewModel_.listener == null)) {
                return false;
            }
            if (adWrapV3 != null) {
                if (!adWrapV3.equals(recipeDetailHybridAdViewModel_.adWrapV3)) {
                    return false;
                }
            } else if (recipeDetailHybridAdViewModel_.adWrapV3 != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Diff bind against the previously bound model: a previous model of another type gets a full
     * bind, otherwise only fields that differ are pushed.
     */
    @Override
    public final void bind(RecipeDetailHybridAdView obj, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof com.dalnorix.icook.ad.recipe.RecipeDetailHybridAdViewModel_)) {
            ((BaseFrameLayoutAdView) obj).adWrapV3 = adWrapV3;
            obj.setListener(listener);
            return;
        }
        RecipeDetailHybridAdViewModel_ recipeDetailHybridAdViewModel_ = (RecipeDetailHybridAdViewModel_)epoxyModel;
        if (adWrapV3 != null) {
            if (!adWrapV3.equals(recipeDetailHybridAdViewModel_.adWrapV3)) {
                ((BaseFrameLayoutAdView) obj).adWrapV3 = adWrapV3;
            }
        } else if (recipeDetailHybridAdViewModel_.adWrapV3 != null) {
            ((BaseFrameLayoutAdView) obj).adWrapV3 = adWrapV3;
        }
        // Since listeners compare by nullness only, replacing one non-null listener with another
        // skips setListener, and the view keeps the old one.
        if ((listener == null) != (recipeDetailHybridAdViewModel_.listener == null)) {
            obj.setListener(listener);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_recipe_detail_ad;
    }

    @Override
    public final int hashCode() {
        int i;
        // Example: super.hashCode() 0, a listener set and adWrapV3 null give (0 * 28629151 + 1) *
        // 31 + 0 = 31.
        int hashCode = ((super.hashCode() * 28629151) + (listener != null ? 1 : 0)) * 31;
        if (adWrapV3 != null) {
            i = adWrapV3.hashCode();
        } else {
            i = 0;
        }
        return hashCode + i;
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        return i;
    }

    @Override
    public final String toString() {
        return "RecipeDetailHybridAdViewModel_{adReady_OnAdReadyListener=" + listener + ", adWrapV3_AdWrapV3=" + adWrapV3 + "}" + super.toString();
    }

    public final void setId(String str) {
        super.id(str);
    }

    @Override
    public RecipeDetailHybridAdViewModel_ id(long j) {
        super.id(j);
        return this;
    }

    public final void p(Object obj) {
        RecipeDetailHybridAdView recipeDetailHybridAdView = (RecipeDetailHybridAdView)obj;
    }

    @Override
    public final void onVisibilityStateChanged(int i, RecipeDetailHybridAdView obj) {
        BaseFrameLayoutAdView recipeDetailHybridAdView = obj;
        // The impression helper is created lazily on the first visibility change
        if (recipeDetailHybridAdView.impressionHelper == null) {
            // The helper is built from the wrapper the view holds at this moment and is kept
            // afterwards, so a later bind with another wrapper does not replace it.
            recipeDetailHybridAdView.impressionHelper = new ImpressionHelper(recipeDetailHybridAdView.getAdWrapV3());
        }
        ImpressionHelper impressionHelper = recipeDetailHybridAdView.impressionHelper;
        if (impressionHelper != null) {
            impressionHelper.onScrollStateChanged(i);
        }
    }

    @Override
    public final void unbind(RecipeDetailHybridAdView view) {
        BaseFrameLayoutAdView recipeDetailHybridAdView = view;
        recipeDetailHybridAdView.setListener(null);
        // Both calls dereference getAdWrapV3(), so the view must still hold a wrapper when it is
        // unbound.
        recipeDetailHybridAdView.getAdWrapV3().unsubscribeAll();
        recipeDetailHybridAdView.getAdWrapV3().recycleAds();
    }

    /**
     * Accepts null, and the flag is set either way, so addTo passes even for a null wrapper.
     */
    public final RecipeDetailHybridAdViewModel_ adWrapV3(AdWrapV3 adWrapV3) {
        requiredFlags.set(1);
        // onMutation lets Epoxy's debug validation catch a change to a model that a controller
        // already holds, before the field is overwritten.
        onMutation();
        this.adWrapV3 = adWrapV3;
        return this;
    }

    public final AdWrapV3 adWrapV3() {
        return adWrapV3;
    }

    public final RecipeDetailHybridAdViewModel_ listener(AdWrapV3.OnAdReadyListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public RecipeDetailHybridAdViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }
}
