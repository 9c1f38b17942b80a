/*
 * Runs a search screen with a recipe keyword field and a comma-separated ingredient field, and
 * swaps one fragment container between a home view, keyword history lists and autocomplete
 * suggestions based on focus, typed text and back presses. RxBinding streams debounce typing, turn
 * finished ingredients into image-span tags and choose the fragment to show. A shared view model
 * passes selections from the fragments back into the fields. A search saves the keywords through
 * the DAOs on a background coroutine, emits on searchRelay and opens SearchResultPagerActivity
 * with both queries as extras.
 */
package com.dalnorix.icook.search

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.ad.search.SearchAdLoader
import com.dalnorix.icook.databinding.LayoutTabSearchBinding
import com.dalnorix.icook.mijia.alarm.KeywordIngredientDao
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao
import com.trello.rxlifecycle3.android.ActivityEvent
import org.json.JSONArray
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.component.inject
import org.welnedor.jsonstore.JSONObjDir
import timber.log.Timber

class SearchRecipeActivity : BaseActivity() {
    override val screenName: String
        get() = "search_engine"

    /**
     * Resolved lazily through Koin on first use; SYNCHRONIZED matters because the DAOs are first
     * touched from an IO coroutine while the ad loader is touched on the main thread.
     */
    val searchAdLoader by inject<SearchAdLoader>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val keywordRecipeDao by inject<KeywordRecipeDao>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val keywordIngredientDao by inject<KeywordIngredientDao>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Subscriptions collected here are disposed in onDestroy.
     */
    private val disposables = mutableListOf<Disposable>()
    /**
     * Set from the isRequestForResult extra. It makes the screen open with prefilled queries
     * instead of the home fragment, makes back on a keyword list close the screen, and makes a
     * search finish this screen a second after starting the results.
     */
    private var requestForResult: Boolean = false
    /**
     * When false, the next debounced recipe text change skips autocomplete and flips this back to
     * true. setRecipeQuery(updateRecipe = false) and setIngredientQuery clear it.
     */
    private var autoCompleteEnabled = true
    private lateinit var binding: LayoutTabSearchBinding
    /**
     * Holds the last ingredient text built with tag spans; updateIngredientSpans compares span
     * counts against it to decide whether to rewrite the field.
     */
    private var tagSpans: SpannableStringBuilder? = null

