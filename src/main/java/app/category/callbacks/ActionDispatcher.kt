package app.category.callbacks

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.`WindowInsetsHolder$Companion$current$lambda$0$0$$inlined$onDispose$1`
import androidx.compose.foundation.lazy.layout.AwaitFirstLayoutModifier
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.`TextLinkScope$shapeForRange$1$1`
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntOffset
import androidx.core.view.ViewCompat
import androidx.room.util.DBUtil
import androidx.room.util.SQLiteConnectionUtil
import androidx.sqlite.SQLiteConnection
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.DependencyDao_Impl
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao_Impl
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao_Impl
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkProgressDao_Impl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao_Impl
import androidx.work.impl.model.WorkTypeConverters
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.KickoffActivity
import com.firebase.ui.auth.data.model.User
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.AuthResult
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.R
import com.dalnorix.icook.category.CategoryFragment
import com.dalnorix.icook.collections.CollectionRecipeVM
import com.dalnorix.icook.collections.GuestSaveMgr
import com.dalnorix.icook.collections.data.GuestSavedRecipe
import com.dalnorix.icook.collections.data.GuestSavedRecipeDao_Impl
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.meal.MealPlanVM
import com.dalnorix.icook.meal.data.MealPlanDishHint
import com.dalnorix.icook.meal.data.MealPlanDishHintDao_Impl
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao_Impl
import com.dalnorix.icook.models.CollectionField
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.MealPlansResult
import com.dalnorix.icook.recipelist.RecipeItemLiveDataHandler
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.recipelist.RecipeListType
import com.dalnorix.icook.utils.EventBus
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.channels.ProducerScope
import app.callbacks6.TaggedRunnable
import app.callbacks7.ForwardingCallback
import app.callbacks7.MealPlanResultHandler
import app.rx.RxExtensions
import app.livedata.ObjectUtils
import app.db.WorkSpecSqlQuery
import retrofit2.HttpException

/**
 * A single-argument function that runs one of several callbacks, chosen by [actionId],
 * with the captured [receiver] and [argument].
 */
