/*
 * Serves a SearchProductFragment both as its swipe-to-refresh listener and as an RxJava Action
 * that clears the fragment's loading-more flag and tells its controller, if one exists, to stop
 * loading more.
 */
package app.search.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnorix.icook.search.SearchProductController;
import com.dalnorix.icook.search.SearchProductFragment;

import io.reactivex.functions.Action;

public final class SearchProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Action {
    public final SearchProductFragment fragment;

    public SearchProductRefreshListener(SearchProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.resetList();
        // The reset always happens, and the reload runs only while the fragment is resumed.
        if (fragment.isResumed()) {
            fragment.loadData();
        }
    }

    @Override
    public void run() {
        fragment.isLoadingMore.set(false);
        SearchProductController controller = fragment.controller;
        if (controller != null) {
            controller.setLoadingMore(false);
        }
    }
}
