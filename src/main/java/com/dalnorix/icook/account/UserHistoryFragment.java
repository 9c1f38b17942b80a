/*
 * Shows a paged list of the user's history recipes fetched from the network client, with
 * pull-to-refresh and load-more. loadPage fetches the current page, and showFirstPage builds the
 * adapter over the list it gets back. Later pages go through fetchMore and appendPage, which add
 * to that same list and advance page. A requestId counter is bumped on each refresh, and every
 * request keeps its own copy, so responses from a request started before the latest refresh are
 * dropped. Errors are logged; two seconds later the refresh and load-more indicators stop and an
 * Error tagged with the activity name goes to the error bus.
 */
package com.dalnorix.icook.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Error;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.RecipesResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.adapters.SearchResultAdapter;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserHistoryFragment extends RxFragment {
    @BindView(R.id.search_recyclerView)
    SuperRecyclerView searchRecyclerView;
    @BindView(R.id.text_message)
    TextView textMessage;

    private String activityName;
    /**
     * Set true when fetchMore starts and reset by finishFetchMore when that request terminates.
     */
    private AtomicBoolean loadingMore = new AtomicBoolean(false);
    /**
     * Generation counter bumped by each refresh; requests compare their captured copy with it, so
     * only the latest generation's responses are shown.
     */
    private int requestId = 0;
    /**
     * Next page to request, starting at 1; each successful response advances it, so after the
     * first page it is 2 and the load-more listeners start fetching.
     */
    private int page = 1;
    private int totalItems;
    /**
     * Shared with the adapter: showFirstPage hands this list to it and appendPage adds to it in
     * place, so notifyDataSetChanged is enough to refresh the view.
     */
    private ArrayList<Recipe> recipes;
    protected SearchResultAdapter adapter;

    public static UserHistoryFragment newInstance(Bundle bundle) {
        UserHistoryFragment fragment = new UserHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.history_list_fragment, container, false);
        // Fills the @BindView fields from the inflated layout; they stay null until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        activityName = getActivity().getClass().getSimpleName();
        // The list view only gets a layout manager and an adapter once this first response
        // arrives.
        loadPage();

        searchRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.ic_red_color));
        searchRecyclerView.setRefreshListener(() -> refresh());
        searchRecyclerView.setOnMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> onLoadMoreRequested(numberOfItems, numberBeforeMore, currentItemPos));
    }

    // region load page or more
    void refresh() {
        // Null until a first page has loaded; clearing it empties the adapter's data before the
        // new first page replaces the list.
        if (recipes != null) {
            recipes.clear();
            // inform recyclerView as "data source is changed"
            adapter.notifyDataSetChanged();
        }
        page = 1;
        // Makes the id captured by any in-flight first-page or load-more request stale, so its
        // response is filtered out.
        requestId++;

        loadPage();
        // Replaces the load-more listener, which appendPage may have removed once every recipe had
        // loaded.
        searchRecyclerView.setOnMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> onLoadMoreAfterRefresh(numberOfItems, numberBeforeMore, currentItemPos));
    }

    void onLoadMoreAfterRefresh(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // page stays 1 until the first page arrives, so load-more is ignored while there is no
        // adapter or list to append to.
        if (this.page == 1) return;
        fetchMore();
    }

    void onLoadMoreRequested(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // Same guard as onLoadMoreAfterRefresh: no fetch before the first page has loaded.
        if (this.page == 1) return;
        fetchMore();
    }
    // endregion

    // region first page subscriber
    private void loadPage() {
        textMessage.setVisibility(View.INVISIBLE);
        // Captured so the filter below can drop this response if refresh runs before it arrives.
        final int requestId = this.requestId;
        // Network work runs on the io scheduler and results arrive on the main thread; the
        // subscription ends when the fragment detaches, and a failing request is retried up to
        // three times before the error handler runs.
        iCookClient.createClient()
                .getHistoryRecipes(this.page)
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> isCurrentRequest(requestId, (RecipesResult) result))
                .subscribe(result -> {
                    showFirstPage((RecipesResult) result);
                }, throwable -> {
                    onFirstPageError(throwable);
                });
    }

    Boolean isCurrentRequest(int requestId, RecipesResult result) {
        // Only the generation id is compared; the result itself is not inspected.
        return requestId == this.requestId;
    }

    private void showFirstPage(RecipesResult result) {
        // Advances to the next page to fetch, for example from 1 to 2, which also lets the
        // load-more listeners fetch.
        this.page += 1;
        this.recipes = result.getRecipes();
        this.totalItems = result.getRecipesCount();

        Timber.d("totalItems = %d", this.totalItems);

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        searchRecyclerView.setLayoutManager(gridLayoutManager);

        // A new adapter is built for each first page, over the same list object that appendPage
        // later grows.
        this.adapter = new SearchResultAdapter(getActivity(), this.recipes);

        searchRecyclerView.setAdapter(this.adapter);

        // inform recyclerView as "data source changed"
        this.adapter.notifyDataSetChanged();

        // An empty result shows the message view in place of the list.
        if (recipes.size() > 0) {
            textMessage.setVisibility(View.GONE);
            searchRecyclerView.setVisibility(View.VISIBLE);
        } else {
            textMessage.setVisibility(View.VISIBLE);
            searchRecyclerView.setVisibility(View.GONE);
        }

        searchRecyclerView.setRefreshing(false);
    }

    void onFirstPageError(Throwable error) {
        Timber.e(error);
        // The error is shown two seconds later, posted to the view's message queue.
        searchRecyclerView.postDelayed(() -> {
            showFirstPageError(error);
        }, 2000);
    }

    void showFirstPageError(Throwable error) {
        searchRecyclerView.setRefreshing(false);
        searchRecyclerView.setLoadingMore(false);

        // Tags the error with the host activity's simple class name, captured in onViewCreated.
        Error err = new Error(activityName, error.getMessage());
        EventBus.errorBus.send(err);
    }
    // endregion

    // region fetch more subscriber
    private void fetchMore() {
        Timber.d("fetchMore history recipes");
        loadingMore.set(true);
        // Same generation check as loadPage; refreshing during a fetch discards its result.
        final int requestId = this.requestId;
        // Requests the page after the last one appended; finishFetchMore runs once the request
        // completes or fails, including when the filter drops the result.
        iCookClient.createClient()
                .getHistoryRecipes(this.page)
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> isCurrentFetch(requestId, (RecipesResult) result))
                .doAfterTerminate(this::finishFetchMore)
                .subscribe(result -> {
                    appendPage((RecipesResult) result);
                }, throwable -> {
                    onAppendError(throwable);
                });
    }

    Boolean isCurrentFetch(int requestId, RecipesResult result) {
        return requestId == this.requestId;
    }

    void finishFetchMore() {
        loadingMore.set(false);
    }

    private void appendPage(RecipesResult result) {
        this.page += 1;
        // Grows, in place, the list the adapter already holds.
        this.recipes.addAll(result.getRecipes());
        // inform recyclerView as "data source changed"
        this.adapter.notifyDataSetChanged();

        // Once the reported total is reached, for example 20 loaded of 20, no more load-more
        // events arrive until a refresh installs a listener again.
        if (result.getRecipesCount() <= this.recipes.size()) {
            searchRecyclerView.removeMoreListener();
        }
    }

    private void onAppendError(Throwable error) {
        Timber.e(error);
        searchRecyclerView.postDelayed(() -> {
            showAppendError(error);
        }, 2000);
    }

    /**
     * Handles errors the same way as showFirstPageError.
     */
    private void showAppendError(Throwable error) {
        searchRecyclerView.setRefreshing(false);
        searchRecyclerView.setLoadingMore(false);

        Error err = new Error(activityName, error.getMessage());
        EventBus.errorBus.send(err);
    }
    // endregion
}
