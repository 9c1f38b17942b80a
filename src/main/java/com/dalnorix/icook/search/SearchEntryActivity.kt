/*
 * Runs the search entry screen. It has a recipe tab with a recipe keyword field and an ingredient
 * field, an author tab with its own field, and, for non-VIP users only, a top ad. Text typed into
 * the two recipe-tab fields is debounced, then either opens an autocomplete fragment in the shared
 * simple_fragment container or falls back to that field's keyword-history fragment. Ingredients
 * are redrawn as image-span tags separated by commas. Picks made in those fragments return through
 * SearchRecipeVM live data and are written into the fields. Submitting saves the keywords in the
 * background, emits on the shared relay, opens the result or author screen and finishes this one.
 */
package com.dalnorix.icook.search

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.ad.AdFragment
import com.dalnorix.icook.ad.search.SearchAdLoader
import com.dalnorix.icook.databinding.LayoutSearchEntryBinding
import com.dalnorix.icook.mijia.alarm.KeywordIngredientDao
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao
import com.dalnorix.icook.utils.WoWoUtil
import com.dalnorix.icook.vip.VIPEntryConstants
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.inject

import timber.log.Timber

class SearchEntryActivity : BaseActivity() {

    /**
     * Injected through Koin. onCreate calls loadAdsIfNeeded on it, and onResume caches the
     * searchbox-top ad again under the same config key.
     */
    val searchAdLoader by inject<SearchAdLoader>()

    /**
     * Holds either "recipe" or "author". The tab clicks set it, and both updateSearchTabs and the
     * search button branch on it.
     */
    private var searchType: String = "recipe"
    /**
     * Set only by the ad listener callbacks. The author tab reads it to decide whether the scroll
     * view holding the ad stays visible.
     */
    private var adLoaded: Boolean = false
    private lateinit var binding: LayoutSearchEntryBinding

    /**
     * The keyword fragments are created lazily and then kept, so later replace() calls reuse the
     * same instance. The autocomplete fragment is recreated on every query.
     */
    private var keywordRecipeFragment: KeywordRecipeFragment? = null

    private var keywordIngredientFragment: KeywordIngredientFragment? = null

    private var autoCompleteFragment: AutoCompleteFragment? = null

    private var adFragment: AdFragment? = null

    /**
     * Holds the last rendered tag text. refreshIngredientSpans compares its span count with the
     * newly built text to tell whether tags were added or removed. It stays null until onCreate
     * assigns an empty builder.
     */
    private var ingredientSpans: SpannableStringBuilder? = null

    val keywordRecipeDao by inject<KeywordRecipeDao>()

    val keywordIngredientDao by inject<KeywordIngredientDao>()

    private val firebaseRemoteConfig by inject<FirebaseRemoteConfig>()

    /**
     * Read from the "isRequestForResult" extra. It decides whether the fields are prefilled from
     * the intent, and it adds a delayed finish after a search starts.
     */
    private var requestForResult = false

    /**
     * Only the subscriptions added here are disposed in onDestroy.
     */
    private val disposables: MutableList<Disposable> = mutableListOf()

    /**
     * Shared between the code that sets text and the text watchers. When false, the next debounced
     * recipe change does not open autocomplete and sets the flag back to true. In effect, text set
     * by code skips autocomplete once.
     */
    private var requestAutoCompleteOnce = true

    companion object {
        /**
         * Lives in the companion object, so one relay is shared by every instance in the process.
         * startSearch emits a plain Any() on it once the keywords have been saved.
         */
        private val searchRelay = PublishRelay.create<Any>()

        fun getRelay(): PublishRelay<Any> {
            return searchRelay
        }
    }

    /**
     * Callback that the ad fragment uses to report the result of its load, so the activity can
     * show or hide the ad containers.
     */
    interface OnAdLoadListener {
        fun onAdLoaded()
        fun onAdFailedToLoad()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before any later step, since setupViews and the ad listener
        // both reach views through it.
        binding = LayoutSearchEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        requestForResult = intent.getBooleanExtra("isRequestForResult", false)

