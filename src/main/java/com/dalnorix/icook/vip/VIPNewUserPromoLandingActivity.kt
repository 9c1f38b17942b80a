/*
 * Hosts the new-user promo landing page. It records the entry source on the activity-scoped
 * VIPLandingVM and adds VIPNewUserPromoLandingFragment once. When the view model posts its upgrade
 * event, it closes with RESULT_OK. The entry source set here is later read by the fragment and
 * sent with the show analytics event.
 */
package com.dalnorix.icook.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.databinding.LayoutVipLandingNewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * New user promo landing activity
 */
class VIPNewUserPromoLandingActivity : BaseActivity() {
  override var screenDetail = ""
  /**
   * Cleared after the first onResume, so the show event is logged once per activity instance and
   * not on every return to the foreground.
   */
  private var analyticsPending = true
  private val viewModel: VIPLandingVM by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding = LayoutVipLandingNewBinding.inflate(layoutInflater)
    setContentView(binding.root)
    screenDetail = screenTracker.getCurrentScreenName()
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

    // Must be set before the fragment's view is created, because the fragment reads emptyText from
    // this same activity-scoped view model.
    viewModel.emptyText = intent.getStringExtra("VIPEntry") ?: "new_user_promo_floating"
    prefs.setCheckVipFlag(false)

    viewModel.upgradeEvent.observe(this) {
      // The caller always gets RESULT_OK (the upgrade event carries no subscription to report).
      setResult(Activity.RESULT_OK)
      finish()
    }

    // After recreation the fragment manager restores the fragment under this tag, so adding it
    // again would stack two copies.
    if (supportFragmentManager.findFragmentByTag("new_user_promo_landing") == null) {
      supportFragmentManager.beginTransaction()
        .add(R.id.frame_container, VIPNewUserPromoLandingFragment(), "new_user_promo_landing")
        .commit()
    }
  }

  override fun applyEdgeToEdge() {
  }

  override val screenName: String
    get() = VIPNewUserPromoLandingActivity::class.java.simpleName

  override fun isPromoEnabled(): Boolean {
    return false
  }

  override fun onResume() {
    super.onResume()
    if (analyticsPending) {
      (analytics as AnalyticDaemonImp).trackEvent(Bundle().apply {
        putString("entry", viewModel.emptyText)
      }, "vip_landing_show")
      analyticsPending = false
    }
  }
}
