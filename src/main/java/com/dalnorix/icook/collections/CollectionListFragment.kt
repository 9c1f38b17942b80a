package com.dalnorix.icook.collections

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentCollectionListBinding
import com.dalnorix.icook.error.errorpage.ErrorViewModel
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.search.SearchCollectionFragment
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.util.CustomStickyHeaderLinearLayoutManager
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the collection list; CollectionListVM comes from sharedViewModel, so it is shared with the
 * host activity's other fragments, while paging flags live here per view.
 */
class CollectionListFragment : BaseFragment() {

    private val collectionViewModel: CollectionListVM by sharedViewModel()
    private val errorViewModel: ErrorViewModel by viewModel()
    private var binding: FragmentCollectionListBinding? = null
    private var layoutManager: CustomStickyHeaderLinearLayoutManager? = null
    /**
     * hasMore and isLoadingMore together gate the scroll listener; isLoadingMore is cleared only
     * by listLoadedEvent or a false from pageRelay.
     */
    private var hasMore = true
    private var isLoadingMore = false
    private lateinit var controller: CollectionListController
    private var progressView: View? = null
    private var searchFragment: SearchCollectionFragment? = null
    private var collectionId: String = ""
    val analyticsTag: String = "CollectionList"
    override fun getScreenName(): String = "CollectionListFragment"
    override fun getEventParams(): String = collectionId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here so eventParams reports this collection for screen tracking.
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
        searchFragment = null
        // Runs while binding is still set, since it is cleared on the next line.
        binding!!.collectionRecyclerView.clearOnScrollListeners()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the login state differs from the last one the view model recorded, and
        // stores it first so a later resume does not reload again.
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
        collectionViewModel.nameChangedEvent.observe(viewLifecycleOwner) {
            controller.requestModelBuild()
        }
        collectionViewModel.collectionChangedEvent.observe(viewLifecycleOwner) {
            controller.requestModelBuild()
        }
        collectionViewModel.refreshEvent.observe(viewLifecycleOwner) {
            collectionViewModel.reload()
        }
        collectionViewModel.loginRequiredEvent.observe(viewLifecycleOwner) {
            // A collection row posts its Collection here (CollectionListController): open it, as
            // CollectionListFragmentCallback kind 8 does.
            if (it is Collection) {
                startActivity(Intent(requireContext(), CollectionRecipeActivity::class.java)
                    .putExtra("collectionId", it.id)
                    .putExtra("collectionName", it.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
                return@observe
            }
            collectionViewModel.reload()
        }
        collectionViewModel.errorEvent.observe(viewLifecycleOwner) {
            progressView?.visibility = View.GONE
            binding!!.swipeRefreshLayout.visibility = View.VISIBLE
            binding!!.swipeRefreshLayout.isRefreshing = false
        }
        collectionViewModel.recipeEvent.observe(viewLifecycleOwner) {
            controller.requestModelBuild()
        }
        collectionViewModel.listLoadedEvent.observe(viewLifecycleOwner) {
            // The event carries whether further pages remain.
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
            progressView?.visibility = View.VISIBLE
            binding!!.swipeRefreshLayout.visibility = View.GONE
            collectionViewModel.reload()
        }
        collectionViewModel.emptyEvent.observe(viewLifecycleOwner) {
            // The search fragment is added at most once per view; onDestroyView clears it so a
            // recreated view adds it again.
            if (searchFragment == null) {
                val fragment = SearchCollectionFragment()
                searchFragment = fragment
                childFragmentManager.beginTransaction()
                    .replace(R.id.simple_fragment, fragment)
                    .commit()
            }
        }

        // These relays live in the companion, so they outlive this fragment, and each new
        // subscriber first receives the latest value; filter { it } keeps the initial false from
        // triggering a reload.
        refreshRelay.compose(bindUntilEvent<Boolean>(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it }
            .subscribe({
                // A ViewStub inflates only once, so the inflated view is kept and reused.
                if (progressView == null) {
                    progressView = binding!!.progressBarStub
                        .inflate()
                }
                progressView?.visibility = View.VISIBLE
                binding!!.swipeRefreshLayout.visibility = View.GONE
                collectionViewModel.reload()
            }, { it.printStackTrace() })
        pageRelay.compose(bindUntilEvent<Boolean>(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isLoadingMore = it
                controller.isLoadingMore = it
                controller.requestModelBuild()
            }, { it.printStackTrace() })
        emptyRelay.compose(bindUntilEvent<Boolean>(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    binding!!.collectionRecyclerView.visibility = View.GONE
                } else {
                    binding!!.collectionRecyclerView.visibility = View.VISIBLE
                }
            }, { it.printStackTrace() })
        errorRelay.compose(bindUntilEvent<Boolean>(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it) {
                    binding!!.collectionRecyclerView.visibility = View.GONE
                } else {
                    binding!!.collectionRecyclerView.visibility = View.VISIBLE
                }
            }, { it.printStackTrace() })
        // Stops the spinner and disables pull-to-refresh; nothing in this fragment enables it
        // again.
        loadingRelay.compose(bindUntilEvent<Boolean>(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it }
            .subscribe({
                binding!!.swipeRefreshLayout.isRefreshing = false
                binding!!.swipeRefreshLayout.isEnabled = false
            }, { it.printStackTrace() })

        // Assigned after the subscriptions above; their values are posted through the main-thread
        // scheduler, and LiveData delivers only once the view is started, so controller is set
        // before any callback reads it.
        controller = CollectionListController(collectionViewModel)
        binding!!.collectionRecyclerView.setHasFixedSize(true)
        layoutManager = CustomStickyHeaderLinearLayoutManager(requireContext())
        binding!!.collectionRecyclerView.layoutManager = layoutManager
        binding!!.swipeRefreshLayout.setColorSchemeColors(
            requireContext().getColor(R.color.ic_red_color)
        )
        // The spinner is cleared by listLoadedEvent or errorEvent.
        binding!!.swipeRefreshLayout.setOnRefreshListener {
            binding!!.swipeRefreshLayout.isRefreshing = true
            collectionViewModel.reload()
        }
        binding!!.collectionRecyclerView.adapter = controller.adapter
        binding!!.collectionRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasMore && !isLoadingMore) {
                    layoutManager?.let {
                        val totalItemCount = it.itemCount
                        val lastVisibleItem = it.findLastVisibleItemPosition()
                        // Load the next page once the list is within four items of its end
                        if (lastVisibleItem >= totalItemCount - 4) {
                            // Set before the request so further scroll callbacks skip until the
                            // page arrives.
                            isLoadingMore = true
                            controller.isLoadingMore = true
                            controller.requestModelBuild()
                            collectionViewModel.run {
                                // On page 1 only the footer is shown, and isLoadingMore stays true
                                // until an event resets it.
                                if (page != 1) {
                                    loadCollections()
                                }
                            }
                        }
                    }
                }
            }
        })

        if (progressView == null) {
            progressView = binding!!.progressBarStub
                .inflate()
        }
        // The list stays hidden behind the progress view until listLoadedEvent or errorEvent shows
        // it.
        progressView?.visibility = View.VISIBLE
        binding!!.swipeRefreshLayout.visibility = View.GONE
        collectionViewModel.reload()
    }

    companion object {
        fun newInstance() = CollectionListFragment()

        /**
         * Shared by every instance; an earlier emptyRelay or errorRelay true hides a new view's
         * list at once.
         */
        @JvmField
        val loadingRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
        @JvmField
        val refreshRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
        @JvmField
        val errorRelay: BehaviorRelay<Boolean> = BehaviorRelay.create<Boolean>()
        @JvmField
        val pageRelay: BehaviorRelay<Boolean> = BehaviorRelay.create<Boolean>()
        @JvmField
        val emptyRelay: BehaviorRelay<Boolean> = BehaviorRelay.create<Boolean>()
    }
}
