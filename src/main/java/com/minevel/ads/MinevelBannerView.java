package com.minevel.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.minevel.ads.common.MinevelTargeting;

import java.util.Map;

/**
 * View wrapper around MinevelBannerAd. The context-only and attrs constructors create no ad, so
 * every method except setAdUnitId just logs and returns until an ad unit id is set.
 */
public class MinevelBannerView extends RelativeLayout implements MinevelBannerAd.EventListener{

    private MinevelBannerAd mMinevelBannerAd;
    private Context mContext;


    public MinevelBannerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MinevelBannerView(final Context context, @NonNull final String adUnitId, final AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        mMinevelBannerAd = new MinevelBannerAd(mContext, new MinevelAdUnitIdentifier(adUnitId), this);
    }

    public MinevelBannerView(final Context context){
        // Delegates to the attrs constructor, which leaves the banner ad null.
        this(context, null);
    }

    /**
     * Add a genre keyword to the target user segment.
     *
     * @param key     the attribute key of targeting segment, e.g. genre
     * @param value   the value of targeting key, e.g. comedy
     */
    public void addKeyword(String key, String value) {
        if (mMinevelBannerAd == null) {
            Minevel.log("[Minevel SDK]", "addKeyword() failed. Please call setAdUnitId() first.");
            return;
        }
        mMinevelBannerAd.addKeyword(key, value);
    }

    /**
     * If the banner is no longer needed, destroy it and release its resources.
     */
    public void destroy(){
        if(mMinevelBannerAd != null){
            mMinevelBannerAd.destroy();
        }
    }

    /**
     * Send a banner ad request.
     */
    public void loadAd() {
        if (mMinevelBannerAd == null) {
            Minevel.log("[Minevel SDK]", "loadAd() failed. Please call setAdUnitId() first.");
            return;
        }
        mMinevelBannerAd.loadAd();
    }

    @Override
    public void onAdLoaded(MinevelBannerAd ad) {

        if (mMinevelBannerAd == null) {
            Minevel.log("[Minevel SDK]", "onAdLoaded() failed. Please call setAdUnitId() first.");
            return;
        }

        Minevel.log("[Minevel SDK]", "Banner Ad loaded");
        // Any previous child is removed, so the view holds only the current ad's web view. The
        // view comes from this wrapper's ad, not from the ad passed in.
        removeAllViews();
        addView(mMinevelBannerAd.getView());
    }

    @Override
    public void onAdLoadFail(MinevelError error, MinevelBannerAd ad) {
        Minevel.log("[Minevel SDK]", "Banner Ad load failed");
    }

    @Override
    public void onViewClick(MinevelBannerAd ad) {
        Minevel.log("[Minevel SDK]", "Banner Ad clicked");
    }

    @Override
    public void onAdNoBid(MinevelBannerAd ad) {
        Minevel.log("[Minevel SDK]", "Banner Ad no bid");
    }

    /**
     * Set customized width and height of ad view in dip and convert them to pixels.
     *
     * @param width  customized width in dip
     * @param height customized height in dip
     */
    public void setAdDimension(final int width, final int height) {
        if (mMinevelBannerAd == null) {
            Minevel.log("[Minevel SDK]", "setAdDimension() failed. Please call setAdUnitId() first.");
            return;
        }
        mMinevelBannerAd.setAdDimension(width, height);
    }

    /**
     * Create the MinevelBannerAd for the given ad unit id.
     */
    public void setAdUnitId(String adUnitId){
        // Each call builds a new ad. Keywords, dimensions, zone id and targeting set on the
        // previous ad are not copied to it, so set them after this call.
        if (mMinevelBannerAd != null) {
            mMinevelBannerAd.destroy();
        }
        mMinevelBannerAd = new MinevelBannerAd(mContext, new MinevelAdUnitIdentifier(adUnitId), this);
    }

    /**
     * Use this to set the user's gender.
     *
     * @param gender user's gender
     */
    public void setGender(final MinevelTargeting.Gender gender) {
        if (mMinevelBannerAd == null) {
            Minevel.log("[Minevel SDK]", "setGender() failed. Please call setAdUnitId() first.");
            return;
        }
        mMinevelBannerAd.setGender(gender);
    }

    /**
     * Set local extras passed on to the banner ad.
     */
    public void setLocalExtras(final Map<String, Object> localExtras) {
        if (mMinevelBannerAd == null) {
            Minevel.log("[Minevel SDK]", "setLocalExtras() failed. Please call setAdUnitId() first.");
            return;
        }
        mMinevelBannerAd.setLocalExtras(localExtras);
    }

    /**
     * Use this to set the user's year of birth.
     *
     * @param yob user's year of birth
     */
    public void setYob(final int yob) {
        if (mMinevelBannerAd == null) {
            Minevel.log("[Minevel SDK]", "setYob() failed. Please call setAdUnitId() first.");
            return;
        }
        mMinevelBannerAd.setYob(yob);
    }

    /**
     * Use this to set the zone id in the MinevelBannerAd
     *
     * @param zoneId the zone id of the ad unit
     */
    public void setZoneId(final String zoneId) {
        if (mMinevelBannerAd == null) {
            Minevel.log("[Minevel SDK]", "setZoneId() failed. Please call setAdUnitId() first.");
            return;
        }
        mMinevelBannerAd.setZoneId(zoneId);
    }
}
