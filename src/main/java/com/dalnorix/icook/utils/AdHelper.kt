/*
 * Preloads native app-install and content ads into a queue and hands them out per list position,
 * so a position keeps the same ad once one is given to it. The constructor injects remote config
 * and preferences, builds the loader from the remote-config ad unit id, reads the insert and
 * padding numbers from remote config, then starts the first load. Loader callbacks append to the
 * queue. getAd takes from its head, and each take tops the queue up by 3 when fewer than 5 are
 * queued and no load is running.
 */
package com.dalnorix.icook.utils

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.Constants
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import java.util.HashMap
import java.util.LinkedList
import javax.inject.Inject

class AdHelper(context: Context) {

    @Inject lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    @Inject lateinit var prefDaemon: PrefDaemon

    private val loadedAds =  LinkedList<NativeAd>()
    private val adsByPosition =  HashMap<Int, NativeAd>()
    private lateinit var adLoader: AdLoader
    var insertNumber = 6
        private set
    var paddingNumber = 4
        private set

    init {
        (context.applicationContext as ICook).appComponent().inject(this)

        val adUnitId = firebaseRemoteConfig.getString(Constants.Ads.nativeAdUnitId())
        val options = NativeAdOptions.Builder()
                .build()
        adLoader = AdLoader.Builder(context, adUnitId)
                .forAppInstallAd { appInstallAd ->
                    loadedAds.add(appInstallAd)
                }
                .forContentAd { contentAd ->
                    loadedAds.add(contentAd)
                }
                .withNativeAdOptions(options)
                .build()

        // These overwrite the defaults 6 and 4, and the setters are private, so callers can only
        // read them.
        insertNumber = Integer.valueOf(firebaseRemoteConfig.getString("DFPNativeAdInsertNumber"))
        paddingNumber = Integer
                .valueOf(firebaseRemoteConfig.getString("DFPNativeAdPaddingNumber"))

        loadAdsIfNeeded()
    }

    /**
     * True when premium or when not ad-free; it is only checked before loading, so ads already
     * queued are still handed out.
     */
    fun isAdsEnabled(): Boolean =
            prefDaemon.isPremium() || !prefDaemon.isAdFree()

    fun getAd(position: Int): NativeAd? {
        var ad: NativeAd?

        if (adsByPosition.containsKey(position)) {
            ad = adsByPosition[position]
        } else {
            // With no ad for this position and an empty queue this returns null and leaves the
            // position free, so a later call can fill it.
            ad = pollAd()
            if (ad != null) {
                adsByPosition.put(position, ad)
            }
        }
        return ad
    }

    private fun pollAd(): NativeAd? {
        val ad = loadedAds.pollFirst()
        loadAdsIfNeeded()
        return ad
    }

    // keeps a small queue of preloaded ads while ads are enabled
    private fun loadAdsIfNeeded() {
        if (isAdsEnabled() && loadedAds.size < 5 && !adLoader.isLoading) {
            adLoader.loadAds(AdRequest.Builder().build(), 3)
        }
    }
}
