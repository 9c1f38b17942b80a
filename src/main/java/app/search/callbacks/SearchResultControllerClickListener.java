/*
 * Click listener that hands the clicked view and a SearchResultController to the controller's VIP
 * top-content or bottom-content handler.
 */
package app.search.callbacks;

import android.view.View;

import com.dalnorix.icook.search.SearchResultController;

public final class SearchResultControllerClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchResultController controller;

    public SearchResultControllerClickListener(SearchResultController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // Only mode 0 means top content, and every other mode means bottom content.
        switch (mode) {
            case 0:
                SearchResultController.onVipTopContentClick(controller, v);
                break;
            default:
                SearchResultController.onVipBottomContentClick(controller, v);
        }
    }
}