    /**
     * The three cached instances below are reused by their show functions; autoCompleteFragment is
     * replaced with a new instance on every call.
     */
    private var keywordRecipeFragment: KeywordRecipeFragment? = null
    private var keywordIngredientFragment: KeywordIngredientFragment? = null
    private var autoCompleteFragment: AutoCompleteFragment? = null
    private var searchHomeFragment: SearchHomeFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutTabSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout is the search tab's: this screen shows its own bar and fragment container.
        binding.editSearch.visibility = View.GONE
        listOf(binding.backButton, binding.editRecipeSearch, binding.editIngredientSearch, binding.simpleFragment)
            .forEach { it.visibility = View.VISIBLE }
        requestForResult = intent.getBooleanExtra("isRequestForResult", false)
        searchAdLoader.loadAdsIfNeeded()
        // Must be non-null before setViews starts the ingredient stream, because
        // updateIngredientSpans only rewrites the field when this has a value to compare with.
        tagSpans = SpannableStringBuilder()
        setViews()
        // A tap on the keyword lists puts that recipe keyword or ingredient in its field; a tapped
        // recipe suggestion is also searched.
        val searchRecipeVM = getViewModel<SearchRecipeVM>()
        // The flag is passed as updateRecipe, so a false flag suppresses the autocomplete that the
        // resulting text change would otherwise open.
        searchRecipeVM.keywordSelectionEvents.observe(this) { (keyword, flag) -> setRecipeQuery(keyword, flag) }
        searchRecipeVM.ingredientQuery.observe(this) { setIngredientQuery(it) }
        searchRecipeVM.submitQueryEvent.observe(this) { searchByCurrentKeywords() }
        if (requestForResult) {
            val query = intent.getStringExtra("recipeQuery")
            val queryIngredients = intent.getStringExtra("ingredientsQuery")
            if (!query.isNullOrEmpty()) {
                // updateRecipe is false so the prefilled text does not open suggestions.
                setRecipeQuery(query, updateRecipe = false)
            }
            if (!queryIngredients.isNullOrEmpty()) {
                setIngredientQuery(queryIngredients)
            }
            // Whichever field gets focus shows its history list through the focus listeners set in
            // setViews.
            if (!queryIngredients.isNullOrBlank()) {
                binding.editIngredientSearch.requestFocus()
            } else {
                binding.editRecipeSearch.requestFocus()
            }
            // Both prefill calls can clear the flag; the 700 ms delay is longer than the 600 ms
            // debounce on the text streams.
            binding.editRecipeSearch.postDelayed({ autoCompleteEnabled = true }, 700)
        } else {
            showSearchHomeFragment()
        }
        // Runs after the prefill, so text saved in the bundle overrides the intent extras when the
        // activity is recreated.
        restoreSearchText(savedInstanceState)
    }

    /**
     * Each field is restored only if its key is present; a null bundle leaves the fields as they
     * are.
     */
    private fun restoreSearchText(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            if (it.containsKey("keyRecipe")) {
                binding.editRecipeSearch.setText(it.getString("keyRecipe"))
            }
            if (it.containsKey("keyIngredient")) {
                binding.editIngredientSearch.setText(it.getString("keyIngredient"))
            }
        }
    }

    override fun onDestroy() {
        disposables.forEach(Disposable::dispose)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Loads the searchbox-top ad into the cache on every resume.
        searchAdLoader.loadAdToCache(searchAdLoader.configKeySearchboxTop())
        // The keyboard is shown again for whichever field holds focus, posted 200 ms after resume.
        if (binding.editRecipeSearch.hasFocus()) {
            binding.editRecipeSearch.postDelayed({
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.editRecipeSearch, 0)
            }, 200)
        }
        if (binding.editIngredientSearch.hasFocus()) {
            binding.editIngredientSearch.postDelayed({
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.editIngredientSearch, InputMethodManager.SHOW_IMPLICIT)
            }, 200)
        }
    }

    /**
     * Splits on commas and drops empty pieces, so "egg,,milk," saves egg and milk. Each row gets
     * the current time and a flag telling whether that keyword was already in the saved list.
     */
    private suspend fun saveIngredients(ingredients: String) {
        withContext(Dispatchers.IO) {
            val savedKeywords = keywordIngredientDao.retrieveKeywordList()
            val list = ingredients.split(",").filter { it.isNotEmpty() }.map {
                KeywordIngredient(it, Date(), savedKeywords.contains(it))
            }
            keywordIngredientDao.insertList(list)
            Timber.d("saveIngredients")
        }
    }

    /**
     * One row per search, stamped with the current time, written on the IO dispatcher.
     */
    private suspend fun saveRecipe(recipe: String) {
        withContext(Dispatchers.IO) {
            keywordRecipeDao.insert(KeywordRecipe(recipe, Date()))
        }
    }

    private fun setViews() {
        // Only true values clear history; the subscription ends on DESTROY.
        clearHistoryRelay
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it }
            .subscribe({ clearSearchHistory() }, { Timber.d(it) })

        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.editRecipeSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showKeywordRecipeFragment()
            }
        }
        binding.editIngredientSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showKeywordIngredientFragment()
            }
        }
        // skip(1) drops the value textChanges emits on subscribe. distinctUntilChanged compares by
        // string because the field's CharSequence is mutable.
        binding.editRecipeSearch.textChanges()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .skip(1)
            .debounce(600, TimeUnit.MILLISECONDS)
            .distinctUntilChanged { o -> o!!.toString() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val word = it.trim { it <= ' ' }.toString()
                // One suppressed emission uses up the suppression: the else branch re-enables
                // autocomplete for the next change.
                if (word.isNotEmpty() && autoCompleteEnabled) {
                    showAutoCompleteFragment(word, "recipe")
                } else {
                    autoCompleteEnabled = true
                }
                // After the field is cleared, the recipe history list replaces whatever fragment
                // is showing; with no visible fragment nothing changes.
                if (word.isEmpty() && findVisibleFragment() != null) {
                    showKeywordRecipeFragment()
                }
            }, {
                Timber.d(it)
            })
            .let { disposables.add(it) }

        // Span rebuilding sits in map before debounce, so tags update on every keystroke, while
        // fragment switching waits for a 600 ms pause.
        binding.editIngredientSearch.textChanges()
            .skip(1)
            .distinctUntilChanged { o -> o.toString() }
            .filter {
                // Any emission containing a character from these phonetic ranges is dropped, so
                // neither span rebuilding nor autocomplete runs until the text no longer has them.
                !"[\u3100-\u312F\u02C9\u02CA\u02CB\u02D9]+".toRegex().containsMatchIn(it)  // not phonetic
            }
            .map {
                // The cursor is read first because updateIngredientSpans may call setText, which
                // moves the selection.
                val cursor = binding.editIngredientSearch.selectionStart
                val spanStatus = updateIngredientSpans()
                Timber.d("spanStatus:$spanStatus")
                // 1 means a new tag was added, so the cursor moves to the end. 0 and -1 restore
                // the old position. 2, for an empty field, leaves it as it is.
                when (spanStatus) {
                    -1, 0 -> binding.editIngredientSearch.setSelection(cursor)
                    1 -> binding.editIngredientSearch.setSelection(binding.editIngredientSearch.text
                        ?.length ?: 0)
                }
                it
            }
            .debounce(600, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Empty text, or text ending in an ideographic space, full-width comma, whitespace
                // or comma, has no partial word to complete. For example, "egg," shows the
                // ingredient history instead.
                if (it.isEmpty() || "[\\s\\S]*[\u3000，\\s,]$".toRegex().matches(it)) {
                    if (findVisibleFragment() != null) {
                        showKeywordIngredientFragment()
                    }
                } else {
                    val word = it.trim { it <= ' ' }.toString()
                    // Only the text after the last comma is looked up. For example, "egg,mi"
                    // looks up "mi" and "egg,milk,sa" looks up "sa". A comma as the last
                    // character shows nothing.
                    if (word.contains(",")) {
                        val index = word.lastIndexOf(",")
                        if (index + 1 < word.length) {
                            val substring = word.substring(index + 1)
                            showAutoCompleteFragment(substring, "ingredient")
                        }
                    } else {
                        // With no comma, the whole text, untrimmed, is the lookup word.
                        showAutoCompleteFragment(it.toString(), "ingredient")
                    }
                }
            }, {
                Timber.d(it)
            })
            .let { disposables.add(it) }

        // The search action on either field searches with both fields' current text.
        binding.editRecipeSearch.editorActions()
            .mergeWith(binding.editIngredientSearch.editorActions())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == EditorInfo.IME_ACTION_SEARCH) {
                    searchByCurrentKeywords()
                }
            }, {
                Timber.d(it)
            })

        // Opens the keyboard for the recipe field 200 ms after setup.
        Observable.timer(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.editRecipeSearch, 0)
            }.let {
                disposables.add(it)
            }
    }

    /**
     * Builds a throwaway view, the keyword in white on the tag background followed by a comma,
     * which is only rendered into a bitmap for an ImageSpan.
     */
    private fun createIngredientTag(keyword: String): LinearLayout {
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val textView = TextView(this)
        textView.text = keyword
        // Both sizes are the density times 16, passed to the default sp-based setter.
        textView.textSize = 16 * this.resources.displayMetrics.density
        textView.setTextColor(ContextCompat.getColor(this, R.color.ic_white_color))
        textView.setBackgroundResource(R.drawable.ingredient_tag)

        val textView2 = TextView(this)
        textView2.text = ","
        textView2.textSize = 16 * this.resources.displayMetrics.density
        textView2.setTextColor(ContextCompat.getColor(this, R.color.ic_white_color))

        layout.addView(textView)
        layout.addView(textView2)
        layout.setPadding(4, 4, 4, 4)
        return layout
    }

    /**
     * Returns the first visible fragment in manager order, or null. Callers use its type as the
     * current screen state.
     */
    private fun findVisibleFragment(): Fragment? {
        supportFragmentManager.fragments.forEach {
            if (it != null && it.isVisible()) {
                return it
            }
        }
        return null
    }

    /**
     * Measures with UNSPECIFIED so the view takes its natural size, lays it out at that size and
     * draws it. The returned drawable wraps a mutable copy of the view's drawing cache.
     */
    private fun captureViewAsDrawable(view: View): BitmapDrawable {
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(measureSpec, measureSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val b = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight,
            Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        c.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(c)
        view.setDrawingCacheEnabled(true)
        val cacheBitmap = view.getDrawingCache()
        val bitmap = cacheBitmap.copy(Bitmap.Config.ARGB_8888, true)
        view.destroyDrawingCache()
        return BitmapDrawable(bitmap)
    }

    /**
     * Example: "egg milk" normalizes to "egg,milk". "egg" is not last, so it becomes "egg," with
     * an image span; "milk" is last and has no trailing comma, so it stays plain. That gives one
     * span; against a previous count of 0, the field is rewritten and 1 is returned.
     */
    private fun updateIngredientSpans(): Int {
        var result = 0 // 0 no changes, -1 delete span, 1 span inserted, 2 empty
        val text = binding.editIngredientSearch.text.toString()
        val sps = text.replace("[\u3000，\\s]+".toRegex(), ",") // 全型空白、全型逗號或空白替換為半型逗號
                .replace(",+".toRegex(), ",") // 將連續兩個以上逗號轉為單一逗號

        if (sps.isNotEmpty()) {
            val ssb = SpannableStringBuilder()
            // dropLastWhile removes the empty piece after a trailing comma, so "egg," yields just
            // "egg", which is tagged because sps ends with a comma.
            val arr = sps.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            arr.forEachIndexed { index, text ->
                Timber.d("refresh ingredient = %s", text)
                val sp = SpannableStringBuilder()
                val view = createIngredientTag(" $text ")
                val drawable = captureViewAsDrawable(view)
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // Only the last item without a trailing comma stays untagged, so the word still
                // being typed remains editable text.
                if (index == arr.size - 1 && !sps.endsWith(",")) {
                    sp.append(text)
                } else {
                    sp.append(text).append(",")
                    val imageSpan = ImageSpan(drawable)
                    sp.setSpan(imageSpan, 0, sp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                ssb.append(sp)
            }

            val oldSize = tagSpans?.run {
                // getSpans with Any counts spans of every type, not only ImageSpans.
                getSpans(0, length, Any::class.java).size
            }
            if (oldSize != null) {
                val newSize = ssb.getSpans(0, ssb.length, Any::class.java).size
                tagSpans = ssb
                // The field is rewritten only when the span count changes, so typing inside the
                // last word does not reset the text. A rewrite replaces the typed separators with
                // the normalized commas.
                if (oldSize != newSize) {
                    binding.editIngredientSearch.setText(ssb)
                    result = if (newSize > oldSize) 1 else -1
                }
            }
        } else {
            // An empty field resets the stored spans, so the next tag is counted from zero.
            tagSpans = SpannableStringBuilder()
            result = 2
        }

        return result
    }

    /**
     * Home closes the screen. A keyword list goes back to home, unless in request mode, where it
     * closes. Autocomplete goes back to the history list of the focused field. No visible fragment
     * uses the default behavior.
     */
    override fun onBackPressed() {
        findVisibleFragment()?.let {
            when (it) {
                is SearchHomeFragment -> {
                    super.onBackPressed()
                }
                is KeywordRecipeFragment, is KeywordIngredientFragment -> {
                    if (!requestForResult) {
                        showSearchHomeFragment()
                    } else {
                        super.onBackPressed()
                    }
                }
                is AutoCompleteFragment -> {
                    if (binding.editIngredientSearch.isFocused()) {
                        showKeywordIngredientFragment()
                    } else {
                        showKeywordRecipeFragment()
                    }
                }
                else -> {
                    super.onBackPressed()
                }
            }
        } ?: run {
            super.onBackPressed()
        }
    }

    /**
     * Returns at once when both queries are empty. Saving runs in a GlobalScope coroutine that
     * outlives the activity, and the results screen starts without waiting for it.
     */
    fun performSearch(recipeQuery: String?, ingredientsQuery: String?) {
        if (recipeQuery.isNullOrEmpty() && ingredientsQuery.isNullOrEmpty()) {
            return
        }
        GlobalScope.launch {
            if (!recipeQuery.isNullOrEmpty()) {
                saveRecipe(recipeQuery)
            }
            if (!ingredientsQuery.isNullOrEmpty()) {
                saveIngredients(ingredientsQuery)
            }
            // Emitted after both saves finish, from a Dispatchers.Default thread, since this
            // launch names no dispatcher.
            searchRelay.accept(Any())
        }
        val intent = Intent().setClass(this, SearchResultPagerActivity::class.java)
            .putExtra("recipeQuery", recipeQuery)
            .putExtra("ingredientsQuery", ingredientsQuery)
        // In request mode this screen is finished 1 s after starting the results.
        if (!requestForResult) {
            startActivity(intent)
        } else {
            startActivity(intent)
            binding.editIngredientSearch.postDelayed({
                finish()
            }, 1000)
        }
    }

    /**
     * Rewrites the searchHistory array file under filesDir, then rebuilds the home fragment so it
     * shows the new state.
     */
    private fun clearSearchHistory() {
        val dir = JSONObjDir(filesDir)
        val json = dir.getArrayFile("searchHistory")
        val array = json.load()
        json.write(if (array != null) JSONArray() else array)
        replaceWithNewHomeFragment()
    }

    /**
     * Both fields are read on the main thread. Trimmed text may be empty, and performSearch
     * returns when both are.
     */
    fun searchByCurrentKeywords() {
        GlobalScope.launch(Dispatchers.Main) {
            val recipeQuery = binding.editRecipeSearch.text.toString().trim { it <= ' ' }
            val ingredientsQuery = binding.editIngredientSearch.text.toString().trim { it <= ' ' }
            performSearch(recipeQuery, ingredientsQuery)
        }
    }

    /**
     * Moves the cursor to the end so typing continues after the inserted keyword.
     */
    fun setRecipeQuery(query: String?, updateRecipe: Boolean) {
        autoCompleteEnabled = updateRecipe
        binding.editRecipeSearch.setText(query)
        binding.editRecipeSearch.setSelection(binding.editRecipeSearch.text.length)
    }

    fun setIngredientQuery(query: String?) {
        var query = query
        // Spaces are removed, for example "soy sauce" becomes "soysauce", because
        // updateIngredientSpans would turn a space into a comma and split the item.
        if (query != null && query.contains(" ")) {
            query = query.replace(" ".toRegex(), "")
        }
        // Keeps the text change below from opening suggestions for the word just chosen.
        autoCompleteEnabled = false
        val q = binding.editIngredientSearch.text.toString()
        // Keeps the part before the last comma, then adds the new query. For example,
        // "egg,milk,sa" plus "salt" gives "egg,milk,salt,", and an empty field gives "salt,".
        val index = q.lastIndexOf(",")
        if (index == -1) {
            binding.editIngredientSearch.setText(String.format("%s,", query))
        } else {
            binding.editIngredientSearch.setText(String.format("%s,%s,", q.substring(0, index),
                query))
        }
    }

    val trimmedIngredientText: String
        get() = binding.editIngredientSearch.text.toString().trim { it <= ' ' }

    /**
     * Re-enables autocomplete and always commits a new fragment for the given query and type.
     */
    fun showAutoCompleteFragment(query: String, type: String) {
        autoCompleteEnabled = true
        supportFragmentManager.beginTransaction()
            .replace(R.id.simple_fragment, AutoCompleteFragment.newInstance(query, type).also {
                autoCompleteFragment = it
            })
            .commit()
    }

    /**
     * Returns early when this list is already visible, so it is not replaced with itself.
     */
    fun showKeywordIngredientFragment() {
        if (findVisibleFragment() is KeywordIngredientFragment) {
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.simple_fragment, (keywordIngredientFragment
                ?: KeywordIngredientFragment.newInstance()).also { keywordIngredientFragment = it })
            .commit()
    }

    fun showKeywordRecipeFragment() {
        if (findVisibleFragment() is KeywordRecipeFragment) {
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.simple_fragment, (keywordRecipeFragment
                ?: KeywordRecipeFragment.newInstance()).also { keywordRecipeFragment = it })
            .commit()
    }

    /**
     * Unlike the keyword lists, there is no visibility check, so calling this while home is shown
     * replaces it again.
     */
    fun showSearchHomeFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.simple_fragment, (searchHomeFragment ?: SearchHomeFragment.newInstance()).also {
                searchHomeFragment = it
            })
            .commit()
    }

    companion object {
        /**
         * Process-wide relays. setViews listens on clearHistoryRelay, and performSearch emits on
         * searchRelay after saving.
         */
        val clearHistoryRelay: PublishRelay<Boolean> = PublishRelay.create()
        val searchRelay: PublishRelay<Any> = PublishRelay.create()
    }

    /**
     * Uses a new instance rather than the cached one, so the home content is rebuilt after history
     * is cleared; the cache is updated to it.
     */
    private fun replaceWithNewHomeFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.simple_fragment, SearchHomeFragment.newInstance().also { searchHomeFragment = it })
            .commit()
    }
}
