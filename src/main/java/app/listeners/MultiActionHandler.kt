/*
 * Acts as a one-argument function with two roles picked by kind. Kind 6 maps annotated-string
 * ranges one call at a time, keeping a flag in a shared BooleanRef between calls so that the range
 * after one equal to the given range can take a new style. Every other kind handles a failed
 * onboarding card load: it logs the error, puts a default recipe first and signals the view model.
 */
package app.listeners

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.onboarding.OnboardingVM
import kotlin.jvm.internal.Ref
import timber.log.Timber

class MultiActionHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            6 -> {
                // The same BooleanRef must be kept across all calls over one list of ranges,
                // because it records whether the previous range equalled the given one.
                val isSameRange = first as Ref.BooleanRef
                val range = second as AnnotatedString.Range<*>
                val style = third as SpanStyle?
                val current = value as AnnotatedString.Range<*>

                // Only the range following a match gets the given style
                val replaced = if (isSameRange.element) {
                    val item = current.item
                    val end = current.end
                    val start = current.start
                    // Example: given range (2,5), ranges A=(2,5) then B, a SpanStyle at (2,5). A
                    // is returned unchanged and sets the flag, so B is replaced by the given
                    // style.
                    if (item is SpanStyle && start == range.start && end == range.end) {
                        // A null style becomes a default SpanStyle().
                        AnnotatedString.Range(style ?: SpanStyle(), start, end)
                    } else current
                } else current

                isSameRange.element = range == current
                replaced
            }
            else -> {
                val cards = first as MutableList<Any?>
                val defaultRecipe = second as Recipe
                val editorRecipeVM = third as OnboardingVM
                val throwable = value as Throwable

                Timber.d(throwable)

                cards.add(0, defaultRecipe)
                // Identity check: the deck is posted only when cards is the very list the view
                // model holds as pending.
                if (editorRecipeVM.pendingRecipes === cards) {
                    editorRecipeVM.postLoadedDeck()
                }

                editorRecipeVM.mgr.value.relay.accept(Unit)
                editorRecipeVM.events.setValue(OnboardingVM.OnboardingEvent.Snackbar(R.string.error_retry_later))
                Unit
            }
        }
    }

}
