/*
 * Feeds recipe search results into an Epoxy list and inserts native ad cards between recipes at
 * positions derived from AdHelper. itemIndex counts recipes across successive addRecipes calls, so
 * paged results keep the ad spacing until reset sets it back to zero. The ad settings are read
 * once in the constructor.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.activities.SearchResultActivity;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.history.UserHistoryActivity;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.AdHelper;
import com.dalnorix.icook.views.CardAdViewModel_;
import com.dalnorix.icook.views.models.SearchResultModel_;
import com.dalnorix.icook.vip.VIPDialogFragment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

import javax.inject.Inject;

public class RecipeAdapter extends EpoxyAdapter {
    private AdHelper adHelper;
    private Context context;
    /**
     * Counts recipes only, never ads, so the ad formula works in recipe positions.
     */
    private int itemIndex = 0;

    private int firstAdPosition;
    private int adInterval;
    private boolean adsEnabled;
    @Inject
    FirebaseRemoteConfig remoteConfig;
    @Inject
    AnalyticsDaemon analytics;

    public RecipeAdapter(Context context) {
        this.context = context;
        adHelper = new AdHelper(context);
        adsEnabled = adHelper.isAdsEnabled();
        firstAdPosition = adHelper.getInsertNumber();
        adInterval = adHelper.getPaddingNumber();
        ((ICook) context.getApplicationContext()).getComponent().inject(this);
        f();
    }

    public void addRecipes(ArrayList<Recipe> recipes) {
        for (Recipe recipe : recipes) {
            if (adsEnabled) {
                // an ad goes before the first ad position and then once every adInterval recipes
                if (itemIndex == firstAdPosition - 1 || (itemIndex - firstAdPosition) % adInterval == adInterval - 1) {
                    NativeAd ad = adHelper.getAd(itemIndex);
                    // A null ad skips that slot without retrying; the recipe is still added.
                    if (ad != null) {
                        CardAdViewModel_ adModel = new CardAdViewModel_()
                                .setAd(ad)
                                .setOnClickClose(v -> {
                                    analytics.trackEvent(4L);
                                    // context must be an RxAppCompatActivity here, or the cast
                                    // throws when the close button is used.
                                    VIPDialogFragment.newNoAdInstance("search_result_and_favorites_list").show(((RxAppCompatActivity) context).getSupportFragmentManager(), "VIPSearch");
                                });
                        if (context instanceof SearchResultActivity) {
                            ((SearchResultActivity) context).trackNoAd();
                        } else if (context instanceof UserHistoryActivity) {
                            ((UserHistoryActivity) context).trackNoAdView();
                        }
                        c(adModel);
                    }
                }
            }
            c(new SearchResultModel_()
                    .setContext(context)
                    .setRecipe(recipe));
            itemIndex++;
        }
    }

    public void reset() {
        itemIndex = 0;
        h();
    }

}
