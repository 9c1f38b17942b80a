/*
 * One object serves both as a SwipeRefreshLayout refresh listener and as an RxJava Action. A swipe
 * reloads the fragment.
 */
package app.market.binding;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnorix.icook.market.list.MarketItemGridFragment;

import io.reactivex.functions.Action;

public final class MarketRefreshAction implements Action, SwipeRefreshLayout.OnRefreshListener {
    public final MarketItemGridFragment fragment;

    public MarketRefreshAction(MarketItemGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }

    @Override
    public void run() {
        // When run as an Action, for example on completion of a stream, it clears the fragment's
        // isFetching flag so another fetch may start.
        fragment.isFetching.set(false);
    }
}
