/*
 * Routes a click on a history entry to one of four static HistoryController handlers, passing the
 * view model, the entry and the clicked view through unchanged.
 */
package app.history;

import android.view.View;

import com.dalnorix.icook.history.HistoryController;
import com.dalnorix.icook.history.HistoryVM;
import com.dalnorix.icook.history.Item;

/**
 * Forwards a history item click to the HistoryController handler chosen by {@code position}.
 */
public final class HistoryClickListener implements View.OnClickListener {

    public final HistoryVM viewModel;
    public final Item item;
    public final int position;

    public HistoryClickListener(HistoryVM viewModel, Item item, int position) {
        this.viewModel = viewModel;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Positions 0 and 2 reach the share-list handlers and 1 the first recipe handler; every
        // other value, negatives included, reaches the second recipe handler.
        switch (position) {
            case 0:
                HistoryController.onFirstShareListClick(viewModel, item, view);
                break;
            case 1:
                HistoryController.onFirstRecipeClick(viewModel, item, view);
                break;
            case 2:
                HistoryController.onSecondShareListClick(viewModel, item, view);
                break;
            default:
                HistoryController.onSecondRecipeClick(viewModel, item, view);
                break;
        }
    }
}
