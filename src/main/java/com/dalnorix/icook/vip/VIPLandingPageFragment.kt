/*
 * Shows the VIP subscription landing page and links it to a store billing client, a billing view
 * model and a landing view model that is shared with the activity. Page content comes from the
 * landing model's list controller. Purchase results, product details and billing flow parameters
 * from those models are each passed to VIPLandingPageCallback with a fixed number. BillingEvent
 * values from both billing sources go through handleBillingEvent, which reports a verified
 * purchase to analytics, acknowledges it and emits the upgrade event. The sign-in relays are
 * re-subscribed on every resume and make the landing model re-fetch the user.
 */
package com.dalnorix.icook.vip

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.Purchase
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.billing.BillingClientLifecycle
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.billing.BillingVM
import com.dalnorix.icook.billing.VipStatus
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import app.callbacks8.VIPLandingPageCallback
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentVipLandingPageBinding
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.shop.ShoppingListItemVM
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.Currency
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class VIPLandingPageFragment : RxFragment(), KoinComponent {

    private val analyticsDaemon: AnalyticsDaemon by inject()
    val prefDaemon: PrefDaemon by inject()
    /**
     * Shared with the activity, so its isVip flag and selected SKU outlive this fragment's view,
     * while billingVM belongs to this fragment alone.
     */
    val vipLandingVM: VIPLandingVM by sharedViewModel()
    val billingVM: BillingVM by viewModel()
    val billingClientLifecycle: BillingClientLifecycle by inject()
    val shoppingListItemVM: ShoppingListItemVM by sharedViewModel()
    /**
     * Nulled in onDestroyView so no finished view hierarchy is kept, which makes the binding!!
     * calls valid only between onCreateView and onDestroyView.
     */
    var binding: FragmentVipLandingPageBinding? = null
    var progressBarView: View? = null
    private val disposables: MutableList<Disposable> = mutableListOf()

    lateinit var controller: VIPLandingController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate lets the billing client follow this fragment's lifecycle, so its
        // connection and queries are tied to the fragment, not to the view.
        lifecycle.addObserver(billingClientLifecycle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVipLandingPageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // bindToLifecycle called in onResume ends this stream at the matching pause, so each
        // resume sets up a fresh subscription that only lets "vip_add_plan" through.
        SignInUpUtils.entryPointRelay
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(::filterSource)
            .filter { it == "vip_add_plan" }
            .subscribe(::handleEntryPoint, ::handleError)
            .also { disposables.add(it) }

        // This stream lasts until the fragment is destroyed, not until pause, and any
        // "vip_add_plan" login re-fetches the user.
        SignInUpUtils.loginEventRelay
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it == "vip_add_plan" }
            .subscribe(::handleLoginEvent, ::handleError)
            .also { disposables.add(it) }

        // Already a VIP: notify once and switch to the VIP portal
        if (prefDaemon.isVip && !vipLandingVM.isVip) {
            // The shared flag is set first, so later resumes skip this block and the toast and
            // switch happen once for each shared model. The "switch_to_vip_portal" value sent next
            // is dropped by this fragment's own entry-point filter and only affects other
            // subscribers.
            vipLandingVM.isVip = true
            Toast.makeText(context, R.string.vip_already, Toast.LENGTH_SHORT).show()
            SignInUpUtils.entryPointRelay.accept("switch_to_vip_portal")
            vipLandingVM.emitUpgradeEvent()
        }
    }

    private fun filterSource(source: String): Boolean {
        return source == "switch_to_vip_portal" || source == "vip_add_plan"
    }

    private fun handleLoginEvent(event: Any) {
        vipLandingVM.fetchMe()
    }

    private fun handleError(throwable: Throwable) {
        Timber.e(throwable)
    }

    private fun handleEntryPoint(source: String) {
        vipLandingVM.fetchMe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A view stub can be inflated only once, so the inflated view is cached and later calls
        // only show it again.
        if (progressBarView == null) {
            progressBarView = binding!!.progressBarStub.inflate()
        }
        progressBarView?.visibility = View.VISIBLE
        binding!!.recyclerView.visibility = View.GONE
        // The list stays hidden behind the progress bar while the landing content loads.
        vipLandingVM.loadLandingContent()

        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        controller = VIPLandingController(vipLandingVM)
        binding!!.recyclerView.adapter = controller.adapter
        // The dialog has a single option. Index 0 clears the server-side subscription state, then
        // refreshes the landing model and asks the store again for products and purchases, so the
        // page rebuilds from fresh data.
        binding!!.btnVipLandingCta.setOnClickListener { dispatch ->
            AlertDialog.Builder(requireContext())
                .setTitle("Google 訂閱管理")
                .setItems(
                    arrayOf(
                        "清理訂閱狀態",
                    )
                ) { _, which ->
                    when (which) {
                        0 -> {
                            billingClientLifecycle.serverLogout()
                            Toast.makeText(requireContext(), "清理完成", Toast.LENGTH_SHORT).show()
                            vipLandingVM.refresh()
                            billingClientLifecycle.queryProductDetails()
                            billingClientLifecycle.queryPurchasesAsync()
                        }
                    }
                }.show()
        }

        billingClientLifecycle.run {
            // Both this client and billingVM below send events to the same handler, so every
            // BillingEvent case is handled in one place whichever source sends it.
            billingEvents.observe(viewLifecycleOwner, ::handleBillingEvent)
            trialState.observe(viewLifecycleOwner, Observer<BillingEvent.HasFreeTrail?> {
            })
            purchases.observe(viewLifecycleOwner, Observer<List<Purchase>?> {
                VIPLandingPageCallback(this@VIPLandingPageFragment, 12)(it)
            })
            vipStatus.observe(viewLifecycleOwner, Observer<VipStatus?> {
            })
            productDetails.observe(viewLifecycleOwner, Observer<Map<String, ProductDetails>> {
                VIPLandingPageCallback(this@VIPLandingPageFragment, 11)(it)
            })
        }
        billingVM.run {
            events.observe(viewLifecycleOwner, ::handleBillingEvent)
            billingFlowParams.observe(viewLifecycleOwner, Observer<BillingFlowParams> {
                VIPLandingPageCallback(this@VIPLandingPageFragment, 14)(it)
            })
        }
        vipLandingVM.run {
            fqaToggleEvent.observe(viewLifecycleOwner, Observer<Any> {
                controller.requestModelBuild()
            })
            subscribeEvent.observe(viewLifecycleOwner, Observer<Any> {
                VIPLandingPageCallback(this@VIPLandingPageFragment, 7)(it)
            })
            clearEvent.observe(viewLifecycleOwner, Observer<Any> {
                // A clear event marks the user as logged in and empties the FAQ items.
                vipLandingVM.isLoggedIn = true
                fqaItems.clear()
            })
            selectedSku.observe(viewLifecycleOwner, Observer<Any?> { VIPLandingPageCallback(this@VIPLandingPageFragment, 3)(it) })
            restoreEvent.observe(viewLifecycleOwner, Observer<Any> {
                // Only the first purchase the client last reported is restored. When that list is
                // null or empty, a toast asks the user to check which store account they
                // subscribed with.
                queryPurchaseHistory(ProductType.SUBS)?.firstOrNull()?.let { purchase ->
                    vipLandingVM.isLoggedIn = true
                    // posts a value instead of setting it, so the selectedSku observer sees the
                    // restored tag on a later main-thread pass.
                    vipLandingVM.selectedSku.postValue(controller.getRestoredTag(purchase.products))
                    registerPurchases("vip_landing_restore", listOf(purchase))
                } ?: run {
                    Toast.makeText(context, "無可恢復的訂閱產品，請確認是否使用同一個 Google 帳號訂閱", Toast.LENGTH_SHORT).show()
                }
            })
            promoEvent.observe(viewLifecycleOwner, Observer<Any> {
                controller.requestModelBuild()
            })
            errorEvent.observe(viewLifecycleOwner, Observer<Any> {
                binding?.textSkuHint?.visibility = View.GONE
            })
        }
    }

    fun handleBillingEvent(event: BillingEvent) {
        when (event) {
            is BillingEvent.SetupFinished -> {
                // The store is queried for products and trial eligibility only after setup
                // succeeds, since the client cannot answer before it connects.
                billingClientLifecycle.queryProductDetails()
                billingClientLifecycle.checkFreeTrial()
            }
            is BillingEvent.SetupFailed -> {
                Toast.makeText(context, R.string.please_login_google, Toast.LENGTH_SHORT).show()
                // A failed setup sends the user to the store account page and still emits the
                // upgrade event.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/")))
                vipLandingVM.emitUpgradeEvent()
            }
            is BillingEvent.UploadTokenSuccess -> {
                // Only on the landing model's first load does a successful upload lead to
                // analytics, acknowledgement and the thank-you message. Other loads show the
                // product and token in a toast and emit the upgrade event.
                if (vipLandingVM.firstLoad) {
                    if (event.loginResult.vip == true) {
                        shoppingListItemVM.syncOnLogin()
                        Toast.makeText(context, R.string.thank_you_vip, Toast.LENGTH_SHORT).show()
                        // Uses the first offer and its first pricing phase. If the product has no
                        // offer, both are null and the amount falls back to zero.
                        val offer = event.productDetails.subscriptionOfferDetails?.get(0)
                        val pricingPhase = offer?.pricingPhases?.pricingPhaseList?.get(0)
                        val params = Bundle()
                        params.putString("entry", vipLandingVM.emptyText)
                        params.putString("content_id", event.productDetails.productId)
                        params.putString("transaction_id", event.orderId)
                        params.putDouble(
                            "value",
                            ((pricingPhase?.priceAmountMicros ?: 0L) / 1000000f).toDouble()
                        )
                        params.putString("currency", pricingPhase?.priceCurrencyCode)
                        (analyticsDaemon as AnalyticDaemonImp).logPurchase(
                            purchaseAmount = BigDecimal.valueOf(pricingPhase?.priceAmountMicros ?: 0, 6),
                            currency = Currency.getInstance(pricingPhase?.priceCurrencyCode),
                            bundle = params
                        )
                        // The purchase is acknowledged only after the server confirms VIP, so a
                        // token the server rejects is never acknowledged here.
                        billingClientLifecycle.acknowledgePurchase(event.token)
                        vipLandingVM.emitUpgradeEvent()
                    } else {
                        // When the server does not grant VIP, its error text is shown and nothing
                        // is acknowledged.
                        Toast.makeText(context, event.loginResult.error, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(
                        context,
                        "purchased: ${event.productDetails.productId}, token: ${event.token}",
                        Toast.LENGTH_SHORT
                    ).show()
                    vipLandingVM.emitUpgradeEvent()
                }
            }
            is BillingEvent.UploadTokenFail -> {
                MaterialDialog(requireContext()).show {
                    title(null, "Error")
                    message(R.string.error_generic_message)
                }
            }
            is BillingEvent.GuestCreateError -> {
                Toast.makeText(context, event.error, Toast.LENGTH_LONG).show()
            }
            is BillingEvent.AutoLogin -> {
                vipLandingVM.fetchMe()
            }
            is BillingEvent.RedirectToLogin -> {
                // Login opened here uses the "vip_add_plan" source, so a finished login comes back
                // through loginEventRelay and re-fetches the user.
                SignInUpUtils.showLogin(requireContext(), childFragmentManager, "vip_add_plan")
            }
            is BillingEvent.ErrorAlreadyVIP -> {
                MaterialDialog(requireContext()).show {
                    title(null, "Error")
                    message(R.string.vip_already_please_relogin)
                }
            }
            is BillingEvent.ChangeAccountAlert -> {
                // The user can pick another account, which opens the same login flow, or cancel.
                MaterialDialog(requireContext()).show {
                    message(R.string.vip_landing_restore_change_account_alert)
                    positiveButton(R.string.enter) {
                        SignInUpUtils.showLogin(requireContext(), childFragmentManager, "vip_add_plan")
                    }
                    negativeButton(R.string.cancel) { }
                }
            }
            is BillingEvent.ShowToast -> {
                Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
            }
            is BillingEvent.HasFreeTrail -> {
                // isLoggedIn is the inverse of trial eligibility, so a user who can still take the
                // free trial counts as not logged in, and the list is rebuilt to match.
                vipLandingVM.isLoggedIn = !event.hasFreeTrail
                controller.requestModelBuild()
            }
        }
    }

    /**
     * The purchases of productType that the store last reported to the billing client (its
     * purchase query or a finished purchase flow), or null before any report. The client queries
     * subscriptions only.
     */
    private fun queryPurchaseHistory(productType: String): List<Purchase>? {
        // productType is only logged, and the list returned is not filtered by it.
        Timber.d("queryPurchaseHistory: $productType")
        return billingClientLifecycle.purchases.value
    }

    /**
     * Sends one registration request for each purchase, all under the same entryPoint label.
     */
    fun registerPurchases(entryPoint: String, purchases: List<Purchase>) {
        purchases.forEach { purchase ->
            val productId = purchase.products[0]
            val token = purchase.purchaseToken
            Timber.d("Register purchase with product: $productId, token: $token")
            // Up to API level S the name is read from the secure setting "bluetooth_name", and on
            // later levels from the global device name. A missing value becomes an empty string.
            val bluetoothName = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
                Settings.Secure.getString(requireContext().contentResolver, "bluetooth_name")
            } else {
                Settings.Global.getString(requireContext().contentResolver, Settings.Global.DEVICE_NAME)
            }
            billingVM.registerPurchase(
                productId = productId,
                purchaseToken = token,
                productDetails = vipLandingVM.productDetails[productId],
                type = entryPoint,
                deviceName = bluetoothName.orEmpty(),
                orderId = purchase.orderId
            )
        }
    }

}
