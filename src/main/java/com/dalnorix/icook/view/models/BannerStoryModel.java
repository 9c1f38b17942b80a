/*
 * Shows an ad banner for a story as one item of an Epoxy list. Each bind starts the
 * ImpressionTrackerHelper service with the story serialized to JSON, then hands the story to the
 * holder. The holder first tears down any ad view left from an earlier bind. Unless the title is
 * empty or iCook.vip is set, and given a non-null context, it then builds a medium-rectangle
 * PublisherAdView, attaches it and requests an ad. A failed load hides the whole banner layout
 * again.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.gson.Gson;
import com.dalnorix.icook.R;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Story;
import com.dalnorix.icook.utils.ImpressionTrackerHelper;

import timber.log.Timber;

@EpoxyModelClass
public class BannerStoryModel extends EpoxyModelWithHolder<BannerStoryModel.BannerStoryViewHolder> {

    @EpoxyAttribute
    Context context;
    @EpoxyAttribute
    Story story;

    public BannerStoryModel(Context context, Story story) {
        this.context = context;
        this.story = story;
    }

    @Override
    protected BannerStoryViewHolder createNewHolder() {
        return new BannerStoryViewHolder();
    }

    @Override
    public void bind(BannerStoryViewHolder holder) {

        // This runs on every bind, so scrolling a banner back into view starts the tracking
        // service again with the same story.
        Intent serviceIntent = new Intent(context, ImpressionTrackerHelper.class);
        serviceIntent.putExtra("story", new Gson().toJson(story));
        context.startService(serviceIntent);

        holder.bindStory(context,story);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.homepage_banner;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return super.getSpanSize(totalSpanCount, position, itemCount);
    }

    static class BannerStoryViewHolder extends EpoxyHolder {
        @BindView(R.id.banner_layout)
        RelativeLayout bannerLayout;
        @BindView(R.id.banner_inner_layout)
        LinearLayout layout;
        /**
         * Holds the ad made by the latest loadAd, so a rebind of this recycled holder can remove
         * and destroy it before making a new one.
         */
        private PublisherAdView adView;
        private Context context;
        private Story story;

        @Override
        protected void bindView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        void bindStory(Context context,Story story) {
            this.context = context;
            this.story = story;
            // The story title is used as the ad unit id
            loadAd(story.getTitle());
        }

        void loadAd(String storyTitle) {
            // Removing and destroying the previous ad first keeps at most one ad view per holder;
            // without it each rebind would stack another view into layout.
            if (adView != null) {
                layout.removeView(adView);
                adView.destroy();
                adView = null;
            }

            // An empty or null title, or a VIP user, returns with no ad view and before
            // bannerLayout's visibility is touched.
            if (TextUtils.isEmpty(storyTitle) || iCook.vip) {
                return;
            }
            // The banner is shown before the request and hidden again only by the failure
            // callback, so it stays visible while loading and after a successful load.
            bannerLayout.setVisibility(View.VISIBLE);
            if (context != null) {
                adView = new PublisherAdView(context);
                adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(storyTitle);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        bannerLayout.setVisibility(View.GONE);
                    }
                });
                layout.addView(adView);
                PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
                // Every request carries the same targeting pair, type=HomePageActivity.
                builder.addCustomTargeting("type","HomePageActivity");
                PublisherAdRequest request = builder.build();
                adView.loadAd(request);
                Timber.d("load AD.");
            }
        }
    }
}