        searchAdLoader.loadAdsIfNeeded()

        ingredientSpans = SpannableStringBuilder()

        // The ad fragment is built only for non-VIP users. The ad unit key is the remote-config
        // string stored under the searchbox-top key name that searchAdLoader provides.
        if (adFragment == null && !prefs.isVip) {
            val configKey = firebaseRemoteConfig.getString(searchAdLoader.configKeySearchboxTop())
            adFragment = AdFragment(configKey, VIPEntryConstants.searchSource)
            // A successful load shows both the scroll view and the ad container. A failed load
            // hides only the ad container and leaves the scroll view as it was.
            adFragment?.adLoadListener = object : OnAdLoadListener {
                override fun onAdLoaded() {
                    adLoaded = true
                    binding?.nestedScrollView?.visibility = View.VISIBLE
                    binding?.adFragment?.visibility = View.VISIBLE
                }

                override fun onAdFailedToLoad() {
                    adLoaded = false
                    binding?.adFragment?.visibility = View.GONE
                }
            }
        }

        // Runs only when the fragment was created above, so VIP users never attach an ad.
        adFragment?.let { adFragment ->
            adFragment.attach(this, R.id.ad_fragment, SearchEntryActivity::class.java.simpleName)
        }

        // Sets up the watchers before any text is set by code, so the prefill and the restored
        // queries below pass through them.
        setupViews()
        // A tap on the keyword lists puts that recipe keyword or ingredient in its field; a tapped
        // recipe suggestion is also searched.
        val searchRecipeVM = getViewModel<SearchRecipeVM>()
        searchRecipeVM.keywordSelectionEvents.observe(this) { (keyword, flag) -> setRecipeQuery(keyword, flag) }
        searchRecipeVM.ingredientQuery.observe(this) { setIngredientQuery(it) }
        // A submit event from the view model takes the same path as the search button on the
        // recipe tab.
        searchRecipeVM.submitQueryEvent.observe(this) { searchByKeywords() }
        // In request-for-result mode each non-empty extra prefills its field. The recipe text is
        // set with autocomplete suppressed. The ingredients go through setIngredientQuery, which
        // adds a trailing comma so that they render as tags. Focus goes to the ingredient field
        // only when ingredients were passed.
        if (requestForResult) {
            val recipeQuery: String? = intent.getStringExtra("recipeQuery")
            val ingredientsQuery: String? = intent.getStringExtra("ingredientsQuery")

            if (recipeQuery.isNullOrEmpty().not()) {
                setRecipeQuery(recipeQuery, showAutoComplete = false)
            }
            if (ingredientsQuery.isNullOrEmpty().not()) {
                setIngredientQuery(ingredient = ingredientsQuery)
            }

            if (ingredientsQuery.isNullOrBlank()) {
                binding.editTextKeywordRecipe.requestFocus()
            } else {
                binding.editTextKeywordIngredient.requestFocus()
            }
            // 700 ms is longer than the 600 ms debounce on both watchers. The flag therefore turns
            // back on only after the debounced emission of the prefilled text has run.
            binding.editTextKeywordRecipe.postDelayed({
                requestAutoCompleteOnce = true
            }, 700)

        } else {
            binding.editTextKeywordRecipe.requestFocus()
        }

        // Restored text is set after the watchers subscribe. Because skip(1) drops only the value
        // emitted at subscription, restored text is handled like typed text.
        restoreQueries(savedInstanceState)
    }

