/*
 * Serves as the callbacks of CollectionSelectorBottomDialogFragment, with one behaviour per kind.
 * These cover account-status filtering and reset, list rebuilds, paging completion and error
 * forwarding. Kinds 5 to 8 report an outcome: each ends with onSelectionDone and then
 * dismissAllowingStateLoss, so the listener is told before the dialog goes. Kind 0 returns a
 * Boolean; all other kinds return Unit.
 */
package app.collections.callbacks

import android.view.View
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.collections.CollectionListFragment
import com.dalnorix.icook.collections.CollectionRecipeActivity
import com.dalnorix.icook.collections.CollectionSelectorBottomDialogFragment
import com.dalnorix.icook.collections.CollectionSelectorVM
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.Collection

// Callbacks of CollectionSelectorBottomDialogFragment, chosen by kind.
class BidConfig(
    private val fragment: CollectionSelectorBottomDialogFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> {
                val status = event as AccountPreferences.AccountStatus
                // A status change passes only while the view model is in guest mode and the
                // fragment is resumed.
                return fragment.viewModel.isGuest && fragment.isResumed
            }
            1 -> {
                val status = event as AccountPreferences.AccountStatus
                fragment.resetSelectionMode()
            }
            2 -> {
                fragment.controller.requestModelBuild()
            }
            3 -> {
                // true once the last page has been loaded
                val isLastPage = event as Boolean
                // A finished page clears the loading flags on both the fragment and the controller
                // and swaps the progress bar for the list before rebuilding. binding must be
                // non-null here, or the !! throws.
                fragment.hasMorePages = !isLastPage
                fragment.isLoadingMore = false
                fragment.controller.isLoadingMore = false
                fragment.binding!!.progressBar.visibility = View.GONE
                fragment.binding!!.listRecyclerView.visibility = View.VISIBLE
                fragment.controller.requestModelBuild()
            }
            4 -> {
                val c = event as Collection
                // The collection is pushed to CollectionListFragment.errorRelay before the list is
                // rebuilt.
                CollectionListFragment.errorRelay.accept(c)
                fragment.controller.requestModelBuild()
            }
            5 -> {
                val id = event as Int
                // targetCollectionId must be set before saveToCollections runs on the batch editor
                // view model.
                with(fragment.batchEditorViewModel) {
                    targetCollectionId = id
                    saveToCollections()
                }
                fragment.listener?.onSelectionDone()
                fragment.dismissAllowingStateLoss()
            }
            6 -> {
                val data = event as CollectionSelectorVM.SaveAndRefreshFlagData
                // The default collection id goes to CollectionRecipeActivity.eventRelay only when
                // the refresh flag is set.
                if (data.hasToRefreshCurrentCollection) {
                    CollectionRecipeActivity.eventRelay.accept(fragment.viewModel.defaultCollectionId)
                }
                fragment.listener?.onSelectionChanged(data.isSaved)
                fragment.listener?.onSelectionDone()
                fragment.dismissAllowingStateLoss()
            }
            7 -> {
                val saved = event as Boolean
                fragment.listener?.onSelectionChanged(saved)
                fragment.listener?.onSelectionDone()
                fragment.dismissAllowingStateLoss()
            }
            8 -> {
                fragment.listener?.onSelectionDone()
                fragment.dismissAllowingStateLoss()
            }
            else -> {
                // Any kind above 8 lands here: an empty string is emitted on loginEventRelay, then
                // the create-bookmark screen opens.
                SignInUpUtils.loginEventRelay.accept("")
                fragment.openCreateBookmark()
            }
        }
        return Unit
    }
}
