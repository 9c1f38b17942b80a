/*
 * Runs a recipe search screen made of a search box, a child container that swaps between a home
 * fragment, an autocomplete fragment and a keyword-result fragment, and an advanced filter panel
 * of tag groups and ingredient inputs. Text and editor actions from the views arrive as Rx
 * streams, and view-model LiveData and the shared companion relays are observed in onViewCreated,
 * with their handling passed to handler and function objects built with numeric codes. Filter
 * state lives in this fragment's fields; each tag change re-renders its tag group and calls
 * requestSearch, which combines the text inputs with those fields and sends them to the view
 * model. submitSearch instead packs the same state into a SearchCriteria for the hosting activity,
 * when that activity implements Host. The back-press callback walks the screen states in a fixed
 * order: the host's own handling, the filter panel, keyword results, autocomplete, and finally
 * host navigation.
 */
package com.dalnorix.icook.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.search.SearchAdLoader
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutTabSearchBinding
import com.dalnorix.icook.dish.OnTagCheckListener
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.search.filter.CookingTimeFilter
import com.dalnorix.icook.search.filter.VegetarianFilter
import com.dalnorix.icook.utils.EdgeToEdgeHelper
import com.dalnorix.icook.vip.VIPLandingActivity
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import callbacks.RxCallbackAdapter
import callbacks.RxFunctionAdapter
import app.search.callbacks.SearchClickListener
import app.search.callbacks.SearchRecipeFocusListener
import app.search.callbacks.SearchRecipeFragmentHandler
import app.search.callbacks.SearchRxFunctions
import app.search.callbacks.SoftInputRunnable
import app.livedata.ObjectUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

/**
 * The binding is non-null only between onCreateView and onDestroyView, and almost every method
 * reads it with !!, so those methods must be called only while the view exists.
 */
class SearchRecipeFragment : BaseFragment() {
    /**
     * Created on the first showKeywordRecipeFragment call and reused by later replace
     * transactions, so the same instance comes back each time.
     */
    var keywordFragment: KeywordRecipeFragment? = null
    /**
     * Filled in showSearchHome, either from the child fragment manager or with a new instance, and
     * reused after that.
     */
    var homeFragment: SearchHomeFragment? = null
    // 進階篩選面板是否顯示中
    var searchActive = false
    // onViewCreated 時若沒有 savedInstanceState 則為 true
    var firstShow = false
    /**
     * Set by the video-priority tag, sent to both requestSearch and SearchCriteria, and cleared by
     * resetFilters.
     */
    var videoPriority = false
    var binding: LayoutTabSearchBinding? = null

    /**
     * Implemented by the activity, which the host getter casts to this type. Both defaults return
     * false, so an activity that overrides only onSearch and onNavigateBack gets the normal back
     * order here and non-full-screen system bars.
     */
    interface Host {
        fun onSearch(criteria: SearchCriteria)

        fun onNavigateBack()

        fun isFullScreen(): Boolean = false

        /**
         * Returning true makes the back callback return at once, so this fragment consumes the
         * back press without changing any state.
         */
        fun handlesBackPress(): Boolean = false
    }

    /**
     * loadAdsIfNeeded runs once per instance in onCreate, and loadAdToCache runs on every
     * onResume.
     */
    private val adLoader: Lazy<SearchAdLoader> = inject()
    val prefDaemon: Lazy<PrefDaemon> = inject()
    val analyticsDaemon: Lazy<AnalyticsDaemon> = inject()
    /**
     * sharedViewModel gives the instance scoped to the activity, so other fragments of the same
     * activity see the same events and search state.
     */
    val viewModel: SearchRecipeVM by sharedViewModel()

    // 標記搜尋欄文字是否由程式設定
    var skipTextWatch = true

    // 由 arguments 取得的搜尋條件
    val searchCriteria: SearchCriteria? by lazy { arguments?.let { SearchCriteria.fromIntent(Intent().putExtras(it)) } }

    // Filter advance panel
    var vegetarianFilter = VegetarianFilter.NO
    /**
     * Single-choice value kept in step with the cooking-time tag group; TIME_Filter_NO means no
     * filter and is left out of requests and summaries.
     */
    var cookingTimeFilter = CookingTimeFilter.TIME_Filter_NO
    /**
     * Stored as a comma-joined string from normalizeIngredientText. It is refreshed only inside
     * submitSearch when a host exists; requestSearch reads the input field directly.
     */
    var excludedIngredients = ""
    /**
     * Written by submitSearch from the ingredient input, for example "egg tomato" becomes
     * "egg,tomato"; buildFilterSummary reads it.
     */
    var ingredients = ""

