/*
 * Shows upload progress in a title-less dialog that the user can't dismiss. Progress values go
 * through a relay shared by every instance, so any code can push one; once the view exists, each
 * value is shown as text on the main thread until the fragment is destroyed.
 */
package com.dalnorix.icook.dish

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.jakewharton.rxrelay2.PublishRelay
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentDialogDishUploadProgressBinding
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers

class DishUploadProgressDialogFragment : RxDialogFragment() {

    /**
     * Set when the view is inflated and cleared in onDestroyView, so it is null between view
     * teardown and DESTROY.
     */
    private var binding: FragmentDialogDishUploadProgressBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater
            .inflate(R.layout.fragment_dialog_dish_upload_progress, container, false)
            .also {
                binding = FragmentDialogDishUploadProgressBinding.bind(it)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A PublishRelay replays nothing, so progress sent before this subscription never appears;
        // the null-safe calls skip values arriving after the view is gone.
        uploadProgressRelay
            .compose(bindUntilEvent<Any>(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ progress ->
                binding?.textUploadProgress?.text = progress.toString()
            }, { throwable ->
                throw throwable
            })
    }

    companion object {
        val uploadProgressRelay: PublishRelay<Any> = PublishRelay.create()
    }
}
