/*
 * Runs the VIP subscription onboarding screen: it inflates the layout, ties the billing client to
 * the activity lifecycle and observes LiveData from BillingClientLifecycle, BillingVM,
 * VIPLandingVM and CollectionShareListVM. Events from both billing sources go through
 * handleBillingEvent. Finishing billing setup queries products and purchases. The purchases that
 * come back go through registerPurchases to BillingVM, whose events come back into the same
 * handler. Any upgrade event from the landing view model finishes the activity. A nested
 * RecyclerView adapter binds recipe cards, each with a randomly chosen promo title.
 */
package com.dalnorix.icook.vip

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.afollestad.materialdialogs.MaterialDialog
import com.android.billingclient.api.Purchase
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.shop.ShoppingListItemVM
import com.dalnorix.icook.collections.CollectionShareListEvent
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.billing.BillingClientLifecycle
import com.dalnorix.icook.billing.BillingEvent
import com.dalnorix.icook.billing.BillingVM
import com.dalnorix.icook.collections.CollectionShareListVM
import com.dalnorix.icook.collections.CollectionShareListVMData
import com.dalnorix.icook.databinding.ActivityVipOnBoardingBinding
import com.dalnorix.icook.databinding.LayoutVipOnBoardingAdapterItemBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.vip.model.SkuInformation
import app.callbacks8.VipOnBoardingHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.math.BigDecimal
import java.util.Currency

class VIPOnBoardingActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The view models come from Koin's viewModel delegate, while billingClientLifecycle comes from
     * inject and is added as a lifecycle observer in onCreate.
     */
    val landingViewModel by viewModel<VIPLandingVM>()
    val billingClientLifecycle by inject<BillingClientLifecycle>()
    val billingViewModel by viewModel<BillingVM>()
    private val collectionShareListViewModel by viewModel<CollectionShareListVM>()
    val shoppingListItemVM by viewModel<ShoppingListItemVM>()
    /**
     * Both lateinit properties are assigned in onCreate before any observer is registered, so the
     * HasFreeTrail branch of handleBillingEvent can safely touch controller.
     */
    lateinit var binding: ActivityVipOnBoardingBinding
    lateinit var controller: VIPOnBoardingController
    var skuInformation: SkuInformation? = null
    /**
     * Reset only when a new activity instance is created, so the show event is logged once per
     * instance rather than once per onResume.
     */
    var isFirstResume = true
    /**
     * Captured in onCreate from screenTracker and returned as screenDetail.
     */
    var pageSource = ""

    fun handleBillingEvent(event: BillingEvent) {
        when (event) {
            is BillingEvent.SetupFinished -> {
                // Once setup succeeds, products and purchases are queried; the purchases LiveData
                // then feeds registerPurchases.
                billingClientLifecycle.queryProductDetails()
                billingClientLifecycle.queryPurchases()
            }

            is BillingEvent.UploadTokenSuccess -> {
                // With firstLoad set, the server login result decides the outcome; otherwise the
                // purchase is only shown in a toast and the upgrade event is emitted.
                if (landingViewModel.firstLoad) {
                    val productDetails = event.productDetails
                    val loginResult = event.loginResult
                    if (loginResult.vip == true) {
                        shoppingListItemVM.syncOnLogin()
                        Toast.makeText(this, R.string.thank_you_vip, Toast.LENGTH_SHORT).show()
                        // Uses the first pricing phase of the first subscription offer; if there
                        // are no offer details, phase is null and the price falls back to 0.
                        val phase = productDetails.subscriptionOfferDetails?.get(0)
                            ?.pricingPhases?.pricingPhaseList?.get(0)
                        val bundle = Bundle()
                        bundle.putString("entry", landingViewModel.emptyText)
                        bundle.putString("content_id", productDetails.productId)
                        bundle.putString("transaction_id", event.orderId)
                        // Micros are divided by one million, e.g. 129_000_000 micros gives 129.0
                        // as the logged value.
                        bundle.putDouble("value", ((phase?.priceAmountMicros ?: 0L) / 1E06F).toDouble())
                        bundle.putString("currency", phase?.priceCurrencyCode)
                        (analytics as AnalyticDaemonImp).logPurchase(
                            BigDecimal.valueOf(phase?.priceAmountMicros ?: 0L, 6),
                            Currency.getInstance(phase?.priceCurrencyCode),
                            bundle
                        )
                        // The purchase is acknowledged only after the server reports vip == true;
                        // emitUpgradeEvent then finishes the activity through the upgradeEvent
                        // observer.
                        billingClientLifecycle.acknowledgePurchase(event.token)
                        landingViewModel.emitUpgradeEvent()
                    } else {
                        // Runs when vip is false or null, showing the server's error text.
                        Toast.makeText(this, loginResult.error, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(
                        this,
                        "purchased: ${event.productDetails.productId}, token: ${event.token}",
                        Toast.LENGTH_SHORT
                    ).show()
                    landingViewModel.emitUpgradeEvent()
                }
            }

            is BillingEvent.AutoLogin -> landingViewModel.fetchMe()

            is BillingEvent.GuestCreateError ->
                Toast.makeText(this, event.error, Toast.LENGTH_LONG).show()

            is BillingEvent.UploadTokenFail -> {
                val dialog = MaterialDialog(this)
                dialog.title(text = "Error")
                dialog.message(R.string.error_generic_message)
                dialog.show()
            }

            is BillingEvent.SetupFailed -> {
                // Shows a toast, opens the store's account page and emits the upgrade event, which
                // closes this screen behind it.
                Toast.makeText(this, R.string.please_login_google, Toast.LENGTH_SHORT).show()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/")))
                landingViewModel.emitUpgradeEvent()
            }

            is BillingEvent.ShowToast ->
                Toast.makeText(this, event.message, Toast.LENGTH_LONG).show()

            is BillingEvent.ErrorAlreadyVIP -> {
                val dialog = MaterialDialog(this)
                dialog.title(text = "Error")
                dialog.message(R.string.vip_already_please_relogin)
                dialog.show()
            }

            is BillingEvent.ChangeAccountAlert -> {
                val dialog = MaterialDialog(this)
                dialog.message(R.string.vip_landing_restore_change_account_alert)
                // Confirming restores the purchase under another account; cancelling only
                // dismisses the dialog.
                dialog.positiveButton(R.string.enter) { landingViewModel.restoreWithAnotherAccount() }
                dialog.negativeButton(R.string.cancel) { it.dismiss() }
                dialog.show()
            }

            is BillingEvent.HasFreeTrail -> {
                // Stores the inverse of the trial flag in isLoggedIn and rebuilds the controller's
                // models so the list reflects the new value.
                landingViewModel.isLoggedIn = !event.hasFreeTrail
                controller.requestModelBuild()
            }

            else -> Timber.d("Unhandled billing event: $event")
        }
    }

    // Uploads every purchase token to the server together with the device name.
    fun registerPurchases(entry: String, purchases: List<Purchase>) {
        // Makes one registerPurchase call per purchase; an empty list sends nothing.
        for (purchase in purchases) {
            // Only the first product id of each purchase is used, and it is also the key into
            // productDetails, which yields null if details have not loaded yet.
            val productId = purchase.products[0]
            val purchaseToken = purchase.purchaseToken
            Timber.d("Register purchase with product: $productId, token: $purchaseToken")
            // The device name is read from a different setting depending on the API level.
            val deviceName = if (Build.VERSION.SDK_INT <= 31) {
                Settings.Secure.getString(contentResolver, "bluetooth_name")
            } else {
                Settings.Global.getString(contentResolver, "device_name")
            }
            billingViewModel.registerPurchase(
                productId,
                purchaseToken,
                landingViewModel.productDetails[productId],
                entry,
                deviceName.orEmpty(),
                purchase.orderId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before any listener below uses its
        // views.
        binding = ActivityVipOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pageSource = screenTracker.getCurrentScreenName()

        lifecycle.addObserver(billingClientLifecycle)
        landingViewModel.loadLandingContent()
        // Set after loadLandingContent; this value is the entry sent with purchase analytics and
        // with registerPurchases.
        landingViewModel.emptyText = "onboarding"

        // The intent is built locally with a fixed hashId extra rather than taken from the
        // launching intent; if fromIntent returns null the error is logged and the activity
        // finishes.
        val intent = Intent().putExtra("hashId", "NXBNyd")
        CollectionShareListVMData.fromIntent(intent)?.let {
            // The revision is set on the data object before it is passed to
            // initCollectionShareList.
            it.revision = 1
            collectionShareListViewModel.initCollectionShareList(it)
        } ?: run {
            Timber.e("Failed to create CollectionShareListVMData from intent in initCollectionShareList")
            finish()
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The controller receives this activity and the landing view model, and its adapter drives
        // the recycler view.
        controller = VIPOnBoardingController(this, landingViewModel)
        binding.recyclerView.adapter = controller.adapter

        binding.btnClose.setOnClickListener { finish() }
        binding.btnRestore.setOnClickListener { landingViewModel.restorePurchase() }
        binding.btnVipLandingCta.setOnClickListener { VipOnBoardingHandler(this, 1)(it) }

        // All five dots are dimmed and then only the selected one turns white, e.g. position 2
        // highlights dot3; a position above 4 leaves every dot dimmed.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.dot1.setTextColor(getColor(R.color.black_a50))
                binding.dot2.setTextColor(getColor(R.color.black_a50))
                binding.dot3.setTextColor(getColor(R.color.black_a50))
                binding.dot4.setTextColor(getColor(R.color.black_a50))
                binding.dot5.setTextColor(getColor(R.color.black_a50))
                when (position) {
                    0 -> binding.dot1.setTextColor(getColor(R.color.white))
                    1 -> binding.dot2.setTextColor(getColor(R.color.white))
                    2 -> binding.dot3.setTextColor(getColor(R.color.white))
                    3 -> binding.dot4.setTextColor(getColor(R.color.white))
                    4 -> binding.dot5.setTextColor(getColor(R.color.white))
                }
            }

        })

        // Billing client events and BillingVM events share handleBillingEvent, so each event type
        // is handled the same way whichever source emits it.
        billingClientLifecycle.billingEvents.observe(this) {
            handleBillingEvent(it)
        }

        billingClientLifecycle.trialState.observe(this) {
            landingViewModel.updateTrialState(it)
        }

        billingClientLifecycle.purchases.observe(this) {
            registerPurchases(landingViewModel.emptyText, it)
        }

        billingClientLifecycle.vipStatus.observe(this) {
            landingViewModel.updateVipStatus(it)
        }

        billingViewModel.events.observe(this) {
            handleBillingEvent(it)
        }

        // Disabling the CTA while a request is loading blocks repeated purchase taps until the
        // view model reports it is done.
        billingViewModel.loading.observe(this) { isLoading ->
            binding.btnVipLandingCta.isEnabled = !isLoading
        }

        // This observer and the ones for product details, billing flow params and collection
        // events each pass their value to a VipOnBoardingHandler built with this activity and its
        // own integer.
        landingViewModel.selectedSku.observe(this) { VipOnBoardingHandler(this, 2)(it) }

        billingClientLifecycle.productDetails.observe(this) { VipOnBoardingHandler(this, 9)(it) }

        // Any upgrade event closes the onboarding screen, whatever branch emitted it.
        landingViewModel.upgradeEvent.observe(this) {
            finish()
        }

        billingViewModel.billingFlowParams.observe(this) { VipOnBoardingHandler(this, 12)(it) }

        // The pager shows the collection's first five recipes.
        collectionShareListViewModel.events.observe(this) { VipOnBoardingHandler(this, 8)(it) }

    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            // Logs vip_landing_show with entry onboarding only on the first resume, because the
            // flag is cleared right after.
            val params = Bundle().apply { putString("entry", "onboarding") }
            (analytics as AnalyticDaemonImp).trackEvent(
                params,
                "vip_landing_show"
            )
            isFirstResume = false
        }
    }


    override val screenName: String
        get() = "VIPOnBoardingActivity"

    /**
     * Reports the screen that was current when this activity was created.
     */
    override val screenDetail: String
        get() = pageSource

    /**
     * Always reports promos as disabled for this screen.
     */
    override fun isPromoEnabled(): Boolean {
        return false
    }

    /**
     * Shows one card per recipe; the context is used to format count strings.
     */
    class ICookSelectedAdapter(
        private val context: Context,
        private val recipes: List<Recipe>
    ) :
        RecyclerView.Adapter<ICookSelectedAdapter.MyViewHolder>() {

        /**
         * The title of each card is drawn from these four resources.
         */
        private val titleResIds = listOf(
            R.string.vip_on_boarding_title_1,
            R.string.vip_on_boarding_title_2,
            R.string.vip_on_boarding_title_3,
            R.string.vip_on_boarding_title_4,
        )


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MyViewHolder {
            // The item layout is inflated with attachToRoot false so the RecyclerView can attach
            // it itself.
            return MyViewHolder(
                LayoutVipOnBoardingAdapterItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_vip_on_boarding_adapter_item, parent, false
                    )
                )
            )
        }


        override fun getItemCount(): Int {
            // An empty recipe list gives no cards.
            return recipes.size
        }


        override fun onBindViewHolder(
            holder: MyViewHolder,
            position: Int
        ) = with(holder.binding) {
            FrescoUtils.loadImage(imgCover, recipes[position].cover?.mediumURL)
            FrescoUtils.loadImage(imgAvatar, recipes[position].user.avatarImageUrl)
            // A title is picked at random on every bind, so rebinding the same position can show a
            // different title.
            textPromoTitle.setText(titleResIds.random())
            // Each count is formatted by ICookUtils.formatCount and inserted into its string
            // template; the like and save lines below work the same way.
            textMetadataDish.text = context.getString(
                R.string.recipe_metadata_dish_count,
                ICookUtils.formatCount(
                    context,
                    recipes[position].dishesCount
                )
            )
            textMetadataLike.text = context.getString(
                R.string.recipe_metadata_favorite_count,
                ICookUtils.formatCount(
                    context,
                    recipes[position].favoritesCount
                )
            )
            textMetadataSave.text = context.getString(
                R.string.recipe_metadata_save_count,
                ICookUtils.formatCount(
                    context,
                    recipes[position].savesCount
                )
            )

        }

        /**
         * The holder keeps the item binding so onBindViewHolder can reach the views through
         * with(holder.binding).
         */
        inner class MyViewHolder(val binding: LayoutVipOnBoardingAdapterItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
