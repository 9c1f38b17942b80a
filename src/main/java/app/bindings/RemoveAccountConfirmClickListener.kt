/*
 * Handles the two buttons of the removal confirmation dialog. Kind 0 only closes the dialog; any
 * other kind sends the removal request with the view model's inputText on an IO thread, delivers
 * the success or error to one of two handlers on the main thread, and closes the dialog at once
 * without waiting for the result.
 */
package app.bindings

import android.view.View
import com.dalnorix.icook.identity.RemoveAccountConfirmDialogFragment
import com.dalnorix.icook.network.SimpleResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

class RemoveAccountConfirmClickListener(val fragment: RemoveAccountConfirmDialogFragment, val kind: Int): View.OnClickListener
{
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.dismiss()

            else -> {
                (fragment.viewModel).let { vm ->
                    val single = vm.identityRepository.cookService.removeAccount(vm.inputText)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    // The first consumer receives a successful SimpleResult and the second
                    // receives the error; each wraps a handler for the same view model.
                    val observer = ConsumerSingleObserver<SimpleResult>(
                            CallbackDispatcher(RemoveAccountHandler(vm, 0), 12),
                            CallbackDispatcher(RemoveAccountHandler(vm, 1), 13))
                    single.subscribe(observer)
                    // The subscription is held by the view model's disposables rather than the
                    // dialog, so dismissing the dialog right after does not cancel the request,
                    // while clearing those disposables does.
                    vm.disposables.add(observer)
                }
                fragment.dismiss()
            }
        }
    }
}
