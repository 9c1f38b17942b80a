/*
 * Shows a recipe's dishes in a two-column grid that loads pages from ICookDaemon when the user
 * scrolls or pulls to refresh. resetState empties the list and shows the progress indicator, and
 * then onResume or the refresh listener calls fetchMore. Page results and errors, upload events
 * and add-button clicks all go to DishesFragmentHandler, each with its own numeric code.
 * fetchMore, resetState and the scroll listener share the fetching flag, page, hasMore and
 * loadingMore. onViewCreated ends with resetState, so the next onResume starts the first fetch.
 */
package com.dalnorix.icook.dish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import app.dish.DishesFragmentHandler
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentRecyclerViewContainerDishesBinding
import com.dalnorix.icook.item.decoration.GridItemDecoration
import com.dalnorix.icook.network.ICookDaemon
import com.dalnorix.icook.network.retry.RetryConditionFactor
import com.dalnorix.icook.upload.DishUploadEventBus
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class DishesFragment : RxFragment(), KoinComponent {

    private val iCookDaemonLazy: Lazy<ICookDaemon> = inject()
    val prefDaemonLazy: Lazy<PrefDaemon> = inject()
    private val analyticsDaemonLazy: Lazy<AnalyticsDaemon> = inject()
    /**
     * This is null when the fragment has no arguments, and Bundle.getInt gives 0 when the key is
     * absent.
     */
    private var recipeId: Int? = null
    var activityName: String? = null
    private var uploadSubscription: Disposable? = null
    var binding: FragmentRecyclerViewContainerDishesBinding? = null
    private var layoutManager: GridLayoutManager? = null
    var dishesController: DishesController? = null
    var loadingMore: Boolean = false
    /**
     * This keeps fetchMore to at most one page request at a time, because compareAndSet checks the
     * flag and claims it in one step.
     */
    private val fetching = AtomicBoolean(false)
    private var fetchDisposable: Disposable? = null
    val dishes: ArrayList<Dish> = ArrayList()
    var page = 1
    var hasMore = true

    fun fetchMore() {
        Timber.d("fetchMore")
        if (!fetching.compareAndSet(false, true)) return

        fetchDisposable = iCookDaemonLazy.value
            .getRecipeDishes(recipeId, page)
            .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // This runs on success or error but not on disposal, which is why resetState
                // clears the flag itself.
                fetching.set(false)
                binding?.swipeRefreshLayout?.isRefreshing = false
            }
            .subscribe({ DishesFragmentHandler(this, 2)(it) }, { DishesFragmentHandler(this, 3)(it) })
    }

    fun resetState() {
        // A page still in flight belongs to the list being dropped.
        fetchDisposable?.dispose()
        // This must come after dispose, because disposal skips doAfterTerminate and would leave
        // the flag set, which would make every later fetchMore return at once.
        fetching.set(false)
        // Scroll paging stays off while hasMore is false.
        hasMore = false
        loadingMore = false
        dishes.clear()
        dishesController?.clear()
        // onResume checks that this indicator is visible before it starts a fetch.
        binding?.progressIndicator?.visibility = View.VISIBLE
        binding?.recyclerView?.visibility = View.GONE
        page = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        recipeId = arguments?.getInt("recipe_id")
        activityName = activity?.javaClass?.simpleName

        // This subscription lives as long as the fragment, not its view: it is created here and
        // disposed in onDestroy.
        uploadSubscription = DishUploadEventBus.relay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ DishesFragmentHandler(this, 0)(it) }, { Timber.e(it) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRecyclerViewContainerDishesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        uploadSubscription?.dispose()
    }

    override fun onDestroyView() {
        binding?.recyclerView?.clearOnScrollListeners()
        // After this, binding-based calls, such as the one in doAfterTerminate, do nothing once
        // the view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (binding?.progressIndicator?.visibility == View.VISIBLE) {
            fetchMore()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.addButton?.visibility = View.VISIBLE
        binding?.addButton?.setText(R.string.upload_picture_you_did)

        layoutManager = GridLayoutManager(activity, 2)
        binding?.swipeRefreshLayout?.setColorSchemeColors(requireActivity().getColor(R.color.ic_red_color))
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            // resetState clears the fetching flag, so the fetchMore that follows is not rejected
            // even if a request was in flight.
            resetState()
            fetchMore()
        }

        dishesController = DishesController(requireContext())

        binding?.recyclerView?.setAdapter(dishesController!!.adapter)

        // The subscription ends at DESTROY_VIEW, the same point at which the button's view goes
        // away.
        binding?.addButton?.clicks()
            ?.compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { DishesFragmentHandler(this, 1)(it) }

        binding?.recyclerView?.addItemDecoration(GridItemDecoration())
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.setLayoutManager(layoutManager)

        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasMore) {
                    if (!loadingMore) {
                        val mainLayoutManager: GridLayoutManager = layoutManager ?: return
                        val totalItemCount = mainLayoutManager.itemCount
                        // For example, with 20 items and item 16 as the last visible one, the load
                        // starts because 16 >= 20 - 4.
                        val lastVisible = mainLayoutManager.findLastVisibleItemPosition()

                        // Load the next page once the last visible item is within four of the end.
                        if (lastVisible >= totalItemCount - 4) {
                            // This is set first so that later scroll events skip this block until
                            // loadingMore is cleared.
                            loadingMore = true
                            dishesController?.isLoadingMore = true
                            dishesController?.requestModelBuild()

                            // Page 1 is fetched by onResume or by a refresh, so scrolling only
                            // requests later pages.
                            if (page != 1) {
                                fetchMore()
                            }
                        }
                    }
                }
            }
        })

        resetState()
    }
}
