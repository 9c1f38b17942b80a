/*
 * Shows a yes/no report confirmation dialog and gives its answer to the caller as an Observable.
 * showForResult adds the fragment under the tag reportDialog and returns a stream over subject.
 * The two buttons each get a ReportDialogHandler built with this fragment and code 0 for yes or 1
 * for no.
 */
package com.dalnorix.icook.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import app.dialogs.ReportDialogHandler
import com.dalnorix.icook.R
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ReportDialogFragment : RxDialogFragment() {
    /**
     * A BehaviorSubject replays its latest value, so a subscriber that attaches after a button
     * press still receives it.
     */
    val subject = BehaviorSubject.create<Int>()

    fun showForResult(manager: FragmentManager): Observable<Int> {
        super.show(manager, "reportDialog")
        // Emits ReportDialogHandler's code for yes or for no, and completes in onDestroy; closing
        // without a button completes with no value.
        return subject.toFlowable(BackpressureStrategy.LATEST).toObservable()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Bundle.getInt returns 0 when the key is absent, so a missing type shows the recipe
        // texts; any value other than 0 or 1 shows the comment texts.
        val type = requireArguments().getInt("type")
        val context = requireContext()
        return MaterialDialog(context).apply {
            val titleResId = when (type) {
                0 -> R.string.dialog_report_title_recipe
                1 -> R.string.dialog_report_title_dish
                else -> R.string.dialog_report_title_comment
            }

            title(titleResId)

            val bodyResid = when (type) {
                0 -> R.string.dialog_report_message_recipe
                1 -> R.string.dialog_report_message_dish
                else -> R.string.dialog_report_message_coment
            }

            message(bodyResid)

            positiveButton(res = android.R.string.yes, click = ReportDialogHandler(this@ReportDialogFragment, 0))
            negativeButton(res = android.R.string.no, click = ReportDialogHandler(this@ReportDialogFragment, 1))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subject.onComplete()
    }
}
