/*
 * Dispatches clicks on search-result views to one of four static SearchResultController handlers,
 * each given the shared SearchResultVM and the clicked view.
 */
package app.search.callbacks;

import android.view.View;

import com.dalnorix.icook.search.SearchResultController;
import com.dalnorix.icook.search.result.SearchResultVM;

public final class SearchResultClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchResultVM viewModel;

    public SearchResultClickListener(SearchResultVM viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 2 map to the VIP entry, VIP sorting-trial and VIP query handlers, and 3 or
        // any unlisted value reaches the search-more handler.
        switch (mode) {
            case 0:
                SearchResultController.onVipEntryClick(viewModel, view);
                break;
            case 1:
                SearchResultController.onVipSortingTrialClick(viewModel, view);
                break;
            case 2:
                SearchResultController.onVipQueryClick(viewModel, view);
                break;
            default:
                SearchResultController.onSearchMoreClick(viewModel, view);
        }
    }
}
