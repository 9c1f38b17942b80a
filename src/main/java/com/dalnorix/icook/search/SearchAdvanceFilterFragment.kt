/*
 * Runs a full-screen dialog where the user edits advanced recipe search filters that live in a
 * view model shared with the hosting screen. The filters are excluded ingredients, a step count
 * range and cooking method and tool tags. Excluded ingredients are typed as comma-separated text
 * whose finished entries are redrawn as image chips. The step range can be set with a seek bar
 * chart or with two number inputs, and these are kept in sync both ways. onViewCreated fills the
 * option lists, wires every control in setupViews, then observes view model events for clearing,
 * updating the result count and closing. All subscriptions and listeners are released in
 * onDestroyView before the binding is cleared.
 */
package com.dalnorix.icook.search

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentSearchAdvanceFilterBinding
import com.dalnorix.icook.dish.OnTagCheckListener
import com.dalnorix.icook.fragments.BaseDialogFragment
import com.dalnorix.icook.search.filter.AdvanceFilterEvent
import com.dalnorix.icook.search.result.SearchResultVM
import com.dalnorix.icook.utils.EdgeToEdgeHelper
import com.dalnorix.icook.utils.ICookUtils
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import org.apache.commons.lang3.StringUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

/**
 * Build instances with createInstance; the view binding is only valid between onCreateView and
 * onDestroyView.
 */
class SearchAdvanceFilterFragment : BaseDialogFragment() {
    private var _binding: FragmentSearchAdvanceFilterBinding? = null
    /**
     * The `!!` throws if anything reads the binding outside the view's lifetime, so every callback
     * that uses it must be removed in onDestroyView.
     */
    private val binding get() = _binding!!
    private val prefDaemon: PrefDaemon by inject()
    private val viewModel: SearchResultVM by sharedViewModel()
    /**
     * Collects every Rx subscription made in setupViews so that onDestroyView can dispose them
     * together.
     */
    private val disposables = mutableSetOf<Disposable>()
    /**
     * Holds the chip text from the previous processExcludedIngredients pass; its span count is the
     * baseline used to tell whether a chip was added or removed.
     */
    private var ingredientSpans: SpannableStringBuilder? = null
    /**
     * Handle returned by the keyboard visibility listener registration, kept so the listener can
     * be unregistered in onDestroyView.
     */
    private var keyboardUnregistrar: Unregistrar? = null

    override fun fragmentName() = SearchAdvanceFilterFragment::class.java.simpleName

