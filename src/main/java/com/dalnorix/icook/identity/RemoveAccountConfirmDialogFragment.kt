/*
 * Asks the user to confirm account removal in a dialog with no title bar and passes the answer to
 * the RemoveAccountVM shared with the host activity. Cancel only dismisses. Confirm dismisses and
 * then posts RemoveAccount on the view model's singleEvent, where the activity's observer picks it
 * up.
 */
package com.dalnorix.icook.identity

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.dalnorix.icook.databinding.FragmentDialogConfirmRemoveAccountBinding
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class RemoveAccountConfirmDialogFragment : RxDialogFragment(), KoinComponent {

    /**
     * sharedViewModel resolves the activity-scoped instance, so the event set here reaches the
     * same view model the host observes.
     */
    val viewModel: RemoveAccountVM by sharedViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    private var binding: FragmentDialogConfirmRemoveAccountBinding? = null
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialogConfirmRemoveAccountBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released after the view is torn down so the dialog holds no reference to the destroyed
        // views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.textEditorCancel.setOnClickListener { dismiss() }
        binding!!.textEditorEnter.setOnClickListener {
            dismiss()
            viewModel.singleEvent.value = RemoveAccountVM.RemoveAccountResponse.RemoveAccount
        }
    }
}
