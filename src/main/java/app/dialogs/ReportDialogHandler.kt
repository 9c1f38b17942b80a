/*
 * Forwards a MaterialDialog callback as a fixed integer on the fragment's subject; mode 0 emits
 * one value, every other mode the other.
 */
package app.dialogs

import com.afollestad.materialdialogs.MaterialDialog
import com.dalnorix.icook.fragments.ReportDialogFragment

class ReportDialogHandler(private val fragment: ReportDialogFragment, private val mode: Int) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        when (mode) {
            0 -> fragment.subject.onNext(28340)
            else -> fragment.subject.onNext(9238)
        }
    }
}