    private fun setupViews() {

        // Narrow screens, below 384 dp wide, get no padding around the ad. Wider screens get 16 dp
        // on the left and right.
        if (resources.configuration.screenWidthDp < 384) {
            binding.adFragment.setPadding(0, 0, 0, 0)
        } else {
            val padding = WoWoUtil.dpToPx(16, this)
            binding.adFragment.setPadding(padding, 0, padding, 0)
        }

        val searchGreetingsUtils = SearchGreetingsUtils(this)
        // The hint text comes from SearchGreetingsUtils.greeting().
        binding.editTextKeywordRecipe.hint = searchGreetingsUtils.greeting()

        // A tap on the root layout outside the search card, or on the close button, ends the
        // screen with its exit transition.
        binding.rootLayout.setOnClickListener { supportFinishAfterTransition() }
        binding.btnClose.setOnClickListener { supportFinishAfterTransition() }
        binding.tabRecipe.setOnClickListener {
            searchType = "recipe"
            updateSearchTabs()
            binding.editTextKeywordRecipe.requestFocus()
        }
        binding.tabAuthor.setOnClickListener {
            searchType = "author"
            updateSearchTabs()
            binding.editTextKeywordAuthor.requestFocus()
        }
        // Only the two known search types do anything. Any other value of searchType makes the
        // button do nothing.
        binding.btnSearch.setOnClickListener {
            if (searchType == "recipe") {
                searchByKeywords()
            } else if (searchType == "author") {
                searchAuthor()
            }
        }

        // Gaining focus swaps in the matching history fragment. Losing focus leaves the container
        // unchanged.
        binding.editTextKeywordRecipe.setOnFocusChangeListener { _, b ->
            if (b) {
                showRecipeFragment()
            }
        }
        binding.editTextKeywordIngredient.setOnFocusChangeListener { _, b ->
            if (b) {
                showIngredientFragment()
            }
        }

        // The recipe watcher drops the initial value, waits until typing pauses for 600 ms and
        // ignores repeats of the same text. Trimmed non-empty input opens autocomplete while the
        // flag is set. Otherwise it only turns the flag back on. For example,
        // setRecipeQuery("beef", false) produces one "beef" emission that does not open
        // autocomplete and leaves the flag true.
        disposables.add(
            binding.editTextKeywordRecipe.textChanges()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .skip(1)
                .debounce(600, TimeUnit.MILLISECONDS)
                .distinctUntilChanged { charSequence: CharSequence -> charSequence.toString() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { cs ->
                        val input = cs.toString().trim { it <= ' ' }
                        if (TextUtils.isEmpty(input).not() && requestAutoCompleteOnce) {
                            showAutoComplete(input, "recipe")
                        } else {
                            requestAutoCompleteOnce = true
                        }
                        if (TextUtils.isEmpty(input)) {
                            // Emptied text brings back the recipe history fragment, but only if
                            // some fragment is currently visible.
                            findVisibleFragment()?.let { showRecipeFragment() }
                        }
                    },
                    { throwable -> Timber.d(throwable) }
                )
        )

        // The ingredient watcher rebuilds the tags in map() on every change, before the debounce.
        // Only the autocomplete step waits the 600 ms.
        disposables.add(
            binding.editTextKeywordIngredient.textChanges()
                .skip(1)
                .distinctUntilChanged { cs -> cs.toString() }
                // Skip text made up only of Bopomofo symbols
                .filter { s -> !s.matches("[\\u3100-\\u312F\\u02C9\\u02CA\\u02CB\\u02D9]+".toRegex()) }
                .map { s ->
                    val cursorPosition = binding.editTextKeywordIngredient.selectionStart
                    // A rewrite made inside refreshIngredientSpans emits a new text change that
                    // runs through this chain again. With "egg " the first pass rewrites the text
                    // to "egg," and returns 1. The second pass sees an unchanged tag count and
                    // returns 0.
                    val spanStatus = refreshIngredientSpans()
                    Timber.d("spanStatus:$spanStatus")
                    // Status 0 or -1 puts the cursor back where it was, status 1 moves it to the
                    // end after new tags, and status 2, for empty input, leaves it alone.
                    when (spanStatus) {
                        0, -1 -> binding.editTextKeywordIngredient.setSelection(cursorPosition)
                        1 -> binding.editTextKeywordIngredient.setSelection(binding.editTextKeywordIngredient.text.length)
                        else -> {
                            //do nothing
                        }
                    }
                    s
                }
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { cs ->
                        if (TextUtils.isEmpty(cs).not() && !"[\\s\\S]*[\\u3000，\\s,]$".toRegex().containsMatchIn(cs)) {
                            val input = cs.toString().trim { it <= ' ' }
                            // Only the text after the last comma is queried, e.g. "egg,mi"
                            // queries "mi" and "egg,milk,sa" queries "sa".
                            if (input.contains(",")) {
                                if (input.lastIndexOf(",") + 1 < input.length) {
                                    showAutoComplete(input.substring(input.lastIndexOf(",") + 1), "ingredient")
                                }
                            } else if (cs.toString().isNotEmpty()) {
                                showAutoComplete(cs.toString(), "ingredient")
                            }
                        } else {
                            findVisibleFragment()?.let { showIngredientFragment() }
                            requestAutoCompleteOnce = true
                        }
                    },
                    { throwable -> Timber.d(throwable) }
                )
        )