    // 進階篩選選項：在 onViewCreated 由 strings 以 "," 分隔讀入。
    private val cookingMethodOptions = ArrayList<String>()
    /**
     * Filled once in onViewCreated. The fragment instance outlives its view, so the isEmpty check
     * there keeps a recreated view from adding the options twice.
     */
    private val cookingToolOptions = ArrayList<String>()
    /**
     * This list object is handed straight to the tag container as its checked set, changed in
     * place by the tag listener, and copied into SearchCriteria on submit.
     */
    val selectedCookingMethods = ArrayList<String>()
    val selectedCookingTools = ArrayList<String>()

    /**
     * Enabled when built; onHiddenChanged and onResume then tie its enabled state to the
     * fragment's visibility.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (host?.handlesBackPress() == true) return
                // An open filter panel is closed first, before any child-fragment navigation.
                if (searchActive) {
                    exitSearchMode()
                    return
                }
                // The simple_fragment container holds at most one child here, and its type decides
                // which back step applies.
                val searchDisplayedFragment = childFragmentManager.findFragmentById(R.id.simple_fragment)
                if (searchDisplayedFragment is KeywordRecipeFragment) {
                    resetToHome()
                    return
                }
                if (searchDisplayedFragment is AutoCompleteFragment) {
                    // back to key board fragment only when there is text in edit box
                    val editText = binding!!.editSearch.text
                    // For example, with "egg" in the box the keyword results come back, and with
                    // an empty box the whole screen goes back to its home state.
                    if (editText == null || editText.isEmpty()) {
                        resetToHome()
                    } else {
                        showKeywordRecipeFragment()
                    }
                    return
                }
                // Reached when the home state is showing, with no panel and no keyword or
                // autocomplete child.
                host?.onNavigateBack()
            }
        }
    /**
     * Null when the activity does not implement Host or the fragment is detached; each use goes
     * through ?., so nothing is called on it then.
     */
    val host: Host?
        get() = activity as? Host

    override fun getScreenName(): String = "SearchRecipeFragment"

    /**
     * Returns the value captured in onCreate, which stays empty if asked for earlier.
     */
    override fun getEventParams(): String = analyticsSource

    private var analyticsSource = ""

    /**
     * Holds every Rx subscription made in onViewCreated so that onDestroyView can dispose them
     * together.
     */
    private val disposables = ArrayList<Disposable>()

