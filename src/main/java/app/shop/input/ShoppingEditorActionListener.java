package app.shop.input;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dalnorix.icook.shop.modelview.ShoppingListItemView;

public final class ShoppingEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            // Dropping focus ends editing. Returning true consumes Done; every other action
            // returns false.
            view.clearFocus();
            return true;
        }
        return false;
    }
}
