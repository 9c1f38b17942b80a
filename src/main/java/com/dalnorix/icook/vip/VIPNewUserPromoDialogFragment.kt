/*
 * Shows a dialog that promotes a VIP offer to new users and cannot be cancelled. It fills its
 * texts and images from the promo manager's config and hands the purchase flow to a
 * VIPNewUserPromoPurchaser, which is built once the view exists. The dialog observes the manager's
 * remaining-time and active-state LiveData. It redraws an hours:minutes countdown on each update
 * and closes itself once the promo stops being active. The binding is set in onCreateView and
 * cleared in onDestroyView, right after the purchaser's disposables are released.
 */
package com.dalnorix.icook.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dalnorix.icook.billing.BillingVM
import com.dalnorix.icook.databinding.FragmentDialogVipNewUserPromoBinding
import com.dalnorix.icook.fragments.BaseDialogFragment
import com.dalnorix.icook.shop.ShoppingListItemVM
import com.dalnorix.icook.utils.FrescoUtils
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class VIPNewUserPromoDialogFragment : BaseDialogFragment() {

    override val screenName: String
        get() = VIPNewUserPromoDialogFragment::class.java.simpleName

    var binding: FragmentDialogVipNewUserPromoBinding? = null
    val promoMgr: VIPNewUserPromoMgr by inject()
    lateinit var purchaser: VIPNewUserPromoPurchaser

    private val billingVM by viewModel<BillingVM>()
    private val shoppingVM by sharedViewModel<ShoppingListItemVM>()

    /**
     * Both the Dialog and the fragment are made non-cancelable, and touch-outside is disabled. The
     * dialog then closes only through the Later button, the purchaser callback or the promo
     * ending.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        this@VIPNewUserPromoDialogFragment.isCancelable = false
        setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentDialogVipNewUserPromoBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The purchaser is built here rather than at construction because it observes
        // viewLifecycleOwner. Its callback dismisses the dialog whenever the purchaser calls it.
        purchaser = VIPNewUserPromoPurchaser(this, billingVM, shoppingVM, SUBSCR_SOURCE) { dismiss() }
        purchaser.observe(viewLifecycleOwner)

        // The layout's own bottom padding is captured once, so each insets pass adds the bar
        // height to that base instead of to an already padded value. For example, 16px plus a 48px
        // bar gives 64px on every pass.
        val n = binding!!.layoutBottom.paddingBottom
        // keeps the bottom buttons above the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { _, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            binding?.layoutBottom?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, n + bottomInset) }
            insets
        }

        binding!!.textTitle.text = promoMgr.buildTitleText(requireContext())
        // A null subtitle becomes an empty string, and every "{price}" placeholder is replaced
        // with the formatted price.
        binding!!.textSubtitle.text = promoMgr.getConfig().subtitle.orEmpty()
            .replace("{price}", promoMgr.getFormattedPrice())
        binding!!.btnCta.text = promoMgr.getConfig().cta.orEmpty()
        binding!!.textActionDescription.text = promoMgr.getConfig().actionDescription.orEmpty()
            .replace("{price}", promoMgr.getFormattedPrice())
        binding!!.imageBackground.also { FrescoUtils.loadImage(it, promoMgr.getConfig().backgroundImage) }
        // A null or blank foreground URL leaves the image GONE. Any other URL makes it visible and
        // loads it.
        promoMgr.getConfig().foregroundImage
            ?.takeIf { it.isNotBlank() }
            ?.also { binding!!.imageForeground.visibility = View.VISIBLE }
            ?.also { imageUrl -> binding!!.imageForeground.also { FrescoUtils.loadImage(it, imageUrl) } }
            ?: binding!!.imageForeground.apply { visibility = View.GONE }

        binding!!.btnCta.setOnClickListener { purchaser.buy() }
        binding!!.btnLater.setOnClickListener { dismiss() }

        promoMgr.remainingMillisData.observe(viewLifecycleOwner) { onRemainingTimeUpdated() }
        promoMgr.promoActiveData.observe(viewLifecycleOwner) { onIsActiveUpdated(it) }
    }

    override fun onDestroyView() {
        purchaser.disposables.dispose()
        binding = null
        super.onDestroyView()
    }

    /**
     * Seconds are dropped and null reads as zero. For example, 5,430,000 ms is 5430 s, which gives
     * 1 h and 30 min, shown as "01:30".
     */
    private fun onRemainingTimeUpdated() {
        val millis = promoMgr.remainingMillisData.value ?: 0L
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        binding?.textCountdown?.text =
            String.format(Locale.US, "%02d:%02d", seconds / 3600, (seconds % 3600) / 60)
    }

    private fun onIsActiveUpdated(isActive: Boolean?) {
        // A null value counts as inactive. The state-loss variant lets the dialog close even after
        // its state has been saved.
        if (isActive != true) dismissAllowingStateLoss()
    }

    private companion object {

        private const val SUBSCR_SOURCE = "new_user_promo_popup"
    }
}