        // The search IME action in either recipe-tab field runs the keyword search. Other editor
        // actions are ignored.
        binding.editTextKeywordRecipe.editorActions()
            .mergeWith(binding.editTextKeywordIngredient.editorActions())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { actionId ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchByKeywords()
                    }
                },
                { throwable -> Timber.d(throwable) }
            )

        // The author field's search action goes straight to the author search, whichever tab is
        // selected.
        binding.editTextKeywordAuthor.editorActions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { actionId ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchAuthor()
                    }
                },
                { throwable -> Timber.d(throwable) }
            )

        // Waits 200 ms, then asks the input method to show the keyboard for the recipe field on
        // the main thread.
        disposables.add(
            Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(binding.editTextKeywordRecipe, 0)
                }
        )
    }

    /**
     * Swaps the highlight colors and background between the two tabs. The author tab also hides
     * the recipe layout and the fragment container. It keeps the ad scroll view only when an ad
     * has loaded.
     */
    private fun updateSearchTabs() {
        when (searchType) {
            "recipe" -> {
                binding.tabRecipe.setTextColor(ContextCompat.getColor(this, R.color.ic_black_color))
                binding.tabRecipe.setBackgroundResource(R.drawable.background_white_rounded_corner_24dp)
                binding.tabAuthor.setTextColor(ContextCompat.getColor(this, R.color.ic_white_color))
                binding.tabAuthor.background = null

                binding.layoutSearchRecipe.visibility = View.VISIBLE
                binding.layoutSearchAuthor.visibility = View.GONE
                binding.nestedScrollView.visibility = View.VISIBLE
                binding.simpleFragment.visibility = View.VISIBLE
            }
            "author" -> {
                binding.tabRecipe.setTextColor(ContextCompat.getColor(this, R.color.ic_white_color))
                binding.tabRecipe.background = null
                binding.tabAuthor.setTextColor(ContextCompat.getColor(this, R.color.ic_black_color))
                binding.tabAuthor.setBackgroundResource(R.drawable.background_white_rounded_corner_24dp)

                binding.layoutSearchRecipe.visibility = View.GONE
                binding.layoutSearchAuthor.visibility = View.VISIBLE
                binding.nestedScrollView.visibility = if (adLoaded) View.VISIBLE else View.GONE
                binding.simpleFragment.visibility = View.GONE
            }
        }
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its natural size, then lays it out at
     * that size. It returns a BitmapDrawable made from a copy of the view's drawing cache, and the
     * cache is destroyed afterwards. The declared return type is Any, so callers must cast.
     */
    private fun captureViewAsDrawable(view: View): Any {
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(measureSpec, measureSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        view.isDrawingCacheEnabled = true
        val drawingCache = view.drawingCache.copy(Bitmap.Config.ARGB_8888, true)
        view.destroyDrawingCache()

        return BitmapDrawable(drawingCache)
    }

    /**
     * Builds an off-screen tag row: the ingredient text on the ingredient_tag background, followed
     * by a plain comma. It exists only to be captured as a bitmap for an ImageSpan.
     */
    private fun createIngredientTag(text: String): LinearLayout {
        val wrapperLayout = LinearLayout(this)
        wrapperLayout.orientation = LinearLayout.HORIZONTAL
        wrapperLayout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val ingredientTextView = TextView(this)
        ingredientTextView.text = text
        ingredientTextView.textSize = 16 * resources.displayMetrics.density
        ingredientTextView.setTextColor(ContextCompat.getColor(this, R.color.ic_black_color))
        ingredientTextView.setBackgroundResource(R.drawable.ingredient_tag)

        val commaTextView = TextView(this)
        commaTextView.text = ","
        commaTextView.textSize = 16 * resources.displayMetrics.density
        commaTextView.setTextColor(ContextCompat.getColor(this, R.color.ic_black_color))

        wrapperLayout.addView(ingredientTextView)
        wrapperLayout.addView(commaTextView)
        wrapperLayout.setPadding(4, 4, 4, 4)
        return wrapperLayout
    }

    /**
     * Returns the first visible fragment in the manager's list, or null. The callers use it both
     * to avoid replacing a fragment with itself and to check that something is showing.
     */
    private fun findVisibleFragment(): Fragment? {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment != null && fragment.isVisible) {
                return fragment
            }
        }
        return null
    }

    // Returns 1 when tags were added, -1 when tags were removed, 0 when the tag count is unchanged
    // and 2 when the input is empty
    private fun refreshIngredientSpans(): Int {
        var replaceStatus = 0
        val input = binding.editTextKeywordIngredient.text.toString()
        // Each run of whitespace, full-width space or full-width comma becomes one comma, and
        // repeated commas then collapse. For example, "egg  milk,,sa" becomes "egg,milk,sa".
        val replaceResult = input.replace("[　，\\s]+".toRegex(), ",").replace(",+".toRegex(), ",")
        if (!TextUtils.isEmpty(replaceResult)) {
            val newIngredientSpans = SpannableStringBuilder()
            // dropLastWhile removes trailing empty pieces, so "egg,milk," splits into [egg, milk]
            // and not three items.
            val ingredients = replaceResult.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (index in ingredients.indices) {
                val ingredient = ingredients[index]
                Timber.d("refresh ingredient = %s", ingredient)
                val ingredientSpan = SpannableStringBuilder()
                val drawable = captureViewAsDrawable(createIngredientTag(" $ingredient ")) as BitmapDrawable
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // The last piece, when the text does not end with a comma, is still being typed
                // and stays plain text. Every other piece gets a comma and an ImageSpan covering
                // the piece and the comma. So "egg,milk,sa" gives two image tags followed by plain
                // "sa".
                if (index == ingredients.size - 1 && !replaceResult.endsWith(",")) {
                    ingredientSpan.append(ingredient)
                } else {
                    ingredientSpan.append(ingredient).append(",")
                    ingredientSpan.setSpan(ImageSpan(drawable), 0, ingredientSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                newIngredientSpans.append(ingredientSpan)
            }
            // The field is rewritten only when the span count changes. For example, going from
            // "egg,mi" (one span) to "egg,milk," (two spans) calls setText and returns 1. Deleting
            // a whole tag lowers the count and returns -1.
            ingredientSpans?.let { oldIngredientSpans ->
                val oldPos = oldIngredientSpans.getSpans(0, oldIngredientSpans.length, Any::class.java).size
                val newPos = newIngredientSpans.getSpans(0, newIngredientSpans.length, Any::class.java).size
                ingredientSpans = newIngredientSpans
                if (oldPos != newPos) {
                    binding.editTextKeywordIngredient.setText(newIngredientSpans)
                    replaceStatus = if (newPos > oldPos) 1 else -1
                }
            }
        } else {
            // Empty input clears the stored tags, so the next tag is counted from zero.
            ingredientSpans = SpannableStringBuilder()
            replaceStatus = 2
        }
        return replaceStatus
    }

    /**
     * Restores each field only when its key, "keyRecipe" or "keyIngredient", is present in the
     * bundle.
     */
    private fun restoreQueries(savedInstanceState: Bundle?) {
        savedInstanceState?.run {
            if (containsKey("keyRecipe")) binding.editTextKeywordRecipe.setText(getString("keyRecipe"))
            if (containsKey("keyIngredient")) binding.editTextKeywordIngredient.setText(getString("keyIngredient"))
        }
    }

    /**
     * Does nothing unless at least one query is non-empty. The saves run in GlobalScope, so they
     * continue after this activity finishes. The relay fires only after both saves complete. The
     * result screen gets both extras, even when one is empty.
     */
    fun startSearch(recipeQuery: String?, ingredientsQuery: String?) {
        if (TextUtils.isEmpty(recipeQuery).not() || TextUtils.isEmpty(ingredientsQuery).not()) {
            GlobalScope.launch {
                if (recipeQuery.isNullOrEmpty().not()) {
                    saveRecipe(recipeQuery!!)
                }
                if (ingredientsQuery.isNullOrEmpty().not()) {
                    saveIngredients(ingredientsQuery!!)
                }
                getRelay().accept(Any())
            }

            val intent = Intent()
            intent.setClass(this, SearchResultPagerActivity::class.java)
                .putExtra("recipeQuery", recipeQuery)
                .putExtra("ingredientsQuery", ingredientsQuery)
            // Both branches start the same intent. Request-for-result mode also posts a finish
            // after 1000 ms.
            if (!requestForResult) {
                startActivity(intent)
            } else {
                startActivity(intent)
                binding.editTextKeywordIngredient.postDelayed({
                    finish()
                }, 1000)
            }
            finish()
        }
    }

    override val screenName: String
        get() = "search_entry"

    /**
     * Reads the fields on the main dispatcher and passes trimmed strings, so two blank fields make
     * startSearch a no-op.
     */
    fun searchByKeywords() {
        GlobalScope.launch(Dispatchers.Main) {
            val recipeQuery = binding.editTextKeywordRecipe.text.toString().trim { it <= ' ' }
            val ingredientsQuery = binding.editTextKeywordIngredient.text.toString().trim { it <= ' ' }

            startSearch(recipeQuery, ingredientsQuery)
        }
    }

    /**
     * Blank input only shows a toast and keeps the screen open. Other input opens the author
     * search with the trimmed name and finishes this screen.
     */
    fun searchAuthor() {
        val authorQuery = binding.editTextKeywordAuthor.text.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(authorQuery)) {
            Toast.makeText(this, "請輸入作者名稱", Toast.LENGTH_SHORT).show()
            return
        }

        val intent = Intent()
        intent.setClass(this, SearchAuthorActivity::class.java)
            .putExtra("authorQuery", authorQuery)
        startActivity(intent)
        finish()
    }

    /**
     * The flag is set before setText so that the debounced recipe watcher sees it. With false,
     * this one change does not open autocomplete. The cursor is then moved to the end.
     */
    fun setRecipeQuery(query: String?, showAutoComplete: Boolean) {
        requestAutoCompleteOnce = showAutoComplete

        binding.editTextKeywordRecipe.setText(query)
        binding.editTextKeywordRecipe.setSelection(binding.editTextKeywordRecipe.text.length)
    }

    fun setIngredientQuery(ingredient: String?) {
        // Removes only the first space. For example, "a b c" becomes "ab c".
        val ingredientFilter = if (ingredient != null && ingredient.contains(" ")) " ".toRegex().replaceFirst(ingredient, "") else ingredient
        // The text before the last existing comma is kept: "egg,milk,sa" plus "salt" gives
        // "egg,milk,salt,". The trailing comma makes the new entry render as a tag.
        val index = binding.editTextKeywordIngredient.text.toString().lastIndexOf(",")

        // Keeps the change made here from opening autocomplete.
        requestAutoCompleteOnce = false

        // With no comma yet, the whole field is replaced. For example, typing "sa" and picking
        // "salt" gives "salt,".
        if (index == -1) {
            binding.editTextKeywordIngredient.setText(String.format("%s,", ingredientFilter))
        } else {
            val prevIngredients = binding.editTextKeywordIngredient.text.toString().substring(0, index)
            binding.editTextKeywordIngredient.setText(String.format("%s,%s,", prevIngredients, ingredientFilter))
        }
    }

    /**
     * Builds a new fragment for each query and replaces whatever the shared container holds.
     */
    fun showAutoComplete(query: String, type: String) {
        requestAutoCompleteOnce = true

        autoCompleteFragment = AutoCompleteFragment.newInstance(query, type)
        supportFragmentManager.beginTransaction()
            .replace(R.id.simple_fragment, autoCompleteFragment!!)
            .commit()
    }

    /**
     * Returns early when the ingredient history is already visible. Otherwise it creates the
     * fragment once and reuses it on later calls.
     */
    fun showIngredientFragment() {
        if (findVisibleFragment() is KeywordIngredientFragment) return

        if (keywordIngredientFragment == null) {
            keywordIngredientFragment = KeywordIngredientFragment.newInstance()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.simple_fragment, keywordIngredientFragment!!)
            .commit()
    }

    /**
     * The same as showIngredientFragment, for the recipe history fragment.
     */
    fun showRecipeFragment() {
        if (findVisibleFragment() is KeywordRecipeFragment) return
        if (keywordRecipeFragment == null) {
            keywordRecipeFragment = KeywordRecipeFragment.newInstance()
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.simple_fragment, keywordRecipeFragment!!)
            .commit()
    }

    /**
     * Runs on the IO dispatcher. The input is split on commas, and empty pieces such as the one
     * after a trailing comma are dropped. Each title is stamped with the current time. It is
     * marked sticky when the list from retrieveKeywordList contains that title. All rows are
     * inserted in one call.
     */
    private suspend fun saveIngredients(input: String) {
        withContext(Dispatchers.IO) {
            val currentSubscribeKeywordIngredients = keywordIngredientDao.retrieveKeywordList()

            val keywordIngredients = input.split(",")
                .filter { it.isNotEmpty() }
                .map {
                    KeywordIngredient(
                        title = it,
                        lastUsedTime = Date(),
                        isSticky = currentSubscribeKeywordIngredients.contains(it)
                    )
                }
                .toList()
            keywordIngredientDao.insertList(keywordIngredients)
            Timber.d("saveIngredients")
        }
    }

    /**
     * Stores the whole recipe query as one keyword row stamped with the current time.
     */
    private suspend fun saveRecipe(input: String) {
        withContext(Dispatchers.IO) {
            keywordRecipeDao.insert(
                KeywordRecipe(
                    title = input,
                    lastUsedTime = Date()
                )
            )
        }
    }

    override fun onDestroy() {
        // Disposes only the subscriptions collected in disposables, before the base class handles
        // destruction.
        disposables.forEach { it.dispose() }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Caches the searchbox-top ad again each time the screen resumes.
        searchAdLoader.loadAdToCache(searchAdLoader.configKeySearchboxTop())
        // Whichever field has focus gets the keyboard shown again after 200 ms.
        if (binding.editTextKeywordRecipe.hasFocus()) {
            binding.editTextKeywordRecipe.postDelayed({
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.editTextKeywordRecipe, 0)
            }, 200)
        }

        if (binding.editTextKeywordIngredient.hasFocus()) {
            binding.editTextKeywordIngredient.postDelayed({
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.editTextKeywordIngredient, InputMethodManager.SHOW_IMPLICIT)
            }, 200)
        }
    }
}
