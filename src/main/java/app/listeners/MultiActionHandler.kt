package app.listeners

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.f
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.lazy.LazyListMeasuredItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.dalnorix.icook.R
import com.dalnorix.icook.campaign.CampaignDialogFragment
import com.dalnorix.icook.editor.EditorRecipesController
import com.dalnorix.icook.models.Campaign
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.SimpleResult
import com.dalnorix.icook.onboarding.OnboardingVM
import com.dalnorix.icook.recipe.RecipeDetailVM
import com.dalnorix.icook.recipelist.RecipeListType
import com.dalnorix.icook.recipelist.RecipeNavigationResult
import com.dalnorix.icook.utils.CampaignUtils
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import timber.log.Timber

/**
 * One handler for several unrelated callbacks. kind fixes how first, second, third and the
 * argument are cast, so a mismatch throws ClassCastException.
 */
class MultiActionHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds the kind 3 handler from node, job and scope; state is not kept.
     */
    constructor(node: ContentInViewNode, state: UpdatableAnimationState, job: Job, scope: NestedScrollScope) :
        this(node, job, scope, 3)



    /**
     * Builds the kind 4 handler from the state and the two item lists.
     */
    constructor(state: MutableState<*>, items: ArrayList<*>, p1: List<*>, flag: Boolean) : this(
        state,
        items,
        p1,
        4
    )


    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> EditorRecipesController.onDeleteRecipeConfirmed(
                first as EditorRecipesController,
                second as Recipe,
                third as Context,
                value as MaterialDialog,
            )
            1 -> {
                val apiListType = first as RecipeListType
                val paramMap = second as HashMap<*, *>
                val recipeDetailVM = third as RecipeDetailVM
                val recipeNavigation = value as RecipeNavigationResult

                // A null preview is only logged, with the list path and the parameters as JSON.
                // After that it counts as having no neighbours: hasAdjacent is false and previous
                // and next are null.
                if (recipeNavigation.preview == null) {
                    val gson = Gson()
                    Timber.d(
                        Exception(
                            "Navigation api return null preview may cause older version crash , path = " +
                                apiListType.path + ", map = " + gson.toJson(paramMap),
                        ),
                    )
                }

                recipeDetailVM.hasAdjacent = recipeNavigation.preview?.hasAdjacent() == true
                val previous = recipeNavigation.preview?.previous
                val next = recipeNavigation.preview?.next
                recipeDetailVM.responses.setValue(
                    RecipeDetailVM.RecipeDetailResponse.ApplyRecipeNavigation(previous, next),
                )
                Unit
            }
            2 -> {
                val animatable = first as Animatable<*, *>
                val state = second as AnimationState<*, *>
                val canceled = third as Ref.BooleanRef
                val scope = value as AnimationScope<*, *>

                f(scope, animatable.c)
                val scopeValue = scope.e as SnapshotMutableStateImpl<*>
                val adjusted = Animatable.a(animatable, scopeValue.value)
                // A changed value is written back and the animation is stopped
                if (adjusted != scopeValue.value) {
                    (animatable.c.b as SnapshotMutableStateImpl<Any?>).value = adjusted
                    (state.b as SnapshotMutableStateImpl<Any?>).value = adjusted
                    (scope.i as SnapshotMutableStateImpl<Boolean>).value = false
                    scope.d.invoke()
                    // Lets the caller see that the animation was stopped here.
                    canceled.element = true
                }
                Unit
            }
            3 -> {
                val node = first as ContentInViewNode
                val job = second as Job
                val scope = third as NestedScrollScope
                val value = value as Float

                // node.q sets the direction. With q false, a value of 10 is applied as -10.
                val sign = if (node.q) 1.0f else -1.0f
                val scrollDelta = node.p.h(value * sign)
                val onScrollOffset = node.p.e(scrollDelta)

                val onScrollVec = onScrollOffset.let {
                    val scrollValue = (scope as `ScrollingLogic$nestedScrollScope$1`).a
                    val slide = scrollValue.c(scrollValue.k, it, 1)
                    node.p.e(slide)
                }
                val consumedOffset = node.p.g(onScrollVec)

                // Absolute values are compared, so direction does not matter. If 10 is asked for
                // and only 4 is consumed, the job is cancelled and the animation stops pushing a
                // scroll that does not move.
                if (Math.abs(consumedOffset * sign) < Math.abs(value)) {
                    val cancelMessage = "Scroll animation cancelled because scroll was not consumed (${consumedOffset * sign} < $value)"
                    job.cancel(cancelMessage)
                }

                Unit
            }
            4 -> {
                val state = first as MutableState<*>
                val list = second as ArrayList<*>
                val list2 = third as List<*>
                val value = value as Placeable.PlacementScope

                // The flag is raised only while both lists are placed, the first list before the
                // second, and it is lowered afterwards.
                value.a = true
                for (i in 0 until list.size) {
                    (list[i] as LazyListMeasuredItem).b(value)
                }
                for (i in 0 until list2.size) {
                    (list2[i] as LazyListMeasuredItem).b(value)
                }
                value.a = false
                state.value
                Unit
            }
            5 -> {
                val campaignUtils = first as CampaignUtils
                val campaignCode = second as Campaign?
                val additionalAction = third as Action
                val simpleResult = value as SimpleResult?

                val campaignUtilsContext = campaignUtils.context
                // A null result does nothing. A result without an error shows the dialog; one with
                // an error shows a toast.
                if (simpleResult != null) {
                    if (simpleResult.error == null) {
                        CampaignDialogFragment.Builder(campaignUtilsContext).apply {
                            val title = campaignUtilsContext.getString(
                                R.string.campaign_applied_dialog_title,
                            )
                            binding.title.text = title

                            val template = campaignUtilsContext.getString(R.string.campaign_applied_dialog)
                            // With a null campaign the argument is null, which String.format
                            // writes as "null".
                            val formatArgs = arrayOf(campaignCode?.subtitle)
                            val formattedString = String.format(template, *formatArgs)
                            binding.body.text = formattedString

                            val string = campaignUtilsContext.getString(
                                R.string.dialog_igotit,
                            )
                            setConfirmButton(string, additionalAction)

                            val alertDialog = dialogBuilder.create()
                            // The created dialog is kept in the builder's dialog field before it
                            // is shown.
                            dialog = alertDialog
                            alertDialog.show()
                        }
                    } else {
                        Toast.makeText(
                            campaignUtilsContext.applicationContext,
                            R.string.error_retry_later,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
                Unit
            }
            6 -> {
                val isSameRange = first as Ref.BooleanRef
                val range = second as AnnotatedString.Range<*>
                val style = third as SpanStyle?
                val current = value as AnnotatedString.Range<*>

                // Only the range following a match gets the given style
                val replaced = if (isSameRange.element) {
                    val item = current.item
                    val end = current.c
                    val start = current.b
                    if (item is SpanStyle && start == range.b && end == range.c) {
                        AnnotatedString.Range(start, end, style ?: SpanStyle())
                    } else current
                } else current

                // The flag is set after the replacement, so it only affects the next range; ranges
                // must come in order. Example: the matched range is 2..5 and the next range is
                // also 2..5 with a SpanStyle, so that next range gets style, or an empty SpanStyle
                // when style is null.
                isSameRange.element = range == current
                replaced
            }
            else -> {
                val cards = first as MutableList<Any?>
                val defaultRecipe = second as Recipe
                val editorRecipeVM = third as OnboardingVM
                val throwable = value as Throwable

                Timber.d(throwable)

                // The default recipe always goes to the front of the deck on failure.
                cards.add(0, defaultRecipe)
                // This is an identity check: the deck is posted only when cards is the very list
                // held as pending recipes. An equal but different list does not count.
                if (editorRecipeVM.pendingRecipes === cards) {
                    editorRecipeVM.postLoadedDeck()
                }

                // The relay and the snackbar event fire whether or not the deck was posted.
                editorRecipeVM.mgr.relay.accept(Unit)
                editorRecipeVM.events.setValue(OnboardingVM.OnboardingEvent.Snackbar())
                Unit
            }
        }
    }

}
