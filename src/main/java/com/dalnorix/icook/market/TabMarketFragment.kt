/*
 * Hosts the market screen: a pager of category pages with a tab strip, plus shopping-list and
 * search buttons. The view model's state stream reveals the pager and tabs and can refresh the
 * pages, while its single events move the pager or open the order and search pages. Buttons report
 * clicks to the view model, and error-page retries and true login emissions both call reload on
 * it. A back callback registered at attach is enabled only while the fragment is shown, and view
 * references are dropped when the view is destroyed.
 */
package com.dalnorix.icook.market

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.market.TabMarketClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutTabMarketBinding
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorViewModel
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.main.MainPageStatus
import com.dalnorix.icook.main.MainVM
import com.dalnorix.icook.main.Target
import com.dalnorix.icook.main.tabs as mainTabs
import com.dalnorix.icook.utils.EdgeToEdgeHelper
import com.dalnorix.icook.views.adapters.ProductListAdapter
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class TabMarketFragment : RxFragment(), KoinComponent {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! outside that window
     * throws.
     */
    var binding: LayoutTabMarketBinding? = null

    /**
     * Unsynchronized lazy, so first access from two threads at once could create it twice;
     * getViewModel scopes it to this fragment, while mainVm comes from sharedViewModel and is
     * shared with the activity.
     */
    val marketTabVm by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        getViewModel<MarketTabVM>()
    }

    private val mainVm: MainVM by sharedViewModel()

    private val errorViewModel by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        getViewModel<ErrorViewModel>()
    }

    private val analyticsDaemon: AnalyticsDaemon by inject()
    internal val prefDaemon: PrefDaemon by inject()
    private val remoteConfig: FirebaseRemoteConfig by inject()

    var productListAdapter: ProductListAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var errorFragment: ErrorFragment? = null
    /**
     * If set when the view is created, onViewCreated consumes it once to preselect a category.
     */
    var target: Target? = null

    /**
     * Constructed enabled; onResume and onHiddenChanged toggle it so back presses are taken only
     * while this tab is shown.
     */
    val pressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // On the first category, back is handed to the main page; otherwise return to the first category
            binding!!.run {
                if (pager.currentItem == 0) {
                    // The index is this fragment's position in mainTabs, or -1 if no entry's clazz
                    // matches.
                    mainVm.onBackPress(
                        MainPageStatus.PressBackCurrentByTab(
                            mainTabs.indexOfFirst { it.clazz == TabMarketFragment::class.java }
                        )
                    )
                } else {
                    // Goes through the single event rather than the pager, so the observer in
                    // onViewCreated performs the move, the same path as any other SetPosition.
                    marketTabVm.singleEvent.value = MarketCategoryEvent.SetPosition(0)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this as owner ties the callback to this fragment's lifecycle, so the dispatcher
        // removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LayoutTabMarketBinding.inflate(layoutInflater, container, false)
        setHasOptionsMenu(true)
        val i = remoteConfig.getString("PagerTabBarStyle")
        return binding!!.root
    }

    override fun onDestroyView() {
        // The mediator, listeners and adapter are released before binding is nulled, because later
        // steps read through binding!!.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding!!.tabs.clearOnTabSelectedListeners()
        binding!!.pager.adapter = null
        binding!!.tabs.setupWithViewPager(null)
        binding = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Timber.d("TabMarketFragment onHiddenChanged:hidden = $hidden")
        // While hidden, back presses pass on to whatever else is registered.
        if (hidden) pressedCallback.isEnabled = false
        else {
            pressedCallback.isEnabled = true
            // Reapplies the edge-to-edge styling each time the tab is shown again, not only at
            // view creation.
            binding!!.contentFrame.run {
                EdgeToEdgeHelper.applyEdgeToEdgeFragment(
                    this@TabMarketFragment,
                    this@run,
                    requireContext().getColor(R.color.ic_light_white_color),
                    false
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers a resume while hidden, when onHiddenChanged does not fire.
        pressedCallback.isEnabled = !isHidden
        Timber.d("TabMarketFragment onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.contentFrame.run {
            EdgeToEdgeHelper.applyEdgeToEdgeFragment(
                this@TabMarketFragment,
                this@run,
                requireContext().getColor(R.color.ic_light_white_color),
                false
            )
        }
        // Pager and tabs stay gone until the first state emission from the view model.
        hideContent()
        // The child fragment manager and the view lifecycle bind the page fragments to this view's
        // lifetime.
        productListAdapter = ProductListAdapter(
            fragmentManager = childFragmentManager,
            lifecycle = viewLifecycleOwner.lifecycle,
            context = requireContext(),
            marketTabVM = marketTabVm
        )

        binding!!.pager.adapter = productListAdapter

        tabLayoutMediator = TabLayoutMediator(
            binding!!.tabs,
            binding!!.pager
        ) { tab: TabLayout.Tab, position: Int ->
            val adapter = productListAdapter ?: return@TabLayoutMediator
            tab.text = adapter.getPageTitle(position)
        }.also { it.attach() }

        marketTabVm.stateLiveData.observe(viewLifecycleOwner) {
            // Any state value reveals the content; only NotifyCategoriesDataChanges also refreshes
            // the pages.
            binding!!.pager.visibility = View.VISIBLE
            binding!!.tabs.visibility = View.VISIBLE
            // Each loaded category is a page after the home page.
            if (it == MarketCategoryData.NotifyCategoriesDataChanges) productListAdapter?.notifyDataSetChanged()
        }
        marketTabVm.singleEvent.observe(viewLifecycleOwner) {
            when (it) {
                is MarketCategoryEvent.SetPosition -> binding!!.pager.currentItem = it.position
                // The order icon (its page needs a login) and the search icon (product search).
                MarketCategoryEvent.ShowOrderPage -> TabMarketClickListener(this, 0).onClick(binding!!.actionShoppingList)
                MarketCategoryEvent.ShowSearchPage -> TabMarketClickListener(this, 1).onClick(binding!!.actionSearch)
                else -> {}
            }
        }

        binding!!.run {
            actionShoppingList.setOnClickListener {
                marketTabVm.onShoppingListClicked()
            }
            actionSearch.setOnClickListener {
                marketTabVm.onSearchClicked()
            }
        }

        // A retry on the error page reloads the market data.
        errorViewModel.retryEvent.observe(viewLifecycleOwner) {
            marketTabVm.reload()
        }

        // Only true emissions reload, delivered on the main thread; the subscription ends when the
        // view is destroyed.
        SignInUpUtils.loginEventRelay
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it == true }
            .subscribe({
                marketTabVm.reload()
            }, {
                Timber.e(it)
            })
        // The target is cleared before use, so a later recreation of the view does not select it
        // again; its id is asserted non-null and pushed into the selection relay.
        target?.let {
            target = null
            marketTabVm.selectionRelay.accept(it.id!!)
        }
    }

    /**
     * Called before the adapter is set so the empty pager and tabs stay hidden until data arrives.
     */
    fun hideContent() {
        binding!!.run {
            pager.visibility = View.GONE
            tabs.visibility = View.GONE
        }
    }
}
