/*
 * Builds the promo landing screen from three parts: an Epoxy list driven by
 * VIPNewUserPromoController, a CTA that starts a purchase through VIPNewUserPromoPurchaser, and a
 * price line filled from VIPNewUserPromoMgr's config. Events from the shared VIPLandingVM and the
 * promo timer are routed to VIPNewUserPromoLandingCallback by a numeric kind. Controller and
 * purchaser actions reach VIPNewUserPromoLandingSupplier the same way. The binding lives only
 * between onCreateView and onDestroyView, where the purchaser's disposables are also released.
 */
package com.dalnorix.icook.vip

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks8.VIPNewUserPromoLandingCallback
import app.callbacks8.VIPNewUserPromoLandingSupplier
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.billing.BillingVM
import com.dalnorix.icook.databinding.FragmentVipNewUserPromoLandingBinding
import com.dalnorix.icook.shop.ShoppingListItemVM
import com.trello.rxlifecycle3.components.support.RxFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class VIPNewUserPromoLandingFragment : RxFragment(), KoinComponent {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val root = inflater.inflate(R.layout.fragment_vip_new_user_promo_landing, container, false)
    // Each lookup throws with the resource name if the layout lacks the view, so a layout change
    // fails at inflation rather than at first use.
    val btnVipLandingPrimaryCta = root.findViewById<TextView>(R.id.btn_vip_landing_cta)
      ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.btn_vip_landing_cta))
    // checked for presence only
    val layoutSticky = root.findViewById<LinearLayout>(R.id.layout_sticky)
      ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.layout_sticky))
    val pbStub = root.findViewById<ViewStub>(R.id.progress_bar_stub)
      ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.progress_bar_stub))
    val lobbyRecyclerView = root.findViewById<EpoxyRecyclerView>(R.id.recycler_view)
      ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.recycler_view))
    val textSecondaryCta = root.findViewById<TextView>(R.id.text_action_description)
      ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.text_action_description))
    // The root must be a RelativeLayout; the cast throws otherwise.
    binding = FragmentVipNewUserPromoLandingBinding(root as RelativeLayout, lobbyRecyclerView, btnVipLandingPrimaryCta, textSecondaryCta)

    return root
  }

  override fun onDestroyView() {
    // Releases the purchaser's subscriptions together with the view, since onViewCreated creates a
    // new purchaser each time.
    purchaser.disposables.dispose()
    binding =  null
    super.onDestroyView()
  }

  @SuppressLint("SetTextI18n")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    landingVm.loadLandingContent()

    // A finished purchase closes the page (supplier kind 2: the upgrade event).
    purchaser = VIPNewUserPromoPurchaser(this, billingVm, shoppingListVm, landingVm.emptyText) {
      VIPNewUserPromoLandingSupplier(this, 2).invoke()
    }.also {
      it.observe(viewLifecycleOwner)
    }

    // The header's countdown is read on each build (supplier kind 1); its close button ends the
    // page (kind 0).
    binding!!.recyclerView.apply {
      layoutManager = LinearLayoutManager(context)
      controller = VIPNewUserPromoController(
        landingVm,
        promoMgr,
        promoMgr.buildTitleText(requireContext()),
        { VIPNewUserPromoLandingSupplier(this@VIPNewUserPromoLandingFragment, 1).invoke() as String },
        { VIPNewUserPromoLandingSupplier(this@VIPNewUserPromoLandingFragment, 0).invoke() }
      )
      adapter = controller.adapter
    }

    binding!!.btnVipLandingCta.apply {
      // An absent config value leaves the button blank rather than showing null.
      text = promoMgr.getConfig().cta ?: ""
    }
    binding!!.textActionDescription.apply {
      // The {price} placeholder is replaced by the formatted price, e.g. "Just {price} a year"
      // with "4.99" gives "Just 4.99 a year". Text without the placeholder is shown unchanged.
      text = (promoMgr.getConfig().actionDescription ?: "")
        .replace("{price}", promoMgr.getFormattedPrice())
    }
    binding!!.btnVipLandingCta
      .setOnClickListener {
        // Every tap starts a purchase; the outcome arrives through the purchaser's observer
        // registered above.
        purchaser.buy()
      }

    // All observers here use viewLifecycleOwner, so they detach with the view and a recreated view
    // does not register duplicates.
    landingVm.restoreEvent.observe(viewLifecycleOwner, Observer(VIPNewUserPromoLandingCallback(this, 0)))

    // A timer tick rebuilds the list (its countdown); the promo ending closes the page.
    promoMgr.remainingMillisData.observe(viewLifecycleOwner, Observer(VIPNewUserPromoLandingCallback(this, 1)))

    promoMgr.promoActiveData.observe(viewLifecycleOwner, Observer(VIPNewUserPromoLandingCallback(this, 2)))

    landingVm.fqaToggleEvent.observe(viewLifecycleOwner, Observer(VIPNewUserPromoLandingCallback(this, 3)))
    // The footer's contact button posts subscribeEvent: it opens customer support.
    landingVm.subscribeEvent.observe(viewLifecycleOwner, Observer(VIPNewUserPromoLandingCallback(this, 4)))
  }

  val promoMgr: VIPNewUserPromoMgr by inject()
  /**
   * Scoped to the activity, so it is the same instance on which the activity set emptyText and
   * observes upgradeEvent.
   */
  val landingVm: VIPLandingVM by sharedViewModel(owner = { requireActivity() })
  /**
   * Scoped to this fragment, unlike the two activity-shared view models.
   */
  private val billingVm: BillingVM by viewModel()
  private val shoppingListVm: ShoppingListItemVM by sharedViewModel(owner = { requireActivity() })
  lateinit var purchaser: VIPNewUserPromoPurchaser
  lateinit var controller: VIPNewUserPromoController
  private var binding: FragmentVipNewUserPromoLandingBinding? = null
}
