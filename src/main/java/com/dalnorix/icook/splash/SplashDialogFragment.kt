/*
 * Shows a full-screen splash dialog with an optional native ad and a countdown. When the countdown
 * reaches zero, or the label is tapped, it dismisses itself and passes control to the
 * AfterSplashListener. onCreate takes the native ad from the ad loader. onViewCreated sizes the
 * layout guideline from the screen aspect, binds the ad, reads the countdown length from remote
 * config and starts a one-second Rx interval. onPause disposes every subscription and onResume
 * restarts the countdown from remainingSeconds. showNextScreen records splash usage unless in
 * debug mode, then asks the listener for the VIP promo, the new-year promo or the login dialog, in
 * that priority.
 */
package com.dalnorix.icook.splash

import android.app.Dialog
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.OnBackPressedCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.dalnorix.icook.R
import com.dalnorix.icook.vip.VIPNewUserPromoMgr
import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.hide
import com.dalnorix.icook.show
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentDialogSplashBinding
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.fragments.BaseDialogFragment
import com.dalnorix.icook.main.AfterSplashListener
import com.dalnorix.icook.recipelist.TransitionalAdLoader
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject

class SplashDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null-safe
     * call.
     */
    var binding: FragmentDialogSplashBinding? = null
    private var nativeAd: NativeAd? = null
    private var afterSplashListener: AfterSplashListener? = null
    private val disposables = ArrayList<Disposable>()
    /**
     * Default only; onViewCreated overwrites it with the remote config value before the countdown
     * starts.
     */
    var countDownSeconds: Long = 4
    /**
     * Updated on every tick so onResume can restart from the seconds left instead of the full
     * count.
     */
    private var remainingSeconds: Long = 0
    private var countDownPaused = false

    /**
     * Parses both the stored dates and the promo bounds; a stored string that does not match
     * DATE_FORMAT makes parse throw.
     */
    private val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.TAIWAN)

    private val prefDaemon: PrefDaemon by inject()
    private val adLoader: TransitionalAdLoader by inject()
    private val analyticsDaemon: AnalyticsDaemon by inject()
    private val vipPromoMgr: VIPNewUserPromoMgr by inject()

    fun setAfterSplashListener(listener: AfterSplashListener?) {
        afterSplashListener = listener
    }

    override val screenName: String
        get() = "SplashDialogFragment"

    // show next screen
    fun showNextScreen() {
        // mark the splash ad unit as used
        adLoader.consumeAd(SPLASH_AD_BLOCK_KEY)

        // Only outside debug mode is the counter raised by one (e.g. 3 becomes 4) and the current
        // time stored; the two edits are applied separately.
        if (prefDaemon.isDebugMode == false) {
            val count =
                prefDaemon.preferences.getInt(KEY_SPLASH_AD_COUNT, 0)
            prefDaemon.preferences.edit()
                .putInt(KEY_SPLASH_AD_COUNT, count + 1).apply()
            prefDaemon.preferences.edit()
                .putLong(KEY_LAST_SPLASH_TIME, System.currentTimeMillis()).apply()
        }

        // Dismisses before asking the listener for the next dialog; the state-loss variant lets it
        // run even after the activity state has been saved.
        dismissAllowingStateLoss()

        // 始終先檢查 VIP new user promo
        if (vipPromoMgr.shouldShowPromo()) {
            // Passes whether a login dialog is due so the promo dialog can follow up with it; the
            // return skips both the new-year and the login checks.
            afterSplashListener?.showNewUserPromoDialogFragment(shouldShowLoginDialog())
            return
        }

        // Whole days are truncated: a stored date 6 days 23 hours ago converts to 6, which is
        // under 7, so the promo is suppressed and only the login check runs.
        val nowDate = Date()
        // the new year promo is shown at most once every 7 days; otherwise fall back to the login check
        if (
            !prefDaemon.isVip &&
            nowDate.after(dateFormat.parse(NEW_YEAR_PROMO_START_DATE)) &&
            nowDate.before(dateFormat.parse(NEW_YEAR_PROMO_END_DATE)) &&
            !(
                prefDaemon.preferences
                    .getString(KEY_SHOW_NEW_YEAR_PROMO_DATE, null) != null &&
                    TimeUnit.DAYS.convert(
                        nowDate.time - dateFormat.parse(
                            prefDaemon.preferences.getString(
                                KEY_SHOW_NEW_YEAR_PROMO_DATE,
                                null
                            )!!
                        )!!.time, TimeUnit.MILLISECONDS
                    ) < 7
                )
        ) {
            afterSplashListener?.showNewYearPromoDialogFragment()
        } else if (shouldShowLoginDialog()) {
            afterSplashListener?.showLoginDialogFragment()
        }
    }

    /**
     * True only when the user is not logged in, the isFirstLaunchApp flag is stored as false (a
     * missing flag defaults to true), and there is no stored date or more than 30 whole days have
     * passed: 30 days 20 hours gives 30 and returns false, 31 returns true.
     */
    private fun shouldShowLoginDialog(): Boolean {
        val nowDate = Date()

        return !prefDaemon.isLoggedIn && !prefDaemon.preferences.getBoolean("isFirstLaunchApp", true)
            && !(
            prefDaemon.preferences
                .getString(KEY_SHOW_LOGIN_DIALOG_DATE, null) != null &&
                TimeUnit.DAYS.convert(
                    nowDate.time - dateFormat.parse(
                        prefDaemon.preferences.getString(
                            KEY_SHOW_LOGIN_DIALOG_DATE, null
                        )!!
                    )!!.time, TimeUnit.MILLISECONDS
                ) <= 30
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Taken in onCreate so it is ready when the view is bound; it is destroyed in
        // onDestroyView.
        nativeAd = adLoader.getNativeAd(SPLASH_AD_BLOCK_KEY)

        // block the back button while the splash is showing
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // An enabled callback with an empty body consumes each back press; registering it with
            // this fragment as owner removes it when the fragment is destroyed.
            override fun handleOnBackPressed() {
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must run before the dialog's content is set, which happens after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater; the inflater parameter is not used.
        val rootView =
            layoutInflater.inflate(R.layout.fragment_dialog_splash, container, false)
        val binding = FragmentDialogSplashBinding.bind(rootView)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dropped so the destroyed fragment keeps no reference to the listener.
        afterSplashListener = null
    }

    override fun onDestroyView() {
        // The ad view and ad are destroyed before binding is cleared, because the binding is the
        // only path to adView.
        binding?.adView?.destroy()
        nativeAd?.destroy()
        nativeAd = null
        super.onDestroyView()
        binding = null
    }

    /**
     * Disposing here also stops the countdown, which onResume starts again from the seconds left.
     */
    override fun onPause() {
        super.onPause()

        disposables.forEach { it.dispose() }
        countDownPaused = true
    }

    override fun onResume() {
        super.onResume()

        // The first onResume after onViewCreated sees countDownPaused false, so the countdown is
        // not started twice.
        if (countDownPaused && binding != null && remainingSeconds > 0) {
            startCountDown(remainingSeconds)
        }
        countDownPaused = false
    }

    private fun startCountDown(startSeconds: Long) {
        // interval emits 0, 1, 2…; with startSeconds 4 the map yields 3, 2, 1, 0 one second apart,
        // and takeUntil completes after emitting 0, so showNextScreen runs once from the
        // countdown. The chain also ends at DESTROY_VIEW.
        disposables.add(Observable.interval(1, TimeUnit.SECONDS)
            .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { t -> startSeconds - t - 1 }
            .takeUntil { minusTime -> minusTime <= 0 }
            .subscribe { minusTime ->
                remainingSeconds = minusTime
                // Skips the label update when the fragment has no context, so getString is never
                // called while detached.
                context?.let {
                    binding?.splashCountDown?.text =
                        it.getString(R.string.splash_count_down).format(minusTime)
                }
                if (minusTime <= 0) {
                    showNextScreen()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val display = requireActivity().windowManager.defaultDisplay

        val size = Point()
        display.getSize(size)
        val screenWidth = size.x
        val screenHeight = size.y
        // Height over width: 1080x2280 gives 2.11, so ratio 1.78 and the guideline starts at 1922
        // px; 1080x1920 gives 1.78, so ratio 1.33 and 1436 px.
        val screenAspect: Double = (screenHeight.toDouble() / screenWidth.toDouble()).toDouble()
        val guidelineRatio = when {
            screenAspect >= 2.0 -> 1.78
            screenAspect <= 1.4 -> 1.07
            else -> 1.33
        }
        val displayWidth = screenWidth.toDouble()
        val newHeight = (displayWidth * guidelineRatio).toInt()

        binding?.guideline?.setGuidelineBegin(newHeight)

        countDownSeconds = adLoader.remoteConfig.getLong(SPLASH_COUNT_DOWN_TIME)
        context?.let {
            binding?.splashCountDown?.text =
                requireContext().getString(R.string.splash_count_down).format(countDownSeconds)
        }
        binding?.splashImage?.setVisibility(View.VISIBLE)

        // The field is checked just above, and nothing between the check and the !! changes it.
        if (nativeAd != null) {
            binding?.apply { adView.setMediaView(splashMediaView) }
            binding?.apply { adView.setNativeAd(nativeAd!!) }
        }

        binding?.splashCountDown?.setOnClickListener {
            showNextScreen()
        }

        // The media view is shown while the emitted ad has no item and hidden once one arrives;
        // the empty error handler discards errors.
        disposables.add(BaseAdLoader.adObservable
            .subscribe({ ad ->
                if (ad?.item == null) {
                    binding?.splashMediaView?.show()
                } else {
                    binding?.splashMediaView?.hide()
                }
            }, {}))

        binding?.splashLogo?.setOnClickListener {
        }

        // Seeded so a pause before the first tick still restarts from the full count.
        remainingSeconds = countDownSeconds
        startCountDown(countDownSeconds)
    }

    companion object {
        private val KEY_SPLASH_AD_COUNT = "splashScreenDailyConsumption"
        const val KEY_LAST_SPLASH_TIME = "lastSplashTime"
        private val KEY_SHOW_NEW_YEAR_PROMO_DATE = "showNewYearPromoDate"
        private val KEY_SHOW_LOGIN_DIALOG_DATE = "showLoginDialogDate"
        private val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        private val NEW_YEAR_PROMO_START_DATE = "2024-01-09 00:00:00"
        private val NEW_YEAR_PROMO_END_DATE = "2024-02-15 00:00:00"
        /**
         * The same key fetches the ad in onCreate and consumes it in showNextScreen.
         */
        val SPLASH_AD_BLOCK_KEY = "DFPAdUnitSplash"
        val SPLASH_COUNT_DOWN_TIME = "SplashScreenCountDownTime"
    }
}
