/*
 * Shows one banner ad inside this fragment's layout. After the activity is created it waits for a
 * tag-manager container from a shared observable, bound until the view is destroyed. It uses that
 * container to turn the "adUnitId" argument into the real ad unit ID, and sends every other
 * argument as custom targeting. The adView field is the only ad state: requestAd replaces it,
 * while onResume (for VIP users) and onDestroyView tear it down, each removing it from the layout
 * and destroying it before nulling it.
 */
package com.dalnorix.icook.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.flurry.FlurryAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.dalnorix.icook.R;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.utils.ContainerHolderSingleton;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import hugo.weaving.DebugLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

public class AdFragment extends RxFragment {
    @BindView(R.id.relative_layout)
    RelativeLayout layout;

    /**
     * The value stored under "adUnitId" is a key that onContainerReady looks up in the container,
     * not the ad unit ID itself.
     */
    public static AdFragment newInstance(@Nullable String adUnitId) {
        AdFragment fragment = new AdFragment();
        Bundle args = new Bundle();
        args.putString("adUnitId",adUnitId);
        fragment.setArguments(args);
        return fragment;
    }

    private String adUnitId;

    private PublisherAdView adView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_ad, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The subscription ends at DESTROY_VIEW so a late container cannot add views to a layout
        // that is gone. Results are moved to the main thread because onContainerReady builds and
        // adds views. Errors are only logged, so no ad appears.
        ContainerHolderSingleton.containerHolderObservable
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ContainerHolder>() {
                    @Override
                    public void call(ContainerHolder holder) {
                        onContainerReady(holder);
                    }
                }, throwable -> {
                    Timber.e(throwable);
                });
    }

    final void onContainerReady(final ContainerHolder holder) {
        // Working on a copy keeps "adUnitId" in the real arguments for any later emission. For
        // example, args {adUnitId:"k", cat:"x"} give the container's value for "k" as the unit ID
        // and targeting cat=x.
        Bundle bundle = new Bundle(getArguments());
        Container container = holder.getContainer();
        adUnitId = container.getString(bundle.getString("adUnitId"));
        // This removes the key from a copy of the fragment's arguments, so whatever stays in
        // the bundle is sent as custom targeting below.
        bundle.remove("adUnitId");
        requestAd(bundle);
    }

    @DebugLog
    public void requestAd(@NonNull Bundle bundle) {
        // Nothing is requested when the container yields a null or empty ID, or when the user is
        // VIP.
        if (!TextUtils.isEmpty(adUnitId) && !iCook.vip) {
            // A repeated container emission replaces the old banner instead of stacking a second
            // one.
            if (adView != null) {
                layout.removeView(adView);
                adView.destroy();
                adView = null;
            }
            // getContext() is null once the fragment is detached, and a view cannot be built then.
            if (getContext() != null) {
                final PublisherAdView newAdView = new PublisherAdView(getContext());
                adView = newAdView;
                adView.setAdSizes(AdSize.SMART_BANNER);
                adView.setAdUnitId(adUnitId);
                // The listener hides newAdView, the banner created in this call, even if adView
                // later points to a newer one.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        newAdView.setVisibility(View.GONE);
                    }
                });
                layout.addView(adView);
                Bundle theArgs = new Bundle(1);
                theArgs.putBoolean("loggingEnabled", true);

                PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder()
                        .addNetworkExtrasBundle(FlurryAdapter.class, theArgs);
                // Each key left in the bundle becomes a targeting pair with its value read as a
                // String.
                for (String key : bundle.keySet()) {
                    adRequestBuilder.addCustomTargeting(key, bundle.getString(key));
                }
                PublisherAdRequest adRequest = adRequestBuilder.build();
                adView.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // VIP status may have changed while the fragment was paused, so an existing banner is
        // removed on resume. A banner is not requested again here if VIP turns false.
        if (iCook.vip && adView != null) {
            layout.removeView(adView);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The banner is torn down before super so the layout reference is still bound.
        if (adView != null) {
            layout.removeView(adView);
            adView.destroy();
            adView = null;
        }
        super.onDestroyView();
    }

}
