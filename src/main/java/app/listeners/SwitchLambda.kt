/*
 * Routes one Function1 call to one of several view-model and UI actions, chosen by the integer id
 * fixed at construction. Each branch casts the captured target and argument, and sometimes the
 * call's value, to the types it expects. Most branches perform a side effect and yield Unit, but
 * id 17 returns an Optional validation message. The comment-posting branch hands its network
 * outcome to RecipeDetailResultHandler through FunctionConsumer, and the recipe-refresh branch
 * fills RecipeDetailVM fields before starting its follow-up loads and event.
 */
package app.listeners

import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import app.recipe.handlers.FunctionConsumer
import app.recipe.handlers.RecipeDetailResultHandler
import com.afollestad.materialdialogs.MaterialDialog
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.R
import com.dalnorix.icook.comment.CommentsFragment
import com.dalnorix.icook.identity.RemoveAccountActivity
import com.dalnorix.icook.identity.UserProfileFragment
import com.dalnorix.icook.network.CommentsResult
import com.dalnorix.icook.network.RecipeResult
import com.dalnorix.icook.notification.NotificationSettingsActivity
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipe.RecipeDetailVM
import com.dalnorix.icook.recipelist.RecipeGridFragment
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.recipelist.RecipeListType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * Dispatches on id to one of many small actions; target and argument are the captured arguments
 * and value is the invocation argument, so their types must match the id or a ClassCastException
 * is thrown. Side-effect branches return Unit.
 */
class SwitchLambda(@JvmField val id: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Function1<Any?, Any?> {
    /**
     * Any id not listed falls to the else branch, so for example id 25 emits argument into target
     * as an Interaction.
     */
    override fun invoke(value: Any?): Any? = when (id) {
        2 -> {
            val activity = target as RecipeDetailActivity
            // A null parent id is passed straight to commentRecipe, but value must be a non-null
            // String or the !! throws.
            val parentId = argument as Int?
            val message = (value as String?)!!
            val vm = activity.recipeDetailVm
            val repository = vm.recipeDetailRepository
            val recipeId = vm.recipeId
            // The request runs on the IO scheduler, and its outcome is delivered on the main
            // thread before the consumers see it.
            val single = repository.service.commentRecipe(recipeId, message, parentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            val successConsumer = FunctionConsumer(RecipeDetailResultHandler(vm, 21), 28)
            val errorConsumer = FunctionConsumer(RecipeDetailResultHandler(vm, 22), 29)
            val observer = ConsumerSingleObserver<Any?>(successConsumer, errorConsumer)
            single.subscribe(observer)
            // The observer is added to vm.disposables, so the subscription is held with the view
            // model's other subscriptions.
            vm.disposables.add(observer)
            Unit
        }
        3 -> {
            val vm = target as RecipeDetailVM
            val recipeId = argument as String
            val result = value as RecipeResult
            SystemClock.currentThreadTimeMillis()
            val favoritedUsers = vm.favoritedUsers
            // The list is cleared first so a refetch replaces the old users instead of appending;
            // a null or empty favoritedUsers leaves it empty.
            favoritedUsers.clear()
            if (!result.favoritedUsers.isNullOrEmpty()) {
                favoritedUsers.addAll(result.favoritedUsers!!)
            }
            vm.recipe = result.recipe
            vm.user = result.user
            vm.recipeName = vm.recipe?.name
            // Both note fields become null when the recipe has no note.
            vm.noteUpdatedAt = result.recipe.note?.updatedAt
            vm.noteContent = result.recipe.note?.content
            val videoUrl = vm.recipe?.videoUrl
            vm.hasVideo = !videoUrl.isNullOrEmpty()
            vm.hasCalories = vm.recipe?.calories != null
            val dishesRecipe = vm.recipe
            // Dishes load unless the recipe reports zero dishes: dishesCount 0 skips the load, 3
            // loads, and a null recipe also loads.
            if (dishesRecipe == null || dishesRecipe.dishesCount != 0) {
                vm.loadDishes()
            }
            val commentsRecipe = vm.recipe
            if (commentsRecipe == null || commentsRecipe.commentsCount != 0) {
                vm.loadComments()
            }
            // Related recipes always load, and the success event is set last, after every field
            // above is updated.
            vm.loadRelated()
            vm.event.value = RecipeDetailVM.RecipeDetailResponse.RefetchRecipeSuccess(recipeId)
            Unit
        }
        11 -> {
            val fragment = target as CommentsFragment
            val result = argument as CommentsResult
            val intent = Intent(fragment.context, RecipeDetailActivity::class.java)
            // Both extras read result.recipe, which must be non-null; if the fragment has no
            // context, startActivity is skipped.
            intent.putExtra("recipe_id", result.recipe!!.id)
                    .putExtra("recipe_name", result.recipe!!.name)
            fragment.context?.startActivity(intent)
            Unit
        }
        12 -> {
            val fragment = target as RecipeGridFragment
            val listType = argument as Ref.ObjectRef<*>
            // listType is read from the Ref at call time, so it sees the latest element assigned;
            // a null from consume() skips the handler.
            val event = (value as EventWraper<*>).consume() as RecipeItemMgr.RecipeItemViewEvent?
            if (event != null) {
                fragment.recipeItemLiveDataHandler.handleViewEvent(event, listType.element as RecipeListType)
            }
            Unit
        }
        16 -> {
            val dialog = target as MaterialDialog
            val activity = argument as RemoveAccountActivity
            // The dialog is dismissed before the settings screen opens, and its context builds the
            // intent.
            dialog.dismiss()
            activity.startActivity(Intent(dialog.context, NotificationSettingsActivity::class.java))
            Unit
        }
        17 -> {
            val fragment = target as UserProfileFragment
            val pattern = argument as Pattern
            val zipCode = value as CharSequence
            // Emptiness is checked first so empty input gets the no-zip message, not the invalid
            // one; matches() needs the whole text to fit the pattern, and absent means valid.
            if (TextUtils.isEmpty(zipCode)) {
                Optional.of(fragment.getString(R.string.error_no_zip_code))
            } else if (!pattern.matcher(zipCode).matches()) {
                Optional.of(fragment.getString(R.string.error_invalid_zipcode))
            } else {
                Optional.absent<String>()
            }
        }
        26 -> {
            (target as MutableInteractionSource).tryEmit(argument as PressInteraction.Cancel)
            Unit
        }
        else -> {
            (target as MutableInteractionSource).tryEmit(argument as Interaction)
            Unit
        }
    }
}
