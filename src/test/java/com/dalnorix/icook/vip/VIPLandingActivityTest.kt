package com.dalnorix.icook.vip

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.ProductDetails
import org.robolectric.RuntimeEnvironment
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import java.time.Duration
import androidx.appcompat.app.AlertDialog
import app.livedata.ObjectUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.dalnorix.icook.vip.modelview.VipLandingHeaderViewModel_
import com.dalnorix.icook.vip.modelview.VipLandingSkuItemFixedView
import com.dalnorix.icook.vip.modelview.VipLandingSkuItemFixedViewModel_
import com.dalnorix.icook.vip.modelview.VipLandingSkuItemFlexibleView
import com.dalnorix.icook.vip.modelview.VipLandingSkuItemFlexibleViewModel_
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer

/** The VIP landing screen reads its plans from remote config; a buy without the store stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class VIPLandingActivityTest {

    @After
    fun tearDown() {
        GlobalContext.get().get<PrefDaemon>().loginResult = null
        ICook.authToken = null
    }

    /** The landing as a deep link opens it, once the promo state, which may hold it back for up to 2 s, has let it show. */
    private fun openLanding(): VIPLandingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VIPLandingActivity::class.java).putExtra("VIPEntry", "deep_link")
        val activity = Robolectric.buildActivity(VIPLandingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        return activity
    }

    private fun signInAsTomas() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(service.login("tomas@example.test", "paella2020", "Pixel").blockingGet())
    }

    @Test
    fun theLandingListsThePlansAndABuyWithoutTheStoreStaysUnpaid() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        GlobalContext.get().get<PrefDaemon>().loginResult = login

        val activity = openLanding()

        val fragment = activity.supportFragmentManager.findFragmentByTag("landing") as VIPLandingPageFragment
        val vm = activity.getViewModel<VIPLandingVM>()
        assertEquals(listOf("com.dalnorix.icook.vip", "com.dalnorix.icook.vip.yearly"),
            vm.vipLandingPlanSection.skus.map { it.androidPlanId })
        assertEquals("com.dalnorix.icook.vip.yearly", vm.selectedProduct)
        // Without the store no plan has product details, so the list holds no plan row.
        val models = fragment.controller.adapter.copyOfModels
        assertTrue(models.first() is VipLandingHeaderViewModel_)
        assertTrue(models.none { it is VipLandingSkuItemFixedViewModel_ || it is VipLandingSkuItemFlexibleViewModel_ })

        // The welcome-back plan button's buy.
        ObjectUtils.postEmptyEvent(vm.subscribeEvent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.error_generic_message), ShadowToast.getTextOfLatestToast())
        assertFalse(GlobalContext.get().get<PrefDaemon>().isVip)
    }

    /** Product details the billing client answers reach the landing, so a buy goes on to the billing flow and stays unpaid. */
    @Test
    fun productDetailsFromBillingLetABuyReachTheBillingFlow() {
        signInAsTomas()
        val activity = openLanding()
        val fragment = activity.supportFragmentManager.findFragmentByTag("landing") as VIPLandingPageFragment

        val yearly = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }
            .newInstance("""{"productId":"com.dalnorix.icook.vip.yearly","type":"subs","title":"Yearly","name":"Yearly","description":"",""" +
                """"subscriptionOfferDetails":[{"basePlanId":"yearly","offerIdToken":"offer-1","offerTags":[],"pricingPhases":""" +
                """[{"billingPeriod":"P1Y","priceCurrencyCode":"TWD","formattedPrice":"NT$1,490","priceAmountMicros":1490000000,"recurrenceMode":1,"billingCycleCount":0}]}]}""")
        fragment.billingClientLifecycle.productDetails.value = mapOf(yearly.productId to yearly)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(yearly, activity.getViewModel<VIPLandingVM>().productDetails["com.dalnorix.icook.vip.yearly"])

        ObjectUtils.postEmptyEvent(activity.getViewModel<VIPLandingVM>().subscribeEvent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.billingVM.billingFlowParams.value != null)
        assertFalse(GlobalContext.get().get<PrefDaemon>().isVip)
    }

    /** The call-to-action opens the subscription tool, whose one item clears the subscription state; the paywall stays. */
    @Test
    fun theCtaOpensTheSubscriptionToolThatClearsTheSubscriptionState() {
        signInAsTomas()
        val activity = openLanding()

        activity.findViewById<TextView>(R.id.btn_vip_landing_cta)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tool = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("清理訂閱狀態", tool.listView.adapter.getItem(0))
        tool.listView.performItemClick(null, 0, 0L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast())
        assertFalse(GlobalContext.get().get<PrefDaemon>().isVip)
    }

    /** Restoring with no subscription in the store's purchases says there is nothing to restore. */
    @Test
    fun aRestoreWithoutAStorePurchaseSaysThereIsNothingToRestore() {
        StandInServer.start()
        val activity = openLanding()
        // The header's restore button.
        activity.getViewModel<VIPLandingVM>().restorePurchase()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("無可恢復的訂閱產品，請確認是否使用同一個 Google 帳號訂閱", ShadowToast.getTextOfLatestToast())
    }

    /** The first plan row, for a plan shorter than a month (divided_by_month 0.25), shows about its monthly price. */
    @Test
    fun aPlanRowDividedByLessThanOneShowsAboutItsMonthlyPrice() {
        val activity = openLanding()
        val row = activity.layoutInflater.inflate(R.layout.model_vip_landing_sku_item_fixed, null) as VipLandingSkuItemFixedView
        val model = VipLandingSkuItemFixedViewModel_().duration(1).durationUnit("week").symbol("$").price(49_000_000)
            .skuBadge("").paymentHint("").divisor(0.25f)
        model.bind(row)
        model.handlePostBind(row, 0)
        assertEquals(activity.getString(R.string.vip_landing_approximate_price, "$", "196.00"),
            row.binding.textSkuAveragePrice.text.toString())
    }

    /** A later plan row whose plan gives no duration and no divisor shows its price without an average. */
    @Test
    fun aPlanRowWithoutADurationShowsItsPriceWithoutAnAverage() {
        val activity = openLanding()
        val row = activity.layoutInflater.inflate(R.layout.model_vip_landing_sku_item_flexible, null) as VipLandingSkuItemFlexibleView
        val model = VipLandingSkuItemFlexibleViewModel_().durationUnit("month").symbol("$").price(129_000_000)
            .skuBadge("").paymentHint("")
        model.bind(row)
        model.handlePostBind(row, 0)
        assertEquals("$129.00", row.binding.textSkuPrice.text.toString())
        assertEquals(View.GONE, row.binding.textSkuAveragePrice.visibility)
    }
}
