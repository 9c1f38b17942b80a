/*
 * Loads a rewarded video ad on request and publishes it through one state relay, which holds
 * either a sentinel token or the loaded ad. requestAd pushes the load token. The init pipeline
 * reacts to that token, creates and loads an ad if rewards remain, and feeds the loaded ad back
 * into the same relay. Subscribers read readiness from notSentinelStream and the ad itself from
 * rewardedAdStream. One instance is shared through the companion SingletonHolder.
 */
package com.dalnorix.icook.ad

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dalnorix.icook.Constants
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.utils.SingletonHolder
import io.reactivex.Observable
import timber.log.Timber
import javax.inject.Inject

class RewardedVideoAdLoader private constructor(
        val context: Context
) {
    companion object : SingletonHolder<RewardedVideoAdLoader, Context>(::RewardedVideoAdLoader)

    @Inject lateinit var prefDaemon: PrefDaemon
    @Inject lateinit var remoteConfig: FirebaseRemoteConfig

    val defaultToken = Any()
    val loadToken = Any()
    private val idleToken = Any()

    /**
     * Starts at defaultToken, so a new subscriber first sees not-ready, and rewardedAdStream emits
     * nothing until an ad arrives.
     */
    private val stateRelay = BehaviorRelay.createDefault<Any>(defaultToken)

    /**
     * True only while the relay holds a loaded ad rather than a token.
     */
    val notSentinelStream: Observable<Boolean> =
            stateRelay.map { it != loadToken && it != defaultToken }

    val rewardedAdStream: Observable<RewardedVideoAd> =
            stateRelay
                    .filter { it != loadToken && it != defaultToken }
                    .cast(RewardedVideoAd::class.java)

    init {
        (context.applicationContext as ICook)
                .appComponent
                .inject(this)

        // Only the load token starts work, and only while the remaining reward count is above
        // zero. Ads fed back into the relay never pass this filter. If every attempt fails, the
        // error is logged and swallowed, so the relay keeps the load token and stays not-ready.
        stateRelay
                .filter { it == loadToken && hasRemainingRewards() }
                .flatMap {
                    // Each attempt fetches the ad instance and calls loadAd. retry(3) resubscribes
                    // this block, so a failing load is tried up to four times in all.
                    Observable.create<RewardedVideoAd> { emitter ->
                        val ad = MobileAds.getRewardedVideoAdInstance(context)

                        // The user id is read from preferences on every attempt.
                        ad.userId = prefDaemon.getUserId()
                        ad.rewardedVideoAdListener = object : RewardedVideoAdListener {
                            override fun onRewardedVideoAdClosed() {
                                // Do nothing
                            }

                            override fun onRewardedVideoAdLoaded() {
                                // The emitted ad reaches stateRelay through the outer subscribe
                                // and replaces the load token there.
                                emitter.onNext(ad)
                            }

                            override fun onRewardedVideoAdOpened() {
                                // Do nothing
                            }

                            override fun onRewardedVideoCompleted() {
                                // Do nothing
                            }

                            override fun onRewardedVideoStarted() {
                                // Do nothing
                            }

                            override fun onRewardedVideoAdLeftApplication() {
                                // Do nothing
                            }

                            override fun onRewarded(reward: RewardItem?) {
                                // Do nothing
                            }

                            override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
                                // Detaches the listener before failing, so no later callback from
                                // this attempt reaches the emitter.
                                ad.rewardedVideoAdListener = null
                                emitter.onError(RuntimeException("Fail to load ads. Error code: $errorCode"))
                            }
                        }

                        // The ad unit id is read from remote config on every attempt.
                        ad.loadAd(remoteConfig.getString(Constants.rewardedVideoAdUnitKey),
                                AdRequest.Builder().build())
                    }
                            .retry(3)
                            .doOnError { Timber.e(it) }
                            .onErrorResumeNext(Observable.empty<RewardedVideoAd>())
                }
                .retry(3)
                .subscribe(stateRelay) {
                    Timber.e(it)
                }
    }

    fun hasRemainingRewards(): Boolean = prefDaemon.getRemainingRewardCount() > 0

    /**
     * Each call passes the filter again, so calling while a load is pending starts another load.
     */
    fun requestAd() = stateRelay.accept(loadToken)
}
