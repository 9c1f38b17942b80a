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
import androidx.recyclerview.widget.LinearLayoutManager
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
    binding = FragmentVipNewUserPromoLandingBinding(root as RelativeLayout, btnVipLandingPrimaryCta, lobbyRecyclerView, textSecondaryCta)

    return root
  }

  override fun onDestroyView() {
    purchaser.compositeDis.d()
    binding =  null
    super.onDestroyView()
  }

  @SuppressLint("SetTextI18n")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Runs on every view creation, including after a back-stack return.
    landingVm.loadLandingContent()

    // The purchaser treats the promo as over once remainingMillis reaches zero or below.
    purchaser = VIPNewUserPromoPurchaser(this, billingVm, shoppingListVm, landingVm.entry, {
      promoMgr.remainingMillis <= 0
    }).also {
      it.observe(viewLifecycleOwner)
    }

    // historyListener rebuilds the controller with a fresh title and the same callbacks, then
    // swaps in the new adapter. Without the swap, the list would keep rendering the old
    // controller.
    binding!!.recyclerView.apply {
      layoutManager = LinearLayoutManager(context)
      controller = VIPNewUserPromoController(
        landingVm = landingVm,
        promoMgr = promoMgr,
        titleText = promoMgr.buildTitleText(requireContext()),
        externalSpecs = {
          purchaser.buyPromoProductsDiff()
        },
        historyListener = {
          controller = VIPNewUserPromoController(
            landingVm,
            promoMgr,
            promoMgr.buildTitleText(requireContext()),
            controller!!.externalSpecs,
            controller!!.historyListener
          )
          adapter = controller!!.adapter
        }
      )
      adapter = controller!!.adapter
    }

    binding!!.btnVipLandingCta.apply {
      text = promoMgr.config.vipEntryText ?: ""
    }
    binding!!.textActionDescription.apply {
      // "{price}" is replaced with formattedPrice. For example, a footer "Only {price}" with price
      // "$90" becomes "Only $90". A null footer gives an empty line.
      text = (promoMgr.config.footerText ?: "")
        .replace("{price}", promoMgr.formattedPrice)
    }
    binding!!.btnVipLandingCta
      .setOnClickListener {
      }

    landingVm.restoreEvent.observe(viewLifecycleOwner) {
      purchaser.restoreOnMain()
    }

    // Both observers recompute from isPromoActive, so either a timer tick or an active-flag change
    // refreshes the ticking state.
    promoMgr.remainingMillisData.observe(viewLifecycleOwner) {
      controller.setPromoTicking(promoMgr.isPromoActive)
    }

    promoMgr.promoActiveData.observe(viewLifecycleOwner) {
      controller.setPromoTicking(promoMgr.isPromoActive)
    }

    landingVm.fqaToggleEvent.observe(viewLifecycleOwner) {
      controller.vipFaqToggleExpandedPosition = it
    }
    // Each subscribe event replaces the purchaser's trigger. Only the latest value is kept.
    landingVm.subscribeEvent.observe(viewLifecycleOwner) {
      purchaser.billingFlowTrigger = it
    }
  }

  private val promoMgr: VIPNewUserPromoMgr by inject()
  /**
   * Owned by the activity, so this is the same instance the activity set entry on.
   */
  private val landingVm: VIPLandingVM by sharedViewModel(owner = { requireActivity() })
  /**
   * Scoped to this fragment, unlike the two shared view models.
   */
  private val billingVm: BillingVM by viewModel()
  private val shoppingListVm: ShoppingListItemVM by sharedViewModel(owner = { requireActivity() })
  private lateinit var purchaser: VIPNewUserPromoPurchaser
  private lateinit var controller: VIPNewUserPromoController
  private var binding: FragmentVipNewUserPromoLandingBinding? = null
}
