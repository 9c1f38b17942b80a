/*
 * Turns search responses and errors into SearchRecipeVM updates. kind decides what p1 is cast to
 * and which state field receives the result. Successful results first refill or extend the view
 * model's lists and then set a state, so code that reads those lists after the state changes sees
 * the new contents. Error kinds log through Timber and most also set an error state. Kind 5 only
 * recovers a recipe count from a 403 error body. Every branch returns Unit.
 */
package app.search.callbacks

import com.dalnorix.icook.models.SearchNotAuthorizedError
import com.dalnorix.icook.network.KeywordHierarchyResult
import com.dalnorix.icook.network.KeywordsResult
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.search.SearchRecipeVM
import retrofit2.HttpException
import timber.log.Timber

class SearchResponseHandler(
    val viewModel: SearchRecipeVM,
    val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                viewModel.ingredientState.setValue((p1 as RecipesResult).recipesCount)
            }
            1 -> {
                val throwable = p1 as Throwable
                viewModel.searchHomeState.setValue(
                    SearchRecipeVM.SearchHomeResponse.ErrorToast(throwable)
                )
                Timber.d(throwable)
            }
            2 -> {
                val throwable = p1 as Throwable
                Timber.d(throwable)
                viewModel.autoCompleteState.setValue(SearchRecipeVM.AutoCompleteResponse.Error)
            }
            3 -> {
                val result = p1 as KeywordsResult
                // Clearing first makes the hot keywords a replacement list of at most six entries,
                // and a shorter result keeps all of its entries.
                viewModel.ingredientResults.clear()
                viewModel.ingredientResults.addAll(
                    result.keywords.take(6)
                )
                viewModel.searchHomeState.setValue(
                    SearchRecipeVM.SearchHomeResponse.HotKeywords
                )
            }
            4 -> {
                val throwable = p1 as Throwable
                viewModel.searchHomeState.setValue(
                    SearchRecipeVM.SearchHomeResponse.ErrorToast(throwable)
                )
                Timber.d(throwable)
            }
            5 -> {
                val throwable = p1 as Throwable
                Timber.d(throwable)
                if (throwable !is HttpException) {
                    // ignore
                } else {
                    // Only errors whose message contains "HTTP 403" are parsed, and other HTTP
                    // errors are only logged.
                    val shouldParse = throwable.message?.contains("HTTP 403") == true
                    if (!shouldParse) {
                        // ignore
                    } else {
                        // Any exception while reading the body or its count, including one from a
                        // null parse result, is only logged, and ingredientState keeps its old
                        // value.
                        try {
                            val error = viewModel.gson.fromJson(
                                throwable.response()?.errorBody()?.charStream(),
                                SearchNotAuthorizedError::class.java
                            )
                            viewModel.ingredientState.setValue(error.recipesCount)
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }
                }
            }
            6 -> {
                val result = p1 as KeywordHierarchyResult
                // The old groups are dropped so that KeywordHierarchy observers see only this
                // result.
                viewModel.autoCompleteItems.clear()
                viewModel.autoCompleteItems.addAll(result.keywordGroups)
                viewModel.searchHomeState.setValue(
                    SearchRecipeVM.SearchHomeResponse.KeywordHierarchy
                )
            }
            else -> {
                val result = p1 as RecipesResult
                // page advances on every successful load, even an empty one, and recipes are
                // appended to earlier pages rather than replacing them.
                viewModel.page += 1
                viewModel.recipeResults.addAll(result.recipes)
                // Empty is chosen only when no recipes have been gathered across all pages so far.
                if (viewModel.recipeResults.isEmpty()) {
                    viewModel.searchHomeState.setValue(SearchRecipeVM.SearchHomeResponse.Empty)
                } else {
                    // The flag is true when this page brought no recipes or the gathered count has
                    // reached recipesCount; for example, a total of 45 with 40 held and 5 new
                    // gives 45 <= 45, so it is true.
                    val newResults = SearchRecipeVM.SearchHomeResponse.Recipes(
                        result.recipes.isEmpty() ||
                            result.recipesCount <= viewModel.recipeResults.size
                    )
                    viewModel.searchHomeState.setValue(newResults)
                }
            }
        }
        return Unit
    }
}
