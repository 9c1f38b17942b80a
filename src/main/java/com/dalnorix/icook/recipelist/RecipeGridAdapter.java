/*
 * Builds an Epoxy grid of recipe cards, appending recipes in batches and inserting a native ad
 * card in front of recipes at slots set by the ad settings read once in the constructor. position
 * counts recipes only and carries over between addRecipes calls, so the ad pattern continues
 * across batches until clear resets it. The context must be an activity: closing an ad casts it to
 * RxAppCompatActivity.
 */
package com.dalnorix.icook.recipelist;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.google.android.gms.ads.formats.NativeAd;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.activities.RecipesTabActivity;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.category.CategoryActivity;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.AdHelper;
import com.dalnorix.icook.views.RecipeAdViewModel_;
import com.dalnorix.icook.views.models.RecipeModel_;
import com.dalnorix.icook.vip.VIPDialogFragment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

import javax.inject.Inject;

public class RecipeGridAdapter extends EpoxyAdapter {
    private Context context;
    private int spanCount = 1;
    /**
     * Index of the next recipe and also its model id; ad cards don't advance it.
     */
    private int position = 0;
    /**
     * Holds recipe models only, so setSpanCount can update each one.
     */
    private ArrayList<RecipeModel_> models = new ArrayList<>();
    @Inject AnalyticsDaemon analyticsDaemon;
    private AdHelper adHelper;
    private boolean adsEnabled;
    private int firstAdPosition;
    private int adFrequency;

    public RecipeGridAdapter(Context context, int spanCount) {
        super();
        this.context = context;
        this.spanCount = spanCount;
        adHelper = new AdHelper(context);
        adsEnabled = adHelper.isAdsEnabled();
        firstAdPosition = adHelper.getInsertNumber();
        adFrequency = adHelper.getPaddingNumber();
        ((ICook) context.getApplicationContext()).getAppComponent().inject(this);
        f();
    }

    public void addRecipes(ArrayList<Recipe> recipes) {
        for (Recipe recipe : recipes) {
            // With firstAdPosition 3 and adFrequency 5, ads go before the recipes at positions 2,
            // 7, 12 and so on, since (7 - 3) % 5 == 4.
            if (adsEnabled && (position == firstAdPosition - 1 || (position - firstAdPosition)  % adFrequency == adFrequency - 1)) {
                NativeAd ad = adHelper.getAd(position);
                // With no ad for the slot, the recipe is still added and the slot is lost, because
                // position moves past it.
                if (ad != null) {
                    c(new RecipeAdViewModel_()
                            .withStringId(position + "ad")
                            .setAd(ad)
                            .setOnClickClose((view) -> {
                                analyticsDaemon.logEvent(4L);
                                VIPDialogFragment.newNoAdInstance("recipes_list")
                                        .show(((RxAppCompatActivity) context).getSupportFragmentManager(), "VIPSearch");
                            })
                            .withSpanSize((totalSpanCount, itemPosition, itemCount) -> Math.max(2, spanCount)));
                    if (this.context instanceof RecipesTabActivity) {
                        ((RecipesTabActivity) this.context).logNoAdView();
                    } else if (this.context instanceof CategoryActivity) {
                        ((CategoryActivity) this.context).logNoAdView();
                    }
                }
            }
            RecipeModel_ model = new RecipeModel_()
                    .setContext(this.context)
                    .setRecipe(recipe)
                    .setNumOfCol(spanCount)
                    .withId(position);
            c(model);
            models.add(model);
            position = position + 1;
        }
    }

    public void clear() {
        // Restarts both the recipe ids and the ad slot pattern from zero.
        position = 0;
        h();
        models.clear();
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        // The new column count goes into every recipe model already added, not only into later
        // ones.
        for (RecipeModel_ model : models) {
            model.setNumOfCol(spanCount);
        }
        g();
    }
}
