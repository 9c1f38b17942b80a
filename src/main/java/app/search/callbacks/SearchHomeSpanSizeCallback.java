/*
 * Epoxy span-size callback that lets one class supply four span rules for SearchHomeController
 * models; mode picks which static span function answers each query, and the position, total span
 * count and child index are passed through unchanged.
 */
package app.search.callbacks;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.search.SearchHomeController;

public final class SearchHomeSpanSizeCallback implements EpoxyModel.SpanSizeOverrideCallback {
    public final int mode;
    public final SearchHomeController controller;

    public SearchHomeSpanSizeCallback(SearchHomeController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final int getSpanSize(int position, int totalSpanCount, int childIndex) {
        // Modes 0 to 2 pick tag, keyword-group and chip sizing, and 3 or any other value gets
        // header sizing.
        switch (mode) {
            case 0:
                return SearchHomeController.tagSpanCount(controller, position, totalSpanCount, childIndex);
            case 1:
                return SearchHomeController.keywordGroupSpanCount(controller, position, totalSpanCount, childIndex);
            case 2:
                return SearchHomeController.chipSpanCount(controller, position, totalSpanCount, childIndex);
            default:
                return SearchHomeController.headerSpanCount(controller, position, totalSpanCount, childIndex);
        }
    }
}
