/*
 * Shows a paged list of the users that one user follows. The list is built by
 * UserFollowingController from the items held in UserFollowingVM. The user comes from the fragment
 * arguments in onCreate. onViewCreated wires the RecyclerView, pull-to-refresh and a scroll
 * listener that loads more rows, then starts the first page load. Each view model response, and
 * each event from the planner bus, the user bus and the two sign-in relays, is passed on the main
 * thread to a new UserFollowingObserver built with its own int code.
 */
package com.dalnorix.icook.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.UserListFragmentBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.User
import com.dalnorix.icook.utils.EventBus
import app.account.ui.UserFollowingObserver
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserFollowingFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! uses hold only between those two
     * callbacks.
     */
    var binding: UserListFragmentBinding? = null

    lateinit var controller: UserFollowingController
    private var layoutManager: LinearLayoutManager? = null

    /**
     * hasMore and loadingMore gate the scroll listener: a new page is requested only while hasMore
     * is true and loadingMore is false.
     */
    var hasMore = true
    var loadingMore = false

    private var pageTitle: String = ""
    var activityName: String? = null
    val viewModel by viewModel<UserFollowingVM>()


    override fun getScreenName(): String {
        return UserFollowingFragment::class.java.simpleName
    }

    override fun getEventParams(): String {
        return pageTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        // The arguments must carry a User under "user"; a missing bundle or value makes this
        // non-null cast throw.
        viewModel.user = bundle?.getSerializable("user") as User
        activityName = activity?.javaClass?.simpleName
        pageTitle = tracker.eventParams()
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
        // Disposes every request the view model has started, although the view model outlives this
        // view.
        viewModel.disposables.forEach { it.dispose() }
        binding!!.followerRecyclerView.clearOnScrollListeners()
        binding!!.swipeRefreshLayout.setOnRefreshListener(null)
        // The listeners are detached before the binding is dropped, so the recycler and refresh
        // layout no longer call back into this fragment.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events
        viewModel.responses.observe(viewLifecycleOwner) { UserFollowingObserver(this, 3)(it) }

        binding!!.followerRecyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireContext())
        binding!!.followerRecyclerView.layoutManager = layoutManager

        binding!!.swipeRefreshLayout.setOnRefreshListener {
            viewModel.resetAndLoadFollowings()
        }
        binding!!.swipeRefreshLayout.setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))

        controller = UserFollowingController(
            requireContext(),
            viewModel
        )

        binding!!.followerRecyclerView.adapter = controller.adapter
        binding!!.followerRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasMore &&
                    !loadingMore &&
                    layoutManager != null
                ) {
                    val totalItemCount = layoutManager!!.itemCount
                    val lastItem = layoutManager!!.findLastVisibleItemPosition()
                    // Fires within four rows of the end: with 20 items, reaching visible position
                    // 16 qualifies, since 16 >= 20 - 4.
                    if (lastItem >= totalItemCount - 4) {
                        loadingMore = true
                        controller.isLoadingMore = true
                        controller.requestModelBuild()
                        // page stays 1 until the first request succeeds, so scrolling never asks
                        // for the first page; that page comes from resetAndLoadFollowings.
                        if (viewModel.page != 1) {
                            viewModel.loadFollowings()
                        }
                    }
                }
            }
        })

        // bindUntilEvent ends each bus subscription at DESTROY_VIEW, which matches the lifetime of
        // the binding.
        EventBus.plannerBus.toObserverable()
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ UserFollowingObserver(this, 0)(it) }, { it.printStackTrace() })

        EventBus.userBus.toObserverable()
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ UserFollowingObserver(this, 1)(it) }, { it.printStackTrace() })

        // Returning from a sign-in started by a follow tap follows the pending user and reloads.
        SignInUpUtils.entryPointRelay
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it == "user_add_follow" }
            .subscribe({ UserFollowingObserver(this, 2)(it) }, { it.printStackTrace() })

        // A login request for a follow opens the login screen.
        SignInUpUtils.loginEventRelay
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it == "user_add_follow" }
            .subscribe({ UserFollowingObserver(this, 4)(it) }, { it.printStackTrace() })

        //  Init fragment values
        binding!!.progressBar.visibility = View.VISIBLE
        // The list stays hidden behind the progress bar until the first response arrives.
        binding!!.swipeRefreshLayout.visibility = View.GONE
        viewModel.resetAndLoadFollowings()
    }
}