class ActionDispatcher(
    val actionId: Int,
    val receiver: Any?,
    val argument: Any?,
): (Any?) -> Any? {

    /**
     * Each branch casts receiver, argument and p1 to the types it expects. A dispatcher built with
     * mismatched values for its actionId throws ClassCastException here. Unknown ids fall through
     * to the else branch, which expects a Throwable.
     */
    override fun invoke(p1: Any?): Any? =
        when(actionId) {
            0 -> {
                val fragment = receiver as CategoryFragment
                val type = argument as RecipeListType
                val event = fragment.recipeItemLiveDataHandler

                // A null result from consume() skips the handler, so nothing is dispatched for it.
                val unusedEvent = (p1 as EventWraper<RecipeItemMgr.RecipeItemViewEvent>).consume()
                if (unusedEvent != null) {
                    (event.value as RecipeItemLiveDataHandler).handleViewEvent(unusedEvent, type)
                }
                Unit
            }
            1 -> {
                val vm = receiver as MealPlanVM
                val month = argument as String
                val monthCourseIds = vm.monthCourseIds
                (p1 as MealPlansResult).getMealPlans().forEach {
                    // Entries are keyed by date, so a later plan for the same date overwrites an
                    // earlier one. Keys already in the map from earlier results are kept.
                    monthCourseIds[it.getDate()] = it.getId()
                }
                val courseId = monthCourseIds[month]
                // Daily ids are cleared on both paths, so ids from a previous month never survive
                // a reload.
                vm.dailyCourseIds.clear()
                if (courseId == null) {
                    vm.courseMenuEvent.j(MealPlanVM.DishHintResponse.NotifyDataChanged)
                } else {
                    val single = RxExtensions.observeOnMainThread(
                        vm.repository.apiService.getMealPlanCourses(courseId).h(Schedulers.c),
                        "observeOn(...)"
                    )
                    val observer = ConsumerSingleObserver<Any?>(
                        ForwardingCallback(MealPlanResultHandler(vm, 3), 6),
                        ForwardingCallback(MealPlanResultHandler(vm, 4), 7)
                    )
                    single.f(observer)
                    // The subscription is registered with the view model after subscribing.
                    vm.addDisposable(observer)
                }
                Unit
            }
            2 -> {
                val handlerContext = receiver as HandlerContext
                val taggedRunnable = argument as TaggedRunnable
                HandlerContext.e(handlerContext, taggedRunnable, p1 as Throwable)
            }
            3 -> {
                val bringIntoViewRequestPriorityQueue = receiver as BringIntoViewRequestPriorityQueue
                val entry = argument as ContentInViewNode.Request
                bringIntoViewRequestPriorityQueue.a.k(entry)
                Unit
            }
            4 -> {
                val nestedScrollScope = receiver as NestedScrollScope
                val scrollingLogic = argument as ScrollingLogic
                // When b is set the delta is applied with direction -1f, otherwise with 1f.
                val direction = if ((p1 as DragEvent.DragDelta).b) -1f else 1f
                val p = p1.a
                (nestedScrollScope as `ScrollingLogic$nestedScrollScope$1`).a(1,
                    Offset.f(
                        if (scrollingLogic.d == Orientation.Horizontal) {
                            Offset.a(1, p)
                        } else {
                            Offset.a(2, p)
                        },
                        direction
                    )
                )
                Unit
            }
            5 -> {
                val updatableAnimationState = receiver as UpdatableAnimationState
                val function = argument as (Float) -> Unit
                val time = updatableAnimationState.e
                // The value is read and zeroed before the callback runs. The same amount is never
                // handed over twice, even if the callback reads the field again.
                updatableAnimationState.e = 0f

                function.invoke(time)
                Unit
            }
            6 -> {
                val observerJob = receiver as Job
                val observerChannel = argument as ProducerScope<ConstraintsState>
                val networkState = p1 as ConstraintsState
                // The job is cancelled before the state is sent. trySend does not suspend, and a
                // failed send is not checked.
                observerJob.cancel()
                observerChannel.trySend(networkState)
                Unit
            }
            7 -> {
                val mealPlanDishHintDao = receiver as MealPlanDishHintDao_Impl
                val hint = argument as MealPlanDishHint
                val connection = p1 as SQLiteConnection
                // The write runs on the connection passed in as p1, so it joins any transaction
                // open on that connection.
                mealPlanDishHintDao.b.e(connection, hint)
            }
            8 -> {
                val mealPlanDishHintDao = receiver as MealPlanDishHintDao_Impl
                val courseId = argument as String
                val list = DBUtil.c(
                    mealPlanDishHintDao.a,
                    true,
                    false,
                    WorkSpecSqlQuery(courseId, 1)
                ) as List<*>?
                list != null && list.isNotEmpty()
            }
            9 -> {
                val windowInsetsHolder = receiver as WindowInsetsHolder
                val owner = argument as View
                val insetsListener = windowInsetsHolder.u
                // Only the first call, while t is 0, installs the listener. Every call increments
                // t, so t counts the callers sharing one listener.
                if (windowInsetsHolder.t == 0) {
                    ViewCompat.G(owner, insetsListener)
                    val isAttachedToWindow = owner.isAttachedToWindow
                    // Insets are requested right away only for a view that is already attached.
                    if (isAttachedToWindow) {
                        owner.requestApplyInsets()
                    }
                    owner.addOnAttachStateChangeListener(insetsListener)
                    ViewCompat.M(owner, insetsListener)
                }
                windowInsetsHolder.t++

                `WindowInsetsHolder$Companion$current$lambda$0$0$$inlined$onDispose$1`(windowInsetsHolder, owner)
            }
            10 -> {
                val vm = receiver as CollectionRecipeVM
                val recipe: Recipe = argument as Recipe
                // Removing a recipe that is not in the list leaves the list unchanged, but both
                // events are still posted.
                vm.recipes.remove(recipe)
                ObjectUtils.postEmptyEvent(vm.errorEvent)
                vm.retryEvent.k(R.string.remove_success)
                Unit
            }
            11 -> {
                val vm = receiver as CollectionRecipeVM
                val collection = argument as CollectionField
                vm.pageEvent.k(collection)
                Unit
            }
            12 -> {
                val ids = p1 as List<Any?>
                val recipe = receiver as Recipe?
                val guestSaveMgr = argument as GuestSaveMgr

                // A recipe is marked saved only when it is non-null and its id appears in ids.
                // Both relays below fire either way.
                if (recipe != null && ids.contains(recipe.getId())) {
                    GuestSaveMgr.markSaved(recipe)
                    EventBus.postEvent(recipe)
                    guestSaveMgr.changeRelay.accept(recipe)
                }

                guestSaveMgr.unsaveRelay.accept(Unit)
                guestSaveMgr.saveRelay.accept(Unit)
                Unit
            }
            13 -> {
                val recipe = receiver as GuestSavedRecipeDao_Impl
                val guestSavedRecipe = argument as GuestSavedRecipe
                val connection = p1 as SQLiteConnection

                recipe.b.d(connection, guestSavedRecipe)
                Unit
            }
            14 -> {
                val action = receiver as String
                val ids = argument as List<Number>
                val connection = p1 as SQLiteConnection
                // action must contain one ? placeholder for each id. SQLite parameters are
                // 1-based: ids [7, 9] bind 7 to position 1 and 9 to position 2.
                val statement = connection.V0(action)

                try {
                    var index: Int = 1
                    for (value in ids) {
                        // toInt() narrows every Number, so Long values outside the Int range wrap
                        // and fractions are truncated.
                        statement.g(index, value.toInt())
                        index = index + 1
                    }
                    statement.S0()
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    statement.close()
                }
                Unit
            }
            15 -> {
                val keywordRecipeDao = receiver as KeywordRecipeDao_Impl
                val recipes = argument as ArrayList<Recipe>

                val connection = p1 as SQLiteConnection
                keywordRecipeDao.b.c(connection, recipes)
                Unit
            }
            16 -> {
                val mijiaModifierNode = receiver as AwaitFirstLayoutModifier.Node
                val mijiaModifier = argument as AwaitFirstLayoutModifier

                mijiaModifierNode.o?.b()
                // Each reference is cleared right after use, so a second dispatch neither calls
                // b() nor completes the deferred again.
                mijiaModifierNode.o = null

                // The safe call skips completion when b was already cleared.
                mijiaModifier.b?.complete(Unit)
                mijiaModifier.b = null
                Unit
            }
            17 -> {
                val dependencyDao = receiver as DependencyDao_Impl
                val dependency = argument as Dependency
                val connection = p1 as SQLiteConnection

                dependencyDao.b.d(connection, dependency)
                Unit
            }
            18 -> {
                val preferenceDao = receiver as PreferenceDao_Impl
                val preference = argument as Preference
                val connection = p1 as SQLiteConnection

                preferenceDao.b.d(connection, preference)
                Unit
            }
            19 -> {
                val systemIdInfoDao = receiver as SystemIdInfoDao_Impl
                val info = argument as SystemIdInfo
                val connection = p1 as SQLiteConnection

                systemIdInfoDao.b.d(connection, info)
                Unit
            }
            20 -> {
                val workProgressDao = receiver as WorkProgressDao_Impl
                val progress = argument as WorkProgress
                val connection = p1 as SQLiteConnection

                workProgressDao.b.d(connection, progress)
                Unit
            }
            21 -> {
                val state = receiver as WorkInfo.State
                val id = argument as String
                val connection = p1 as SQLiteConnection
                val statement = connection.V0("UPDATE workspec SET state=? WHERE id=?")

                try {
                    // Binding positions follow the placeholder order in the SQL: state first, then
                    // id.
                    statement.g(1, WorkTypeConverters.f(state))
                    statement.H(2, id)
                    statement.S0()
                    SQLiteConnectionUtil.b(connection)
                } finally {
                    statement.close()
                }
            }
            22 -> {
                val data = receiver as Data
                val id = argument as String
                // The output bytes and the id are bound in placeholder order: position 1 is output
                // and position 2 is id.
                val connection = p1 as SQLiteConnection

                val statement = connection.V0("UPDATE workspec SET output=? WHERE id=?")

                try {
                    statement.h(1, Data.Companion.c(data))
                    statement.H(2, id)
                    statement.S0()
                } finally {
                    statement.close()
                }
                Unit
            }
            23 -> {
                val workSpecDao = receiver as WorkSpecDao_Impl
                val workSpec = argument as WorkSpec
                val connection = p1 as SQLiteConnection

                workSpecDao.b.d(connection, workSpec)
                Unit
            }
            24 -> {
                val workTagDao = receiver as WorkTagDao_Impl
                val tag = argument as WorkTag
                val connection = p1 as SQLiteConnection

                workTagDao.b.d(connection, tag)
                Unit
            }
            25 -> {
                val idpResponse = receiver as IdpResponse
                val authMethodPicker = argument as AuthMethodPickerActivity
                val authResult = p1 as AuthResult

                KickoffActivity.g.f(idpResponse, authResult)
                // The picker is finished only after the result has been passed to
                // KickoffActivity.g.f.
                authMethodPicker.finish()
                Unit
            }
            26 -> {
                val idToken = receiver as GoogleIdTokenCredential
                val authMethodPicker = argument as AuthMethodPickerActivity
                val authResult = p1 as AuthResult

                // The user is built with the provider id "google.com" and the email taken from the
                // credential's b bundle.
                val user = User.Builder("google.com", idToken.b.getString("email")).a()
                val idpResponseBuilder = IdpResponse.Builder(user)
                idpResponseBuilder.c = idToken.c
                val idpResponse = idpResponseBuilder.a()


                KickoffActivity.g.f(idpResponse, authResult)
                authMethodPicker.finish()
                Unit
            }
            27 -> {
                val textLinkScope = receiver as TextLinkScope
                val htmlTagUrlSpan = argument as AnnotatedString.Range<String>
                val graphicsLayerScope = p1 as GraphicsLayerScope

                val linkSpanData = textLinkScope.b

                val textLayoutState = textLinkScope.a as MutableState<TextLayoutResult?>
                val textLayout = textLayoutState.value
                val linkSpanTextResource: AnnotatedString? = textLayout?.layoutInput?.text

                val textLayoutResult: TextLayoutResult? =
                    if (linkSpanData == linkSpanTextResource) textLayoutState.value else null
                val tagUrlSpan = if (textLayoutResult != null) {
                    TextLinkScope.c(htmlTagUrlSpan, textLayoutResult)
                } else {
                    null
                }

                val spanAreaPath = if (textLayoutResult != null && tagUrlSpan != null) {
                    val start = tagUrlSpan.b
                    val end = tagUrlSpan.c

                    val spanAreaPath = textLayoutResult.g(start, end)

                    val startBoundingBox = textLayoutResult.a(start)
                    // end - 1 addresses the last character of the range, so the range must hold at
                    // least one character.
                    val endBoundingBox = textLayoutResult.a(end - 1)


                    // When start and end - 1 give the same b(...) result, the smaller of the two
                    // boxes' a values is used. Otherwise the first component is 0f.
                    val startOffset = if (textLayoutResult.b(start) == textLayoutResult.b(end - 1)) {
                        Math.min(endBoundingBox.a, startBoundingBox.a)
                    } else {
                        0f
                    }
                    // Moves the path by the negated offset; the xor flips the sign bit of both packed floats
                    spanAreaPath.e(
                        ((java.lang.Float.floatToRawIntBits(startOffset).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(startBoundingBox.b).toLong() and 4294967295L))
                            xor 0x8000000080000000UL.toLong()
                    )

                    spanAreaPath
                } else {
                    null
                }

                val shape = if (spanAreaPath != null) `TextLinkScope$shapeForRange$1$1`(spanAreaPath) else null
                // Both the shape and the c(true) call are applied only when a shape was built.
                // Without a shape, the scope keeps its previous settings.
                if (shape != null) {
                    (graphicsLayerScope as ReusableGraphicsLayerScope).f(shape)


                    (graphicsLayerScope as ReusableGraphicsLayerScope).c(true)
                }
                Unit
            }
            28 -> {
                val list = receiver as List<Pair<Placeable, IntOffset>>?
                val funcMap = argument as List<Pair<Placeable, (() -> IntOffset)?>>?

                val placementScope: Placeable.PlacementScope = p1 as Placeable.PlacementScope

                // Fixed offsets are placed before the computed ones. With equal z-index, a
                // placeable placed later draws over one placed earlier.
                if (list != null) {
                    val size = list.size
                    for (i in 0 until size) {
                        val pair = list[i]
                        Placeable.PlacementScope.f(placementScope, pair.first, pair.second.a)
                    }
                }
                if (funcMap != null) {
                    val size2 = funcMap.size
                    for (i2 in 0 until size2) {
                        val pair2 = funcMap[i2]
                        val first = pair2.first
                        val second = pair2.second

                        // A null offset function places the item at 0L, the packed IntOffset for
                        // (0, 0).
                        Placeable.PlacementScope.f(placementScope, first, if (second != null) second().a else 0L)
                    }
                }
                Unit
            }
            else -> {
                val throwable = p1 as Throwable
                // Only an HTTP 403 is acted on; every other throwable is ignored. receiver and
                // argument are cast only inside this check, so other failures never touch them.
                if (throwable is HttpException && throwable.code() == 403) {
                    Toast.makeText(receiver as Context, R.string.invalid_token_403, Toast.LENGTH_LONG).show()

                    val daemon = argument as PrefDaemon
                    // The toast is shown first, then both preference values are reset.
                    daemon.u(null)
                    daemon.A(false)
                }
                Unit
            }
        }
}
