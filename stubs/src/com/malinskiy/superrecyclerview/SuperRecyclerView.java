// Stand-in for SuperRecyclerView (com.malinskiy:superrecyclerview; the served 1.1.4 is built on the support
// library, and its callers here use shrunk names): a RecyclerView inside a SwipeRefreshLayout, with a progress
// view shown while the first page loads. The more-listener is told when the items after the last visible one
// are no more than its threshold, once until the list is shown again or loading more is turned off.
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SuperRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private final ProgressBar progressView;
    private OnMoreListener moreListener;
    private int itemsLeftToLoadMore;
    private boolean loadingMore;

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeToRefresh = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setVisibility(INVISIBLE);
        swipeToRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                LinearLayoutManager layout = (LinearLayoutManager) view.getLayoutManager();
                if (moreListener == null || loadingMore || layout == null) return;
                int count = layout.getItemCount();
                int lastVisible = layout.findLastVisibleItemPosition();
                if (count - 1 - lastVisible <= itemsLeftToLoadMore) {
                    loadingMore = true;
                    moreListener.onMoreAsked(count, itemsLeftToLoadMore, lastVisible);
                }
            }
        });
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public View getProgressView() {
        return progressView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        swipeToRefresh.setRefreshing(refreshing);
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /** Asks listener for more once no more than max items follow the last visible one. */
    public void setupMoreListener(OnMoreListener listener, int max) {
        moreListener = listener;
        itemsLeftToLoadMore = max;
    }

    /** Shows the list in place of the progress view, after a page has loaded. */
    public void s() {
        loadingMore = false;
        progressView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    /** Asks for no more pages. */
    public void n() {
        moreListener = null;
    }

    /** Shows the progress view in place of the list, while the first page loads. */
    public void r() {
        recyclerView.setVisibility(INVISIBLE);
        progressView.setVisibility(VISIBLE);
    }
}
