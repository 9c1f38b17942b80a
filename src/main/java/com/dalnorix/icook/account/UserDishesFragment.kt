/*
 * Shows one user's dishes in a two-column grid, loading them page by page from ICookService and
 * putting freshly uploaded dishes first. Loading starts from reset(), which clears the list and
 * shows the progress indicator; onResume then sees the indicator and calls loadMoreDishes, and
 * later pages come from the scroll listener. Two flags gate this: loading admits one request at a
 * time, while loadingMore with hasMore keeps the scroll listener from firing again. Swipe refresh
 * and onDestroyView cancel the requests kept in requests.
 */
package com.dalnorix.icook.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.ui.AccountListCallback
import app.account.ui.UserDishesRefreshListener
import app.account.ui.UserDishesResultHandler
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentRecyclerViewContainerDishesBinding
import com.dalnorix.icook.dish.DishesController
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.item.decoration.GridItemDecoration
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.models.User
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.upload.DishUploadEvent
import com.dalnorix.icook.upload.DishUploadEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Paged two-column grid of one user's dishes. page starts at 1 and advances with each loaded page.
 */
class UserDishesFragment : BaseFragment() {
    /**
     * Shared with dishesController through setDishes; reset clears it and uploads add to its
     * front.
     */
    val dishes: ArrayList<Dish> = ArrayList()
    private var user: User? = null
    /**
     * Next page to request; reset sets it back to 1, and the scroll listener never requests page 1
     * itself.
     */
    var page: Int = 1
    var loadingMore = false
    var hasMore = true
    private val requests: ArrayList<Disposable> = ArrayList()
    private val cookService: ICookService by inject()

    var dishesController: DishesController? = null

    private var gridLayoutManager: GridLayoutManager? = null
    var activityClassName: String? = null

    private var currentUserId: String = ""

    private var uploadSubscription: Disposable? = null
    /**
     * Separate from loadingMore: this flag blocks a second network request, while loadingMore
     * stops the scroll listener from triggering again and shows the controller's loading row.
     */
    val loading = AtomicBoolean(false)
    private var _binding: FragmentRecyclerViewContainerDishesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that range throws.
     */
    val binding: FragmentRecyclerViewContainerDishesBinding get() = _binding!!

    override fun getScreenName() = "UserDishesFragment"

    override fun getEventParams(): String = currentUserId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user argument must be present; a missing one makes the non-null cast throw.
        user = arguments?.getSerializable("user") as User
        activityClassName = this.activity?.javaClass?.simpleName
        currentUserId = tracker.eventParams()
        // Kept from onCreate to onDestroy, so it spans view re-creation, unlike the requests list.
        uploadSubscription =
            DishUploadEventBus.relay.observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    when (it) {
                        is DishUploadEvent.Success -> {
                            it.dishResult.dish?.let { dish ->
                                dishes.add(0, dish)
                                dishesController?.setDishes(dishes)
                                dishesController?.requestModelBuild()
                            }
                        }
                    }
                },
                { Timber.e(it) }
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecyclerViewContainerDishesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        uploadSubscription?.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding.recyclerView.clearOnScrollListeners()
        requests.forEach { it.dispose() }
        requests.clear()
        // Needed because doAfterTerminate does not run for a disposed request, which would leave
        // loading true and block every later loadMoreDishes.
        loading.set(false)
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A visible indicator is the state reset leaves behind, so after onViewCreated this starts
        // the first page.
        if (binding.progressIndicator.isVisible) {
            loadMoreDishes()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.addItemDecoration(GridItemDecoration())
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is hidden at once; reset's progress indicator shows the reload
            // instead.
            if (binding.swipeRefreshLayout.isRefreshing) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            // In-flight pages are cancelled and loading cleared, so the compareAndSet in
            // loadMoreDishes succeeds for page 1.
            requests.forEach { it.dispose() }
            requests.clear()
            loading.set(false)
            reset()
            loadMoreDishes()
        }
        binding.swipeRefreshLayout.setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))

        dishesController = DishesController(requireContext())
        binding.recyclerView.adapter = dishesController?.adapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasMore && !loadingMore) {
                    gridLayoutManager?.let {
                        val totalItemCount = it.itemCount
                        val lastVisibleItem = it.findLastVisibleItemPosition()

                        // Triggers within four items of the end: with 20 items, last visible
                        // position 16 qualifies, since 16 >= 20 - 4.
                        if (lastVisibleItem >= totalItemCount - 4) {
                            loadingMore = true
                            dishesController?.isLoadingMore = true
                            dishesController?.requestModelBuild()
                            // Page 1 is left to onResume and swipe refresh; here only the loading
                            // row is shown.
                            if (page != 1) {
                                loadMoreDishes()
                            }
                        }
                    }
                }
            }
        })

        reset()
    }

    fun loadMoreDishes() {
        Timber.d("fetchMore dishes")
        // make sure only fetch one page data
        if (!loading.compareAndSet(false, true)) return
        // Fetched on the IO scheduler and handled on the main thread; the first callback takes the
        // page, the second the error, and UserDishesRefreshListener runs after either one. The
        // disposable goes into requests so it can be cancelled.
        cookService.getUserDishes(user?.username, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(UserDishesRefreshListener(this))
            .subscribe(
                AccountListCallback(UserDishesResultHandler(this, 0), 4),
                AccountListCallback(UserDishesResultHandler(this, 1), 5)
            ).also { disposable -> requests.add(disposable) }
    }

    fun reset() {
        dishes.clear()
        dishesController?.clear()
        // With hasMore false, the scroll listener does nothing until hasMore is set true again.
        hasMore = false
        loadingMore = false
        binding.progressIndicator.isVisible = true
        binding.recyclerView.isVisible = false
        page = 1
    }
}
