/*
 * A click listener for the collection selector bottom sheet, whose mode is fixed at construction.
 * Mode 0 dismisses the sheet. Any other mode fetches page 1 of the selected collection's recipes,
 * ordered by "updated_at". The fetch is observed on the main thread, and its success and error go
 * to UserPageSelectionHandler instances built with modes 4 and 5.
 */
package app.account.ui

import android.view.View
import com.dalnorix.icook.account.UserPageCollectionSelectorBottomDialogFragment
import com.dalnorix.icook.account.UserPageSelectionEditorVM
import com.dalnorix.icook.collections.BookmarkRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class UserPageCollectionClickHandler(
    val fragment: UserPageCollectionSelectorBottomDialogFragment,
    val mode: Int
) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        when (this.mode)
        {
            // dismissAllowingStateLoss lets a tap close the sheet even after the host has saved
            // its state, where a plain dismiss would throw.
            0 -> this.fragment.dismissAllowingStateLoss()
            else ->
            {
                val vm: UserPageSelectionEditorVM = this.fragment.viewModel
                val bookmarkRepository: BookmarkRepository = vm.bookmarkRepository
                val single = bookmarkRepository.fetchCollectionRecipes(vm.selectedCollectionId, 1, "updated_at")
                    .observeOn(AndroidSchedulers.mainThread())
                val onSuccessHandler = UserPageSelectionHandler(vm, 4)
                val onSuccess: Consumer<Any> = Consumer { onSuccessHandler.invoke(it) }
                val onErrorHandler = UserPageSelectionHandler(vm, 5)
                val onError: Consumer<Throwable> = Consumer { onErrorHandler.invoke(it) }
                val disposable: Disposable = single.subscribe(onSuccess, onError)
                // The subscription is stored in the view model's disposables, so the pending fetch
                // can be disposed along with them.
                vm.disposables.add(disposable)
            }
        }
    }
}
