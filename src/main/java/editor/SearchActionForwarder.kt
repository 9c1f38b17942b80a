package editor

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * The search bar's editor-action listener: the keyboard's search action closes the keyboard (the
 * search itself runs as the text changes); other actions go on to the default handling.
 */
class SearchActionForwarder(val listener: Any?, val view: View) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (listener == null || actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        v.clearFocus()
        return true
    }
}
