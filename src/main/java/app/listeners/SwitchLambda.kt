package app.listeners

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.widget.Toast
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.`InfiniteTransitionKt$animateValue$lambda$2$0$$inlined$onDispose$1`
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.`TransitionKt$createChildTransitionInternal$lambda$1$0$$inlined$onDispose$1`
import androidx.compose.animation.core.`TransitionKt$createDeferredAnimation$lambda$1$0$$inlined$onDispose$1`
import androidx.compose.animation.core.`TransitionKt$rememberTransition$lambda$1$0$$inlined$onDispose$1`
import androidx.compose.animation.core.TransitionState
import androidx.compose.foundation.GestureConnection
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.input.indirect.IndirectPointerInputChange
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.sqlite.SQLiteConnection
import app.bridge.RetryZipFunction
import app.callbacks.CommonUtils2
import app.recipe.handlers.FunctionConsumer
import app.recipe.handlers.RecipeDetailResultHandler
import app.rx.SchedulerHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.appsflyer.AFLogger
import com.appsflyer.sdk_base.logger.AFLoggerBase
import com.appsflyer.sdk_base.logger.LogTag
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.Position
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.comment.CommentsFragment
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.editor.EditorRecipesController
import com.dalnorix.icook.editor.listener.OnIngredientGroupChangeListener
import com.dalnorix.icook.editor.listener.OnRecipeNameChangeListener
import com.dalnorix.icook.editor.listener.OnRecipeTipsChangeListener
import com.dalnorix.icook.editor.modelview.EditorNewRecipeInformationView
import com.dalnorix.icook.editor.modelview.EditorRecipeInformationView
import com.dalnorix.icook.editor.modelview.EditorRecipeIngredientGroupView
import com.dalnorix.icook.editor.modelview.EditorRecipeTipsView
import com.dalnorix.icook.feed.FeedVM
import com.dalnorix.icook.fragments.SettingsFragment
import com.dalnorix.icook.identity.RemoveAccountActivity
import com.dalnorix.icook.identity.UserProfileFragment
import com.dalnorix.icook.models.FollowingStatus
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.AutoCompleteResult
import com.dalnorix.icook.network.CommentsResult
import com.dalnorix.icook.network.RecipeResult
import com.dalnorix.icook.network.S3Service
import com.dalnorix.icook.network.SimpleResult
import com.dalnorix.icook.network.UserResult
import com.dalnorix.icook.network.VideoUploadUrlResult
import com.dalnorix.icook.notification.NotificationSettingsActivity
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipe.RecipeDetailVM
import com.dalnorix.icook.recipelist.RecipeGridFragment
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.recipelist.RecipeListType
import com.dalnorix.icook.search.SearchRecipeFragment
import com.dalnorix.icook.search.SearchRecipeVM
import com.dalnorix.icook.shop.data.ShoppingListItemDao_Impl
import com.dalnorix.icook.utils.EventBus
import io.reactivex.Flowable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.flowable.FlowableDelay
import io.reactivex.internal.operators.flowable.FlowableZip
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody
import okhttp3.internal.cache.DiskLruCache
import org.reactivestreams.Publisher
import timber.log.Timber

/**
 * Dispatches on id to one of many small actions; runnable and callback are the captured arguments
 * and value is the invocation argument, so their types must match the id or a ClassCastException
 * is thrown. Side-effect branches return Unit.
 */
