/*
 * Opens the VIP landing page, or redirects to the new-user promo landing when the promo manager
 * reports the promo as active. When the promo state is still unknown (null), onCreate inflates the
 * layout, loads product details and races an observer of promoActiveData against a 2-second
 * timeout. Whichever path wins cancels the other, and a false result or the timeout falls back to
 * initLanding. Both initLanding and the show event run at most once, because of the initialized
 * and showLogged flags.
 */
package com.dalnorix.icook.vip

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.databinding.LayoutVipLandingNewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class VIPLandingActivity : BaseActivity() {
    override fun isPromoEnabled() = false

    private val viewModel by viewModel<VIPLandingVM>()
    private val promoManager by inject<VIPNewUserPromoMgr>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        entryPoint = screenTracker.getCurrentScreenName()

            // promoActiveData has three outcomes here: true redirects at once, null waits for a
            // result, and false falls through to the regular landing.
            if (promoManager.shouldShowPromo()) {
                val isNewPromoJustActivated = promoManager.promoActiveData.value
                if (isNewPromoJustActivated == true) {
                    val newIntent = Intent(this, VIPNewUserPromoLandingActivity::class.java).apply {
                        putExtra("VIPEntry", intent.getStringExtra("VIPEntry"))
                    }

                    startActivity(newIntent)
                    finish()
                    return
                } else if (isNewPromoJustActivated == null) {
                    initBinding()

                    promoManager.loadProductDetails()

                    val observer = object : Observer<Boolean?> {
                        override fun onChanged(active: Boolean?) {
                            // Null emissions are ignored, so the observer keeps waiting until a
                            // definite value arrives.
                            if (active == null) return

                            // Removing the observer and cancelling the timeout together ensure
                            // that only one of the two paths acts.
                            promoManager.promoActiveData.removeObserver(this)
                            handler.removeCallbacksAndMessages(null)
                            if (active) {
                                val newIntent = Intent(this@VIPLandingActivity, VIPNewUserPromoLandingActivity::class.java).apply {
                                    putExtra("VIPEntry", intent.getStringExtra("VIPEntry"))
                                }

                                startActivity(newIntent)
                                finish()
                            } else {
                                initLanding()
                            }
                        }
                    }

                    promoManager.promoActiveData.observe(this@VIPLandingActivity, observer)

                    // Fall back to the regular landing page if the promo state is not resolved in time
                    handler.postDelayed({
                        // The observer is detached so that a value arriving late cannot redirect
                        // after the landing page is already showing.
                        promoManager.promoActiveData.removeObserver(observer)
                        initLanding()
                    }, 2000)
                    // This return skips the initBinding call below, because the layout was already
                    // inflated above.
                    return
                }
            }

        initBinding()
        initLanding()
    }

    private fun initBinding() {
        LayoutVipLandingNewBinding.inflate(layoutInflater).apply {
            setContentView(root)

            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }
    }

    override fun applyEdgeToEdge(){

    }

    private var initialized = false
    private var showLogged = false
    private val handler = Handler(Looper.getMainLooper())

    private fun initLanding() {
        // Guards against a second run if initLanding is reached again.
        if (initialized) return
        initialized = true

        // Falls back to "unknown" when the extra is missing; this value is what logLandingShow
        // sends as "entry".
        viewModel.emptyText = intent.getStringExtra("VIPEntry") ?: "unknown"

        prefs.setCheckVipFlag(false)

        // Any upgradeEvent emission closes the screen.
        viewModel.upgradeEvent.observe(this) {
            finish()
        }

        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // An existing "landing" fragment, such as one restored by the fragment manager, is shown
        // again instead of adding a duplicate.
        supportFragmentManager.findFragmentByTag("landing")
                ?.let { performFragmentOp("show", it, null) }
                ?: performFragmentOp("add", VIPLandingPageFragment(), "landing")

        logLandingShow()
    }

    /**
     * Any action other than "show", "hide" or "add" does nothing; each commit is scheduled rather
     * than run immediately.
     */
    fun performFragmentOp(action: String, fragment: Fragment, tag: String?) {
        when (action) {
            "show" -> supportFragmentManager.beginTransaction().apply {
                show(fragment)
                commit()
            }
            "hide" -> supportFragmentManager.beginTransaction().apply {
                hide(fragment)
                commit()
            }
            "add" -> supportFragmentManager.beginTransaction().apply {
                add(R.id.frame_container, fragment, tag)
                commit()
            }
        }
    }

    override fun onDestroy() {
        // Cancels a pending fallback so initLanding cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // In the waiting path, onResume comes before initialization, so this call returns early;
        // the later initLanding call does the logging.
        logLandingShow()
    }

    private fun logLandingShow() {
        // Logs at most once per activity instance and only after initLanding has run.
        if (!initialized || showLogged) return

        showLogged = true

        val daemon = analytics
        (daemon as AnalyticDaemonImp).trackEvent(Bundle().apply {
            putString("entry", viewModel.emptyText)
        }, LOG_SHOW)
    }

    override val screenName: String
        get() = "VIPLandingActivity"

    /**
     * Set in onCreate from the screen tracker and reported through screenDetail.
     */
    private var entryPoint = ""

    override val screenDetail: String
        get() = entryPoint

    companion object {
        private const val LOG_SHOW = "vip_landing_show"

        const val DEFAULT_INDEX = 0
    }
}
