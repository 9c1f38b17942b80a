/*
 * Runs the shopping list screen. It binds the layout by hand, fills an Epoxy list from flows of a
 * view model it shares with the Activity, and drives a custom quantity keyboard that has unit
 * suggestions. User actions go into the view model: the sort radio buttons, pull-to-refresh,
 * section toggles and servings changes from the list controller's callbacks. Results come back as
 * flows and LiveData events that rebuild the list. The nullable binding exists only between
 * onCreateView and onDestroyView, so every binding!! use depends on that window.
 */
package com.dalnorix.icook.shop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.databinding.FragmentShoppingListBinding
import com.dalnorix.icook.editor.EditorIngredientQuantityUnitSuggestionController
import com.dalnorix.icook.editor.listener.EditorSwitchToSystemImeListener
import com.dalnorix.icook.editor.listener.OnBtnNextClickListener
import com.dalnorix.icook.editor.view.EditorIngredientQuantityKeyboard
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.shop.data.SyncState
import com.dalnorix.icook.shop.model.ShoppingListSection
import com.dalnorix.icook.shop.util.QuantityParser
import com.dalnorix.icook.views.IconTextView

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ShoppingListFragment : BaseFragment() {

    /**
     * Set only in onCreateView and cleared in onDestroyView; async callbacks such as the animation
     * end listener use a safe call because the view may already be gone.
     */
    var binding: FragmentShoppingListBinding? = null
    private lateinit var shoppingListController: ShoppingListController
    private lateinit var unitSuggestionController: EditorIngredientQuantityUnitSuggestionController
    private var snackbar: Snackbar? = null
    /**
     * The last value from checkedState, kept so the stateCount collector can compare against it;
     * the two flows are collected in separate coroutines, so this is whatever checkedState emitted
     * most recently.
     */
    private var completedCount: Int = 0

    private val analyticsDaemon: AnalyticsDaemon by inject()

    // 與 Activity 共用同一個 VM 實例
    val viewModel: ShoppingListItemVM by sharedViewModel()

    override fun getScreenName(): String = "ShoppingListFragment"
    /**
     * Filled once in onCreate from the tracker and reported back through getEventParams; it stays
     * empty until onCreate runs.
     */
    private var source : String = ""
    override fun getEventParams(): String {
        return source
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        source = tracker.eventParams()
    }

    /**
     * Handed to ShoppingListController so list rows can change view model state without holding
     * the view model themselves.
     */
    private val callbacks = object : ShoppingListController.ShoppingListControllerCallbacks {
        override val fragment: ShoppingListFragment
            get() = this@ShoppingListFragment

        override fun onSectionToggled(displayMode: Int, section: ShoppingListSection) {
            val vm = viewModel

            val checkedIds = vm.checkedItemIds
            val checkedIngredients = vm.selectedItems

            // The state before the flip; the ingredient branch tests this old value while the
            // recipe branch tests the new one, and both end up recording collapsed sections.
            val isExpanded = section.isExpanded
            val id = section.title

            section.isExpanded = !isExpanded

            // "依食材" 模式 (displayMode == 1)
            if (displayMode == 1) {
                // Ingredient mode keys on the section title: collapsed going to expanded removes
                // the title from selectedItems, and expanded going to collapsed adds it.
                if (!isExpanded) {
                    checkedIngredients.remove(id)
                } else {
                    checkedIngredients.add(id)
                }
            }

            // "依食譜" 模式 (displayMode == 0)
            if (displayMode == 0) {
                // Recipe mode keys on the numeric recipe id instead; a section without a recipeId
                // changes nothing in checkedItemIds, but the redraw below still happens.
                val recipeId = section.recipeId?.toLong()
                if (recipeId != null) {
                    // For example, collapsing recipe 42 makes isExpanded false, so 42 is added;
                    // expanding it again removes 42.
                    if (section.isExpanded) {
                        checkedIds.remove(recipeId)
                    } else {
                        checkedIds.add(recipeId)
                    }
                }
            }

            // 通知畫面資料已變更
            vm.navigationEvents.value = ShoppingListEvent.NotifyDataChanged
        }

        override fun onServingsAdjusted(recipeId: Long?, delta: Int) {
            // 份數至少為 1
            if (delta < 1) {
                return
            }
            viewModel.adjustRecipeServings(recipeId, delta)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_shopping_list, container, false)
        // 逐一確認必要的子 View 存在，缺少時記下其 ID 以便回報
        var missingId = R.id.animation_shopping_success
        // Each lookup first stores its id in missingId, so when a lookup returns null and leaves
        // the block early, missingId names the view that was not found.
        run bind@{
            val animationShoppingSuccess =
                ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@bind
            missingId = R.id.background_container
            val backgroundContainer = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.btn_add_ingredient
            val btnAddIngredient = ViewBindings.findChildViewById<IconTextView>(view, missingId) ?: return@bind
            missingId = R.id.btn_back
            val btnBack = ViewBindings.findChildViewById<IconTextView>(view, missingId) ?: return@bind
            // The inflated root must be a ConstraintLayout; a different root type throws
            // ClassCastException here rather than the NullPointerException below.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.guideline
            val guideline = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.keyboard
            val keyboard =
                ViewBindings.findChildViewById<EditorIngredientQuantityKeyboard>(view, missingId) ?: return@bind
            missingId = R.id.layout_recycler_view
            // Some lookups keep no result; they only check that the view exists before the binding
            // is built.
            ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@bind
            missingId = R.id.layout_shopping_list_header
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = R.id.layout_swipe_refresh
            val layoutSwipeRefresh =
                ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId) ?: return@bind
            missingId = R.id.radio_group_sort
            ViewBindings.findChildViewById<RadioGroup>(view, missingId) ?: return@bind
            missingId = R.id.radio_sort_by_ingredient
            val radioSortByIngredient = ViewBindings.findChildViewById<RadioButton>(view, missingId) ?: return@bind
            missingId = R.id.radio_sort_by_recipe
            val radioSortByRecipe = ViewBindings.findChildViewById<RadioButton>(view, missingId) ?: return@bind
            missingId = R.id.shopping_list_recycler_view
            val shoppingListRecyclerView =
                ViewBindings.findChildViewById<EpoxyRecyclerView>(view, missingId) ?: return@bind
            missingId = R.id.textTitle
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = R.id.toolbar
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            // rootLayout fills both the first and the sixth constructor slots.
            binding = FragmentShoppingListBinding(
                rootLayout, animationShoppingSuccess, backgroundContainer, btnAddIngredient, btnBack,
                rootLayout, guideline, keyboard, layoutSwipeRefresh, radioSortByIngredient,
                radioSortByRecipe, shoppingListRecyclerView
            )
            return rootLayout
        }
        // Reached only when some lookup failed; if the keyboard were absent, the message would
        // carry the resource name of R.id.keyboard.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so nothing outlives the view; any binding!! after this throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        // The preference defaults to true, so the screen stays awake unless the user has turned it
        // off; onStop always clears the flag again.
        if (pref.getBoolean("pref_insomnia", true)) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 設定預設食譜名稱
        viewModel.defaultRecipeName = getString(R.string.shopping_list_default_recipe)
        // Resets any leftover sync state from an earlier visit before the collectors below start.
        viewModel.repository.syncRepository.syncState.value = SyncState.Idle

        // After the success animation ends it is hidden again, so it only shows while it is
        // playing.
        binding!!.animationShoppingSuccess.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // 動畫結束後隱藏
                binding?.animationShoppingSuccess?.visibility = View.GONE
            }
        })
        binding!!.btnBack.setOnClickListener { close() }

        binding!!.keyboard.setOnClickListeners()

        // 建立單位建議
        unitSuggestionController = EditorIngredientQuantityUnitSuggestionController(
            object : EditorIngredientQuantityUnitSuggestionController.UnitSuggestionCallback {
                override fun onUnitSelected(unit: Int) {
                    viewModel.selectUnitSuggestion(unit)
                }
            })
        // 將 Controller 綁定給鍵盤 View
        binding!!.keyboard.bindSuggestionAdapter(unitSuggestionController)

        // 初始化清單 Controller
        shoppingListController = ShoppingListController(requireActivity(), callbacks)

        // 設定 RecyclerView
        binding!!.shoppingListRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = shoppingListController.adapter
        }

        // 下拉刷新設定
        binding!!.layoutSwipeRefresh.apply {
            setColorSchemeColors(ContextCompat.getColor(context, R.color.ic_red_color))
            setOnRefreshListener {
                viewModel.refresh()
            }
        }

        // --- 監聽資料流 ---

        // 監聽清單資料
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle pauses each collection while the view lifecycle is below STARTED
            // and resumes it after, so no emission touches a stopped view.
            viewModel.sections
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { sections ->
                    binding!!.layoutSwipeRefresh.isRefreshing = false
                    shoppingListController.setShoppingListSections(sections)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sortType
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { state ->
                    shoppingListController.setDisplayMode(state)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.ingredientNames
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { size ->
                    shoppingListController.setRemovedCount(size)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.checkedState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect{ count ->
                    completedCount = count
                    shoppingListController.setCheckedCount(count)
                }
        }

        // --- 監聽數值 (用於動畫判斷) ---
        viewLifecycleOwner.lifecycleScope.launch {
            // The success animation is shown whenever the latest checked count equals this total;
            // for example, 5 checked of 5 plays it and 4 of 5 does not.
            viewModel.stateCount.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { categoryCounts ->
                    val total = categoryCounts
                    // 數量與 completedCount 相同時，顯示完成動畫
                    if (completedCount == total) {
                        binding!!.animationShoppingSuccess.visibility = View.VISIBLE
                        binding!!.animationShoppingSuccess.playAnimation()
                    }

                    // Pushes the stored checked count again so the controller reflects it after
                    // every total change, not only when checkedState emits.
                    shoppingListController.setCheckedCount(completedCount)
            }
        }

        // navigationEvents is LiveData observed with the view lifecycle owner, so events stop
        // reaching the screen once the view is destroyed.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                // A toggled section or a finished sync redraws the list.
                ShoppingListEvent.NotifyDataChanged -> shoppingListController.requestModelBuild()
                is ShoppingListEvent.ShowAddServingsDialog -> {
                }
                is ShoppingListEvent.NavigateToEditor -> {
                }
                else -> {
                }
            }
        }

        viewModel.unitSuggestionEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ShoppingListUnitSuggestionEvent.Show -> {
                }
                is ShoppingListUnitSuggestionEvent.SelectName -> {
                }
                ShoppingListUnitSuggestionEvent.Hide -> {
                }
                // A change in the suggestion data rebuilds the keyboard's unit suggestion list.
                UnitSuggestionEvent.NotifyDataChanged -> {
                    unitSuggestionController.requestModelBuild()
                }
            }
        }

        // 處理排序模式切換
        binding!!.radioSortByRecipe.setOnClickListener {
            // The values 0 and 1 match the recipe and ingredient modes handled in
            // onSectionToggled.
            viewModel.setDisplayMode(0)
        }
        binding!!.radioSortByIngredient.setOnClickListener {
            viewModel.setDisplayMode(1)
        }

        // 處理「手動新增食材」入口按鈕
        // (as ShoppingListFragmentClickListener case 2: the adder dialog in the child fragment manager)
        binding!!.btnAddIngredient.setOnClickListener {
            // Shown in the child fragment manager, so the dialog is tied to this fragment rather
            // than to the Activity.
            ShoppingListIngredientAdderDialogFragment().show(childFragmentManager, "IngredientAdder")
        }
    }

    /**
     * Hides the custom keyboard and, because null is passed, leaves the system input method alone
     * while still dismissing the switch snackbar.
     */
    private fun close() {
        binding!!.keyboard.visibility = View.GONE
        hideKeyboard(null)
    }
    fun hideKeyboard(view: View?) {
        // With a null view the system input method is not touched; only the snackbar handling
        // below runs.
        view?.let {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 0)
        }
        // 關閉切換鍵盤的 Snackbar
        snackbar?.let {
            // The field is cleared only when the snackbar was showing; a snackbar that is no
            // longer shown keeps its reference.
            if (it.isShown) {
                it.dismiss()
                snackbar = null
            }
        }
    }

    private var inputConnection: InputConnection? = null

    fun showCustomKeyboard(
        v: View,
        sectionName: String,
        text: String
    ) {
        // Focus is requested after 100 ms rather than at once, and the second input connection
        // below is made at 200 ms, after that focus request has run.
        v.postDelayed({ v.requestFocus() }, 100)
        // The parsed unit from the current text seeds the unit suggestions for this section.
        val result = QuantityParser.parseQuantity(text)

        // 呼叫 VM 刷新單位
        viewModel.fetchUnitSuggestions(sectionName, result.unit)

        // The delayed connection replaces the one set just below with one made after the view has
        // taken focus.
        binding!!.keyboard.postDelayed({
            val inputConnection = v.onCreateInputConnection(EditorInfo())
            binding!!.keyboard.setInputConnection(inputConnection)
        }, 200)

        inputConnection = v.onCreateInputConnection(EditorInfo())
        binding!!.keyboard.setInputConnection(inputConnection)
        // Switching to the system input method hides the custom keyboard, keeps focus on the same
        // view and shows an indefinite snackbar offering cancel or switch back.
        binding!!.keyboard.setSwitchToSystemImeListener(object : EditorSwitchToSystemImeListener {
            override fun onSwitchToSystemIme() {
                binding!!.keyboard.setVisibility(View.GONE)
                v.requestFocus()
                // The snackbar has an empty message; all of its content comes from the inflated
                // custom view added below.
                snackbar = Snackbar.make(binding!!.rootLayout, "", Snackbar.LENGTH_INDEFINITE)
                val customView = layoutInflater.inflate(R.layout.layout_editor_keyboard_switch_snackbar, null)

                val snackBarLayout = (snackbar?.view as Snackbar.SnackbarLayout)
                // Pins the snackbar full width to the bottom with no margin or padding, so the
                // custom view fills the bar.
                val params = snackBarLayout.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.BOTTOM
                params.bottomMargin = 0
                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                snackBarLayout.layoutParams = params
                snackBarLayout.setPadding(0, 0, 0, 0)

                // Both buttons must exist in the snackbar layout; a missing one throws here.
                val btnCancel: TextView = customView.findViewById<TextView>(R.id.btn_cancel)!!
                btnCancel.setOnClickListener { close() }

                val btnSwitch: TextView = customView.findViewById<TextView>(R.id.btn_switch)!!
                // Hides the system input method and dismisses this snackbar, then reruns
                // showCustomKeyboard with the same arguments, which installs fresh listeners and
                // input connections.
                btnSwitch.setOnClickListener {
                    hideKeyboard(v)
                    showCustomKeyboard(v, sectionName, text)
                }

                snackBarLayout.addView(customView, 0)
                snackbar?.show()

                val imm: InputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
            }
        })
        // The next button hides the custom keyboard and clears focus from the edited view; it does
        // not move to another field.
        binding!!.keyboard.setOnBtnNextClickListener(object : OnBtnNextClickListener {
            override fun onBtnNextClick() {
                binding!!.keyboard.setVisibility(View.GONE)
                v.clearFocus()
            }
        })
        // Enables the decimal point key on the keyboard.
        binding!!.keyboard.setPointVisible(true)
    }
}
