/*
 * Shows the current user's draft recipes in a paged grid, fetched from ICookService and drawn by
 * an EditorRecipesController. resetState empties the list and shows the progress stub. onResume
 * then loads page 1 whenever that stub is visible. Later pages come from the scroll listener once
 * page has moved past 1. Swipe-to-refresh and the shared refreshRelay both go through resetState,
 * and isLoading, page and hasMore tie the load paths together.
 */
package com.dalnorix.icook.editor

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.RecipeGridFragmentBinding
import com.dalnorix.icook.item.decoration.GridItemDecoration
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.retry.RetryConditionFactor
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import timber.log.Timber

class EditorRecipeListFragment : RxFragment(), KoinComponent {

    companion object {
        /**
         * Shared by all instances: each onCreate overwrites it with its host activity's simple
         * class name, and the relay filter compares against whatever value is current.
         */
        @JvmField var activityName: String? = null
        /**
         * Any code can emit an activity name here, and every subscribed fragment whose
         * activityName matches resets its list.
         */
        val refreshRelay: PublishRelay<String> = PublishRelay.create()
    }

    @JvmField var recipesController: EditorRecipesController? = null
    private var layoutManager: GridLayoutManager? = null

    private var binding: RecipeGridFragmentBinding? = null
    private var emptyView: View? = null
    /**
     * Lets only one request run at a time. loadRecipes claims it with compareAndSet, and
     * doAfterTerminate releases it, or resetState when it drops the request.
     */
    @JvmField val isLoading = AtomicBoolean(false)
    private var request: Disposable? = null
    /**
     * Next page to request, counted from 1; it is incremented only after a successful response, so
     * a failed page is asked for again.
     */
    private var page = 1

    /**
     * Column count from ICookUtils; the grid always uses twice this many spans, so 2 columns give
     * 4 spans.
     */
    private var spanCount = 1
    /**
     * Becomes false when a page comes back empty, which stops the scroll listener from asking for
     * more until resetState.
     */
    private var hasMore = true

    private val prefDaemon: PrefDaemon by inject()
    private val analyticsDaemon: AnalyticsDaemon by inject()
    private val iCookService: ICookService by inject()

    /**
     * Injected daemons and the service are resolved from the global Koin context.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecipeGridFragmentBinding.inflate(layoutInflater, container, false)
        return binding!!.rootLayout
    }

    /**
     * Clears the scroll and refresh listeners first, then releases the binding; from here on,
     * views are reached only through binding?. calls.
     */
    override fun onDestroyView() {
        binding?.recipeRecyclerView?.clearOnScrollListeners()
        binding?.swipeRefreshLayout?.setOnRefreshListener(null)
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The stub stays visible until a page succeeds, so each resume retries the first load
        // after resetState or after a failed page 1; once a page has been shown, resuming loads
        // nothing.
        if (binding != null && emptyView?.visibility == View.VISIBLE) {
            loadRecipes()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.swipeRefreshLayout?.setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))

        // The controller receives spanCount as its numOfCol, which decides each recipe's span
        // size.
        recipesController = EditorRecipesController(requireActivity(), spanCount)
        recipesController?.setSpanCount(spanCount * 2)
        binding?.recipeRecyclerView?.adapter = recipesController?.adapter

        binding?.swipeRefreshLayout?.setOnRefreshListener {
            resetState()
            loadRecipes()
        }
        // With spanCount 2 there are 4 spans; each recipe takes max(2, 2) = 2 of them, so two
        // cards fit per row.
        layoutManager = GridLayoutManager(activity, spanCount * 2)
        layoutManager?.spanSizeLookup = recipesController?.spanSizeLookup

        binding?.recipeRecyclerView?.setHasFixedSize(true)
        binding?.recipeRecyclerView?.layoutManager = layoutManager
        binding?.recipeRecyclerView?.addItemDecoration(GridItemDecoration())

        binding?.recipeRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasMore && !isLoading.get()) {
                    layoutManager?.let {
                        val totalItemCount = it.itemCount
                        val lastVisibleItemPosition = it.findLastVisibleItemPosition()
                        // Load the next page once the list is scrolled within four items of its end
                        if (lastVisibleItemPosition >= totalItemCount - 4 && page != 1) {
                            // The loading row is shown before the request starts.
                            recipesController?.isLoadingMore = true
                            recipesController?.requestModelBuild()
                            loadRecipes()
                        }
                    }
                }
            }
        })

        // Leaves the new view reset with the stub visible, so the onResume that follows starts
        // page 1.
        resetState()
        // Only refresh when the event targets the activity hosting this fragment
        refreshRelay.compose(bindUntilEvent<String>(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it == activityName }
                .subscribe({
                    // This only clears the list; the reload waits for the next onResume, which
                    // sees the visible stub.
                    resetState()
                }, {
                    Timber.d(it)
                })
    }

    fun loadRecipes() {
        // Does nothing if a request already holds the flag.
        if (isLoading.compareAndSet(false, true)) {
            request = iCookService
                    .getUserDraftRecipes(prefDaemon.getUsername, page)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryConditionFactor.whenConnectionError(3, 500))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate {
                        isLoading.set(false)
                        binding?.swipeRefreshLayout?.isRefreshing = false
                    }
                    .subscribeWith(ConsumerSingleObserver(
                            Consumer { recipes ->
                                emptyView?.visibility = View.GONE
                                binding?.recipeRecyclerView?.visibility = View.VISIBLE
                                recipesController?.isLoadingMore = false
                                // Lets the controller show its empty model if page 1 returned
                                // nothing.
                                recipesController?.showEmptyView(true)
                                hasMore = recipes.recipes.isNotEmpty()
                                recipesController?.addRecipes(recipes.recipes)
                                page++
                            },
                            Consumer<Throwable> {
                                // hasMore and page are left as they were, so the next scroll near
                                // the end requests the same page again.
                                recipesController?.isLoadingMore = false
                                recipesController?.requestModelBuild()
                            }
                    ))
        }
    }

    fun resetState() {
        // A page still on its way belongs to the old list: it is dropped, so the reload starts at page 1.
        request?.dispose()
        isLoading.set(false)
        hasMore = true
        recipesController?.clear()
        // The stub is inflated only once per fragment; later resets reuse the same view.
        if (emptyView == null) emptyView = binding?.progressBarStub?.inflate()
        emptyView?.visibility = View.VISIBLE
        binding?.recipeRecyclerView?.visibility = View.GONE
        page = 1
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the columns for the new configuration; setting numOfCol also rebuilds the
        // models with the new span sizes.
        spanCount = ICookUtils.calculateSpanCount(requireActivity())
        layoutManager?.spanCount = spanCount * 2
        recipesController?.setSpanCount(spanCount * 2)
        recipesController?.numOfCol = spanCount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spanCount = ICookUtils.calculateSpanCount(requireActivity())
        // Overwrites the shared companion value described at activityName.
        activityName = activity?.javaClass?.simpleName
    }
}