    /**
     * Builds a detached row with the ingredient name followed by a comma. It is never added to the
     * layout; captureViewDrawable only renders it to a bitmap for an ImageSpan. setPadding takes
     * raw pixels, not dp.
     */
    private fun createIngredientChip(ingredient: String): LinearLayout {
        val container = LinearLayout(requireContext())
        container.orientation = LinearLayout.HORIZONTAL
        container.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val ingredientView = TextView(requireContext()).also {
            it.text = ingredient
            it.textSize = 16.0f
            it.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.ic_black_color)
            )
        }
        val comma = TextView(requireContext()).also {
            it.text = ","
            it.textSize = 16.0f
            it.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.ic_black_color)
            )
        }
        container.addView(ingredientView)
        container.addView(comma)
        container.setPadding(4, 4, 4, 4)
        return container
    }

    /**
     * Fills the shared view model's lists only when they are empty, so options and selections
     * survive a reopen. This must run before setupViews, which hands these lists to the tag
     * containers and the chart.
     */
    private fun loadCookingOptions() {
        if (viewModel.getCookingMethods().isEmpty()) {
            viewModel.getCookingMethods().addAll(resources.getStringArray(R.array.cooking_methods))
        }
        if (viewModel.getCookingTools().isEmpty()) {
            viewModel.getCookingTools().addAll(resources.getStringArray(R.array.cooking_tools))
        }
        if (viewModel.getStepCountEntries().isEmpty()) {
            viewModel.loadStepCountEntries()
        }
    }

    /**
     * Handle the event of step range changes.
     */
    private fun onRangeChanged(min: Int, max: Int) {
        viewModel.setMinStepCount(min)
        viewModel.setMaxStepCount(max)
        // The step text fields are rewritten only during a drag; their watchers ignore changes
        // while the seeking flag is set, so these setText calls do not feed back into the seek
        // bar.
        if (viewModel.isStepRangeSeeking()) {
            binding.textInputStepCountMin.setText(viewModel.getMinStepCount().toString())
            binding.textInputStepCountMax.setText(viewModel.getMaxStepCount().toString())
        }
        binding.headerStepCountRange.text =
            getString(
                R.string.search_advance_filter_header_step_count_range,
                viewModel.getMinStepCount(), viewModel.getMaxStepCount()
            )
    }

    /**
     * Raised when a drag starts and ends; the result count is refreshed once on release rather
     * than on every range step.
     */
    private fun onSeeked(seeking: Boolean) {
        viewModel.setStepRangeSeeking(seeking)
        if (!seeking) {
            viewModel.refreshResultCount()
        }
    }

    /**
     * Normalizes the separators of the excluded ingredient input to commas and
     * turns every comma-terminated ingredient into an image chip.
     * Returns 1 when a chip was added, -1 when one was removed, 0 when the chip
     * count is unchanged and 2 when the input is empty.
     */
    private fun processExcludedIngredients(): Int {
        val text = binding.textInputExcludedIngredient.text.toString()
        // Turns runs of full-width commas, ideographic spaces and whitespace into one comma, then
        // merges repeated commas. For example, "egg， milk  " becomes "egg,milk,".
        val formatted = text.replace("[　，\\s]+".toRegex(), ",").replace(",+".toRegex(), ",")
        if (!TextUtils.isEmpty(formatted)) {
            val ingredients = SpannableStringBuilder()
            // Trailing empty pieces are dropped, so "egg,milk," yields two parts and the final
            // comma does not create an empty chip.
            val parts = formatted.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in parts.indices) {
                val section = parts[i]
                val s = SpannableStringBuilder()
                // A drawable is rendered for every part, although the last unfinished part does
                // not use it.
                val drawable = captureViewDrawable(createIngredientChip(" $section "))
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // Only the final part without a trailing comma stays plain text, so the user can
                // keep typing it. Every other part becomes one ImageSpan covering "name,", so the
                // underlying text still holds the names. For example, "egg,mi" gives a chip for
                // "egg," followed by plain "mi".
                if (i == parts.size - 1 && !formatted.endsWith(",")) {
                    s.append(section)
                } else {
                    s.append(section).append(",")
                    s.setSpan(ImageSpan(drawable), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                ingredients.append(s)
            }
            // Before setupViews sets this field it is null, and the method returns 0. The span
            // counts are ImageSpans only, because the builder is fresh. The text is replaced only
            // when the count changes. That setText fires the text watcher again, but the second
            // pass yields the same count and returns 0, which ends the loop. For example, typing
            // "egg " gives "egg," with 1 chip against 0, so it returns 1.
            if (ingredientSpans != null) {
                val oldLength =
                    ingredientSpans!!.getSpans(
                        0,
                        ingredientSpans!!.length,
                        Any::class.java
                    ).size
                val newLength =
                    ingredients.getSpans(0, ingredients.length, Any::class.java).size
                ingredientSpans = ingredients
                if (oldLength != newLength) {
                    binding.textInputExcludedIngredient.setText(ingredients)
                    return if (newLength > oldLength) 1 else -1
                }
            }
        } else {
            // An empty field resets the baseline, so the next entry is compared against zero
            // chips.
            ingredientSpans = SpannableStringBuilder()
            return 2
        }
        return 0
    }

    private fun observeEvents() {
        // Each event maps to one UI action. ClearAll rewrites every control from the view model's
        // current values.
        viewModel.getAdvanceFilterEvent().observe(this) { event: AdvanceFilterEvent ->
            when (event) {
                is AdvanceFilterEvent.ClearAll -> {
                    // Clearing the text goes through the text watcher, where
                    // processExcludedIngredients returns 2.
                    binding.textInputExcludedIngredient.setText("")
                    // Seek bar positions are step counts minus one, for example steps 3..8 are
                    // passed as 2..7.
                    binding.rangeSeekBarWithChart.setSelectedRange(
                        viewModel.getMinStepCount() - 1,
                        viewModel.getMaxStepCount() - 1
                    )
                    binding.textInputStepCountMin
                        .setText(viewModel.getMinStepCount().toString())
                    binding.textInputStepCountMax
                        .setText(viewModel.getMaxStepCount().toString())
                    binding.layoutTagContainerCookingMethod.setTags(
                        viewModel.getCookingMethods(),
                        viewModel.getSelectedCookingMethods()
                    )
                    binding.layoutTagContainerCookingTool.setTags(
                        viewModel.getCookingTools(),
                        viewModel.getSelectedCookingTools()
                    )
                }
                is AdvanceFilterEvent.UpdateResultCount -> updateRecipeCount()
                is AdvanceFilterEvent.CloseFragment -> closeFragment()
            }
        }
    }

    private fun setupViews() {
        // The buttons only notify the view model; the visible results come back as events handled
        // in observeEvents.
        binding.btnClose.setOnClickListener { viewModel.onCloseClicked() }
        binding.btnClear.setOnClickListener { viewModel.clearAdvanceFilter() }
        binding.btnShowResult.setOnClickListener { viewModel.onShowResultClicked() }
        updateRecipeCount()
        // In this class the VIP status only chooses the icon on the four section headers.
        if (prefDaemon.isVipUser()) {
            binding.headerExcludedIngredient.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_vip_bookmark_red_18dp, 0, 0, 0
            )
            binding.headerStepCountRange.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_vip_bookmark_red_18dp, 0, 0, 0
            )
            binding.headerCookingMethod.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_vip_bookmark_red_18dp, 0, 0, 0
            )
            binding.headerCookingTool.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_vip_bookmark_red_18dp, 0, 0, 0
            )
        } else {
            binding.headerExcludedIngredient.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_lock_gray_18dp, 0, 0, 0
            )
            binding.headerStepCountRange.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_lock_gray_18dp, 0, 0, 0
            )
            binding.headerCookingMethod.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_lock_gray_18dp, 0, 0, 0
            )
            binding.headerCookingTool.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_lock_gray_18dp, 0, 0, 0
            )
        }
        // Reset before the subscription below so the first processing pass has an empty baseline.
        ingredientSpans = SpannableStringBuilder()
        // skip(1) drops the current value that textChanges emits on subscribe.
        // distinctUntilChanged compares plain strings, so a setText that changes only spans is
        // ignored.
        disposables.add(
            binding.textInputExcludedIngredient.textChanges()
                .skip(1)
                .distinctUntilChanged { text: CharSequence ->
                    text.toString()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ c: CharSequence? ->
                    val i = binding.textInputExcludedIngredient.selectionStart
                    val result = processExcludedIngredients()
                    when (result) {
                        -1, 0 -> binding.textInputExcludedIngredient.setSelection(i)
                        1 -> {
                            val s = binding.textInputExcludedIngredient.text
                            binding.textInputExcludedIngredient.setSelection(s?.length ?: 0)
                        }
                        else -> { }
                    }
                },
                    { throwable: Throwable? ->
                        Timber.d(
                            throwable
                        )
                    })
        )
        // Called after the watcher is subscribed, so the saved list passes through processing. The
        // added trailing comma makes every saved ingredient a chip, for example ["egg","milk"]
        // becomes "egg,milk,".
        fillExcludedText()
        // Done hides the keyboard. The keyboard listener below then clears focus, which fires the
        // focus listener that saves the ingredients.
        disposables.add(binding.textInputExcludedIngredient.editorActions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ action: Int ->
                if (action == EditorInfo.IME_ACTION_DONE) {
                    val imm =
                        requireActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        binding.textInputExcludedIngredient.windowToken, 0
                    )
                }
            }) { throwable: Throwable? -> Timber.d(throwable) })

        // Pass the excluded ingredients to the view model when the input loses focus.
        binding.textInputExcludedIngredient.onFocusChangeListener =
            OnFocusChangeListener { _: View?, b: Boolean ->
                if (!b) {
                    // The raw comma-separated text is handed over as is; splitting it is left to
                    // the view model.
                    viewModel.setExcludedIngredients(binding.textInputExcludedIngredient.text.toString())
                }
            }

        // Let excluded ingredient input loses focus, when soft keyboard is hidden.
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(
            requireActivity(), object : KeyboardVisibilityEventListener { override fun onVisibilityChanged(isOpen: Boolean) {
            if (!isOpen) {
                view?.findFocus()?.clearFocus()
            }
        } })

        // Initialize recipe step range seek bar and slider min/max text inputs.
        binding.headerStepCountRange.text =
            getString(
                R.string.search_advance_filter_header_step_count_range,
                viewModel.getMinStepCount(), viewModel.getMaxStepCount()
            )
        // Entries are set before the selected range so the chart has data when the positions are
        // applied.
        binding.rangeSeekBarWithChart.setEntries(viewModel.getStepCountEntries())
        binding.rangeSeekBarWithChart.setSelectedRange(viewModel.getMinStepCount() - 1, viewModel.getMaxStepCount() - 1)
        binding.rangeSeekBarWithChart.setOnRangeChanged { min: Int, max: Int ->
            onRangeChanged(
                min, max
            )
        }
        binding.rangeSeekBarWithChart.setOnSeeked { seeking: Boolean ->
            onSeeked(
                seeking
            )
        }
        // These run before the watchers subscribe, and skip(1) drops the value emitted on
        // subscribe, so initial filling does not push values back.
        binding.textInputStepCountMin.setText(viewModel.getMinStepCount().toString())
        binding.textInputStepCountMax.setText(viewModel.getMaxStepCount().toString())
        // The view model receives every typed minimum, even one out of range. The seek bar moves
        // only for a value inside the bounds and not above the current maximum. Clamping happens
        // later in normalizeSteps when focus leaves.
        disposables.add(
            binding.textInputStepCountMin.textChanges()
                .skip(1)
                .filter { s: CharSequence -> !viewModel.isStepRangeSeeking() }
                .filter { text: CharSequence -> text.isNotEmpty() }
                .map { s: CharSequence -> s.toString().toInt() }
                .subscribe { min: Int ->
                    viewModel.setMinStepCount(min)
                    if (min in viewModel.getStepCountLowerBound()..viewModel.getStepCountUpperBound() &&
                        min <= viewModel.getMaxStepCount()
                    ) {
                        binding.rangeSeekBarWithChart.setSelectedRange(
                            min - 1, viewModel.getMaxStepCount() - 1
                        )
                    }
                })
        // Check that the recipe step range is correct when the user finishes editing.
        binding.textInputStepCountMin.onFocusChangeListener =
            OnFocusChangeListener { _: View?, b: Boolean ->
                if (!b) {
                    normalizeSteps(true)
                }
            }
        // Same as the minimum watcher: the maximum is stored at once, and the seek bar moves only
        // when the value is inside the bounds and not below the minimum.
        disposables.add(
            binding.textInputStepCountMax.textChanges()
                .skip(1)
                .filter { s: CharSequence -> !viewModel.isStepRangeSeeking() }
                .filter { s: CharSequence -> s.isNotEmpty() }
                .map { s: CharSequence -> s.toString().toInt() }
                .subscribe { max: Int ->
                    viewModel.setMaxStepCount(max)
                    if (max in viewModel.getStepCountLowerBound()..viewModel.getStepCountUpperBound()) {
                        if (max >= viewModel.getMinStepCount()) {
                            binding.rangeSeekBarWithChart.setSelectedRange(
                                viewModel.getMinStepCount() - 1, max - 1
                            )
                        }
                    }
                }
        )
        binding.textInputStepCountMax.onFocusChangeListener =
            OnFocusChangeListener { _: View?, b: Boolean ->
                if (!b) {
                    normalizeSteps(false)
                }
            }
        // Each container shows all options with the selected set checked; every check toggle goes
        // straight to the view model.
        binding.layoutTagContainerCookingMethod.setTags(
            viewModel.getCookingMethods(),
            viewModel.getSelectedCookingMethods()
        )
        binding.layoutTagContainerCookingMethod.setOnTagCheckListener(
            object : OnTagCheckListener {
                override fun onTagChecked(
                    method: String,
                    checked: Boolean
                ) {
                    viewModel.setCookingMethodChecked(method, checked)
                }
            })
        binding.layoutTagContainerCookingTool.setTags(
            viewModel.getCookingTools(),
            viewModel.getSelectedCookingTools()
        )
        binding.layoutTagContainerCookingTool.setOnTagCheckListener(
            object : OnTagCheckListener {
                override fun onTagChecked(
                    tool: String,
                    checked: Boolean
                ) {
                    viewModel.setCookingToolChecked(tool, checked)
                }
            })
    }

    /**
     * Shows the view model's current result count on the show-results button.
     */
    private fun updateRecipeCount() {
        binding.btnShowResult.text =
            getString(R.string.search_advance_filter_recipe_count,
                ICookUtils.formatCount(requireContext(), viewModel.getResultCount())
            )
    }

    /**
     * When the user leaves one of the two slide block inputs, set them in proper order.
     */
    private fun normalizeSteps(isMinStepFieldUnfocus: Boolean) {
        // A blank field falls back to the matching bound.
        val minStep: Int = if (binding.textInputStepCountMin.text.isNullOrBlank()) {
            viewModel.getStepCountLowerBound()
        } else {
            binding.textInputStepCountMin.text.toString().toInt()
        }
        val maxStep: Int = if (binding.textInputStepCountMax.text.isNullOrBlank()) {
            viewModel.getStepCountUpperBound()
        } else {
            binding.textInputStepCountMax.text.toString().toInt()
        }
        // Both values are clamped into the lower..upper bounds, then the field just left takes
        // priority. With bounds 1..20, min "25" and max "10": leaving min gives 20..20, while
        // leaving max gives 10..10.
        var adjustedMinStep = min(
            max(
                minStep,
                viewModel.getStepCountLowerBound()
            ),
            viewModel.getStepCountUpperBound()
        )
        var adjustedMaxStep = min(
            max(
                maxStep,
                viewModel.getStepCountLowerBound()
            ),
            viewModel.getStepCountUpperBound()
        )
        if (isMinStepFieldUnfocus) {
            adjustedMaxStep = max(adjustedMinStep, adjustedMaxStep)
        } else {
            adjustedMinStep = min(adjustedMinStep, adjustedMaxStep)
        }
        viewModel.setMinStepCount(adjustedMinStep)
        viewModel.setMaxStepCount(adjustedMaxStep)
        // Writing both fields re-enters their text watchers, which store the values again and move
        // the seek bar, because the values are now in bounds and in order.
        binding.textInputStepCountMin.setText(adjustedMinStep.toString())
        binding.textInputStepCountMax.setText(adjustedMaxStep.toString())
        viewModel.refreshResultCount()
    }

    /**
     * Nothing is written for an empty list, so the field keeps its hint.
     */
    private fun fillExcludedText() {
        if (viewModel.getExcludedIngredients().isEmpty()) {
            return
        }
        binding.textInputExcludedIngredient.setText(String.format("%s,", StringUtils.join(viewModel.getExcludedIngredients(), ",")))
    }

    /**
     * State loss is allowed because a close event can arrive after the host has saved its state.
     */
    private fun closeFragment() {
        dismissAllowingStateLoss()
    }

    /**
     * When the normal show throws IllegalStateException, the fragment is added with
     * commitAllowingStateLoss instead. It is skipped if already added, so it is never attached
     * twice.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            Timber.i(e)
            manager.beginTransaction().apply {
                if (!isAdded) {
                    add(this@SearchAdvanceFilterFragment, tag)
                }
            }.commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the full-screen theme
        // to apply.
        setStyle(
            STYLE_NORMAL,
            R.style.Theme_App_Dialog_FullScreen
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchAdvanceFilterBinding.inflate(inflater, container, false)
        // Removes the dialog's title bar.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    /**
     * Subscriptions and the keyboard listener are released before the binding is nulled, because
     * their callbacks read the binding.
     */
    override fun onDestroyView() {
        disposables.forEach { it.dispose() }
        disposables.clear()
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies system window insets to the content frame so content is not hidden behind system
        // bars.
        view.also {
            EdgeToEdgeHelper.applyWindowInsets(
                this, binding.contentFrame
            )
        }
        // Order matters: the options must exist before setupViews uses them, and the views must be
        // wired before events are observed.
        loadCookingOptions()
        setupViews()
        observeEvents()
    }

    /**
     * Measures the detached view with no size limit so it gets its natural text size, and lays it
     * out at that size, because drawing needs valid bounds. It returns a mutable copy of the
     * drawing cache, then destroys the cache; the copy the drawable holds is kept.
     */
    private fun captureViewDrawable(view: View): BitmapDrawable {
        val specSize = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        view.measure(specSize, specSize)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        view.isDrawingCacheEnabled = true
        val cacheBitmap = view.drawingCache
        val copiedBitmap = cacheBitmap.copy(Bitmap.Config.ARGB_8888, true)
        view.destroyDrawingCache()
        return BitmapDrawable(copiedBitmap)
    }

    companion object {
        /**
         * The only factory; no arguments are passed, because all state comes from the shared view
         * model.
         */
        fun createInstance() = SearchAdvanceFilterFragment()
    }
}
