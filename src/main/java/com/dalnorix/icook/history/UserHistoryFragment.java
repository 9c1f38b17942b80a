/*
 * Shows the user's history recipes as a paged list. onViewCreated sets up the SuperRecyclerView
 * and RecipeAdapter and resets the list; onResume and onMoreAsked start fetches; swipe-to-refresh
 * resets and fetches again. Each fetch requests the current page from ICookClient, appends the
 * returned recipes to both the local list and the adapter, and advances page. The loading flag
 * keeps a single fetch in flight, and generation lets a reset discard replies to older requests. A
 * failure is posted to EventBus as an Error, after 2 seconds, with the host activity's simple
 * class name as its source.
 */
package com.dalnorix.icook.history;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.adapters.RecipeAdapter;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserHistoryFragment extends RxFragment implements OnMoreListener{

    @BindView(R.id.search_recyclerView)
    SuperRecyclerView searchRecyclerView;
    @BindView(R.id.text_message)
    TextView textMessage;

    @Inject
    AnalyticsDaemon analyticsDaemon;

    /**
     * Stops fetches from overlapping. fetchMoreRecipes sets it by compareAndSet, the lambda in
     * its chain clears it when the current request ends, and resetList clears it.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Advanced by resetList so results of requests started before a reset are ignored.
     */
    private int generation = 0;
    /**
     * The next page to request, counted from 1. It grows only after a successful reply, so a
     * failed page is requested again next time.
     */
    private int page = 1;
    /**
     * Mirrors what was handed to the adapter. Its size is compared with the server's total count
     * to decide whether more pages remain.
     */
    private final ArrayList<Recipe> recipes = new ArrayList<>();
    protected RecipeAdapter adapter;

    private String sourceName;

    public static UserHistoryFragment newInstance(Bundle bundle) {
        UserHistoryFragment fragment = new UserHistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((ICook) getActivity().getApplicationContext()).getComponent().inject(this);
        View view = inflater.inflate(2131427476, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Taken from the host activity, so UserHistoryActivity, which compares event sources with
        // its TAG, recognises errors from this fragment.
        sourceName = getActivity().getClass().getSimpleName();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        searchRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecipeAdapter(getContext());
        searchRecyclerView.setAdapter(adapter);
        searchRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(2131099805));
        searchRecyclerView.setRefreshListener(() -> {
            refresh();
        });
        // This only clears state. The first request is left to onResume, which fetches while the
        // progress view is visible.
        resetList();
    }

    private void refresh() {
        resetList();
        // When the fragment is not resumed, no request starts here and the fetch is left to
        // onResume.
        if (isResumed()) {
            fetchMoreRecipes();
        }
    }

    private void resetList() {
        searchRecyclerView.e();
        recipes.clear();
        adapter.reset();
        searchRecyclerView.a();
        // Bumping generation and clearing loading let a new fetch start at once. A request still
        // in flight then holds a stale generation and neither appends nor touches loading. For
        // example, a request started at generation 3 meets a refresh that moves it to 4, so its
        // late reply compares 3 with 4 and is dropped.
        page = 1;
        generation++;
        loading.set(false);
    }

    private void fetchMoreRecipes() {
        Timber.a("fetchMore history recipes");
        // If another fetch already holds the flag, this call returns without sending a request.
        if (!loading.compareAndSet(false, true)) return;
        final int requestGeneration = generation;

        // bindUntilEvent(FragmentEvent.DETACH) from RxLifecycle ties the request to this fragment,
        // ending it when the fragment detaches.
        ICookClient.createClient().getHistoryRecipes(page)
                .a(bindUntilEvent(FragmentEvent.DETACH))
                .b(3L)
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .c(() -> {
                    // Only a request of the current generation may release the flag, so a stale
                    // request cannot clear a flag that a newer fetch now holds.
                    if (requestGeneration == generation) loading.set(false);
                })
                .a(recipesResult -> {
                    if (requestGeneration != generation) return;
                    page = page + 1;
                    recipes.addAll(recipesResult.getRecipes());
                    adapter.addRecipes(recipesResult.getRecipes());
                    searchRecyclerView.b();
                    // For example, with a total of 25 and a first page of 10, size is 10 and 25 >
                    // 10, so searchRecyclerView.a(this, 4) runs. Once three pages bring size to
                    // 25, the else branch runs instead.
                    if (recipesResult.getRecipesCount() > recipes.size()) {
                        searchRecyclerView.a(this, 4);
                    } else {
                        searchRecyclerView.e();
                    }
                }, e -> {
                    Timber.a(e);
                    if (requestGeneration != generation) return;
                    // After 2000 ms both indicators are switched off and an Error with the
                    // exception's message is posted. The generation check above keeps failures of
                    // discarded requests silent.
                    searchRecyclerView.postDelayed(() -> {
                        searchRecyclerView.setRefreshing(false);
                        searchRecyclerView.setLoadingMore(false);
                        com.dalnorix.icook.error.Error error = new com.dalnorix.icook.error.Error(sourceName, e.getMessage());
                        EventBus.instance.post(error);
                    }, 2000);
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // A fetch starts here only while the progress view shows, so returning to a loaded list
        // sends no new request.
        if (searchRecyclerView.getProgressView().getVisibility() == View.VISIBLE) {
            fetchMoreRecipes();
        }
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // page stays at 1 until the first reply arrives, so load-more calls are ignored until
        // then, and the first page comes only from onResume or refresh.
        if (page != 1) fetchMoreRecipes();
    }

}
