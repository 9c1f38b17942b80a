/*
 * Handles Delete key-down for a row of input boxes: a box with text is cleared and the key
 * consumed; an empty box clears the previous box and moves focus back to it, unless there is none.
 */
package app.bindings

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

class BackspaceKeyListener(val box: EditText, val prevBox: EditText?): View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {

            if (box.text.isNotEmpty()) {
                box.setText("")
                return true
            }

            if (prevBox !== null) {
                prevBox.setText("")
                prevBox.requestFocus()
                return true
            }
            return false
        }
        return false
    }
}
