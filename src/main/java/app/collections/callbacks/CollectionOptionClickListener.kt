/*
 * Handles clicks from the collection options dialog and the delete-collection confirmation, chosen
 * by kind. Kind 0 turns the picked item into a view model event. Any other kind deletes the whole
 * collection on the server and passes the result to CollectionRecipeVMCallback kind 3.
 */
package app.collections.callbacks

import android.content.DialogInterface
import com.dalnorix.icook.collections.CollectionRecipeActivity
import com.dalnorix.icook.network.CollectionResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import timber.log.Timber
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import app.livedata.ObjectUtils

class CollectionOptionClickListener(private val activity: CollectionRecipeActivity, private val kind: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (this.kind) {
            0 -> {
                // Indexes follow the options dialog built by CollectionRecipeCallback kind 7,
                // where 0 is edit name and 1 is delete. Any other index does nothing.
                val event = when (which) {
                    0 -> activity.viewModel.recipesEvent
                    1 -> activity.viewModel.finishEvent
                    else -> return
                }
                ObjectUtils.postEmptyEvent(event)
            }
            else -> activity.viewModel.let {
                // The request runs on the io scheduler and its result arrives on the main thread.
                // Errors are only logged.
                val single = it.bookmarkRepository.getCookService().deleteCollection(it.collectionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                val observer = ConsumerSingleObserver<CollectionResult>(Consumer { r -> CollectionRecipeVMCallback(it, 3).invoke(r) }, Consumer { e -> Timber.e(e) })
                single.subscribe(observer)
                // The observer is registered with the view model through addDisposable.
                it.addDisposable(observer)
            }
        }
    }
}
