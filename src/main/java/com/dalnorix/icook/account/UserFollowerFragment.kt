/*
 * Shows a paged list of followers for the user passed in the fragment arguments, using a
 * RecyclerView driven by UserFollowingController. The view model holds the items and the page. The
 * fragment starts the first load when the view is created, reloads on swipe-refresh, and asks for
 * the next page when scrolling nears the end. Page responses and events from the planner, user and
 * sign-in buses go to UserFollowerObserver, with a different number for each source. Every bus
 * subscription ends at DESTROY_VIEW, and onDestroyView disposes the view model's pending requests
 * before dropping the binding.
 */
package com.dalnorix.icook.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.UserListFragmentBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.User
import com.dalnorix.icook.utils.EventBus
import app.account.ui.UserFollowerObserver
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserFollowerFragment : BaseFragment() {
    /**
     * The scroll listener reads the item count and the last visible position from this; it is set
     * in onViewCreated.
     */
    var layoutManager: LinearLayoutManager? = null
    /**
     * Both flags gate the scroll trigger, which fires only while hasMore is true and loadingMore
     * is false. The trigger sets loadingMore itself, so one scroll burst asks for one page.
     */
    var loadingMore = false
    var hasMore = true
    var activityName: String? = null
    /**
     * Returned by getEventParams and filled from the tracker in onCreate.
     */
    var title = ""
    val viewModel by viewModel<UserFollowingVM>()
    lateinit var controller: UserFollowingController
    /**
     * Non-null only from onCreateView until onDestroyView, where it is set back to null.
     */
    var binding: UserListFragmentBinding? = null

    override fun getScreenName() = "UserFollowerFragment"

    override fun getEventParams() = title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments: Bundle? = arguments
        // The cast has no null branch, so the fragment must be created with a User stored under
        // the "user" key.
        viewModel.user = arguments?.getSerializable("user") as User
        activityName = activity?.javaClass?.simpleName
        title = tracker.eventParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserListFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Disposes the unfollow and notification requests the controller added to the view model,
        // so their callbacks do not run against a destroyed view.
        viewModel.disposables.forEach {
            it.dispose()
        }
        // The listeners must be removed while binding is still set, because it is nulled two lines
        // later.
        binding!!.followerRecyclerView.clearOnScrollListeners()
        binding!!.swipeRefreshLayout.setOnRefreshListener(null)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A page response clears the loading flags. That reopens the scroll trigger and removes
        // the loading-more row on the next model build.
        viewModel.responses.observe(viewLifecycleOwner) { UserFollowerObserver(this, 2)(it) }
        binding!!.followerRecyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireContext())
        binding!!.followerRecyclerView.layoutManager = layoutManager
        binding!!.swipeRefreshLayout.setOnRefreshListener { viewModel.resetAndLoadFollowers() }
        binding!!.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.ic_red_color)
        )
        controller = UserFollowingController(requireContext(), viewModel)
        binding!!.followerRecyclerView.adapter = controller.adapter
        binding!!.followerRecyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (hasMore && loadingMore.not()) {
                        layoutManager?.let {
                            // Despite its name, visibleItemCount holds the layout manager's total
                            // item count, not the number of visible rows.
                            val visibleItemCount = it.itemCount
                            val lastVisibleItemPosition =
                                    it.findLastVisibleItemPosition()
                            // Example: with 20 items the threshold is 16, so the trigger fires
                            // once row 16 or later is the last one visible.
                            if (lastVisibleItemPosition >= visibleItemCount - 4) {
                                loadingMore = true
                                controller.isLoadingMore = true
                                // The rebuild shows the loading row at the end of the list.
                                controller.requestModelBuild()
                                // On page 1 no request is sent from here; only the loading row is
                                // shown.
                                if (viewModel.page != 1) {
                                    viewModel.loadFollowers()
                                }
                            }
                        }
                    }
                }
            })

        // Planner bus events are passed to UserFollowerObserver with 1. Like the other bus
        // subscriptions, they are delivered on the main thread and only print errors.
        EventBus.plannerBus.toObserverable()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { UserFollowerObserver(this, 1)(it) },
                        { t -> t.printStackTrace() })

        // User bus events are passed with 0; these include the notification changes the controller
        // posts.
        EventBus.userBus.toObserverable()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { UserFollowerObserver(this, 0)(it) },
                        { t -> t.printStackTrace() })

        // Returning from a sign-in started by a follow tap follows the pending user and reloads
        // the list from the first page.
        SignInUpUtils.entryPointRelay
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it == "user_add_follow" }
            .subscribe({ UserFollowerObserver(this, 3)(it) }, { t -> t.printStackTrace() })

        // A login request for a follow opens the login screen.
        SignInUpUtils.loginEventRelay
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it == "user_add_follow" }
            .subscribe(
                { UserFollowerObserver(this, 4)(it) },
                { t -> t.printStackTrace() },
            )

        // The list starts hidden with the progress bar showing, and then the first page is loaded.
        binding!!.progressBar.visibility = View.VISIBLE
        binding!!.swipeRefreshLayout.visibility = View.GONE
        viewModel.resetAndLoadFollowers()
    }
}
