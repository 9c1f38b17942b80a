package com.dalnorix.icook.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserFollowingVM.UserFollowingResponse
import com.dalnorix.icook.databinding.UserListFragmentBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.User
import com.dalnorix.icook.utils.EventBus
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Paged list of the accounts a user follows. The first page loads when the view is created, and
 * again on refresh, login and data-change events.
 */
class UserFollowingFragment : BaseFragment() {

    private var binding: UserListFragmentBinding? = null

    private lateinit var controller: UserFollowingController
    private var layoutManager: LinearLayoutManager? = null

    private var hasMore = true
    private var loadingMore = false

    private var pageTitle: String = ""
    private var activityName: String? = null
    private val viewModel by viewModel<UserFollowingVM>()


    override fun screenName(): String {
        return UserFollowingFragment::class.java.simpleName
    }

    override fun eventParams(): String {
        return pageTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        // Arguments must carry a User under "user". Without it the cast fails and the fragment
        // crashes in onCreate.
        viewModel.user = bundle?.getSerializable("user") as User
        activityName = activity?.javaClass?.simpleName
        pageTitle = tracker.getPageTitle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UserListFragmentBinding.inflate(layoutInflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cancels requests started for this view. The next onViewCreated reloads from page 1
        // through resetAndLoadFollowings, which also clears the view model's loading flag.
        viewModel.disposables.forEach { it.dispose() }
        binding!!.followerRecyclerView.clearOnScrollListeners()
        binding!!.swipeRefreshLayout.setOnRefreshListener(null)
        // After this, responses touch binding only through safe calls, so they do nothing once the
        // view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Events
        viewModel.responses.observe(viewLifecycleOwner) {
            responses(it)
        }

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
                    // Prefetches when the last visible row is within four of the end. With 20
                    // items, position 16 or later triggers.
                    if (lastItem >= totalItemCount - 4) {
                        // Blocks repeat triggers from later scroll callbacks. Only a
                        // NotifyDataChanged response clears it.
                        loadingMore = true
                        controller.setLoadingMore(true)
                        controller.requestModelBuild()
                        // Page 1 is already requested by resetAndLoadFollowings, so here the
                        // scroll only shows the loading row until that first page lands.
                        if (viewModel.page != 1) {
                            viewModel.loadFollowings()
                        }
                    }
                }
            }
        })

        EventBus.plannerBus
            .untilFragmentDestroy(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handlePlannerEvents, { it.printStackTrace() })

        EventBus.userBus
            .untilFragmentDestroy(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleUserEvents, { it.printStackTrace() })

        SignInUpUtils.entryPointRelay
            .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Only successful "user_add_follow" entry points reach entryPointResponse.
                it is Result.Success && it.value == "user_add_follow"
            }
            .subscribe(::entryPointResponse, { it.printStackTrace() })

        SignInUpUtils.loginEventRelay
            .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Only successful LoginEvent.Entry values pass to loginResult.
                it is Result.Success && it.value is LoginEvent.Entry
            }
            .subscribe(::loginResult, { it.printStackTrace() })

        //  Init fragment values
        binding!!.progressBar.visibility = View.VISIBLE
        binding!!.swipeRefreshLayout.visibility = View.GONE
        viewModel.resetAndLoadFollowings()
    }

    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    private fun responses(events: UserFollowingResponse) {
        when (events) {
            is UserFollowingResponse.FetchFailed -> {
                showToast(events.error.localizedMessage!!)
            }

            is UserFollowingResponse.NotifyDataChanged -> {
                loadingMore = false
                controller.setLoadingMore(false)
                controller.requestModelBuild()
                // A page with no items marks the end and stops further scroll-triggered loads.
                hasMore = !events.isEnd
                binding?.swipeRefreshLayout?.isRefreshing = false
                binding?.swipeRefreshLayout?.visibility = View.VISIBLE
                binding?.progressBar?.visibility = View.GONE
            }

            is UserFollowingResponse.ShowToast -> {
                showToast(getString(events.stringRes))
            }

            is UserFollowingResponse.ShowLoginDialog -> {
                val dialog = LoginDialogFragment()
                dialog.show(childFragmentManager, null)
            }
        }
    }

    private fun handlePlannerEvents(plannerEvent: PlannerEvent) {
        when (plannerEvent) {
            is PlannerEvent.DataChangeEvent -> {
                viewModel.resetAndLoadFollowings()
            }
            is PlannerEvent.ShowToast -> {
                showToast(plannerEvent.text)
            }
            else -> {
            }
        }
    }

    private fun handleUserEvents(event: UserEvent) {
        when (event) {
            is UserEvent.DataChangeEvent -> {
                viewModel.resetAndLoadFollowings()
            }
            else -> {
            }
        }
    }

    private fun entryPointResponse(entryPoint: Result) {
        // Repeats the stream's filter so value can be read as Result.Success.
        if (entryPoint !is Result.Success) return

        if (entryPoint.value == "user_add_follow") {
            (requireActivity() as BaseActivity).trackBannerEvent(
                "success",
                "user_add_follow",
                "follow_from_followers_page_modal"
            )
        }
    }

    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
    private fun loginResult(result: Result) {
        if (result !is Result.Success) return

        when (result.value) {
            is LoginEvent.Start -> {
                if ((result.value as LoginEvent.Start).isSuccess) {
                    viewModel.resetAndLoadFollowings()
                }
            }
            is LoginEvent.Entry -> {
                when ((result.value as LoginEvent.Entry).entryPoint) {
                    Const.TABLE_USERS, Const.ACTION_ADD_USER_FAVORITE -> {
                        viewModel.resetAndLoadFollowings()
                    }
                    "follow_from_user_page" -> {
                        viewModel.resetAndLoadFollowings()
                    }
                    "follow_from_followers_page" -> {
                        viewModel.resetAndLoadFollowings()
                    }
                }
            }
            else -> {
            }
        }
    }
}
