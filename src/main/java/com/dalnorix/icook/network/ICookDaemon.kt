package com.dalnorix.icook.network

import com.dalnorix.icook.ICook
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.network.retry.RetryConditionFactor
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Every call delivers its result on Schedulers.io(). No subscribeOn is set, so the request runs on
 * whichever thread subscribes.
 */
class ICookDaemon(iCook: ICook) : KoinComponent {
    val iCookService: ICookService by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val analyticsDaemon: AnalyticsDaemon by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private fun loginDelegate(email: String, password: String, name: String): Single<LoginResult> {
        // Login is sent once per subscription. A failure reaches the caller without retry, unlike
        // getMe.
        val result: Single<LoginResult> =
            this.iCookService.login(
                email,
                password,
                name
            )
            .observeOn(
                Schedulers.io()
            )
        return result
    }

    fun login(email: String, password: String, name: String): Single<LoginResult> {
        return loginDelegate(email, password, name)
    }

    /**
     * A getter, so each read builds a new Single, and each subscription sends a new request.
     */
    val me: Single<LoginResult>
        get() {
            // Resubscribing re-sends the request whenever whenConnectionError allows it. Other
            // errors pass straight to the caller.
            return iCookService.getMe()
                .retryWhen(RetryConditionFactor.whenConnectionError(3, 500))
                .observeOn(
                    Schedulers.io()
                )
        }

    /**
     * Report recipe with user input reason.
     */
    fun reportRecipe(
        id: Int?,
        reason: String?
    ): Single<SimpleResult> {
        // reason may be null, and ICookManager always passes null.
        return this.iCookService.reportRecipe(
            id,
            reason
        )
            .observeOn(Schedulers.io())
    }

    /**
     * Report the dish, with a reason.
     * @param dish_id dish ID
     * @param reason The reason for our report.
     */
    fun reportDish(dish_id: Int?, reason: String?): Single<SimpleResult> {
        return this.iCookService.reportDish(
            dish_id,
            reason
        )
            .observeOn(
                Schedulers.io()
            )
    }

    /**
     * Not retried, so the delete is sent once per subscription.
     */
    fun deleteDish(
        dish_id: Int?
    ): Single<SimpleResult> {
        return iCookService.deleteDish(dish_id)
            .observeOn(
                Schedulers.io()
            )
    }

    /**
     * Get Recipe's Dishes
     * @result DishesResult
     */
    fun getRecipeDishes(recipe_id: Int?, page: Int?): Single<DishesResult> {
        // recipe_id and page are passed through as given, null included.
        return this.iCookService.getRecipeDishes(recipe_id, page)
            .observeOn(
                Schedulers.io()
            )
    }

    /**
     * Modify Dish Reply
     * @param dish_id dish id
     * @param message Dish Reply
     */
    fun modifyDishReply(
        dish_id: Int?,
        message: String?
    ): Single<DishesResult> {
        return iCookService.modifyDishReply(
            dish_id,
            message
        )
            .observeOn(
                Schedulers.io()
            )
    }

    /**
     * Modify Dish Description
     * @param dish_id dish id
     * @param message Dish Description
     */
    fun modifyDishDescription(dish_id: Int?, message: String?): Single<DishResult> {
        return this.iCookService.modifyDishDescription(
            dish_id,
            message
        )
            .observeOn(
                Schedulers.io()
            )
    }

    /**
     * Get a dish, retrying on connection errors.
     *
     * @param id dish id
     * @result [DishResult] object.
     */
    fun getDish(id: Int?): Single<DishResult> {
        // Resubscribing re-sends the request whenever whenConnectionError allows it. Other errors
        // pass straight to the caller.
        return this.iCookService.getDish(id)
            .retryWhen(RetryConditionFactor.whenConnectionError(3, 500))
            .observeOn(
                Schedulers.io()
            )
    }

    /**
     * Report a comment with a reason.
     * @param id The comment ID.
     * @param reason The reason for reporting.
     */
    fun reportComment(id: Int?, reason: String?): Single<SimpleResult> {
        return this.iCookService.reportComment(
            id,
            reason
        )
            .observeOn(
                Schedulers.io()
            )
    }

    /**
     * Comment a recipe, optionally as a reply
     * @param id Recipe id
     * @param message
     * @param parentId
     */
    fun commentRecipe(
        id: Int?,
        message: String?,
        parentId: Int?
    ): Single<CommentResult> {
        // parentId is passed through as given, null included.
        return this.iCookService.commentRecipe(
            id,
            message,
            parentId
        )
            .observeOn(
                Schedulers.io()
            )
    }
}
