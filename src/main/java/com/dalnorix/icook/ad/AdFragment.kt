/*
 * A fragment that shows one Ad Manager banner. Its constructor stores the unit id and a source
 * string in the arguments. In onActivityCreated, a coroutine in the view's lifecycle scope waits
 * for AdsInitializer.initDeferred and then builds an AdManagerAdView sized to the fragment's
 * width. It adds the banner to the root layout and loads it with custom targeting, unless the id
 * is null or empty or the user is VIP. cleanupAdView handles every teardown path: a banner click,
 * onDestroyView, onDestroy, and onResume once the user is VIP.
 */
package com.dalnorix.icook.ad

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentAdBinding
import com.dalnorix.icook.search.SearchEntryActivity
import com.dalnorix.icook.views.IconTextView
import com.trello.rxlifecycle3.components.support.RxFragment

import kotlinx.coroutines.launch

import kotlin.random.Random

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

import timber.log.Timber

class AdFragment() : RxFragment(), KoinComponent {
    private val analytics: AnalyticsDaemon by inject()
    private val prefDaemonLazy: Lazy<PrefDaemon> = inject()

    /**
     * Replaced on each load and set to null by cleanupAdView; the listener callbacks read it when
     * they fire.
     */
    private var adView: AdManagerAdView? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; the load path uses it with !! while the
     * view is alive.
     */
    private var binding: FragmentAdBinding? = null

    private var adUnitId: String? = null

    /** Told whether the banner loaded. */
    var adLoadListener: SearchEntryActivity.OnAdLoadListener? = null

    /** A banner of [adUnitId]; [source] goes with the request as its targeting. */
    constructor(adUnitId: String?, source: String) : this() {
        // Every key stored here is later sent as custom targeting, so adUnitId goes with the
        // request as well as source.
        arguments = Bundle().apply {
            putString("adUnitId", adUnitId)
            putString("source", source)
        }
    }

    /** Shows the banner in [containerId] of [activity]. */
    fun attach(activity: FragmentActivity, containerId: Int, tag: String) {
        activity.supportFragmentManager.beginTransaction().replace(containerId, this, tag).commit()
    }

    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Swaps in an empty listener so late callbacks no longer touch the views or adLoadListener,
     * then pauses, detaches and destroys. Errors are only logged, and adView is nulled anyway, so
     * a second call does nothing.
     */
    private fun cleanupAdView() {
        adView?.let { adView ->
            try {
                adView.adListener = object : AdListener() {}
                adView.pause()

                (adView.parent as? ViewGroup)?.removeView(adView)

                adView.destroy()
            } catch (e: Exception) {
                Timber.e(e, "Error cleaning up AdView")
            }
        }
        adView = null
    }
    /**
     * Gives the width in dp minus 32. For example, a 1080 px view at density 2.75 gives 392 dp,
     * and the banner asks for 360 dp.
     */
    private fun computeAdSize(): AdSize {
        val display = requireActivity().windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = requireView().width.toFloat()
        // The view width is 0 before layout, so the full screen width is used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt() - 32

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this.adUnitId = arguments?.getString("adUnitId")
        // Because this runs in the view lifecycle scope, the wait is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            AdsInitializer.initDeferred.await()
            val arguments = requireArguments()
            Timber.d("adUnitId = %s", this@AdFragment.adUnitId)

            if (!this@AdFragment.adUnitId.isNullOrEmpty() && !prefDaemonLazy.value.isVip) {
                // Removes any earlier banner so that only one AdManagerAdView is attached.
                cleanupAdView()

                context?.let { ctx ->
                    adView = AdManagerAdView(ctx.applicationContext).apply {
                        adSize = computeAdSize()
                    }
                    binding!!.banner.visibility = View.VISIBLE
                    adView?.adUnitId = this@AdFragment.adUnitId!!
                    adView?.adListener = object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            super.onAdFailedToLoad(error)
                            // On failure the banner view is hidden; the footer stays as it was.
                            adView?.visibility = View.GONE
                            adLoadListener?.onAdFailedToLoad()
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            // The footer is made visible only after a successful load.
                            binding!!.footer.visibility = View.VISIBLE
                            adLoadListener?.onAdLoaded()
                        }
                    }
                    (requireView() as RelativeLayout).addView(adView)

                    val adRequestBuilder = AdManagerAdRequest.Builder()
                    if (BaseAdLoader.segments.isNotEmpty()) {
                        adRequestBuilder.addCustomTargeting("segments", BaseAdLoader.segments)
                    }
                    val extras = Bundle().apply {
                        // The well-known AdMob "npa" flag asks the adapter for non-personalized
                        // ads.
                        putString("npa", "1")
                    }
                    adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)

                    for (key in arguments.keySet()) {
                        // The !! throws if an argument value is not a String.
                        val keyword = arguments.getString(key)!!
                        adRequestBuilder.addCustomTargeting(key, keyword)
                    }

                    // About 90% of loads are marked Optimized and the rest Benchmark; the choice
                    // is also sent as intowow_optimized.
                    val isOptimize = Random.nextDouble() < 0.9
                    val trackType = if (isOptimize) I2wUtils.TrafficType.Optimized else I2wUtils.TrafficType.Benchmark
                    val adFormat = I2wUtils.AdFormat(3, listOf(computeAdSize()), false)
                    val i2wTargets = I2wUtils.buildAdParams(ctx, trackType, adFormat)

                    adRequestBuilder.addCustomTargeting("intowow_optimized", if (isOptimize) "true" else "false")

                    for (entry in i2wTargets) {
                        adRequestBuilder.addCustomTargeting(entry.key, entry.value)
                    }

                    adView?.loadAd(adRequestBuilder.build())
                    // Clicking the banner container tears the ad down for the life of this view.
                    binding!!.banner.setOnClickListener {
                        cleanupAdView()
                    }
                    // Gives the let block a Unit result.
                    Unit
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates through the fragment's own layoutInflater, not the inflater parameter.
        val rootView = layoutInflater.inflate(R.layout.fragment_ad, parent, false)
        var id = R.id.ad_close
        // Both ad_close and ad_close_layout must exist. Otherwise the exception names the id that
        // was checked last.
        if (ViewBindings.findChildViewById<IconTextView>(rootView, id) != null) {
            id = R.id.ad_close_layout
            val adCloseLayout = ViewBindings.findChildViewById<RelativeLayout>(rootView, id)
            if (adCloseLayout != null) {
                binding = FragmentAdBinding(rootView as RelativeLayout, adCloseLayout, rootView)
                return rootView
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(
            id
        )))
    }

    override fun onDestroy() {
        // A no-op when onDestroyView already ran, since adView is then null.
        cleanupAdView()
        super.onDestroy()
    }

    override fun onDestroyView() {
        cleanupAdView()

        binding?.banner?.setOnClickListener(null as View.OnClickListener?)
        // Drops the click listener and child views before the binding reference is released.
        binding?.root?.removeAllViews()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // If the user became VIP while the fragment was paused, the banner is removed instead of
        // resumed.
        if (prefDaemonLazy.value.isVip && adView != null) {
            cleanupAdView()
        } else {
            adView?.resume()
        }
    }
}
