/*
 * Hosts the recipes home tab: it links a tab bar and pager through a RecipesAdapter, wires the
 * floating action buttons and the cart and notification actions to click handlers, and shows a
 * cart badge and an optional grace-period hint. View-bound setup happens in onViewCreated and is
 * undone in onDestroyView, and both rely on binding as their shared state. Rx subscriptions end at
 * DESTROY_VIEW, and the flow collection runs in the view's lifecycle scope. A back-press callback
 * registered in onAttach forwards presses to the shared MainVM and is switched on or off as the
 * fragment is shown, hidden or resumed.
 */
package com.dalnorix.icook.recipelist

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.ad.search.SearchAdLoader
import com.dalnorix.icook.comment.RxEventHandler
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutTabRecipesBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.main.MainPageStatus
import com.dalnorix.icook.main.MainVM
import com.dalnorix.icook.main.tabs
import com.dalnorix.icook.shop.ShoppingListItemVM
import com.dalnorix.icook.utils.EdgeToEdgeHelper
import com.dalnorix.icook.views.adapters.RecipesAdapter
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import app.homepage.CallbackRouter
import app.homepage.TabRecipesClickListener
import app.recipe.handlers.MiscClickListener
import app.homepage.TabRecipesEventHandler
import androidx.core.view.isVisible
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class TabRecipesFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the many non-null assertions below hold
     * only while the view exists.
     */
    var binding: LayoutTabRecipesBinding? = null
    /**
     * resetFabState sets this to false at the same time as it hides the two secondary buttons, so
     * the flag and the button visibility start out matching.
     */
    var fabExpanded: Boolean = false
    val prefDaemon by inject<PrefDaemon>()
    private val recipesAdLoader by inject<RecipesAdLoader>()
    private val searchAdLoader by inject<SearchAdLoader>()
    private val mainVM by sharedViewModel<MainVM>()
    private val tabRecipesVM by viewModel<TabRecipesVM>()
    private val shoppingListItemVM by sharedViewModel<ShoppingListItemVM>()
    var adapter: RecipesAdapter? = null
    var tabMediator: TabLayoutMediator? = null
    /**
     * Starts enabled, and onHiddenChanged and onResume then toggle it so that only a visible
     * fragment takes back presses.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The tab position is looked up by class in the shared tabs list. If this class were
            // absent, indexOfFirst would give -1.
            val index = tabs.indexOfFirst { it.clazz == TabRecipesFragment::class.java }
            mainVM.onBackPress(MainPageStatus.PressBackCurrentByTab(index))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Because the fragment is passed as the lifecycle owner, the dispatcher calls this
        // callback only while the fragment is at least STARTED and removes it when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Ad loading is started before inflation, so requests are already under way while the
        // layout is built.
        recipesAdLoader.loadAdsIfNeeded()
        searchAdLoader.loadAdToCache("Ad_V2_Searchbox_Top")
        val binding = LayoutTabRecipesBinding.inflate(layoutInflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding!!.run {
            fabAddDish.setOnClickListener(null)
            fabAddRecipe.setOnClickListener(null)
            actionCart.setOnClickListener(null)
            actionNotificationCenter.setOnClickListener(null)
            tabMediator?.detach()
            tabMediator = null
            tabs.clearOnTabSelectedListeners()
            pager.adapter = null
            tabs.setupWithViewPager(null)
        }

        // Cleared only after the listeners, mediator and adapter are detached above, since those
        // steps still need the views.
        binding = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Timber.d("TabRecipesFragment onHiddenChanged:hidden = $hidden")
        // A hidden fragment gives up back presses so another tab's callback can take them.
        if (hidden) {
            backPressedCallback.isEnabled = false
        } else {
            backPressedCallback.isEnabled = true
            // Insets are applied again on each show, because the same call in onViewCreated
            // happens only once per view.
            EdgeToEdgeHelper.applyEdgeToEdgeFragment(
                this,
                binding!!.contentFrame,
                requireContext().getColor(R.color.ic_light_white_color),
                false
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs while the fragment is hidden, so the callback's state follows
        // isHidden rather than simply being switched on.
        backPressedCallback.isEnabled = isHidden.not()
        // The app bar is expanded only for a visible VIP user whose stored tip flag is still
        // false.
        if (isVisible && prefDaemon.isVip && !prefDaemon.preferences.getBoolean("hasShowVipPortalTip", false)) {
            binding!!.appBarLayout.setExpanded(true, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EdgeToEdgeHelper.applyEdgeToEdgeFragment(
            this,
            binding!!.contentFrame,
            requireContext().getColor(R.color.ic_light_white_color),
            false
        )
        // The adapter gets the view's lifecycle, not the fragment's, so its pages follow the
        // view's lifetime.
        adapter = RecipesAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, requireContext(), prefDaemon)
        binding!!.pager.adapter = adapter
        tabMediator = TabLayoutMediator(
            binding!!.tabs,
            binding!!.pager,
            CallbackRouter(this, 2)
        ).also { mediator ->
            mediator.attach()
        }
        // Each new view starts with the FAB menu collapsed, whatever fabExpanded held before.
        resetFabState()
        tabRecipesVM.liveEvent.observe(viewLifecycleOwner, TabRecipesEventHandler(this, 0))
        // Disposed at the fragment's DESTROY_VIEW event, when its view is destroyed.
        AccountPreferences.vipPubStatus.compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW)).subscribe(CallbackRouter(TabRecipesEventHandler(this, 2), 5))
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED. A count of zero or less hides
            // the badge.
            shoppingListItemVM.checkedState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                binding!!.imageCartNewBadge.visibility =
                    if (it > 0) View.VISIBLE else View.GONE
            }
        }
        binding!!.fabAdd.setOnClickListener(
            TabRecipesClickListener(
                this,
                5
            )
        )
        binding!!.fabAddRecipe.setOnClickListener(
            TabRecipesClickListener(
                this,
                1
            )
        )
        binding!!.fabAddDish.setOnClickListener(
            TabRecipesClickListener(
                this,
                0
            )
        )
        binding!!.actionCart.setOnClickListener(
            TabRecipesClickListener(
                this,
                3
            )
        )
        binding!!.actionNotificationCenter.setOnClickListener(
            TabRecipesClickListener(
                this,
                2
            )
        )

        // Events are moved to the main thread before the filter and handlers, which touch views.
        // The subscription is disposed at DESTROY_VIEW.
        SignInUpUtils.loginEventRelay.compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).filter(CallbackRouter(RxEventHandler(12), 1)).subscribe(
            CallbackRouter(TabRecipesEventHandler(this, 1), 3),
            CallbackRouter(RxEventHandler(13), 4)
        )

        // The grace-period hint shows only when more than a day has passed since it was last dismissed.
        val loginResult = prefDaemon.loadLoginResult()
        // The result is null when no login result is stored, and the check below treats null like
        // false. If the ignore time was never saved, the default is now, the difference is about
        // zero, and the hint stays hidden. Example: a dismissal 25 hours ago gives 90,000,000 ms,
        // which exceeds 86,400,000 ms, so the hint is shown.
        val shouldShowGracePeriodHint = loginResult?.let {
            it.isInGracePeriod && System.currentTimeMillis() - prefDaemon.preferences.getLong("GracePeriodHintIgnoreTime", System.currentTimeMillis()) > TimeUnit.DAYS.toMillis(1)
        }
        if (shouldShowGracePeriodHint == true) {
            // A ViewStub can be inflated only once, and this happens at most once per
            // onViewCreated.
            view.findViewById<ViewStub>(R.id.grace_period_stub)!!.inflate().apply {
                // The hint swallows taps outside its buttons (ActionClickListener kind 1's body).
                setOnClickListener { }
                // Here, view is the fragment's root view from onViewCreated, while this inside
                // apply is the inflated hint.
                view.findViewById<View>(R.id.btn_action_manage_subscription)!!.setOnClickListener(
                    TabRecipesClickListener(
                        this@TabRecipesFragment,
                        4
                    )
                )
                view.findViewById<View>(R.id.btn_ignore)!!.setOnClickListener(
                    MiscClickListener(11, this@TabRecipesFragment, this)
                )
            }
        }
    }

    /**
     * INVISIBLE hides the secondary buttons but keeps their layout space. The main button's icon
     * is set back to the add image.
     */
    fun resetFabState() {
        binding!!.run {
            fabAddDish.visibility = View.INVISIBLE
            fabAddRecipe.visibility = View.INVISIBLE
            fabAdd.setImageResource(R.drawable.ic_fab_add_red_24dp)
        }
        fabExpanded = false
    }
}
