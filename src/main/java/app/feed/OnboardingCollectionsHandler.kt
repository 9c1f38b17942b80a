/*
 * Turns the outcome of a collections request into a ShowSavedCollection event on the view model's
 * events. Mode 0 receives a CollectionsResult and mode 1 or above a Throwable, and the
 * playAnimation flag is carried into the event unchanged.
 */
package app.feed

import com.dalnorix.icook.network.CollectionsResult
import com.dalnorix.icook.onboarding.OnboardingVM
import timber.log.Timber

public class OnboardingCollectionsHandler(public val viewModel: OnboardingVM, public val playAnimation: Boolean, public val mode: Int) : Function1<Any?, Unit> {
    public override fun invoke(event: Any?) {
        when (this.mode) {
            0 -> {
                val result = event as CollectionsResult
                // Prefers the sticky collection, else the first one
                val collection = result.collections.find { item ->
                    item.isSticky
                } ?: result.collections.firstOrNull()
                // An empty collections list gives a null collection, and the event is still sent.
                this.viewModel.events.setValue(OnboardingVM.OnboardingEvent.ShowSavedCollection(collection, this.playAnimation))
            }
            else -> {
                // A failure is logged and then sends the same event as an empty result, with a
                // null collection.
                val throwable = event as Throwable
                Timber.d(throwable)
                this.viewModel.events.setValue(OnboardingVM.OnboardingEvent.ShowSavedCollection(null, this.playAnimation))
            }
        }
    }
}
