/*
 * Shows one user's recipes in a two-column grid and pages through them from the API as the user
 * scrolls. onViewCreated wires the grid, controller and listeners, then resetToEmpty shows the
 * progress stub at page 1, so onResume starts the first load. loadRecipes allows one request at a
 * time through loadingFlag; a success appends recipes, advances page and hides the stub. The
 * fields page, hasMore, loadingFlag and disposables are shared by the scroll listener, the refresh
 * listener and loadRecipes, and onDestroyView cancels requests and clears the flag.
 */
package com.dalnorix.icook.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.getRecipeItemLiveDataHandlerProvider
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.ad.recipes.RecipesAdLoader
import com.dalnorix.icook.databinding.RecipeGridFragmentBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.item.decoration.GridItemDecoration
import com.dalnorix.icook.models.User
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.retry.RetryConditionFactor
import com.dalnorix.icook.recipelist.RecipeGridController
import com.dalnorix.icook.recipelist.RecipeItemLiveDataHandler
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.utils.SafeEpoxyVisibilityTracker
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class UserRecipeFragment : BaseFragment() {
    var binding: RecipeGridFragmentBinding? = null
    var user: User? = null

    private val apiService: ICookService by inject()
    private val prefDaemon: PrefDaemon by inject()
    private val adLoader: RecipesAdLoader by inject()
    private val iCook: ICook by inject()

    private val dataHandlerProvider = getRecipeItemLiveDataHandlerProvider(this)
    private val itemMgr: RecipeItemMgr by inject()
    /**
     * Resolved lazily by Koin on first access, with dataHandlerProvider passed as its parameter.
     */
    val dataHandler: RecipeItemLiveDataHandler by inject { parametersOf(dataHandlerProvider) }

    private val disposables = mutableListOf<Disposable>()

    /**
     * Attached to the grid in onViewCreated and detached in onDestroyView, so it only follows the
     * current view.
     */
    private val visibilityTracker = SafeEpoxyVisibilityTracker().apply {
        partialImpressionThresholdPercentage = 51
    }


    var recipeController: RecipeGridController? = null
    private var layoutManager: GridLayoutManager? = null
    var emptyView: View? = null
    /**
     * True while a request is in flight: set by compareAndSet in loadRecipes, and cleared in
     * doAfterTerminate, on refresh and in onDestroyView.
     */
    val loadingFlag = AtomicBoolean(false)
    /**
     * Turns false once a page comes back empty, which stops scroll paging until resetToEmpty sets
     * it back.
     */
    var hasMore = true
    /**
     * Next page to request: it starts at 1, goes up after each successful response and is reset to
     * 1 by resetToEmpty.
     */
    var page = 1

    private var trackingName = ""
    var activityName: String? = null

    /**
     * The grid uses baseColumns * 2 spans, so with 1 there are 2 spans.
     */
    private val baseColumns = 1

    override fun getScreenName(): String {
        return "UserRecipeFragment"
    }

    override fun getEventParams(): String {
        return trackingName
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments must carry a User under "user", because the non-null cast throws if it is
        // missing.
        user = arguments?.getSerializable("user") as User
        Timber.d("onCreate username %s", user?.username)

        activityName = activity?.javaClass?.simpleName
        trackingName = tracker.eventParams()
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecipeGridFragmentBinding.inflate(inflater, container, false)
        return binding!!.rootLayout
    }

    override
    fun onDestroyView() {
        itemMgr.onCleared()
        binding?.recipeRecyclerView?.clearOnScrollListeners()
        binding?.swipeRefreshLayout?.setOnRefreshListener(null)
        val recyclerView = binding!!.recipeRecyclerView
        visibilityTracker.detach(recyclerView)
        binding = null
        emptyView = null
        // Cancels pending requests so none of them outlives the view. A disposed request never
        // reaches doAfterTerminate, so the flag is cleared here for the next view's first load.
        disposables.forEach { it.dispose() }
        loadingFlag.set(false)
        super.onDestroyView()
    }

    override
    fun onResume() {
        super.onResume()
        // The stub is still visible only when no page has loaded yet, such as the first resume
        // after view creation or a failed first load, so this retries that load.
        if (emptyView != null && emptyView!!.visibility == View.VISIBLE) {
            loadRecipes()
        }
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding!!.recipeRecyclerView
        visibilityTracker.attach(recyclerView)

        binding?.recipeRecyclerView?.setHasFixedSize(true)
        // Pull-to-refresh cancels any running request and frees the flag for it. It then goes back
        // to page 1 with an empty list and reloads.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            disposables.forEach { it.dispose() }
            disposables.clear()
            loadingFlag.set(false)
            resetToEmpty()
            loadRecipes()
        }
        binding?.swipeRefreshLayout?.setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))
        binding?.recipeRecyclerView?.addItemDecoration(GridItemDecoration())
        layoutManager = GridLayoutManager(activity, baseColumns * 2)
        binding?.recipeRecyclerView?.layoutManager = layoutManager
        recipeController = RecipeGridController(baseColumns, itemMgr)
        recipeController?.setSpanCount(baseColumns * 2)
        binding?.recipeRecyclerView?.adapter = recipeController?.adapter
        // The controller's lookup decides how many of the 2 spans each item takes.
        layoutManager?.spanSizeLookup = recipeController?.spanSizeLookup
        binding?.recipeRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: with 20 items and last visible position 16, 16 >= 20 - 4 triggers a
                // load. The page != 1 check leaves the first page to onResume or refresh.
                if (hasMore && !loadingFlag.get() && layoutManager != null) {
                    val totalItemCount = layoutManager!!.itemCount
                    val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                    // Load the next page when close to the end of the list
                    if (lastVisibleItem >= totalItemCount - 4 && page != 1) {
                        // Shows the loading-more state before the request starts; both result
                        // callbacks turn it off again.
                        recipeController?.isLoadingMore = true
                        recipeController?.requestModelBuild()
                        loadRecipes()
                    }
                }
            }
        })
        // Rebuilds the models on each item event, and the observer is tied to the view's
        // lifecycle.
        itemMgr.events.observe(viewLifecycleOwner) {
            recipeController?.requestModelBuild()
        }
        this.resetToEmpty()
    }

    fun loadRecipes() {
        // A second call while a request runs returns at once, so repeated scroll events cause a
        // single request.
        if (!loadingFlag.compareAndSet(false, true)) {
            return
        }
        // The request runs on the io scheduler and is retried on connection errors. Results come
        // back on the main thread because the callbacks change views.
        val single = apiService
                .getUserRecipes(user?.username, page)
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate {
                    // Runs after either callback to free the flag and stop the refresh spinner,
                    // but not when the request is disposed.
                    loadingFlag.set(false)
                    binding?.swipeRefreshLayout?.isRefreshing = false
                }
        val disposable: Disposable = single.subscribe(
                { response ->
                    val recipes = response.recipes
                    // An empty page sets hasMore to false, but page still goes up.
                    hasMore = recipes.isNotEmpty()
                    page++
                    emptyView?.visibility = View.GONE
                    binding?.recipeRecyclerView?.visibility = View.VISIBLE
                    recipeController?.isLoadingMore = false
                    recipeController?.addRecipes(recipes)
                    recipeController?.requestModelBuild()
                },
                { error ->
                    Timber.e(error, "Failed to load recipes for page %d", page)
                    recipeController?.isLoadingMore = false
                    recipeController?.requestModelBuild()
                })
        disposables.add(disposable)
    }

    fun resetToEmpty() {
        hasMore = true
        recipeController?.clear()
        // A ViewStub can be inflated only once, so later calls reuse the view. onDestroyView nulls
        // it so the next view's stub is inflated.
        emptyView = if (emptyView == null) {
            binding?.progressBarStub?.inflate()
        } else {
            emptyView
        }
        emptyView?.visibility = View.VISIBLE
        binding?.recipeRecyclerView?.visibility = View.GONE
        page = 1
    }
}
