/*
 * Shows a list row that holds one display ad for a story. On bind, the model starts
 * ImpressionTrackerHelper with the story as an extra, then gives the story to its holder, which
 * uses the story's title as the ad unit id. The holder gets its analytics and preference objects
 * from the application's component when it is created. It keeps one ad view together with the unit
 * id that view was built for, and reuses it while the id does not change. Tapping the close
 * control tracks an event and shows the dialog from VIPDialogFragment.newNoAdInstance.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.HomePageActivity;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.models.Story;
import com.dalnorix.icook.utils.ImpressionTrackerHelper;
import com.dalnorix.icook.views.adapters.InjectEpoxyHolder;
import com.dalnorix.icook.vip.VIPDialogFragment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import timber.log.Timber;

public class BannerStoryModel extends EpoxyModelWithHolder<BannerStoryModel.BannerStoryViewHolder> {
  Story story;
  Context context;

  @Override
  protected BannerStoryViewHolder j() {
    return new BannerStoryViewHolder().inject(context);
  }

  @Override
  public void a(BannerStoryViewHolder holder) {
    // The impression intent goes out on every bind, rebinds of the same story included, and
    // carries the story under the key "story".
    Intent intent = new Intent(context, ImpressionTrackerHelper.class);
    intent.putExtra("story", story);
    context.startService(intent);
    holder.bindStory(context, story);
  }

  // layout resource of this model
  @Override
  protected int d() {
    return 2131427477;
  }

  public static class BannerStoryViewHolder extends InjectEpoxyHolder<BannerStoryViewHolder> {
    @Inject
    AnalyticsDaemon analyticsDaemon;
    @Inject
    PrefDaemon prefDaemon;

    /**
     * Replaced on each bindStory. While it is null, loadAd builds no ad view.
     */
    private Context context;
    private PublisherAdView adView;
    /**
     * The unit id the current adView was built for. The next load compares against it to decide
     * whether the view can be reused.
     */
    private String adUnitId;

    @BindView(R.id.banner_layout)
    RelativeLayout bannerLayout;
    @BindView(R.id.banner_inner_layout)
    LinearLayout layout;

    void bindStory(Context context, Story story) {
      this.context = context;
      // The story title serves as the ad unit id, so an empty or null title removes any ad already
      // shown.
      loadAd(story.getTitle());
    }

    void loadAd(String adUnitId) {
      // With no unit id the previous ad is removed; for an ad-free user the current layout is
      // left untouched.
      if (TextUtils.isEmpty(adUnitId)) {
        layout.removeView(adView);
        if (adView != null) adView.destroy();
        adView = null;
        return;
      }
      if (prefDaemon.isAdFree()) return;

      // Example: binding twice with the title "x" keeps the same ad view and sends no new request,
      // and a later bind with "y" destroys that view and loads a new one.
      if (adView != null && adUnitId.equals(this.adUnitId)) {
        // cache
      } else {
        this.adUnitId = adUnitId;
        layout.removeView(adView);
        if (adView != null) adView.destroy();
        adView = null;
        // The banner is shown again before each new request, which undoes a GONE left by an
        // earlier failed load.
        bannerLayout.setVisibility(View.VISIBLE);
        if (context != null) {
          adView = new PublisherAdView(context);
          adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
          adView.setAdUnitId(adUnitId);
          adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
              super.onAdFailedToLoad(i);
              // A failed load hides the whole outer banner layout, not only the ad view.
              bannerLayout.setVisibility(View.GONE);
            }
          });
          layout.addView(adView);
          PublisherAdRequest.Builder adBuilder = new PublisherAdRequest.Builder();
          // The targeting value is "HomePageActivity" whichever activity hosts the row.
          adBuilder.addCustomTargeting("type", "HomePageActivity");
          adView.loadAd(adBuilder.build());
          Timber.a("load AD.");
          // Only a HomePageActivity host is told through trackNoAdView, and other contexts skip
          // it.
          if (context instanceof HomePageActivity) {
            ((HomePageActivity) context).trackNoAdView();
          }
        }
      }
    }

    @OnClick(R.id.ad_close_layout)
    void onClickClose(View view) {
      analyticsDaemon.trackEvent(4L);
      VIPDialogFragment.newNoAdInstance("homepage_ad").show(((RxAppCompatActivity)context).getSupportFragmentManager(), "VIPSearch");
    }

    @Override protected void a(View v) {
      butterknife.ButterKnife.bind(this, v);
    }

    protected BannerStoryViewHolder inject(Context context) {
      ((ICook)context.getApplicationContext()).getComponent().inject(this);
      return this;
    }
  }
}
