package com.dalnorix.icook.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.recipe.handlers.DialogCancelListener
import com.dalnorix.icook.R
import com.dalnorix.icook.fragments.BaseBottomSheetDialogFragment

/**
 * The recipe's share sheet. Its one row hands the share on to [OnShareBottomSheetClickListener]
 * (the app-list sheet, [IntentActivitiesShareBottomSheetDialogFragment]); a cancel tells the
 * listener that the sheet went away (DialogCancelListener case 6).
 */
class ShareBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    interface OnShareBottomSheetClickListener {
        fun onShareSheetDismissed()
        fun onShareIntentSelected()
    }

    var clickListener: OnShareBottomSheetClickListener? = null

    /** Whether the shared list takes part in a campaign (the list's page sets it). */
    var shareEnabled = false

    fun setOnShareBottomSheetClickListener(listener: OnShareBottomSheetClickListener) {
        clickListener = listener
    }

    fun setListener(listener: OnShareBottomSheetClickListener) {
        clickListener = listener
    }

    override val screenName = "ShareBottomSheetDialogFragment"

    override fun getTheme() = R.style.CustomBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_share_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.share_to_other_apps)!!.setOnClickListener {
            dismissAllowingStateLoss()
            clickListener?.onShareIntentSelected()
        }
        dialog?.setOnCancelListener(DialogCancelListener(this, 6))
    }

    companion object {
        fun newInstance(args: Bundle) = ShareBottomSheetDialogFragment().apply { arguments = args }
    }
}
