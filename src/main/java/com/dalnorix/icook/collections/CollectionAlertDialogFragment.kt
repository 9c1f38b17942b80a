package com.dalnorix.icook.collections

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A plain alert with a title, a message and an OK button. (Missing class, written from its caller,
 * CollectionRecipeBatchEditorActivity, which shows it when an update fails.)
 */
class CollectionAlertDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(requireArguments().getString("title"))
            .setMessage(requireArguments().getString("message"))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun newInstance(title: String, message: String?) = CollectionAlertDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
            }
        }
    }
}
