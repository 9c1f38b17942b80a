/*
 * Backs the recipe search screens: network calls go through the repository's ICookService on
 * RxJava schedulers, and each success or failure is handed to SearchResponseHandler with a mode
 * number. Results live in the public mutable lists, and a LiveData or SingleLiveEvent then tells
 * the UI to read them again, so each list is filled before its signal is sent. Recipe and
 * ingredient keyword histories live in two DAOs and are handled with coroutines. updateKeywords
 * writes to them, the fetch and load methods copy a table into its list and emit
 * NotifyDataChanged, and the clear methods empty both the table and the list.
 */
package com.dalnorix.icook.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.search.callbacks.SearchResponseHandler
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.mijia.alarm.KeywordIngredientDao
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.AutoCompleteResult
import com.dalnorix.icook.network.KeywordGroup
import com.dalnorix.icook.models.Recipe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

class SearchRecipeVM : BaseViewModel() {

    val searchRepository: SearchRepository by inject()
    private val keywordRecipeDao: KeywordRecipeDao by inject()
    private val keywordIngredientDao: KeywordIngredientDao by inject()

    /**
     * Lets only one explore-page request run at a time; loadExploreRecipes sets it and clears it
     * when that request ends.
     */
    val fetchInProgress = AtomicBoolean(false)
    /**
     * The page number loadExploreRecipes sends; it starts at 1 and is used as it stands on each
     * call.
     */
    var page: Int = 1
    //*************************************************************************
    // 各自獨立LiveDate
    val searchHomeEvents = SingleLiveEvent<SearchHomeResponse>()
    val keywordIngredientEvents = SingleLiveEvent<KeywordIngredientResponse>()
    val keywordRecipeEvents = SingleLiveEvent<KeywordRecipeResponse>()
    /**
     * Carries a keyword and a flag; updateQuery also emits here, passing its showAutoComplete
     * value as the flag.
     */
    val keywordSelectionEvents = SingleLiveEvent<Pair<String, Boolean>>()
    /** A picked suggestion is to be searched: the host submits its search box. */
    val submitQueryEvent = SingleLiveEvent<Unit>()

    private val autoCompleteEvents = SingleLiveEvent<AutoCompleteResponse>()
    //*************************************************************************

    val searchHomeState = MutableLiveData<Any>()

    val recipeResults = mutableListOf<Recipe>()
    val ingredientResults = mutableListOf<String>()

    // search auto complete
    val autoCompleteItems = mutableListOf<KeywordGroup>()
    /** The suggestions AutoCompleteController lists for the current query. */
    val autoCompleteOptions = mutableListOf<String>()
    val autoCompleteState = MutableLiveData<Any>()

    private val exploreRecipes = mutableListOf<Any>()
    val ingredientState = MutableLiveData<Any>()


