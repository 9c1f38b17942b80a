/*
 * Makes the keyboard's Done action clear focus from the text view and report the event as handled.
 * Every other action id returns false, leaving it to the default handling.
 */
package app.shop.input;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalnorix.icook.shop.modelview.ShoppingListItemView;

public final class ShoppingEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view.clearFocus();
            return true;
        }
        return false;
    }
}
