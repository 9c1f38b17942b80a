package app.collections.callbacks

import android.content.DialogInterface
import com.dalnorix.icook.collections.CollectionRecipeActivity
import app.compose.layout.ResultHandler
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import app.livedata.ObjectUtils
import app.text.TextHelper

class CollectionOptionClickListener(private val activity: CollectionRecipeActivity, private val kind: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (this.kind) {
            0 -> {
                // Indexes follow the items built by CollectionRecipeCallback kind 7. Any other
                // index returns without posting.
                val event = when (which) {
                    0 -> activity.viewModel.recipesEvent
                    1 -> activity.viewModel.finishEvent
                    else -> return
                }
                ObjectUtils.postEmptyEvent(event)
            }
            else -> activity.viewModel.let {
                // The delete request passes through observeOnMainThread before it is subscribed.
                // Success and failure use separate adapters.
                val single = TextHelper.observeOnMainThread(it.bookmarkRepository.cookService.deleteCollection(it.collectionId).h(Schedulers.c), "observeOn(...)")
                val observer = ConsumerSingleObserver(CallbackAdapter(CollectionRecipeVMCallback(it, 3), 19), CallbackAdapter(ResultHandler(22), 12))
                single.subscribe(observer)
                it.addDisposable(observer)
            }
        }
    }
}