    /**
     * Maps camelCase fields to snake_case (recipeId to recipe_id) and reads dates with a numeric
     * zone offset, as in 2020-01-02T03:04:05+0800.
     */
    val gson: Gson =
        GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ"
            ).create()

    val keywordRecipeResponse = MutableLiveData<KeywordRecipeResponse>()

    val storedRecipeKeywords = mutableListOf<KeywordRecipe>()

    val keywordIngredientResponse = MutableLiveData<KeywordIngredientResponse>()

    val keywordIngredientList = mutableListOf<KeywordIngredient>()

    /** The ingredient a tap on the ingredient history picked. */
    val ingredientQuery = MutableLiveData<String>()

    fun loadExploreRecipes() {
        // compareAndSet returns false if a fetch is already running, so a second call returns
        // without sending a request.
        if (!fetchInProgress.compareAndSet(false, true)) return
        // Runs on the io scheduler and delivers on the main thread; doAfterTerminate clears the
        // flag after success or error, so a failed page can be asked for again.
        searchRepository.iCookService.fetchExploreRecipes(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { fetchInProgress.set(false) }
            // The page lands in recipeResults and searchHomeState, where the search home reads it.
            .subscribe(SearchResponseHandler(this, 7)::invoke, SearchResponseHandler(this, 1)::invoke)
            .let { addDisposable(it) }
    }
    /**
     * Counts the recipes the advance filter would show (page 1 of the search); the count arrives
     * in ingredientState, also from a 403 that carries it. Empty inputs come as null.
     */
    fun requestSearch(
        keyword: String?,
        ingredients: String?,
        time: Int?,
        vego: String?,
        videoPriority: Boolean,
        excludedIngredients: String?,
        cookingMethods: String?,
        cookingTools: String?,
    ) {
        // Always asks for page 1; a true videoPriority is sent as 1 and a false one as null.
        searchRepository.iCookService.searchRecipes(keyword, ingredients, null, 1, time, vego,
            if (videoPriority) 1 else null, excludedIngredients, null, cookingMethods, cookingTools, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchResponseHandler(this, 0)::invoke, SearchResponseHandler(this, 5)::invoke)
            .let { addDisposable(it) }
    }

    /** AutoCompleteFragment's autocomplete answer for [type] ("recipe" or "ingredient"). */
    fun onAutoCompleteResult(result: AutoCompleteResult, type: String) {
        // Clears first so suggestions from the previous query never mix in; null results leave the
        // list empty and UpdateView reports isEmpty true.
        autoCompleteOptions.clear()
        result.results?.let(autoCompleteOptions::addAll)
        autoCompleteState.value = AutoCompleteResponse.UpdateView(autoCompleteOptions.isEmpty(), type)
    }

    fun onAutoCompleteError(error: Throwable) {
        SearchResponseHandler(this, 2).invoke(error)
    }

    //******************************************************************************************************************
    //                                              關鍵字紀錄 (史冊)
    /**
     * 獨立Table清除數據表
     */
    fun clearStoredRecipeKeywords() {
        // Runs on the IO dispatcher, so the change is sent with postValue, because setValue must
        // be called on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            keywordRecipeDao.deleteList()
            storedRecipeKeywords.clear()
            keywordRecipeResponse.postValue(KeywordRecipeResponse.NotifyDataChanged)
        }
    }
    /**
     * 獨立Table獲得數據表
     */
    fun fetchStoredRecipeKeywords() {
        viewModelScope.launch {
            // Only the DAO read runs on IO; the list is replaced and setValue called back on
            // viewModelScope's main dispatcher.
            val stored = withContext(Dispatchers.IO) { keywordRecipeDao.retrieveList() }
            storedRecipeKeywords.apply {
                clear()
                addAll(stored)
            }
            keywordRecipeResponse.value = KeywordRecipeResponse.NotifyDataChanged
        }
    }
    /**
     * The ingredient history, read again from its table.
     */
    fun loadKeywordIngredients() {
        viewModelScope.launch {
            // Same pattern as fetchStoredRecipeKeywords: read on IO, then replace the list and
            // signal on the main thread.
            val stored = withContext(Dispatchers.IO) { keywordIngredientDao.retrieveList() }
            keywordIngredientList.apply {
                clear()
                addAll(stored)
            }
            keywordIngredientResponse.value = KeywordIngredientResponse.NotifyDataChanged
        }
    }

    /**
     * Empties the ingredient history's table.
     */
    fun clearHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            keywordIngredientDao.deleteList()
            keywordIngredientList.clear()
            keywordIngredientResponse.postValue(KeywordIngredientResponse.NotifyDataChanged)
        }
    }
    //******************************************************************************************************************
    //                                              關鍵字選擇
    /**
     * 關鍵字選擇傳遞
     */
    fun postKeywordSelection(keyword: String, isDelete: Boolean) {
        // postValue makes this safe to call from any thread; the observer gets the pair of keyword
        // and flag.
        keywordSelectionEvents.postValue(keyword to isDelete)
    }
    /**
     * Puts [query] in the host's recipe search box; with [showAutoComplete] its suggestions open
     * again.
     */
    fun updateQuery(query: String, showAutoComplete: Boolean) {
        // Reuses the keyword-selection event, so its observer sees showAutoComplete in the flag
        // slot.
        postKeywordSelection(query, showAutoComplete)
    }
    /**
     * 將食譜關鍵字與以逗號分隔的食材關鍵字存入資料庫
     */
    fun updateKeywords(recipeKeyword: String?, ingredientKeywords: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A recipe keyword is stored only when it is non-null and non-empty, and it gets the
            // current time.
            if (!recipeKeyword.isNullOrEmpty()) keywordRecipeDao.insert(KeywordRecipe(recipeKeyword, Date()))
            if (!ingredientKeywords.isNullOrEmpty()) {
                // The stored keywords are read first so each new one can be checked against them
                // before insertion.
                val ingredientKeywordList = keywordIngredientDao.retrieveKeywordList()
                // Splits on commas without trimming and drops empty parts: with "egg" stored,
                // "egg,,milk" gives egg (third argument true) and milk (false), while "egg, milk"
                // yields " milk", which does not match.
                val newIngredientKeywords = ingredientKeywords.split(",")
                    .filter { it.isNotEmpty() }
                    .map{KeywordIngredient(it, Date(), ingredientKeywordList.contains(it))}
                    .toList()
                keywordIngredientDao.insertList(newIngredientKeywords)
                Timber.e("saveIngredients")
            }
        }
    }

    //******************************************************************************************************************
    sealed class SearchHomeResponse {
        object KeywordHierarchy: SearchHomeResponse()
        object HotKeywords: SearchHomeResponse()
        object Empty: SearchHomeResponse()
        /**
         * isEnd tells the UI whether the loaded page was the last one.
         */
        data class Recipes constructor(val isEnd: Boolean): SearchHomeResponse()
        /**
         * Wraps the failure so the UI can show a toast for it.
         */
        class ErrorToast constructor(val t: Throwable): SearchHomeResponse()
    }
    sealed class KeywordRecipeResponse {
        object ShowClearHistoryDialog: KeywordRecipeResponse()
        object NotifyDataChanged: KeywordRecipeResponse()
    }
    sealed class KeywordIngredientResponse {
        object ShowClearHistoryDialog: KeywordIngredientResponse()
        object NotifyDataChanged: KeywordIngredientResponse()
    }
    sealed class AutoCompleteResponse {
        /**
         * type echoes the "recipe" or "ingredient" given to onAutoCompleteResult; isEmpty is true
         * when no suggestions came back.
         */
        data class UpdateView constructor(val isEmpty: Boolean = false, val type: String): AutoCompleteResponse()
        object Error: AutoCompleteResponse()
    }
}
