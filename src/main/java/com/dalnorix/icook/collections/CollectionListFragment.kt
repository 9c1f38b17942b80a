/*
 * Shows the user's collections in a RecyclerView built by CollectionListController, loading pages
 * through the shared CollectionListVM and switching between a progress stub, the swipe-refresh
 * list and an embedded SearchCollectionFragment. Two sources drive it: LiveData events from the
 * view models, observed for the view's lifetime, and five static BehaviorRelays in the companion
 * that other screens push into, each subscription disposed at DESTROY_VIEW. Events either call
 * reload(), rebuild the controller's models, or hand their payload to
 * CollectionListFragmentCallback with a numeric kind. The flags hasMore and isLoadingMore gate the
 * scroll listener's paging and are reset whenever a page arrives.
 */
package com.dalnorix.icook.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collections.callbacks.CollectionListFragmentCallback
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentCollectionListBinding
import com.dalnorix.icook.error.errorpage.ErrorViewModel
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.search.SearchCollectionFragment
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.CollectionField
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.util.CustomStickyHeaderLinearLayoutManager
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectionListFragment : BaseFragment() {

    /**
     * Obtained with sharedViewModel, so it is scoped to the activity and outlives this fragment's
     * view.
     */
    internal val collectionViewModel: CollectionListVM by sharedViewModel()
    private val errorViewModel: ErrorViewModel by viewModel()
    /**
     * Set in onCreateView and nulled in onDestroyView; every !! use assumes it runs between those
     * two calls.
     */
    internal var binding: FragmentCollectionListBinding? = null
    private var layoutManager: CustomStickyHeaderLinearLayoutManager? = null
    internal var hasMore = true
    internal var isLoadingMore = false
    /**
     * Assigned near the end of onViewCreated, after the observers that use it are registered.
     * LiveData delivers only once the view lifecycle is started, and observeOn posts relay values
     * to the main thread, so both run after the assignment.
     */
    internal lateinit var controller: CollectionListController
    /**
     * A ViewStub can be inflated only once, so this is inflated at most once per view and cleared
     * in onDestroyView so the next view's stub is used.
     */
    internal var progressView: View? = null
    internal var searchFragment: SearchCollectionFragment? = null
    /**
     * Read from the tracker in onCreate and returned as this screen's event params.
     */
    private var collectionId: String = ""
    val analyticsTag: String = "CollectionList"
    override fun getScreenName(): String = "CollectionListFragment"
    override fun getEventParams(): String = collectionId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectionId = tracker.eventParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCollectionListBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing it lets emptyEvent add a fresh SearchCollectionFragment into the next view.
        searchFragment = null
        // Done while binding is still non-null; after the next line the RecyclerView can no longer
        // be reached.
        binding!!.collectionRecyclerView.clearOnScrollListeners()
        binding = null
        progressView = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // loggedIn holds the state seen at the last check, so a reload happens only on a change:
        // cached false with prefDaemon now true stores true and reloads.
        if (collectionViewModel.loggedIn != collectionViewModel.prefDaemon.isLoggedIn){
            collectionViewModel.loggedIn = collectionViewModel.prefDaemon.isLoggedIn
            collectionViewModel.reload()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectionViewModel.guestRemovedEvent.observe(viewLifecycleOwner) {
            collectionViewModel.reload()
        }
        // The header's create button opens the name editor.
        collectionViewModel.nameChangedEvent.observe(viewLifecycleOwner) {
            controller.requestModelBuild()
            CollectionListFragmentCallback(this, 0)(it)
        }
        // A VIP's tap on the search bar opens the collection search.
        collectionViewModel.collectionChangedEvent.observe(viewLifecycleOwner) {
            controller.requestModelBuild()
            CollectionListFragmentCallback(this, 4)(it)
        }
        collectionViewModel.refreshEvent.observe(viewLifecycleOwner) {
            // A guest's saved card posts its Recipe, which kind 6 opens.
            when (it) {
                is Recipe -> CollectionListFragmentCallback(this, 6)(it)
                else -> collectionViewModel.reload()
            }
        }
        collectionViewModel.loginRequiredEvent.observe(viewLifecycleOwner) {
            // A row posts its Collection (opened by kind 8), a login button its ShowLoginDialog
            // (kind 11).
            when (it) {
                is Collection -> CollectionListFragmentCallback(this, 8)(it)
                is CollectionListVM.CollectionListResponse -> CollectionListFragmentCallback(this, 11)(it)
                else -> collectionViewModel.reload()
            }
        }
        // An error ends the loading state the same way a loaded page does: the list is shown again
        // and the refresh spinner stops.
        collectionViewModel.errorEvent.observe(viewLifecycleOwner) {
            progressView?.visibility = View.GONE
            binding!!.swipeRefreshLayout.visibility = View.VISIBLE
            binding!!.swipeRefreshLayout.isRefreshing = false
            // A row's share button posts its ShareEventParams here.
            if (it is ShareEventParams) CollectionListFragmentCallback(this, 9)(it)
        }
        collectionViewModel.recipeEvent.observe(viewLifecycleOwner) {
            controller.requestModelBuild()
            // A member who is no VIP gets the search's VIP feature dialog.
            if (it is String) CollectionListFragmentCallback(this, 10)(it)
        }
        // The payload says whether more pages exist; clearing both loading flags re-arms the
        // scroll listener and the controller is rebuilt without its loading state.
        collectionViewModel.listLoadedEvent.observe(viewLifecycleOwner) {
            hasMore = it
            isLoadingMore = false
            controller.isLoadingMore = false
            controller.requestModelBuild()
            progressView?.visibility = View.GONE
            binding!!.swipeRefreshLayout.visibility = View.VISIBLE
            binding!!.swipeRefreshLayout.isRefreshing = false
        }
        collectionViewModel.guestChangedEvent.observe(viewLifecycleOwner) {
            collectionViewModel.reload()
        }
        errorViewModel.retryEvent.observe(viewLifecycleOwner) {
            // Shows the progress view in place of the list until listLoadedEvent or errorEvent
            // hides it again.
            progressView?.visibility = View.VISIBLE
            binding!!.swipeRefreshLayout.visibility = View.GONE
            collectionViewModel.reload()
        }
        collectionViewModel.emptyEvent.observe(viewLifecycleOwner) {
            // The null check keeps one SearchCollectionFragment per view, so repeated empty events
            // don't replace it.
            if (searchFragment == null) {
                val fragment = SearchCollectionFragment()
                searchFragment = fragment
                childFragmentManager.beginTransaction()
                    .replace(R.id.simple_fragment, fragment)
                    .commit()
            }
        }

        // A BehaviorRelay replays its latest value to each new subscriber, so a true pushed while
        // no view existed triggers a reload as soon as this subscription starts; the filter drops
        // the default false.
        refreshRelay.compose(RxLifecycle.bindUntilEvent<Boolean, FragmentEvent>(lifecycleSubject, FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it }
            .subscribe({
                if (progressView == null) {
                    progressView = binding!!.progressBarStub
                        .inflate()
                }
                progressView?.visibility = View.VISIBLE
                binding!!.swipeRefreshLayout.visibility = View.GONE
                collectionViewModel.reload()
            }, { it.printStackTrace() })
        // pageRelay, errorRelay and emptyRelay carry values of mixed types, and each gets one
        // subscription per type via ofType: a Boolean here sets the loading state, while a
        // CollectionField on the same relay goes to the callback further down.
        pageRelay.compose(RxLifecycle.bindUntilEvent<Any, FragmentEvent>(lifecycleSubject, FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(Boolean::class.javaObjectType)
            .subscribe({ isLoadingMore = it
                controller.isLoadingMore = it
                controller.requestModelBuild()
            }, { it.printStackTrace() })
        // true hides the list and false shows it; errorRelay's Boolean branch below does the same.
        emptyRelay.compose(RxLifecycle.bindUntilEvent<Any, FragmentEvent>(lifecycleSubject, FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(Boolean::class.javaObjectType)
            .subscribe({
                if (it) {
                    binding!!.collectionRecyclerView.visibility = View.GONE
                } else {
                    binding!!.collectionRecyclerView.visibility = View.VISIBLE
                }
            }, { it.printStackTrace() })
        errorRelay.compose(RxLifecycle.bindUntilEvent<Any, FragmentEvent>(lifecycleSubject, FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(Boolean::class.javaObjectType)
            .subscribe({
                if (it) {
                    binding!!.collectionRecyclerView.visibility = View.GONE
                } else {
                    binding!!.collectionRecyclerView.visibility = View.VISIBLE
                }
            }, { it.printStackTrace() })
        // The collection screens hand on a deleted collection's id (kind 1), a created collection
        // (kind 2) and a renamed one (the rename branch) through the same relays.
        emptyRelay.compose(RxLifecycle.bindUntilEvent<Any, FragmentEvent>(lifecycleSubject, FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(Int::class.javaObjectType)
            .subscribe({ CollectionListFragmentCallback(this, 1)(it) }, { it.printStackTrace() })
        errorRelay.compose(RxLifecycle.bindUntilEvent<Any, FragmentEvent>(lifecycleSubject, FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(Collection::class.java)
            .subscribe({ CollectionListFragmentCallback(this, 2)(it) }, { it.printStackTrace() })
        pageRelay.compose(RxLifecycle.bindUntilEvent<Any, FragmentEvent>(lifecycleSubject, FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(CollectionField::class.java)
            .subscribe({ CollectionListFragmentCallback(this, 15)(it) }, { it.printStackTrace() })
        // The default false is filtered out, so only a pushed true stops and disables
        // pull-to-refresh.
        loadingRelay.compose(RxLifecycle.bindUntilEvent<Boolean, FragmentEvent>(lifecycleSubject, FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it }
            .subscribe({
                binding!!.swipeRefreshLayout.isRefreshing = false
                binding!!.swipeRefreshLayout.isEnabled = false
            }, { it.printStackTrace() })

        controller = CollectionListController(collectionViewModel)
        binding!!.collectionRecyclerView.setHasFixedSize(true)
        layoutManager = CustomStickyHeaderLinearLayoutManager(requireContext())
        binding!!.collectionRecyclerView.layoutManager = layoutManager
        binding!!.swipeRefreshLayout.setColorSchemeColors(
            requireContext().getColor(R.color.ic_red_color)
        )
        // The spinner is set on here and cleared by listLoadedEvent or errorEvent.
        binding!!.swipeRefreshLayout.setOnRefreshListener {
            binding!!.swipeRefreshLayout.isRefreshing = true
            collectionViewModel.reload()
        }
        binding!!.collectionRecyclerView.adapter = controller.adapter
        binding!!.collectionRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging is skipped while a page is in flight and after a page reported hasMore as
                // false.
                if (hasMore && !isLoadingMore) {
                    layoutManager?.let {
                        val totalItemCount = it.itemCount
                        val lastVisibleItem = it.findLastVisibleItemPosition()
                        // Load the next page once the list is within four items of its end
                        if (lastVisibleItem >= totalItemCount - 4) {
                            // With 20 items, reaching position 16 (16 >= 20 - 4) triggers;
                            // isLoadingMore is set first so later scroll events don't request the
                            // same page again.
                            isLoadingMore = true
                            controller.isLoadingMore = true
                            controller.requestModelBuild()
                            collectionViewModel.run {
                                // loadCollections runs only when the view model's page isn't 1;
                                // the flags set above stay set until listLoadedEvent clears them.
                                if (page != 1) {
                                    loadCollections()
                                }
                            }
                        }
                    }
                }
            }
        })

        // First load for this view: the progress stub replaces the list until the first
        // listLoadedEvent or errorEvent.
        if (progressView == null) {
            progressView = binding!!.progressBarStub
                .inflate()
        }
        progressView?.visibility = View.VISIBLE
        binding!!.swipeRefreshLayout.visibility = View.GONE
        collectionViewModel.reload()
    }

    /** The VIP feature dialog's next-time choice (VipListener): the list is seen again. */
    fun onVipFeatureDialogClosed() = trackScreenIfVisible()

    companion object {
        fun newInstance() = CollectionListFragment()

        // Static and shared by every instance; the relays outlive the view, so values pushed while
        // it is gone are replayed to the next subscription.
        @JvmField
        val loadingRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
        @JvmField
        val refreshRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
        // Created without a default, so nothing is replayed until a first value is pushed.
        @JvmField
        val errorRelay: BehaviorRelay<Any> = BehaviorRelay.create<Any>()
        @JvmField
        val pageRelay: BehaviorRelay<Any> = BehaviorRelay.create<Any>()
        @JvmField
        val emptyRelay: BehaviorRelay<Any> = BehaviorRelay.create<Any>()
    }
}
