/*
 * Shows a recipe's comments in a paged, pull-to-refresh list and lets the user add one through a
 * dialog. Most reloads pair resetComments with loadComments: the reset disposes any running
 * request, empties the controller, shows the progress bar and sets page to 1. loadComments then
 * fetches the page held in page and appends it to CommentsController. Further pages are fetched
 * from the scroll listener while hasMore is true, and isRequesting keeps a single request in
 * flight. The recipe bus, the swipe gesture, a submitted comment dialog and a login event for
 * CommentActivity each restart the list from page 1.
 */
package com.dalnorix.icook.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentRecyclerViewContainerCommentsBinding
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.retry.RetryConditionFactor
import com.dalnorix.icook.utils.EventBus
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import com.dalnorix.icook.network.CommentResult
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class CommentsFragment : RxFragment(), KoinComponent {

    var binding: FragmentRecyclerViewContainerCommentsBinding? = null
    private val disposables = mutableListOf<Disposable>()
    var controller: CommentsController? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Read with getInt, so a bundle without "recipe_id" gives 0; it stays null only when the
     * fragment has no arguments.
     */
    var recipeId: Int? = null
    var isDeepLink: Boolean = false
    /**
     * Next page to request; starts at 1 and rises by one after each non-empty page.
     */
    var page = 1
    /**
     * Gates the scroll listener; set true only after a page with comments arrives, and set false
     * on reset, on an empty page or on error.
     */
    var hasMore = true
    var isLoadingMore = false
    val isRequesting = AtomicBoolean(false)
    private var loadDisposable: Disposable? = null
    val pendingItems: ArrayList<Any> = arrayListOf()

    val prefDaemon: PrefDaemon by inject()
    val cookService: ICookService by inject()

    var activityName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        if (args == null) {
            Timber.w("CommentsFragment created without arguments")
            return
        }
        isDeepLink = args.getBoolean("is_deep_link", false)
        recipeId = args.getInt("recipe_id")

        activityName = activity?.javaClass?.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRecyclerViewContainerCommentsBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isDeepLink) {
            binding?.recipeLinkLayout?.visibility = View.VISIBLE
        }
        binding?.buttonAddCommentOrDish?.setText(R.string.btn_leave_comment)
        binding?.buttonAddCommentOrDish?.visibility = View.VISIBLE
        layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding?.commentRecyclerView?.setHasFixedSize(true)
        binding?.commentRecyclerView?.layoutManager = layoutManager
        controller = CommentsController(requireContext())
        binding?.commentRecyclerView?.adapter = controller?.adapter
        binding?.swipeRefreshLayout?.setColorSchemeColors(
            requireContext().getColor(R.color.ic_red_color)
        )
        // Pulling down restarts from page 1; the spinner is turned off when that request ends.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            resetComments()
            loadComments()
        }

        pendingItems.size
        EventBus.recipeBus
            .untilFragmentDestroy(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { item ->
                // A comment added, edited or deleted from a row: the list starts again from page 1.
                resetComments()
                pendingItems.add(item!!)
                loadComments()
            }

        binding?.also { binding ->
            binding.buttonAddCommentOrDish
                .clicks()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A signed-out user is sent to login, tagged "recipe_add_comment", instead of
                    // the comment dialog.
                    CommentsCallback(this, 6).invoke(it)
                }
        }

        binding?.commentRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // hasMore is false right after a reset, so nothing is fetched here until the first
                // page has arrived.
                if (!hasMore || isLoadingMore) return

                val layoutManager = layoutManager ?: return
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // Load the next page when close to the end of the list
                if (lastVisibleItem >= totalItemCount - 4) {
                    // With 20 rows this fires once position 16 is visible; the flag blocks
                    // repeated triggers until the page's result clears it.
                    isLoadingMore = true
                    // Page 1 is loaded by the reset paths, not by scrolling.
                    if (page != 1) loadComments()
                }
            }
        })
        // Leaves the progress bar visible, which onResume takes as the sign to start the first
        // load.
        resetComments()
    }

    override fun onDestroyView() {
        binding?.commentRecyclerView?.clearOnScrollListeners()
        // Ends the subscriptions kept in this list, which are the dialog and login ones; the
        // recipe bus and button click streams are bound to lifecycle events instead.
        disposables.forEach { it.dispose() }
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The progress bar stays visible until a page result arrives, so a load that has not yet
        // succeeded is started again on resume; isRequesting drops it if a request is already
        // running.
        if (binding?.progressBar?.visibility == View.VISIBLE) {
            loadComments()
        }

        // Subscriptions ended by the previous PAUSE are removed so the list does not grow with
        // each resume.
        disposables.removeAll { it.isDisposed }
        SignInUpUtils.entryPointRelay
            .compose(bindUntilEvent(FragmentEvent.PAUSE))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { entryPoint: String -> entryPoint == "recipe_add_comment" }
            .subscribe(
                {
                    // After login for this entry point the dialog opens; the relay replays its
                    // latest value, so it is cleared.
                    CommentsCallback(this, 7).invoke(it)
                },
                { e: Throwable -> Timber.e(e) }
            )
            .also { disposables.add(it) }

        // Only login events whose pair names CommentActivity as its first value reload the list.
        SignInUpUtils.loginEventRelay
            .compose(bindUntilEvent(FragmentEvent.PAUSE))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { (it as? Pair<*, *>)?.first == CommentActivity::class }
            .subscribe(
                {
                    resetComments()
                    loadComments()
                },
                { }
            )
            .also { disposables.add(it) }
    }

    fun showCommentDialog() {
        val bundle = Bundle()
        bundle.putString("recipeId", recipeId.toString())
        bundle.putString("type", "new")
        bundle.putString("content", "")
        val fragment = CommentDialogFragment()
        fragment.arguments = bundle
        // Each result the dialog emits is turned into a request by the callback; when that request
        // succeeds the list reloads from page 1, and an error ends this subscription.
        fragment.relay
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapSingle { result: Any ->
                @Suppress("UNCHECKED_CAST")
                CommentsCallback(this, 4).invoke(result) as Single<CommentResult>
            }
            .subscribe(
                {
                    resetComments()
                    loadComments()
                },
                { error: Throwable? ->
                    Timber.e(error)
                }
            )
            .also { disposables.add(it) }
        fragment.show(
            requireActivity().supportFragmentManager,
            CommentDialogFragment::class.java.name
        )
    }

    // The host turns the indicator on before asking for a reload.
    val swipeRefreshLayout get() = binding?.swipeRefreshLayout

    fun refresh() {
        resetComments()
        loadComments()
    }

    fun resetComments() {
        // The running request is disposed so its result cannot land in the emptied list;
        // doAfterTerminate does not run on disposal, so the guard is released on the next line.
        loadDisposable?.dispose()
        isRequesting.set(false)
        hasMore = false
        isLoadingMore = false
        pendingItems.clear()
        controller?.clear()
        binding?.progressBar?.visibility = View.VISIBLE
        binding?.commentRecyclerView?.visibility = View.GONE
        page = 1
    }

    fun loadComments() {
        // Only one request at a time
        if (!isRequesting.compareAndSet(false, true)) return

        // Requests the current page on the IO scheduler, retries connection errors as
        // RetryConditionFactor decides, and handles results on the main thread.
        loadDisposable = cookService.getRecipeComments(recipeId, page)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryConditionFactor.whenConnectionError(3, 500))
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // Runs after success or error, freeing the guard for the next page.
                isRequesting.set(false)
                binding?.swipeRefreshLayout?.isRefreshing = false
            }
            .subscribe(
                {
                    // Later pages are the ones started by the scroll listener, so only they clear
                    // its flag here.
                    if (page > 1) isLoadingMore = false
                    binding?.progressBar?.visibility = View.GONE
                    binding?.commentRecyclerView?.visibility = View.VISIBLE
                    // An empty page ends paging and leaves page unchanged.
                    if (it.comments.isEmpty()) {
                        hasMore = false
                        return@subscribe
                    }

                    // A first page replaces whatever the controller still holds and scrolls back
                    // to the top.
                    if (page == 1) {
                        binding?.commentRecyclerView?.smoothScrollToPosition(0)
                        this.controller?.clear()
                    }
                    // The recipe is bound before adding, because addComments triggers the build
                    // that needs it.
                    this.controller?.bindRecipe(it.recipe!!)
                    this.controller?.addComments(it.comments)
                    pendingItems.clear()

                    ++page
                    hasMore = it.comments.isNotEmpty()
                },
                {
                    // A failed request stops paging until the next reset, and the progress bar is
                    // left as it was.
                    hasMore = false
                    isLoadingMore = false
                }
            )
    }

}
