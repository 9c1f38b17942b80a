/*
 * Holds the state of the dish editor (dish id and name, editing and publishing flags, the chosen
 * and candidate reference recipes, the list items, and request bodies cached by string key) and
 * tells the screen what to do by posting one DishEditorResponse to responseEvent. Failures reach
 * the screen through handleError, which reduces any Throwable to one of two error responses. The
 * repository is resolved through the global Koin context, so that context must be started before
 * it is first read.
 */
package com.dalnorix.icook.dish

import androidx.lifecycle.ViewModel
import com.dalnorix.icook.dish.data.DishRepository
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.DishResult
import com.dalnorix.icook.network.RecipesResult
import okhttp3.RequestBody
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class DishEditorVM : ViewModel(), KoinComponent {

    val responseEvent = SingleLiveEvent<DishEditorResponse>()

    val items: MutableList<Any> = mutableListOf()

    var dishId: Int? = null
    var dishName: String? = null

    var isEditing: Boolean = false

    var referenceRecipe: Recipe? = null

    /**
     * inject() returns a Lazy, so the repository is only looked up in the global Koin context when
     * value is first read, not when the view model is built.
     */
    val dishRepository: Lazy<DishRepository> = inject()
    val cache: MutableMap<String, RequestBody> = mutableMapOf()

    var isPublishing: Boolean = false
    var source: String = ""

    val referenceRecipes: MutableList<Recipe> = mutableListOf()

    /**
     * Pairs a dish result with a recipes result so both can be passed on as one value.
     */
    data class CombinedResult(
        val dishResult: DishResult,
        val recipesResult: RecipesResult
    )

    // region handle remote data
    fun handleError(error: Throwable) {
        val apiError = ApiError.fromThrowable(error)

        // An HTTP error with message "Not found" gives ShowHttpError("Not found"); an HTTP error
        // with a null or empty message, or any non-HTTP failure, gives ShowCommonError.
        if (apiError.isHttpError &&
                !apiError.message.isNullOrEmpty()) {
            responseEvent.value = DishEditorResponse.ShowHttpError(apiError.message.toString())
        } else {
            responseEvent.value = DishEditorResponse.ShowCommonError
        }
    }
    // endregion

    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Being sealed, a when over these cases can be checked for exhaustiveness, so adding a case
     * makes such a when fail to compile until the case is handled.
     */
    sealed class DishEditorResponse {

        data class ShowHttpError(val message: String) : DishEditorResponse()
        object ShowCommonError : DishEditorResponse()

        data class ShowFileSizeTooSmallError(val length: Long) : DishEditorResponse()

        data class PublishDish(val dishId: Int, val isShowCampaignDialog: Boolean) : DishEditorResponse()

        data class UpdateReferenceRecipe(val isFromHistory: Boolean) : DishEditorResponse()

        object ShowReferenceRecipeSelector : DishEditorResponse()

        data class RefreshDish(val dish: Dish) : DishEditorResponse()

        object LaunchReferencedRecipe : DishEditorResponse()

        object SetView : DishEditorResponse()
        object UpdateDishCover : DishEditorResponse()
        object NotifyDataChanged : DishEditorResponse()
    }
}
