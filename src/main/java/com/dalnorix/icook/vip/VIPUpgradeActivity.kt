/*
 * Builds the VIP upgrade screen. onCreate inflates the layout, reads four month-to-year texts from
 * remote config, makes the policy text's links open in a custom tab, and attaches
 * billingClientLifecycle to the activity lifecycle. onPostCreate then sets the product ids on
 * viewModel and posts a SetView event. It then routes six LiveData streams and two click targets
 * through VipUpgradeHandler and VipUpgradeClickListener, each built with this activity and an
 * integer index.
 */
package com.dalnorix.icook.vip

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.billing.BillingClientLifecycle
import com.dalnorix.icook.billing.BillingVM
import com.dalnorix.icook.databinding.ActivityVipUpgradeBinding
import com.dalnorix.icook.utils.CustomTabsURLSpan
import com.dalnorix.icook.utils.ICookUtils
import app.callbacks8.VipUpgradeClickListener
import app.callbacks8.VipUpgradeHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class VIPUpgradeActivity : BaseActivity() {
    companion object {
        const val initialIndex = 0
    }
    var alpha = 0.0f
    /**
     * Filled from screenTracker in onCreate and returned as screenDetail.
     */
    var pageName = ""
    val viewModel by viewModel<VIPLandingVM>()
    val billingClientLifecycle: BillingClientLifecycle by inject()
    val billingVM by viewModel<BillingVM>()
    var pageCount = 0
    val accountPreferences by inject<AccountPreferences>()
    private val remoteConfig: FirebaseRemoteConfig by inject()
    var pageIndex = 0
    /**
     * These four are assigned only in onCreate, so reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var monthToYearTitle: String
    lateinit var monthToYearSubtitle: String
    lateinit var monthToYearCta: String
    lateinit var monthToYearHint: String


    lateinit var binding: ActivityVipUpgradeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVipUpgradeBinding.inflate(layoutInflater)

        setContentView(binding.root)
        pageName = screenTracker.getCurrentScreenName()
        monthToYearHint = remoteConfig.getString("vip_v2_month_to_year_hint")
        monthToYearTitle = remoteConfig.getString("vip_v2_month_to_year_title")
        monthToYearSubtitle = remoteConfig.getString("vip_v2_month_to_year_subtitle")
        monthToYearCta = remoteConfig.getString("vip_v2_month_to_year_cta")
        // The copy lets spans be swapped, then it is written back to the view.
        val s = SpannableString(binding.textPolicy.text)
        // Policy links open in a custom tab
        ICookUtils.replaceUrlSpans(s, object : CustomTabsURLSpan.OnClickListener {
            override fun onUrlClick(widget: View?, url: String) {
                ICookUtils.openCustomTab(widget!!.context, url)
            }
        })
        binding.textPolicy.text = s
        // Without this movement method the replaced spans would not respond to taps.
        binding.textPolicy.movementMethod = LinkMovementMethod.getInstance()
        // Lets billingClientLifecycle receive this activity's lifecycle callbacks from here on.
        lifecycle.addObserver(billingClientLifecycle)
    }

    override val screenName: String
        get() = "VIPUpgradeActivity"

    override val screenDetail: String
        get() = pageName

    /**
     * Returns false in every case.
     */
    override fun isPromoEnabled(): Boolean {
        return false
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Accounts already VIP get the month-to-year yearly id; all others get the landing yearly
        // id.
        viewModel.vipProductPromoted = if(accountPreferences.isVip)
            remoteConfig.getString("vip_v2_month_to_year_sku_product_id_yearly")
        else  remoteConfig.getString("vip_landing_sku_product_id_year")
        viewModel.vipSkuMonthly = remoteConfig.getString("vip_landing_sku_product_id_month")

        // Set before the observer on toastEvent is added, so LiveData hands this latest value to
        // handler index 5 once the activity is started.
        viewModel.toastEvent.value = VIPLandingVM.UpgradePageEvent.SetView
        // Observers are bound to this activity, so LiveData drops them when it is destroyed.
        billingClientLifecycle.billingEvents.observe(this, Observer(VipUpgradeHandler(this, 0)))
        billingClientLifecycle.productDetails.observe(this, Observer(VipUpgradeHandler(this, 1)))
        billingClientLifecycle.vipStatus.observe(this, Observer(VipUpgradeHandler(this, 2)))
        billingClientLifecycle.purchases.observe(this, Observer(VipUpgradeHandler(this, 3)))
        billingVM.billingFlowParams.observe(this, Observer(VipUpgradeHandler(this, 4)))
        viewModel.toastEvent.observe(this, Observer(VipUpgradeHandler(this, 5)))
        binding.layoutYearlySku.setOnClickListener(VipUpgradeClickListener(this, 0))
        binding.btnClose.setOnClickListener(VipUpgradeClickListener(this, 1))
    }

}
