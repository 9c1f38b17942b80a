/*
 * Hosts a four-page ViewPager2 with tabs under a collapsing app bar, and shows shopping-list
 * progress plus buttons that open the meal-plan and shopping-list screens. As the app bar scrolls,
 * the offset listener blends the header and status-bar colors between their expanded and collapsed
 * shades. Button taps and launcher targets go through TabBookmarkVM, and its responses come back
 * through handleResponse, which updates views or starts activities. Back presses are forwarded to
 * the shared MainVM with this fragment's index in tabs. The callback is re-registered whenever the
 * fragment is shown, and a target set before attach waits until onViewCreated.
 */
package com.dalnorix.icook.collections

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.TabBookmarkVM.BookmarkResponse
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutTabBookmarkBinding
import com.dalnorix.icook.history.HistoryFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.likes.LikeRecipeFragment
import com.dalnorix.icook.note.NoteListFragment
import com.dalnorix.icook.main.MainPageStatus
import com.dalnorix.icook.main.MainVM
import com.dalnorix.icook.main.Target
import com.dalnorix.icook.main.tabs
import com.dalnorix.icook.meal.MealPlanActivity
import com.dalnorix.icook.shop.ShoppingListActivity
import com.dalnorix.icook.utils.EdgeToEdgeHelper
import com.trello.rxlifecycle3.components.support.RxFragment
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TabBookmarkFragment : RxFragment(), KoinComponent {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding: LayoutTabBookmarkBinding? = null
    private var tabMediator: TabLayoutMediator? = null
    internal var pagerAdapter: ViewPagerAdapter? = null

    /**
     * Enabled from construction; if this class is missing from tabs, indexOfFirst yields -1 and
     * that index is still sent to MainVM.
     */
    private val pressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            mainVm.onBackPress(
                MainPageStatus.PressBackCurrentByTab(
                    tabs.indexOfFirst { it.clazz == this@TabBookmarkFragment.javaClass }
                )
            )
        }
    }

    private val requireBinding get() = binding!!
    private val prefDaemon: PrefDaemon by inject<PrefDaemon>()
    /**
     * bookmarkVm is scoped to this fragment, while mainVm comes from the host activity's scope, so
     * it is shared with the other tabs.
     */
    val bookmarkVm: TabBookmarkVM by viewModel<TabBookmarkVM>()
    val mainVm: MainVM by sharedViewModel<MainVM>()

    /**
     * The value strings are compared against Target.value in handleTarget.
     */
    enum class PlanType(val value: String) {
        Meal("meal"), Shopping("shopping")
    }

    /**
     * Inner, so getPageTitle can call the fragment's getString; setupViewPager builds it with
     * childFragmentManager and the fragment's own lifecycle.
     */
    internal inner class ViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * This must match the positions handled in createFragment and getPageTitle (and
         * TabBookmarkTitleStrategy's); with a count of 4, their else branches are never reached.
         */
        override fun getItemCount(): Int = 4

        /**
         * Page order is bookmarks, likes, history, notes; setupViewPager's restore step relies on
         * history being position 2.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> CollectionListFragment.newInstance()
                1 -> LikeRecipeFragment.newInstance()
                2 -> HistoryFragment.newInstance()
                3 -> NoteListFragment()
                else -> CollectionListFragment.newInstance()
            }
        }

        /**
         * Titles follow the same order as createFragment; TabLayoutMediator calls this once per
         * tab.
         */
        fun getPageTitle(position: Int): String {
            return when (position) {
                0 -> getString(R.string.text_bookmark_tab_bookmark)
                1 -> getString(R.string.text_bookmark_tab_like)
                2 -> getString(R.string.text_bookmark_tab_history)
                3 -> getString(R.string.text_bookmark_tab_note)
                else -> getString(R.string.text_bookmark_tab_bookmark)
            }
        }
    }

    /**
     * Lives on the fragment rather than the view, so isAppBarCollapsed and scrollRange keep their
     * values across view recreation.
     */
    private val offsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        private var isAppBarCollapsed = false // 記錄 AppBar 是否已完全收縮
        private var scrollRange = -1

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // totalScrollRange is read on the first callback only and reused afterwards. Example:
            // range 300, offset -150 gives percentage 0.5 (expanded); offset -300 gives 1.0 and
            // fires onAppBarCollapsed once.
            if (scrollRange == -1) {
                scrollRange = appBarLayout.totalScrollRange
            }

            // 計算 AppBar 的展開百分比：從 0（完全展開）到 1（完全收縮）
            val percentage = abs(verticalOffset).toFloat() / scrollRange

            // 檢查是否完全收縮
            if (abs(verticalOffset) >= scrollRange) {
                if (!isAppBarCollapsed) { // 只有當狀態改變時才觸發回調
                    isAppBarCollapsed = true
                    onAppBarCollapsed()
                }
            } else {
                if (isAppBarCollapsed) { // 只有當狀態改變時才觸發回調
                    isAppBarCollapsed = false
                    onAppBarExpanded()
                }
            }

            // 更新漸變效果
            updateHeaderColors(percentage)
        }
    }

    companion object {
        fun create(): TabBookmarkFragment {
            return TabBookmarkFragment()
        }
    }

    // 處理漸變效果
    private fun updateHeaderColors(percentage: Float) {
        // The header fades from transparent to ic_light_white_color; updateHeaderColors runs after
        // the collapse/expand handlers, so its blended color is what stays on headerBackground.
        val startColor = ContextCompat.getColor(requireContext(), android.R.color.transparent)
        val endColor = ContextCompat.getColor(requireContext(), R.color.ic_light_white_color)
        val newColor = blendColor(startColor, endColor, percentage)
        requireBinding.headerBackground.setBackgroundColor(newColor)

        // 狀態列顏色漸變
        val statusBarStartColor =
            ContextCompat.getColor(requireContext(), R.color.ic_bookmark_status_bar_expanded_color)
        val statusBarEndColor =
            ContextCompat.getColor(requireContext(), R.color.ic_bookmark_status_bar_collapsed_color)
        val statusBarColor = blendColor(statusBarStartColor, statusBarEndColor, percentage)

        // On API 35 and above the window status-bar color has no effect under enforced
        // edge-to-edge, so the blended color is painted on contentFrame, which sits behind the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            requireBinding.contentFrame.setBackgroundColor(statusBarColor)
        } else {
            requireActivity().window.statusBarColor = statusBarColor
        }

    }

    /**
     * Linear interpolation per ARGB channel with truncation. Example: a channel going from 0 to
     * 255 at ratio 0.5 gives 0 + (127.5).toInt() = 127; ratio 0 returns startColor and ratio 1
     * returns endColor.
     */
    private fun blendColor(startColor: Int, endColor: Int, ratio: Float): Int {
        val a = Color.alpha(startColor)
        val r = Color.red(startColor)
        val g = Color.green(startColor)
        val b = Color.blue(startColor)
        return Color.argb(
            a + ((Color.alpha(endColor) - a) * ratio).toInt(),
            r + ((Color.red(endColor) - r) * ratio).toInt(),
            g + ((Color.green(endColor) - g) * ratio).toInt(),
            b + (ratio * (Color.blue(endColor) - b)).toInt()
        )
    }

    /**
     * Snaps to the fully collapsed colors and also reapplies the edge-to-edge setup through
     * setStatusBarColorRes.
     */
    private fun onAppBarCollapsed() {
        // 當 AppBar 完全收縮時，只改變狀態列顏色和標題背景的底色
        requireBinding.headerBackground.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.ic_light_white_color
            )
        )
        setStatusBarColorRes(R.color.ic_bookmark_status_bar_collapsed_color)
    }

    private fun onAppBarExpanded() {
        // 當 AppBar 完全展開時，恢復預設的狀態列顏色和標題背景的底色
        requireBinding.headerBackground.setBackgroundColor(Color.TRANSPARENT)
        setStatusBarColorRes(R.color.ic_bookmark_status_bar_expanded_color)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to container; the fragment manager adds the returned root itself.
        binding = LayoutTabBookmarkBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * The mediator is detached before the adapter is cleared, and binding is nulled last, because
     * the earlier steps still read it.
     */
    override fun onDestroyView() {
        tabMediator?.detach()
        tabMediator = null
        requireBinding.viewPager.adapter = null
        requireBinding.tabLayout.setupWithViewPager(null)
        binding = null
        super.onDestroyView()
    }

    /**
     * Registering with this fragment as lifecycle owner makes the dispatcher drop the callback
     * when the fragment is destroyed; requireActivity is valid once super.onAttach has run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
    }

    /**
     * The pending target is cleared before handleTarget, so it is applied only once even if the
     * view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarColorRes(R.color.ic_bookmark_status_bar_expanded_color)
        setupViewPager()
        observeEvents()
        bindClickListeners()
        target?.let {
            target = null
            handleTarget(it)
        }
    }

    /**
     * shoppingListButton and shoppingButton both lead to openShoppingList.
     */
    private fun bindClickListeners() {
        requireBinding.mealPlanButton.setOnClickListener { onMealPlanClick() }
        requireBinding.shoppingListButton.setOnClickListener { onShoppingListClick() }
        requireBinding.shoppingButton.setOnClickListener { onShoppingClick() }
    }

    private fun onMealPlanClick() {
        bookmarkVm.openMealPlan()
    }

    private fun onShoppingListClick() {
        bookmarkVm.openShoppingList()
    }

    private fun onShoppingClick() {
        bookmarkVm.openShoppingList()
    }

    private fun observeEvents() {
        // Observed with the view's lifecycle, so no response reaches handleResponse while binding
        // is null.
        bookmarkVm.responses.observe(viewLifecycleOwner) { response ->
            handleResponse(response)
        }
    }

    private fun handleResponse(event: BookmarkResponse) {
        when (event) {
            is BookmarkResponse.UpdateIngredientCounts -> {
                // An empty list hides both the button and the progress bar and removes the cart
                // icon from the description.
                if (event.total == 0) {
                    // 沒有資料，隱藏 progress bar 並清除 drawable
                    requireBinding.shoppingListButton.isVisible = false
                    requireBinding.shoppingListProgress.isVisible = false
                    requireBinding.shoppingListDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    requireBinding.shoppingListDescription.text =
                        getString(R.string.text_bookmark_cta_shopping_list_description_empty)
                } else {
                    // 有資料，顯示 progress bar 並設置 drawable
                    requireBinding.shoppingListButton.isVisible = true
                    requireBinding.shoppingListProgress.isVisible = true
                    // max is set before progress because ProgressBar clamps progress to the
                    // current max. Example: count 3, total 5 shows a 3/5 bar, and the format
                    // string is filled with 3 and 5 before being parsed as HTML.
                    requireBinding.shoppingListProgress.max = event.total
                    requireBinding.shoppingListProgress.progress = event.count

                    val drawable = R.drawable.icon_cart_16dp
                    requireBinding.shoppingListDescription.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)

                    requireBinding.shoppingListDescription.text = HtmlCompat.fromHtml(
                        getString(
                            R.string.text_bookmark_cta_shopping_list_description,
                            event.count,
                            event.total
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
            }

            is BookmarkResponse.LaunchMealPlan -> {
                // Meal plan and shopping list open as separate activities, not as pages of this
                // pager.
                startActivity(Intent(requireContext(), MealPlanActivity::class.java))
            }

            is BookmarkResponse.LaunchShoppingList -> {
                startActivity(Intent(requireContext(), ShoppingListActivity::class.java))
            }

            is BookmarkResponse.ShowLoginDialog -> SignInUpUtils.showLogin(
                requireContext(),
                childFragmentManager,
                event.redirectUrl
            )
        }
    }

    private fun setupViewPager() {
        // Uses the fragment lifecycle, not viewLifecycleOwner, so the page fragments are tied to
        // the fragment as a whole.
        pagerAdapter = ViewPagerAdapter(childFragmentManager, lifecycle)
        requireBinding.viewPager.adapter = pagerAdapter

        // 設定 TabLayout 與 ViewPager2 的連接
        tabMediator = TabLayoutMediator(
            requireBinding.tabLayout,
            requireBinding.viewPager
        ) { tab, position ->
            tab.text = pagerAdapter?.getPageTitle(position)
        }
        // Tabs are created only after attach, which also keeps them in sync with later page
        // changes.
        tabMediator?.attach()

        requireBinding.collapsingToolbar.title = getString(R.string.text_save)
        requireBinding.collapsingToolbar.setExpandedTitleColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.black
            )
        )
        requireBinding.collapsingToolbar.setCollapsedTitleTextColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.black
            )
        )

        // Adds the listener again on every onViewCreated; the listener object itself is the same
        // one each time.
        requireBinding.appBarLayout.addOnOffsetChangedListener(offsetChangedListener)


        // 恢復 ViewPager2 的位置
        requireBinding.viewPager.post {
            val position = if (prefDaemon.isBookmarkFirst()) 0 else 2
            requireBinding.viewPager.setCurrentItem(position, false)
        }
    }

    /**
     * When hidden, the callback is only disabled. When shown, it is removed and added again, so it
     * becomes the most recently added callback, which the dispatcher tries first.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            pressedCallback.isEnabled = false
        } else {
            pressedCallback.isEnabled = true
            pressedCallback.remove()
            requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
            // 這裡會把狀態列圖示設為深色
            val window = requireActivity().window
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        }
    }

    /**
     * Re-registers only while visible, but bookmarkVm.refresh runs on every resume, hidden or not.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            pressedCallback.remove()
            requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
            pressedCallback.isEnabled = true
        }
        // The refresh is expected to lead to UpdateIngredientCounts, keeping the shopping progress
        // current after returning from the launched activities.
        bookmarkVm.refresh()
    }

    /** A launcher target that came before the tab was attached; applied once its view is made. */
    private var target: Target? = null

    /** Applies [target] at once while the tab is attached; otherwise once its view is made. */
    fun setTarget(target: Target) {
        // isAdded separates the case where the fragment can act now from the case where it is
        // still waiting to be attached.
        if (isAdded) handleTarget(target) else this.target = target
    }

    /**
     * A target.value that matches neither PlanType value is ignored.
     */
    fun handleTarget(target: Target) {
        when (target.value) {
            PlanType.Meal.value -> {
                bookmarkVm.openMealPlan()
            }

            PlanType.Shopping.value -> {
                bookmarkVm.openShoppingList()
            }
        }
    }

    /**
     * Resolves the color resource to an int and passes it to EdgeToEdgeHelper, together with
     * contentFrame as the root view.
     */
    private fun setStatusBarColorRes(@ColorRes colorRes: Int) {
        EdgeToEdgeHelper.applyEdgeToEdgeFragment(
            fragment = this,
            rootView = requireBinding.contentFrame,
            statusBarColor = ContextCompat.getColor(requireContext(), colorRes)
        )
    }
}
