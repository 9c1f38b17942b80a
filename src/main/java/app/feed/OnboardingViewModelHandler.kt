/*
 * Callbacks for the onboarding view model, chosen by mode. Mode 0 returns whether a recipe counts
 * as saved. Mode 1 logs a failure and sets DeckState.Error. Any other mode refreshes savedCount
 * from the saved recipe ids and posts the deck again if it is Loaded. Modes 1 and above return
 * Unit.
 */
package app.feed

import android.os.Looper
import com.dalnorix.icook.collections.GuestSaveMgr
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.onboarding.OnboardingVM
import timber.log.Timber

public class OnboardingViewModelHandler(public val viewModel: OnboardingVM, public val mode: Int) : Function1<Any?, Any> {
    public override fun invoke(it: Any?): Any {
        return when (this.mode) {
            0 -> {
                val recipe = it as Recipe
                val isSaved: Boolean
                // A recipe saved by the logged-in user counts as saved; otherwise the guest
                // manager's saved ids decide.
                if (!recipe.savedByLoginUser) {
                    val guestSaveMgr = this.viewModel.guestSaveMgr.value
                    val id = recipe.id
                    // Loads the guest saves on demand when not on the main thread
                    if (!guestSaveMgr.loaded && Looper.myLooper() != Looper.getMainLooper()) {
                        guestSaveMgr.ensureLoaded()
                    }
                    isSaved = guestSaveMgr.savedIds.contains(id)
                } else {
                    isSaved = true
                }
                isSaved
            }
            1 -> {
                Timber.d(it as Throwable)
                this.viewModel.deckState.setValue(OnboardingVM.DeckState.Error)
                Unit
            }
            else -> {
                // savedCount is set before the deck is reposted, so postLoadedDeck runs after the
                // count has changed.
                this.viewModel.savedCount.setValue(this.viewModel.mgr.value.getSavedRecipeIds().size)
                val state = this.viewModel.deckState.getValue()
                if (state is OnboardingVM.DeckState.Loaded) {
                    this.viewModel.postLoadedDeck()
                }
                Unit
            }
        }
    }
}
