package app.dialogs

import android.content.DialogInterface
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.dish.DishesActivity
import com.dalnorix.icook.fragments.BaseDialogFragment

/**
 * One dismiss listener serves several dialog owners. The mode decides which type the target is
 * cast to, so a mismatched target throws ClassCastException.
 */
class DialogDismissHandler(private val target: Any, private val mode: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                val target = target as BaseDialogFragment;
                target.setTracked(false)
            }
            3 -> {
                val target = target as DishActivity;
                val relay = DishActivity.shareEventRelay
                target.trackScreen()
            }
            else -> {
                val target = target as DishesActivity;
                val defaultId = DishesActivity.DEFAULT_ID
                target.trackScreen()
            }
        }
    }
}
