/*
 * Handles the OK button of the delete confirmation dialog by sending either a dish delete or a
 * comment delete request through the activity's view model. Each request runs on the io scheduler
 * and is observed on the main thread. A ConsumerSingleObserver takes a success and an error
 * callback, and it is added to the view model's disposables so it is disposed along with them.
 */
package app.dish

import android.content.DialogInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dalnorix.icook.dish.DishActivity
import app.callbacks8.MultiCaseCallback
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

class DeleteConfirmListener(val isDish: Boolean, val activity: DishActivity, val commentIndex: Int?) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        with (activity) {
            if (isDish) {
                with (dishVM) {
                    val single = (
                        repository.service.deleteDish(dishId).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread())
                    val observer = ConsumerSingleObserver<Any>(
                        CallbackConsumer(DishVmCallback(this, 8), 18),
                        CallbackConsumer(DishVmCallback(this, 9), 19))
                    single.subscribe(observer)
                    disposables.add(observer)
                }
                // Returning here keeps the dish path from running the comment steps, so deleting a
                // dish leaves the comment input untouched.
                return
            }
            // The comment input is reset even when commentIndex is null, and in that case no
            // request is sent.
            resetCommentInput(true, true, true)
            with (dishVM) {
                commentIndex?.let {
                    val single = (
                        repository.service.deleteComment(comments[it].id).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread())
                    val observer = ConsumerSingleObserver<Any>(
                        CallbackConsumer(MultiCaseCallback(2, this, it), 20),
                        CallbackConsumer(DishVmCallback(this, 11), 21))
                    single.subscribe(observer)
                    disposables.add(observer)
                }
            }
        }
    }
}