    /**
     * With this fragment as the lifecycle owner, the dispatcher turns the callback on and off with
     * the fragment's lifecycle and removes it on destroy.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 攔截 Activity 的返回鍵
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured once per fragment instance, not once per view.
        analyticsSource = tracker.eventParams()
        adLoader.value.loadAdsIfNeeded()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root itself.
        binding = LayoutTabSearchBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Timber.d("SearchRecipeFragment onHiddenChanged:hidden = $hidden")
        // A hidden fragment stays added, so without this the callback would still take back
        // presses meant for the visible screen.
        backPressedCallback.isEnabled = !hidden
        if (!hidden) updateSystemBars()
    }

    override fun onDestroyView() {
        // Disposing before the binding is cleared stops stream callbacks from reaching a null
        // binding.
        disposables.forEach { it.dispose() }
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // 以 !isHidden 設定 enabled，隱藏時不攔截系統返回。
        backPressedCallback.isEnabled = !isHidden
        adLoader.value.loadAdToCache("Ad_V2_SearchTopDFPadunit")
        // The keyboard is asked for again only when the search box kept focus and the filter panel
        // is closed; the 200 ms delay lets the window settle after resuming.
        if (binding!!.editSearch.hasFocus() && !searchActive) {
            binding!!.editSearch.postDelayed(SoftInputRunnable(this, 0), 200)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Needs the binding, which onCreateView has already set.
        updateSystemBars()

        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and a recreated view does not gain duplicate observers.
        viewModel.searchHomeEvents.observe(
            viewLifecycleOwner,
            Observer(SearchRecipeFragmentHandler(this, 3)),
        )

        viewModel.keywordRecipeEvents.observe(
            viewLifecycleOwner,
            Observer(SearchRecipeFragmentHandler(this, 4)),
        )
        // Uses the same handler code as keywordRecipeEvents, so both events take the same handling
        // path.
        viewModel.submitQueryEvent.observe(viewLifecycleOwner, Observer(SearchRecipeFragmentHandler(this, 4)))

        viewModel.keywordSelectionEvents.observe(
            viewLifecycleOwner,
            Observer(SearchRecipeFragmentHandler(this, 5)),
        )

        viewModel.keywordIngredientEvents.observe(
            viewLifecycleOwner,
            Observer(SearchRecipeFragmentHandler(this, 6)),
        )

        viewModel.ingredientState.observe(
            viewLifecycleOwner,
            Observer(SearchRecipeFragmentHandler(this, 7)),
        )

        // The relays live in the companion and are shared by every instance. These subscriptions
        // are disposed in onDestroyView, so they last only as long as the view.
        disposables.add(
            searchResultRelay
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxFunctionAdapter(SearchRxFunctions(4), 17))
                .subscribe(RxFunctionAdapter(SearchRecipeFragmentHandler(this, 1), 20), RxFunctionAdapter(SearchRxFunctions(6), 21)),
        )

        // Works like the search-result subscription but without a filter step.
        disposables.add(
            pageResetRelay
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxFunctionAdapter(SearchRecipeFragmentHandler(this, 2), 22), RxFunctionAdapter(SearchRxFunctions(7), 23)),
        )

        binding!!.run {
            editSearch.hint = getString(R.string.search_ingredient_toolbar)

            editSearch.onFocusChangeListener = SearchRecipeFocusListener(this@SearchRecipeFragment, 0)

            btnBack.setOnClickListener(SearchClickListener(this@SearchRecipeFragment, 0))

            btnAdvanceFilter.setOnClickListener(SearchClickListener(this@SearchRecipeFragment, 4))

            // textChanges emits the current text on subscribe, and skip(1) drops it. Debounce then
            // waits 600 ms of quiet, so typing "egg" quickly gives one emission 600 ms after the
            // last key. Debounce runs off the main thread, so observeOn is needed before the
            // handler touches views.
            disposables.add(
                editSearch
                    .textChanges()
                    .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY))
                    .skip(1)
                    .debounce(600, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged(RxFunctionAdapter(SearchRxFunctions(10), 28))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        RxFunctionAdapter(SearchRecipeFragmentHandler(this@SearchRecipeFragment, 10), 29),
                        RxCallbackAdapter(SearchRxFunctions(11), 0),
                    ),
            )

            // throttleFirst lets the first editor action through and drops any more within 500 ms,
            // so a double press of the keyboard action runs the handler once.
            disposables.add(
                editSearch
                    .editorActions()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        RxFunctionAdapter(SearchRecipeFragmentHandler(this@SearchRecipeFragment, 0), 18),
                        RxFunctionAdapter(SearchRxFunctions(5), 19),
                    ),
            )

            // Run during setup so the show-result button matches any text the views restored.
            updateSearchButtonState()

            // 進階篩選的選項清單：strings.xml 用 "," 分隔，這裡 split 一次。
            if (cookingMethodOptions.isEmpty()) {
                val raw = resources.getString(R.string.search_advance_filter_cooking_methods)
                // Entries are not trimmed or filtered, so every piece between commas becomes one
                // tag exactly as written.
                cookingMethodOptions.addAll(raw.split(","))
            }
            if (cookingToolOptions.isEmpty()) {
                val raw = resources.getString(R.string.search_advance_filter_cooking_tools)
                cookingToolOptions.addAll(raw.split(","))
            }

            btnFilterClear.setOnClickListener(SearchClickListener(this@SearchRecipeFragment, 1))
            btnFilterShowResult.setOnClickListener(SearchClickListener(this@SearchRecipeFragment, 2))

            // Unlike the search box this stream has no debounce, so each edit after the first
            // skipped value reaches the handler.
            disposables.add(
                textInputIngredient
                    .textChanges()
                    .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY))
                    .skip(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        RxFunctionAdapter(SearchRecipeFragmentHandler(this@SearchRecipeFragment, 8), 24),
                        RxFunctionAdapter(SearchRxFunctions(8), 25),
                    ),
            )
            // Editor actions from the ingredient input go to their own handler code, with no
            // throttling.
            disposables.add(
                textInputIngredient
                    .editorActions()
                    .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        RxFunctionAdapter(SearchRecipeFragmentHandler(this@SearchRecipeFragment, 9), 26),
                        RxFunctionAdapter(SearchRxFunctions(9), 27),
                    ),
            )
            // Focus on the ingredient input gets its own listener code, separate from the search
            // box and the excluded-ingredient input.
            textInputIngredient.onFocusChangeListener = SearchRecipeFocusListener(this@SearchRecipeFragment, 2)

            // Must run after the option lists are filled, because the method and tool groups read
            // them.
            setupVegetarianTags()
            setupCookingTimeTags()
            setupVideoPriorityTags()
            setupCookingToolTags()
            setupCookingMethodTags()

            // 進階篩選標題圖示：VIP 顯示徽章，否則顯示鎖頭
            val headerIcon =
                if (prefDaemon.value.isVip) R.drawable.ic_vip_badge_small else R.drawable.ic_lock_gray_18dp
            // The same icon goes on all five headers, and it is read once per view creation, so a
            // change in VIP state shows only on the next onViewCreated.
            headerCookingTime.setCompoundDrawablesWithIntrinsicBounds(headerIcon, 0, 0, 0)
            headerVideoPriority.setCompoundDrawablesWithIntrinsicBounds(headerIcon, 0, 0, 0)
            headerExcludedIngredient.setCompoundDrawablesWithIntrinsicBounds(headerIcon, 0, 0, 0)
            headerCookingTool.setCompoundDrawablesWithIntrinsicBounds(headerIcon, 0, 0, 0)
            headerCookingMethod.setCompoundDrawablesWithIntrinsicBounds(headerIcon, 0, 0, 0)
            textInputExcludedIngredient.setOnClickListener(SearchClickListener(this@SearchRecipeFragment, 3))
            textInputExcludedIngredient.setOnFocusChangeListener(SearchRecipeFocusListener(this@SearchRecipeFragment, 1))
        }

        firstShow = (savedInstanceState == null)
        // Posted after the observers above are attached, so this fragment's own searchHomeEvents
        // observer receives it.
        ObjectUtils.postEmptyEvent(viewModel.searchHomeEvents)
    }

    // 篩選摘要：食材｜排除食材｜其他標籤，皆無則為 null。
    fun buildFilterSummary(): String? {
        // Worked example: ingredients "egg,tomato", no exclusions, VEGAN and tool "pan" give
        // "<ingredient prefix>egg、tomato｜<vegan name>、pan".
        val ingredientTokens = ingredients.split(",").filter { it.isNotBlank() }
        val ingredientPart =
            ingredientTokens.takeIf { it.isNotEmpty() }?.let {
                getString(R.string.search_advance_filter_summary_ingredient_prefix) + it.joinToString("、")
            }
        // Splits on spaces as well as commas, while ingredients are split on commas only.
        val excludedTokens = excludedIngredients.split(",", " ").filter { it.isNotBlank() }
        val excludedPart =
            excludedTokens.takeIf { it.isNotEmpty() }?.let {
                getString(R.string.search_advance_filter_summary_excluded_prefix) + it.joinToString("、")
            }

        val tokens = ArrayList<String>()
        if (vegetarianFilter != VegetarianFilter.NO) {
            tokens.add(getString(vegetarianFilter.nameRes))
        }
        if (cookingTimeFilter != CookingTimeFilter.TIME_Filter_NO) {
            tokens.add(getString(cookingTimeFilter.nameRes))
        }
        if (videoPriority) {
            tokens.add(getString(R.string.search_advance_filter_video_priority_tag))
        }
        tokens.addAll(selectedCookingTools)
        tokens.addAll(selectedCookingMethods)

        val body = tokens.takeIf { it.isNotEmpty() }?.joinToString("、")
        // listOfNotNull drops absent parts, so one part gives no "｜" separator and no parts give
        // null.
        val summaries = listOfNotNull(ingredientPart, excludedPart, body)
        return summaries.takeIf { it.isNotEmpty() }?.joinToString("｜")
    }

    /**
     * 回到「搜尋首頁」初始狀態：清搜尋欄、重置進階篩選並重新查詢。
     */
    fun resetToHome() {
        binding!!.editSearch.setText("")
        binding!!.editSearch.clearFocus()
        hideKeyboard()
        hideSearchButtons()
        // Runs before showSearchHome so the home fragment comes back with the filters already
        // cleared.
        resetFilters(updateViewModel = true)
        showSearchHome()
    }

