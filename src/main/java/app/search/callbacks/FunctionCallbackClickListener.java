/*
 * Click listener that forwards the clicked view, together with a stored Function0, to one of two
 * static controller handlers chosen by mode.
 */
package app.search.callbacks;

import android.view.View;

import com.dalnorix.icook.search.KeywordRecipeController;
import com.dalnorix.icook.vip.VIPNewUserPromoController;

import kotlin.jvm.functions.Function0;

public final class FunctionCallbackClickListener implements View.OnClickListener {
    public final int mode;
    public final Function0 callback;

    public FunctionCallbackClickListener(int mode, Function0 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to the advance-filter handler, and every other value, not only 1, goes to
        // the VIP promo close handler.
        switch (mode) {
            case 0:
                KeywordRecipeController.invokeAdvanceFilterClick(callback, view);
                break;
            default:
                VIPNewUserPromoController.onCloseClick(callback, view);
        }
    }
}
