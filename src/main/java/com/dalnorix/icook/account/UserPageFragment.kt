/*
 * Shows a user's profile page: a collapsing header with cover, avatar, follow and notification
 * buttons above a RecyclerView whose models come from UserPageController and the injected
 * UserPageVM. onViewCreated reads the username and nickname arguments, chooses which header
 * actions to show, wires click, search and scroll listeners, and subscribes to the view model's
 * responses and to account, login and EventBus streams, each tied to a lifecycle. onResume reloads
 * the profile through the view model's repository, or emits SetView when no username was passed.
 * App bar offsets fade the title in and the header actions out.
 */
package com.dalnorix.icook.account

import accountui.ConsumerAdapter
import app.account.ui.ListenerAdapter
import app.account.ui.ResultHandler
import app.account.ui.UserPageCallback
import accountui.UserPageClickListener
import app.account.ui.UserPageEventHandler
import app.account.ui.UserPageInsetsListener
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.FocusDispatcher
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.material.appbar.AppBarLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.account.modelview.UserPageSearchBarView
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentUserPageBinding
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.main.tabs
import com.dalnorix.icook.utils.EdgeToEdgeHelper
import com.dalnorix.icook.utils.EventBus
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Registers itself on the app bar in onViewCreated, so onOffsetChanged sees every collapse and
 * expand step.
 */
class UserPageFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener {
    override fun getScreenName(): String = "UserPageFragment"
    /**
     * Empty until onCreate copies tracker.eventParams() into pageId.
     */
    override fun getEventParams(): String = pageId
    /**
     * Assigned in onViewCreated, where a new controller is built for each view; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var controller: UserPageController
    val prefDaemon: PrefDaemon by inject()
    val analyticsDaemon: AnalyticsDaemon by inject()
    val viewModel: UserPageVM by inject()
    /**
     * Starts enabled; onHiddenChanged and onResume turn it off while the fragment is hidden. The
     * order matters: an active search is cleared first, then inside MainActivity the first tab is
     * selected, and only other hosts are finished.
     */
    val pressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (viewModel.isSearchActive) {
                viewModel.clearSearch()
            } else if (activity is MainActivity) {
                (activity as? MainActivity)?.selectTab(tabs[0].name, false, null)
            } else {
                activity?.finish()
            }
        }
    }
    /**
     * Set in onCreateView; every binding!! below assumes the view exists and throws if called
     * before then.
     */
    var binding: FragmentUserPageBinding? = null
    /**
     * These two flags record the last applied state, so onOffsetChanged animates only when a
     * threshold is crossed, not on every offset callback.
     */
    var titleVisible = false
    var actionsEnabled = true
    var errorFragment: ErrorFragment? = null
    /**
     * Along with an active search and a downward scroll, this gates the paging check in the scroll
     * listener.
     */
    var canLoadMore = false
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Removed from mainHandler in onDestroy so a stored Runnable cannot run after the fragment is
     * destroyed.
     */
    var pendingCallback: Runnable? = null

    var pageId = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as LifecycleOwner, so the dispatcher skips it below STARTED
        // and drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageId = tracker.eventParams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUserPageBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription collected in viewModel.disposables, including the profile
        // requests added in onResume.
        pendingCallback?.let { mainHandler.removeCallbacks(it) }
        viewModel.disposables.forEach { it.dispose() }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Timber.d("UserPageFragment onHiddenChanged:hidden = $hidden")

        // Show and hide transactions leave the lifecycle state unchanged, so the back callback is
        // toggled here to keep a hidden page from consuming back presses; insets are reapplied on
        // becoming visible.
        if (hidden) {
            pressedCallback.isEnabled = false
        } else {
            pressedCallback.isEnabled = true
            applyEdgeToEdge()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the callback with isHidden, since onHiddenChanged is not called on resume.
        pressedCallback.isEnabled = !isHidden

        // Inside with, this is the view model, so UserPageCallback receives viewModel rather than
        // the fragment.
        with(viewModel) {
            if (!userName.isNullOrEmpty()) {
                // userName is a mutable property, so isNullOrEmpty cannot smart-cast it and !! is
                // needed; the request repeats on every resume.
                getRepository().getUserProfile(userName!!, "normal")
                    .subscribe(
                        ConsumerAdapter(UserPageCallback(this, 6), 28),
                        ConsumerAdapter(UserPageCallback(this, 7), 29)
                    )
                    .let { disposables.add(it) }
            } else {
                // A null or empty username skips the request and posts SetView straight to
                // responses.
                responses.value = UserPageVM.UserPageResponse.SetView
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.contentFrame, UserPageInsetsListener(this))

        // A missing "username" argument leaves userName null, which onResume treats as no user; a
        // missing or empty nickname gives an empty title.
        viewModel.userName = arguments?.getString("username")
        val nickname = arguments?.getString("nickname")
        binding!!.textTitle.text = if (TextUtils.isEmpty(nickname)) { "" } else nickname
        binding!!.textTitle.visibility = View.INVISIBLE
        // Add and settings show only when isCurrentUser() is true; userName is already set from
        // the arguments here.
        binding!!.actionAdd.visibility = if (viewModel.isCurrentUser()) View.VISIBLE else View.GONE
        binding!!.actionSettings.visibility = if (viewModel.isCurrentUser()) View.VISIBLE else View.GONE
        // True only when hosted by UserPageActivity; the same flag decides whether the header
        // views fit system windows, so in MainActivity they do not.
        viewModel.hasMorePages = (activity is UserPageActivity)
        binding!!.coordinator.fitsSystemWindows = viewModel.hasMorePages
        binding!!.appBar.fitsSystemWindows = viewModel.hasMorePages
        binding!!.collapseToolbar.fitsSystemWindows = viewModel.hasMorePages
        binding!!.userInfoLayout.fitsSystemWindows = viewModel.hasMorePages
        binding!!.imgBlurCover.fitsSystemWindows = viewModel.hasMorePages
        binding!!.imgCover.fitsSystemWindows = viewModel.hasMorePages
        binding!!.appBar.addOnOffsetChangedListener(this)
        binding!!.imgCover.hierarchy.setOverlayImage(requireContext().getDrawable(R.drawable.background_user_cover_overlay))
        binding!!.imgBlurCover.hierarchy.setOverlayImage(requireContext().getDrawable(R.drawable.background_user_cover_overlay))

        // Shown whenever the preference is missing or false, for 3 seconds below the settings
        // action, hidden on tap.
        if (!prefDaemon.preferences.getBoolean("isUserPageSettingsTooltipShown", false)) {
            val toolTip = ViewTooltip.on(binding!!.actionSettings)
            toolTip.duration(3000L)
            toolTip.align(ViewTooltip.ALIGN.CENTER)
            toolTip.position(ViewTooltip.Position.BOTTOM)
            toolTip.text(R.string.text_user_page_tooltip_settings_moved)
            toolTip.clickToHide(true)
            toolTip.textColor(requireContext().getColor(R.color.ic_white_color))
            toolTip.color(requireContext().getColor(R.color.ic_black_color))
            toolTip.onHide(UserPageInsetsListener(this))
            toolTip.arrowWidth(16)
            toolTip.arrowHeight(16)
            toolTip.corner(40)
            toolTip.show()
        }

        applyEdgeToEdge()

        // Each button gets its own UserPageClickListener with a different integer; 2 goes to the
        // search cancel click below.
        binding!!.actionAdd.setOnClickListener(UserPageClickListener(this, 0))
        binding!!.actionShare.setOnClickListener(UserPageClickListener(this, 1))
        binding!!.actionSettings.setOnClickListener(UserPageClickListener(this, 3))
        binding!!.btnLogin.setOnClickListener(UserPageClickListener(this, 4))
        binding!!.btnDashboard.setOnClickListener(UserPageClickListener(this, 5))
        binding!!.btnFollow.setOnClickListener(UserPageClickListener(this, 6))
        binding!!.btnNotification.setOnClickListener(UserPageClickListener(this, 7))

        controller = UserPageController(requireContext(), viewModel)
        controller.apply {
            onSearchTextChanged = UserPageSearchTextListener(this@UserPageFragment)

            // An object with no overrides, so only the interface's default methods run for search
            // actions.
            onSearchAction = object : UserPageSearchBarView.OnSearchActionListener {}

            onSearchCancelClick = UserPageClickListener(this@UserPageFragment, 2)
            onSearchFocusChanged = FocusDispatcher(this@UserPageFragment, 2)
        }
        binding!!.recyclerViewUserInformation.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            setController(controller)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    // Paging runs only during a search, while canLoadMore is true and the list
                    // scrolls down (dy > 0).
                    if (viewModel.isSearchActive && canLoadMore && dy > 0) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val totalItemCount = layoutManager.itemCount
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                        // Fires within the last four items: with 20 items, lastVisibleItem 16
                        // passes because 16 >= 20 - 4.
                        if (lastVisibleItem >= totalItemCount - 4) {
                            // Sets the loading flag and rebuilds the models so the list reflects
                            // it before any search request.
                            controller.isLoadingMore = true
                            controller.requestModelBuild()

                            if (viewModel.searchPage != 1) {
                                viewModel.searchRecipes()
                            }
                        }
                    }
                }
            })
        }

        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed and a new
        // observer is added each time the view is recreated.
        viewModel.responses.observe(viewLifecycleOwner) { UserPageEventHandler(this, 0)(it) }
        // Disposed at the fragment's DESTROY event rather than with the view.
        AccountPreferences.vipPubStatus.compose(bindUntilEvent<AccountPreferences.AccountStatus>(FragmentEvent.DESTROY)).subscribe(
            ListenerAdapter(UserPageEventHandler(this, 1), 16))
        // The filter comes after observeOn, so it and both subscribers run on the main thread.
        SignInUpUtils.loginEventRelay
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(ListenerAdapter(ResultHandler(8), 20))
            .subscribe(
                ListenerAdapter(UserPageEventHandler(this, 5), 21),
                ListenerAdapter(ResultHandler(9), 22)
            )
        // subscribeOn only sets the thread the subscription is made on; it does not move event
        // delivery the way observeOn does for plannerBus and userBus.
        EventBus.mealPlanBus.untilFragmentDestroy(this)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ListenerAdapter(UserPageEventHandler(this, 6), 23),
                ListenerAdapter(ResultHandler(3), 11)
            )
        EventBus.campaignBus
            .untilFragmentDestroy(this)
            .filter(ListenerAdapter(ResultHandler(4), 12))
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ListenerAdapter(UserPageEventHandler(this, 2), 13),
                ListenerAdapter(ResultHandler(5), 14)
            )
        EventBus.plannerBus.untilFragmentDestroy(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ListenerAdapter(UserPageEventHandler(this, 3), 15),
                ListenerAdapter(ResultHandler(6), 17)
            )
        EventBus.userBus.untilFragmentDestroy(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ListenerAdapter(UserPageEventHandler(this, 4), 18),
                ListenerAdapter(ResultHandler(7), 19)
            )
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, rawOffset: Int) {
        // Normalizes the offset to 0 when expanded and 1 when collapsed: with totalScrollRange
        // 600, rawOffset -540 gives 0.9 and shows the title, and -270 gives 0.45 and hides the
        // actions.
        val offset = kotlin.math.abs(rawOffset).toFloat() / appBarLayout.totalScrollRange
        // Fade the toolbar title in once the app bar is almost collapsed
        if (offset >= 0.9f) {
            if (titleVisible.not()) {
                startAlphaAnimation(View.VISIBLE, binding!!.textTitle)
                titleVisible = true
            }
        } else {
            if (titleVisible) {
                startAlphaAnimation(View.INVISIBLE, binding!!.textTitle)
                titleVisible = false
            }
        }
        // Fade out and disable the header actions past half of the collapse
        if (offset >= 0.45f) {
            // The buttons are also disabled because a fade-out changes only alpha, leaving them
            // laid out and able to take touches.
            if (actionsEnabled) {
                setActionAlpha(View.INVISIBLE)
                actionsEnabled = false
                binding!!.btnFollow.isClickable = actionsEnabled
                binding!!.btnFollow.isEnabled = actionsEnabled
                binding!!.btnNotification.isClickable = actionsEnabled
                binding!!.btnNotification.isEnabled = actionsEnabled
                binding!!.btnDashboard.isClickable = actionsEnabled
                binding!!.btnDashboard.isEnabled = actionsEnabled
            }
        } else {
            if (actionsEnabled.not()) {
                setActionAlpha(View.VISIBLE)
                actionsEnabled = true
                binding!!.btnFollow.isClickable = actionsEnabled
                binding!!.btnFollow.isEnabled = actionsEnabled
                binding!!.btnNotification.isClickable = actionsEnabled
                binding!!.btnNotification.isEnabled = actionsEnabled
                binding!!.btnDashboard.isClickable = actionsEnabled
                binding!!.btnDashboard.isEnabled = actionsEnabled
            }
        }
    }

    /**
     * startAlphaAnimation treats any value other than VISIBLE as a fade-out, so GONE for layoutBtn
     * animates like INVISIBLE and leaves its visibility unchanged.
     */
    fun setActionAlpha(alpha: Int) {
        startAlphaAnimation(alpha, binding!!.viewUserProfileAvatar)
        startAlphaAnimation(alpha, binding!!.imgCover)
        startAlphaAnimation(if (alpha == View.VISIBLE) View.VISIBLE else View.GONE, binding!!.layoutBtn)
    }

    /**
     * A fade-in makes the view VISIBLE first; a fade-out leaves its visibility as it is.
     * fillAfter holds the end alpha after the 200 ms run.
     */
    fun startAlphaAnimation(visibility: Int, view: View) {
        val alphaAnimation = if (visibility == View.VISIBLE) {
            view.visibility = View.VISIBLE
            AlphaAnimation(0f, 1f)
        } else {
            AlphaAnimation(1f, 0f)
        }
        // A hardware layer is used only while fading; onAnimationEnd switches back to
        // LAYER_TYPE_NONE.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        alphaAnimation.duration = 200
        alphaAnimation.fillAfter = true
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.setLayerType(View.LAYER_TYPE_NONE, null)
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(alphaAnimation)
    }

    fun hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding!!.recyclerViewUserInformation.windowToken, 0)
    }

    /**
     * The current user sees neither button; for anyone else follow is shown, and a null user
     * counts as not followed because the checks compare with true.
     */
    fun updateFollowButton() {
        if (viewModel.isCurrentUser()) {
            binding!!.btnFollow.visibility = View.GONE
            binding!!.btnNotification.visibility = View.GONE
        } else {
            binding!!.btnFollow.visibility = View.VISIBLE
            // Followed: grey hasfollow style with no icon, and the notification button shows a
            // bell or a bell-slash depending on enableNotification.
            if (viewModel.user?.followedByLoginUser == true) {
                binding!!.btnFollow.setDisplayText(R.string.hasfollow)
                binding!!.btnFollow.setBackgroundResource(R.drawable.btn_followed_background_rounded)
                binding!!.btnFollow.setTextColor(requireContext().getColor(R.color.ic_shopping_list_sort_disable_text_color))
                binding!!.btnFollow.setIcon("")
                binding!!.btnNotification.visibility = View.VISIBLE
                if (viewModel.user?.enableNotification == true) {
                    binding!!.btnNotification.setIcon(R.string.icon_bell_regular)
                } else {
                    binding!!.btnNotification.setIcon(R.string.icon_bell_slash_regular)
                }
            } else {
                binding!!.btnFollow.setDisplayText(R.string.follow)
                binding!!.btnFollow.setBackgroundResource(R.drawable.btn_blue_background_rounded)
                binding!!.btnFollow.setTextColor(requireContext().getColor(R.color.ic_white_color))
                binding!!.btnFollow.setIcon(R.string.icon_plus_regular)
                binding!!.btnNotification.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing while the fragment has no activity; called from onViewCreated and whenever the
     * page is shown again.
     */
    fun applyEdgeToEdge() {
        activity?.let {
            EdgeToEdgeHelper.applyEdgeToEdgeWithToolbar(
                it,
                binding!!.contentFrame,
                binding!!.appBar,
                binding!!.toolbar
            )
        }
    }

}