class SwitchLambda(@JvmField val id: Int, @JvmField val runnable: Any?, @JvmField val callback: Any?) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (id) {
        0 -> {
            val vm = runnable as EditorRecipeDetailVM
            val file = callback as RequestBody
            val result = value as VideoUploadUrlResult
            // The presigned URL and the remote key are stored on the view model before the upload
            // begins.
            vm.lastQuery = result.presignedUrl
            val remoteVideoKey = result.remoteVideoKey
            vm.lastUnit = remoteVideoKey
            Timber.Forest.a(CommonUtils2.concatFourStrings("presignedUrl = ", vm.lastQuery, ",  remoteVideoKey = ", remoteVideoKey))
            val repository = vm.editorRepository
            val presignedUrl = result.presignedUrl
            // The upload is returned for the caller to chain.
            SchedulerHelper.observeOn(
                    (repository.s3Service.value as S3Service).uploadAsset(presignedUrl, file).h(Schedulers.c),
                    "observeOn(...)"
            )
        }
        1 -> EditorRecipesController.deleteRecipeResult(
                runnable as EditorRecipesController,
                callback as Recipe,
                value as SimpleResult
        )
        2 -> {
            val activity = runnable as RecipeDetailActivity
            // parentId may be null. A null message throws here before any request is made.
            val parentId = callback as Int?
            val message = (value as String?)!!
            val vm = activity.viewModel
            val repository = vm.recipeDetailRepository
            val recipeId = vm.recipeId
            val single = SchedulerHelper.observeOn(
                    repository.api.commentRecipe(recipeId, message, parentId).h(Schedulers.c),
                    "observeOn(...)"
            )
            // Both consumers wrap the same view model and differ only in their ids.
            val successConsumer = FunctionConsumer(RecipeDetailResultHandler(vm, 21), 28)
            val errorConsumer = FunctionConsumer(RecipeDetailResultHandler(vm, 22), 29)
            val observer = ConsumerSingleObserver<Any?>(successConsumer, errorConsumer)
            // The observer is subscribed before it is added to vm.disposables.
            single.f(observer)
            vm.disposables.add(observer)
            Unit
        }
        3 -> {
            val vm = runnable as RecipeDetailVM
            val recipeId = callback as String
            val result = value as RecipeResult
            SystemClock.currentThreadTimeMillis()
            val favoritedUsers = vm.favoritedUsers
            favoritedUsers.clear()
            // The list is cleared first so a refetch replaces the favorited users instead of
            // appending. A null or empty result leaves it empty.
            if (!result.favoritedUsers.isNullOrEmpty()) {
                favoritedUsers.addAll(result.favoritedUsers!!)
            }
            vm.recipe = result.recipe
            vm.user = result.user
            vm.recipeName = vm.recipe?.name
            vm.noteId = result.recipe.note?.id
            vm.noteContent = result.recipe.note?.content
            val videoUrl = vm.recipe?.videoUrl
            vm.hasVideo = !videoUrl.isNullOrEmpty()
            vm.hasCalories = vm.recipe?.calories != null
            val dishesRecipe = vm.recipe
            // Dishes are skipped only when the recipe is known and reports zero dishes. A null
            // recipe still triggers the fetch.
            if (dishesRecipe == null || dishesRecipe.dishesCount != 0) {
                vm.fetchDishes()
            }
            val commentsRecipe = vm.recipe
            // Same rule as dishes: only a known recipe with a zero comment count skips the fetch.
            if (commentsRecipe == null || commentsRecipe.commentsCount != 0) {
                vm.fetchComments()
            }
            vm.fetchRelatedRecipes()
            vm.fetchAuthorRecipes()
            // Success is posted after all fields and follow-up fetches are set up, carrying the id
            // that was requested.
            vm.recipeDetailResponse.j(RecipeDetailVM.RecipeDetailResponse.RefetchRecipeSuccess(recipeId))
            Unit
        }
        4 -> {
            (runnable as CompositionImpl).z(value)
            (callback as MutableScatterSet<Any?>?)?.d(value)
            Unit
        }
        5 -> {
            val recomposer = runnable as Recomposer
            val cause = callback as Throwable?
            val throwable = value as Throwable?
            synchronized(recomposer.c) {
                // The close cause is kept only when cause is non-null. A non-cancellation
                // throwable is attached to it as suppressed, so a CancellationException on
                // shutdown never adds noise, and a null cause leaves no cause even if throwable is
                // a real failure.
                val closeCause = if (cause != null) {
                    // Cancellation is expected on shutdown, only real failures are kept as suppressed
                    if (throwable != null && throwable !is CancellationException) {
                        cause.addSuppressed(throwable)
                    }
                    cause
                } else {
                    null
                }
                // The cause is written before the state becomes ShutDown, inside the same
                // synchronized block, so a reader holding that monitor never sees ShutDown without
                // the matching cause.
                recomposer.e = closeCause
                recomposer.u.value = Recomposer.State.ShutDown
            }
            Unit
        }
        6 -> {
            val view = runnable as EditorNewRecipeInformationView
            val listener = callback as OnRecipeNameChangeListener?
            val newName = value as CharSequence
            val inputLayout = view.binding.inputLayout
            var error: String? = null
            // Valid names are 2 to 20 characters inclusive. For example, 1 character shows the
            // less-than-2 error and 21 shows the more-than-20 error. A valid name sets the error
            // to null, which clears any earlier message.
            if (newName.length < 2) {
                error = view.context.getString(R.string.editor_information_recipe_name_error_less_than_2)
            } else if (newName.length > 20) {
                error = view.context.getString(R.string.editor_information_recipe_name_error_more_than_20)
            }
            inputLayout.error = error
            // The listener is told of every change, valid or not.
            listener?.onRecipeNameChange(newName)
            Unit
        }
        7 -> {
            val view = runnable as EditorRecipeInformationView
            val listener = callback as OnRecipeNameChangeListener?
            val newName = value as CharSequence
            val inputLayout = view.binding.inputLayout
            var error: String? = null
            if (newName.length < 2) {
                error = view.context.getString(R.string.editor_information_recipe_name_error_less_than_2)
            } else if (newName.length > 20) {
                error = view.context.getString(R.string.editor_information_recipe_name_error_more_than_20)
            }
            inputLayout.error = error
            listener?.onRecipeNameChange(newName)
            Unit
        }
        8 -> {
            val view = runnable as EditorRecipeIngredientGroupView
            val listener = callback as OnIngredientGroupChangeListener?
            val newName = value as CharSequence
            val inputLayout = view.binding.inputLayout
            var error: String? = null
            // Only an upper bound applies here; an empty group name shows no error.
            if (newName.length > 150) {
                error = view.context.getString(R.string.editor_ingredient_group_name_error_more_than_10)
            }
            inputLayout.error = error
            listener?.onIngredientGroupChange(newName)
            Unit
        }
        9 -> {
            val view = runnable as EditorRecipeTipsView
            val listener = callback as OnRecipeTipsChangeListener?
            val newTips = value as CharSequence
            val inputLayout = view.binding.inputLayout
            var error: String? = null
            // Tips longer than 200 characters show an error, but the listener is still notified.
            if (newTips.length > 200) {
                error = view.context.getString(R.string.editor_tips_error_more_than_200)
            }
            inputLayout.error = error
            listener?.onRecipeTipsChange(newTips)
            Unit
        }
        10 -> AFLogger.j(runnable as LogTag, callback as String, value as AFLoggerBase)
        11 -> {
            val fragment = runnable as CommentsFragment
            val result = callback as CommentsResult
            val intent = Intent(fragment.context, RecipeDetailActivity::class.java)
            // The non-null assertions throw if the result carries no recipe.
            intent.putExtra("recipe_id", result.recipe!!.id)
                    .putExtra("recipe_name", result.recipe!!.name)
            fragment.context?.startActivity(intent)
            Unit
        }
        12 -> {
            val fragment = runnable as RecipeGridFragment
            val listType = callback as Ref.ObjectRef<*>
            // Every event is passed through consume(), and a null result is skipped.
            val event = (value as EventWraper<*>).consume() as RecipeItemMgr.RecipeItemViewEvent?
            if (event != null) {
                // listType is read through the Ref when the event arrives, so a later reassignment
                // of the shared element is seen.
                fragment.recipeItemLiveDataHandler.value.handleViewEvent(event, listType.element as RecipeListType)
            }
            Unit
        }
        13 -> {
            val vm = runnable as FeedVM
            val pageData = vm.pageData
            val username = callback as String
            val code = (value as UserResult).code
            // Only these two codes count as a successful follow. Any other code, including null,
            // shows the toast instead.
            if (code == "119" || code == "017") {
                (vm.analyticsDaemon.value as AnalyticDaemonImp).trackEvent(null, "user_click_add_follow")
                EventBus.bus.post(FollowingStatus(username, true))
                pageData.k(EventWraper(FeedVM.FeedPageData.HandleRecommendUser(username)))
            } else {
                pageData.k(EventWraper(FeedVM.FeedPageData.ShowToast()))
            }
            Unit
        }
        14 -> {
            val fragment = runnable as SettingsFragment
            val dialog = callback as Dialog
            SearchRecipeFragment.searchResultRelay.accept(true)
            Toast.makeText(
                    fragment.context,
                    R.string.search_history_cleared,
                    Toast.LENGTH_SHORT
            ).show()
            // The dialog is dismissed after the toast is shown.
            dialog.dismiss()
            Unit
        }
        15 -> {
            val vm = runnable as SearchRecipeVM
            val query = callback as String
            val result = value as AutoCompleteResult
            // The list is cleared first so each autocomplete response replaces the previous one.
            // Null results leave it empty.
            vm.exploreRecipes.clear()
            vm.exploreRecipes
                    .addAll(result.results ?: emptyList())
            // The update carries the query that produced these results.
            vm.autoCompleteState.k(SearchRecipeVM.AutoCompleteResponse.UpdateView(query))
            Unit
        }
        16 -> {
            val dialog = runnable as MaterialDialog
            val activity = callback as RemoveAccountActivity
            // The dialog is dismissed before navigation, and its context is used to build the
            // intent.
            dialog.dismiss()
            activity.startActivity(Intent(dialog.context, NotificationSettingsActivity::class.java))
            Unit
        }
        17 -> {
            val fragment = runnable as UserProfileFragment
            val pattern = callback as Pattern
            val zipCode = value as CharSequence
            // An empty input is reported before the pattern is tried. An absent result means the
            // input passed both checks.
            if (TextUtils.isEmpty(zipCode)) {
                Optional.e(fragment.getString(R.string.error_no_zip_code))
            } else if (!pattern.matcher(zipCode).matches()) {
                Optional.e(fragment.getString(R.string.error_invalid_zipcode))
            } else {
                Optional.absent()
            }
        }
        18 -> {
            val position = runnable as Position
            val adTag = callback as String
            val errors = value as Flowable<*>
            // Zip pairs each error with the next item from counter, so the retry stream ends when
            // either source completes. Each paired item is then delayed before resubscription.
            val counter = Flowable.f(6)
            val zipper = RetryZipFunction(position, adTag)
            val function = Functions.toFunction(zipper)
            val bufferSize = Flowable.bufferSize()
            val publishers = arrayOf<Publisher<*>>(errors, counter)
            // FlowableZip is built directly, so the positive-bufferSize check that Flowable.zip
            // would make is done here by hand.
            ObjectHelper.verifyPositive(bufferSize, "bufferSize")
            val zip = FlowableZip(publishers, function, bufferSize)
            val unit = TimeUnit.MILLISECONDS
            val scheduler = Schedulers.b
            ObjectHelper.requireNonNull(unit, "unit is null")
            ObjectHelper.requireNonNull(scheduler, "scheduler is null")
            // Math.max clamps a negative delay to zero; with 500 the delay stays 500 ms.
            FlowableDelay(zip, Math.max(0L, 500L), scheduler)
        }
        19 -> {
            val dao = runnable as ShoppingListItemDao_Impl
            val items = callback as ArrayList<*>
            val connection = value as SQLiteConnection
            // The whole list is deleted through one call on the given connection.
            dao.deleteAdapter.d(connection, items)
            Unit
        }
        20 -> {
            val dao = runnable as ShoppingListItemDao_Impl
            val items = callback as List<*>
            val connection = value as SQLiteConnection
            // The whole list is inserted through one call on the given connection.
            dao.insertAdapter.c(connection, items)
            Unit
        }
        21 -> {
            val transition = runnable as InfiniteTransition
            val animationState = callback as InfiniteTransition.TransitionAnimationState<*, *>
            transition.a.b(animationState)
            (transition.b as SnapshotMutableStateImpl<Boolean>).value = true
            `InfiniteTransitionKt$animateValue$lambda$2$0$$inlined$onDispose$1`(transition, animationState)
        }
        22 -> {
            val transitionState = runnable as TransitionState<*>
            val scope = callback as CoroutineScope
            val thread = Thread.currentThread()
            val observer = SnapshotStateObserver(androidx.compose.animation.core.b_2(thread, scope))
            (transitionState as SeekableTransitionState<*>).q(observer)
            `TransitionKt$rememberTransition$lambda$1$0$$inlined$onDispose$1`(transitionState)
        }
        23 -> {
            val transition = runnable as Transition<*>
            val childTransition = callback as Transition<*>
            // The child is registered with the parent. The returned onDispose object is built from
            // both transitions.
            transition.j.add(childTransition)
            `TransitionKt$createChildTransitionInternal$lambda$1$0$$inlined$onDispose$1`(transition, childTransition)
        }
        24 -> {
            val transition = runnable as Transition<*>
            val deferredAnimation = callback as Transition<*>.DeferredAnimation<*, *>
            `TransitionKt$createDeferredAnimation$lambda$1$0$$inlined$onDispose$1`(transition, deferredAnimation)
        }
        25 -> DiskLruCache.Editor.a(runnable as DiskLruCache, callback as DiskLruCache.Editor, value as IOException?)
        26 -> {
            (runnable as MutableInteractionSource).tryEmit(callback as PressInteraction.Cancel)
            Unit
        }
        27 -> {
            val change = runnable as IndirectPointerInputChange
            val consumed = callback as Ref.BooleanRef
            val handled = (value as GestureConnection).H(change)
            // The flag is sticky across calls on the same BooleanRef. Results false then true
            // leave it true, and this returns false from then on, even if a later handler returns
            // false.
            consumed.element = consumed.element || handled
            !consumed.element
        }
        28 -> {
            // Same sticky consumed flag as the indirect-pointer branch, but passing a
            // PointerInputChange to the connection.
            val change = runnable as PointerInputChange
            val consumed = callback as Ref.BooleanRef
            val handled = (value as GestureConnection).s(change)
            consumed.element = consumed.element || handled
            !consumed.element
        }
        else -> {
            (runnable as MutableInteractionSource).tryEmit(callback as Interaction)
            Unit
        }
    }
}
