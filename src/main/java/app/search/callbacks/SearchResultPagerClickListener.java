/*
 * Handles clicks for a SearchResultPagerActivity: mode 0 finishes the activity, mode 1 logs a
 * filter click and then opens the filter, and other modes open the filter without logging.
 */
package app.search.callbacks;

import android.view.View;

import androidx.core.os.BundleKt;
import kotlin.Pair;

import com.dalnorix.icook.analytic.AnalyticDaemonImp;
import com.dalnorix.icook.search.SearchResultPagerActivity;

public final class SearchResultPagerClickListener implements View.OnClickListener {
    public final int mode;
    public final SearchResultPagerActivity activity;

    public SearchResultPagerClickListener(SearchResultPagerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                SearchResultPagerActivity activity = this.activity;
                int initMarker = SearchResultPagerActivity.INIT_MARKER;
                activity.finish();
                break;
            case 1:
                // Only this path tracks an event, search_click_filter with a bundle mapping from
                // to header, and it is sent before openFilter(true) runs.
                activity = this.activity;
                initMarker = SearchResultPagerActivity.INIT_MARKER;
                ((AnalyticDaemonImp)activity.getAnalyticsDaemon()).trackEvent(BundleKt.bundleOf(new Pair<>("from", "header")), "search_click_filter");
                activity.openFilter(true);
                break;
            default:
                activity = this.activity;
                initMarker = SearchResultPagerActivity.INIT_MARKER;
                // Apart from the absent analytics event, passing false instead of true is the only
                // difference from mode 1.
                activity.openFilter(false);
        }
    }
}