    /**
     * Clears the fields first and the inputs second, then redraws every tag group so the checked
     * state matches the cleared values. Passing false skips the request, which submitSearch does
     * after handing criteria to the host.
     */
    fun resetFilters(updateViewModel: Boolean) {
        vegetarianFilter = VegetarianFilter.NO
        cookingTimeFilter = CookingTimeFilter.TIME_Filter_NO
        videoPriority = false
        excludedIngredients = ""
        ingredients = ""
        selectedCookingMethods.clear()
        selectedCookingTools.clear()
        // Setting the text emits on the ingredient textChanges stream, so its handler also runs.
        binding!!.textInputIngredient.setText("")
        binding!!.textInputExcludedIngredient.setText("")
        setupVegetarianTags()
        setupCookingTimeTags()
        setupVideoPriorityTags()
        setupCookingToolTags()
        setupCookingMethodTags()
        updateSearchButtonState()
        // requestSearch still returns without a request when both the search box and the
        // ingredient input are empty.
        if (updateViewModel) {
            requestSearch()
        }
    }

    /**
     * Closes the panel and brings the main content back; with text still in the box the current
     * child fragment is left as it is.
     */
    fun exitSearchMode() {
        searchActive = false
        binding!!.layoutAdvanceFilter.visibility = View.GONE
        binding!!.layoutMainContent.visibility = View.VISIBLE
        // 搜尋欄無文字時回首頁
        val criteriasEmpty = binding!!.editSearch.text.isNullOrEmpty()
        if (criteriasEmpty) {
            hideSearchButtons()
            binding!!.editSearch.clearFocus()
            showSearchHome()
        }
    }

    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding!!.editSearch.windowToken, 0)
    }

    fun showSearchButtons() {
        binding!!.btnBack.visibility = View.VISIBLE
        binding!!.btnAdvanceFilter.visibility = View.VISIBLE
    }

    fun hideSearchButtons() {
        binding!!.btnBack.visibility = View.GONE
        binding!!.btnAdvanceFilter.visibility = View.GONE
    }

    fun submitTrimmedQuery() {
        // Trimming every char up to ' ' also removes tabs and other control characters, so "
        // egg\t" becomes "egg"; an empty result still reaches submitSearch, which can go ahead on
        // ingredients alone.
        val text = binding!!.editSearch.text.toString().trim { it <= ' ' }
        submitSearch(text)
    }

    /**
     * 搜尋按鈕：關鍵字為空且 Ingredient 也為空時不送出。
     */
    fun submitSearchFromInput() {
        // Example: an empty box with ingredient "egg" submits a null query plus "egg"; both empty
        // returns without closing the panel.
        val keyword = binding!!.editSearch.text.toString().trim()
        val ingr = normalizeIngredientText(binding!!.textInputIngredient.text)
        if (keyword.isEmpty() && ingr.isEmpty()) {
            return
        }
        submitSearch(keyword.ifEmpty { null })
        // Runs only after a submit was attempted, so an empty form leaves the panel open.
        exitSearchMode()
    }

    // 統一搜尋入口：送出當前 UI 中的「搜尋關鍵字」+「Ingredient」欄位字串。
    fun submitSearch(query: String?) {
        // The field is updated before the empty check, so it holds the normalized input even when
        // the call returns early.
        ingredients = normalizeIngredientText(binding!!.textInputIngredient.text)
        val ingredientStr = ingredients.ifEmpty { null }
        // TextUtils.isEmpty treats null and "" alike, so a submit needs either a query or an
        // ingredient.
        if (TextUtils.isEmpty(query) && ingredientStr == null) return
        viewModel.updateKeywords(query, ingredientStr)
        // The relay lives in the companion, so every current subscriber in the process is told,
        // whatever fragment instance it belongs to.
        searchSubmittedRelay.accept(Any())
        // Inside run the receiver is the Host, but the filter names still resolve to this
        // fragment's fields.
        host?.run {
            excludedIngredients = normalizeIngredientText(binding!!.textInputExcludedIngredient.text)
            val timeString =
                if (cookingTimeFilter == CookingTimeFilter.TIME_Filter_NO) {
                    null
                } else {
                    cookingTimeFilter.name
                }
            // The sort filter comes only from the argument criteria and is null when no arguments
            // were given.
            val sortFilter = searchCriteria?.sortFilter
            val vegetFilterString =
                if (vegetarianFilter == VegetarianFilter.NO) {
                    null
                } else {
                    vegetarianFilter.name
                }
            val excludedIngrs = excludedIngredients.ifEmpty { null }
            // Copies are taken so that the later resetFilters, which clears the live lists, cannot
            // empty the lists inside the criteria.
            val methods = ArrayList(selectedCookingMethods)
            val tools = ArrayList(selectedCookingTools)
            onSearch(
                SearchCriteria(
                    query,
                    ingredientStr,
                    timeString,
                    sortFilter,
                    videoPriority,
                    vegetFilterString,
                    excludedIngrs,
                    methods,
                    tools,
                ),
            )
        }
        // 沒有 arguments 時送出後清除篩選 UI
        if (arguments == null) {
            // Uses false because the criteria have already gone to the host.
            resetFilters(updateViewModel = false)
        }
    }

    fun updateSystemBars() {
        // Without a host the full-screen flag falls back to false.
        EdgeToEdgeHelper.applyEdgeToEdgeFragment(
            this@SearchRecipeFragment,
            binding!!.contentFrame,
            requireContext().getColor(R.color.ic_light_white_color),
            host?.isFullScreen() ?: false,
        )
    }

    fun setQueryText(
        keyword: String,
        isSkipText: Boolean,
    ) {
        // Set before setText so the flag is already in place when the text change emits.
        skipTextWatch = isSkipText
        binding!!.editSearch.setText(keyword)
        // Puts the cursor at the end; a null text gives position 0.
        binding!!.editSearch.setSelection(binding!!.editSearch.text?.length ?: 0)
    }

    // 自動完成 fragment
    fun showAutoCompleteFragment(query: String) {
        // Each call builds a new instance carrying the query and a fixed "recipe" type, and
        // replace removes whatever child was there.
        skipTextWatch = true
        val transaction = childFragmentManager.beginTransaction()
        val autoCompleteFragment = AutoCompleteFragment()
        val bundle =
            Bundle().apply {
                putString("query", query)
                putString("type", "recipe")
            }
        autoCompleteFragment.arguments = bundle
        transaction.replace(R.id.simple_fragment, autoCompleteFragment)
        // commit only schedules the transaction, so a findFragmentById right after this can still
        // return the previous child.
        transaction.commit()
        binding!!.simpleFragment.visibility = View.VISIBLE
    }

    fun showKeywordRecipeFragment() {
        // Skips the transaction when keyword results are already showing, which also avoids
        // replacing the cached instance with itself.
        if (childFragmentManager.findFragmentById(R.id.simple_fragment) is KeywordRecipeFragment) {
            return
        }

        val transaction = childFragmentManager.beginTransaction()
        if (null == keywordFragment) {
            keywordFragment = KeywordRecipeFragment()
        }
        transaction.replace(R.id.simple_fragment, keywordFragment!!)
        transaction.commit()
        binding!!.simpleFragment.visibility = View.VISIBLE
    }

    fun showSearchHome() {
        val transaction = childFragmentManager.beginTransaction()

        // The home fragment is created and added only once. Later calls reuse that instance,
        // including one restored by the child fragment manager.
        if (null == homeFragment) {
            homeFragment = childFragmentManager.findFragmentById(R.id.home_fragment) as? SearchHomeFragment
        }
        if (null == homeFragment) {
            homeFragment = SearchHomeFragment()
            transaction.add(R.id.home_fragment, homeFragment!!)
        }

        // Removing the current simple_fragment child in the same transaction as any add swaps the
        // screen in one commit.
        val currentFragment = childFragmentManager.findFragmentById(R.id.simple_fragment)
        if (null != currentFragment) {
            transaction.remove(currentFragment)
        }

        transaction.commit()
        binding!!.simpleFragment.visibility = View.GONE
    }

    /**
     * Behaves as single-choice: after a change the whole group is rebuilt from vegetarianFilter,
     * so only the new tag stays checked.
     */
    fun setupVegetarianTags() {
        // items 的順序必須與下方 when 的順序一致
        val items =
            listOf(
                getString(R.string.filter_veggie),
                getString(R.string.filter_vegan),
                getString(R.string.filter_ovolocto),
                getString(R.string.filter_pentacin),
            )
        // The checked tag is found by the string of vegetarianFilter.nameRes, so it shows as
        // checked only when that string equals one of the items.
        val initialSelection: ArrayList<String> =
            if (vegetarianFilter != VegetarianFilter.NO) arrayListOf(getString(vegetarianFilter.nameRes)) else ArrayList()
        binding!!.layoutTagContainerVegetarian.setTagsAndChecked(
            ArrayList(items),
            initialSelection,
        )
        binding!!.layoutTagContainerVegetarian.onTagCheckListener =
            object : OnTagCheckListener {
                override fun onTagChecked(tag: String, isChecked: Boolean) {
                    val newFilter =
                        if (isChecked) {
                            // Checking the second tag gives index 1 and VEGAN; a tag not in items
                            // gives -1 and NO.
                            when (items.indexOf(tag)) {
                                0 -> VegetarianFilter.VEGGIE
                                1 -> VegetarianFilter.VEGAN
                                2 -> VegetarianFilter.OVOLOCTO
                                3 -> VegetarianFilter.PENTACIN
                                else -> VegetarianFilter.NO
                            }
                        } else {
                            VegetarianFilter.NO
                        }
                    // A callback that leaves the value unchanged does nothing, so there is no
                    // redraw or request.
                    if (vegetarianFilter != newFilter) {
                        vegetarianFilter = newFilter
                        setupVegetarianTags()
                        requestSearch()
                    }
                }
            }
    }

    fun setupVideoPriorityTags() {
        val items = arrayListOf(getString(R.string.search_advance_filter_video_priority_tag))
        val initialSelection: ArrayList<String> =
            if (videoPriority) arrayListOf(getString(R.string.search_advance_filter_video_priority_tag)) else ArrayList()
        binding!!.layoutTagContainerVideoPriority.setTagsAndChecked(
            items,
            initialSelection,
        )
        binding!!.layoutTagContainerVideoPriority.onTagCheckListener =
            object : OnTagCheckListener {
                override fun onTagChecked(tag: String, isChecked: Boolean) {
                    // For a non-VIP user the landing screen opens and the group is rebuilt from
                    // the unchanged videoPriority, which undoes the check the user just made.
                    if (showVipLandingIfNeeded("search_video")) {
                        setupVideoPriorityTags()
                        return
                    }
                    if (videoPriority != isChecked) {
                        videoPriority = isChecked
                        requestSearch()
                    }
                }
            }
    }

    fun setupCookingTimeTags() {
        // items 的順序必須與下方 when 的順序一致
        val items =
            listOf(
                getString(R.string.filter_cooking_time_10),
                getString(R.string.filter_cooking_time_15),
                getString(R.string.filter_cooking_time_30),
                getString(R.string.filter_cooking_time_60),
            )
        val initialSelection: ArrayList<String> =
            if (cookingTimeFilter != CookingTimeFilter.TIME_Filter_NO) arrayListOf(getString(cookingTimeFilter.nameRes)) else ArrayList()
        binding!!.layoutTagContainerCookingTime.setTagsAndChecked(
            ArrayList(items),
            initialSelection,
        )
        binding!!.layoutTagContainerCookingTime.onTagCheckListener =
            object : OnTagCheckListener {
                override fun onTagChecked(tag: String, isChecked: Boolean) {
                    // Same gate and undo as the video tag, under its own entry source.
                    if (showVipLandingIfNeeded("search_cookingtime")) {
                        setupCookingTimeTags()
                        return
                    }
                    val newFilter =
                        if (isChecked) {
                            when (items.indexOf(tag)) {
                                0 -> CookingTimeFilter.TIME_Filter_10
                                1 -> CookingTimeFilter.TIME_Filter_15
                                2 -> CookingTimeFilter.TIME_Filter_30
                                3 -> CookingTimeFilter.TIME_Filter_60
                                else -> CookingTimeFilter.TIME_Filter_NO
                            }
                        } else {
                            CookingTimeFilter.TIME_Filter_NO
                        }
                    if (cookingTimeFilter != newFilter) {
                        cookingTimeFilter = newFilter
                        setupCookingTimeTags()
                        requestSearch()
                    }
                }
            }
    }

    /**
     * Multi-choice: the group is handed the options and the live selected list, and later changes
     * edit that list directly.
     */
    fun setupCookingMethodTags() {
        binding!!.layoutTagContainerCookingMethod.setTagsAndChecked(cookingMethodOptions, selectedCookingMethods)
        binding!!.layoutTagContainerCookingMethod.onTagCheckListener =
            object : OnTagCheckListener {
                override fun onTagChecked(tag: String, isChecked: Boolean) {
                    if (showVipLandingIfNeeded("search_advanced")) {
                        setupCookingMethodTags()
                        return
                    }
                    // The contains check stops a repeated check from adding the same tag twice.
                    if (isChecked) {
                        if (!selectedCookingMethods.contains(tag)) {
                            selectedCookingMethods.add(tag)
                        }
                    } else {
                        selectedCookingMethods.remove(tag)
                    }
                    // Runs on every callback, even when the selection did not change.
                    requestSearch()
                }
            }
    }

    fun setupCookingToolTags() {
        binding!!.layoutTagContainerCookingTool.setTagsAndChecked(cookingToolOptions, selectedCookingTools)
        binding!!.layoutTagContainerCookingTool.onTagCheckListener =
            object : OnTagCheckListener {
                override fun onTagChecked(tag: String, isChecked: Boolean) {
                    if (showVipLandingIfNeeded("search_advanced")) {
                        setupCookingToolTags()
                        return
                    }
                    if (isChecked) {
                        if (!selectedCookingTools.contains(tag)) {
                            selectedCookingTools.add(tag)
                        }
                    } else {
                        selectedCookingTools.remove(tag)
                    }
                    requestSearch()
                }
            }
    }

    /**
     * The button is enabled when the trimmed keyword or the normalized ingredient text is
     * non-empty; for example an empty box with ingredient " , " normalizes to "" and disables it.
     */
    fun updateSearchButtonState() {
        val keyword = binding!!.editSearch.text?.toString()?.trim()
        val keywordEmpty = keyword.isNullOrEmpty()
        val hasIngredients = normalizeIngredientText(binding!!.textInputIngredient.text).isNotEmpty()
        // Only the disabled branch resets the button label; the enabled branch changes state and
        // tint alone.
        if (keywordEmpty && !hasIngredients) {
            binding!!.btnFilterShowResult.isEnabled = false
            binding!!.btnFilterShowResult.text = getString(R.string.search_advance_filter_search_recipe)
            binding!!.btnFilterShowResult.backgroundTintList =
                ContextCompat.getColorStateList(requireContext(), R.color.ic_light_gray_color)
            return
        }
        binding!!.btnFilterShowResult.isEnabled = true
        binding!!.btnFilterShowResult.backgroundTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.ic_red_color)
    }

    /**
     * Reads the text inputs directly each time instead of the stored ingredients and
     * excludedIngredients fields, so a request matches what is on screen.
     */
    fun requestSearch() {
        val keyword = binding!!.editSearch.text.toString().trim()
        val ingredientStr = normalizeIngredientText(binding!!.textInputIngredient.text)
        if (keyword.isEmpty() && ingredientStr.isEmpty()) {
            return
        }
        val excludedIngredientsRaw = normalizeIngredientText(binding!!.textInputExcludedIngredient.text)
        // Empty strings and empty lists become null, and lists are joined with commas, so
        // ["stir","boil"] is sent as "stir,boil".
        viewModel.requestSearch(
            keyword.ifEmpty { null },
            ingredientStr.ifEmpty { null },
            cookingTimeFilter.parameters?.toInt(),
            vegetarianFilter.parameters,
            videoPriority,
            excludedIngredientsRaw.ifEmpty { null },
            if (selectedCookingMethods.isEmpty()) null else selectedCookingMethods.joinToString(","),
            if (selectedCookingTools.isEmpty()) null else selectedCookingTools.joinToString(","),
        )
    }

    /**
     * Returns true once the landing screen has started, and callers then drop the tag change; VIP
     * users get false and go on.
     */
    fun showVipLandingIfNeeded(source: String): Boolean {
        if (prefDaemon.value.isVip) return false
        val vipIntent = Intent(requireContext(), VIPLandingActivity::class.java)
        vipIntent.putExtra("VIPEntry", source)
        startActivity(vipIntent)
        return true
    }

    /**
     * The guard means repeated calls do nothing while the panel is open; focus and keyboard go
     * away before the panel shows.
     */
    fun enterSearchMode() {
        if (searchActive) return
        searchActive = true
        binding!!.editSearch.clearFocus()
        hideKeyboard()

        binding!!.layoutAdvanceFilter.visibility = View.VISIBLE
        binding!!.layoutMainContent.visibility = View.GONE
        showSearchButtons()
        updateSearchButtonState()
        requestSearch()
    }

    companion object {
        /**
         * Splits on commas and spaces, drops blank pieces and rejoins with commas, so "egg, tomato
         * onion" gives "egg,tomato,onion" and null gives "".
         */
        fun normalizeIngredientText(value: Editable?): String = value
            ?.toString()
            .orEmpty()
            .split(",", " ")
            .filter { it.isNotBlank() }
            .joinToString(separator = ",")

        /**
         * Splits on commas only and joins with spaces, so "egg,,tomato" gives "egg tomato" and
         * null gives "".
         */
        fun formatKeywordsSpaced(keywords: String?): String = keywords
            .orEmpty()
            .split(",")
            .filter { it.isNotBlank() }
            .joinToString(" ")

        /**
         * Companion relays live as long as the process; a PublishRelay never terminates and keeps
         * no past values, so only current subscribers get each value.
         */
        val searchResultRelay = PublishRelay.create<Any>()

        val pageResetRelay = PublishRelay.create<Any>()

        // Fires every time a search is submitted
        val searchSubmittedRelay = PublishRelay.create<Any>()
    }
}
