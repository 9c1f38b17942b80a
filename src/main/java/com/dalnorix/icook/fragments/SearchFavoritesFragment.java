/*
 * Searches the favorite recipes of the username held by PrefDaemon for a query and pages the
 * results into a swipe-to-refresh list. onCreate injects PrefDaemon and reads the query, and
 * onViewCreated installs a RecipeAdapter and resets state. onResume, pull-to-refresh and the
 * load-more callback all go through loadRecipes, which fetches the next page. page, the recipes
 * list and the loading flag are shared across these paths, and reset puts them back to their
 * start.
 */
package com.dalnorix.icook.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.adapters.RecipeAdapter;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SearchFavoritesFragment extends RxFragment implements OnMoreListener {
    @BindView(R.id.search_recyclerView)
    SuperRecyclerView searchRecyclerView;
    protected RecipeAdapter adapter;
    @Inject
    PrefDaemon prefDaemon;
    private String query;
    private String activityName;
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private Subscription subscription;
    private int page = 1;
    private final ArrayList<Recipe> recipes = new ArrayList<>();

    public static SearchFavoritesFragment newInstance(String query) {
        SearchFavoritesFragment fragment = new SearchFavoritesFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ICook app = (ICook) getContext().getApplicationContext();
        // Injection must run before any load, because loadRecipes reads the username from
        // prefDaemon.
        app.getAppComponent().inject(this);
        query = getArguments().getString("query");
        activityName = getActivity().getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2131427606, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        searchRecyclerView.setLayoutManager(layoutManager);
        searchRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(2131099805));
        searchRecyclerView.setRefreshListener(() -> refresh());
        adapter = new RecipeAdapter(getContext());
        searchRecyclerView.setAdapter(adapter);
        reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchRecyclerView.getProgressView().getVisibility() == View.VISIBLE) {
            loadRecipes();
        }
    }

    private void refresh() {
        if (subscription != null) {
            // Cancelling the old request and clearing the flag by hand lets the fresh page-1
            // request pass the latch, rather than being turned away while the cancelled one is
            // still marked as loading.
            subscription.unsubscribe();
        }
        loading.set(false);
        reset();
        // When the fragment is not resumed, the load is left to onResume.
        if (isResumed()) {
            loadRecipes();
        }
    }

    private void reset() {
        searchRecyclerView.e();
        recipes.clear();
        adapter.reset();
        searchRecyclerView.a();
        page = 1;
    }

    private void loadRecipes() {
        // query 可以為空字串
        // 這裡使用 request latch 模式, 來限流相同的 Request
        if (!loading.compareAndSet(false, true)) return;

        subscription = ICookClient.createClient()
            .searchUserFavorites(prefDaemon.getUsername(), query, page)
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .b(3L)
            .b(Schedulers.io())
            .a(AndroidSchedulers.mainThread())
            .c(() -> {
                loading.set(false);
            })
            .subscribe(result -> {
                // page is bumped before the items are stored, so it always names the next page to
                // request.
                page += 1;
                recipes.addAll(result.getRecipes());
                adapter.addRecipes(result.getRecipes());
                searchRecyclerView.b();
                // recipes holds the same items as the adapter and is used to compare against the
                // server total. With a total of 30 and pages of 10, the size goes 10, 20, 30, and
                // only the third response calls e() instead of re-registering with a(this, 4).
                if (result.getRecipesCount() <= recipes.size()) {
                    searchRecyclerView.e();
                } else {
                    searchRecyclerView.a(this, 4);
                }
            }, e -> {
                Timber.a(e);
                searchRecyclerView.postDelayed(() -> {
                    // Unlike the author search, the failure path also turns off both the refresh
                    // and load-more indicators before posting the error under the host activity's
                    // name.
                    searchRecyclerView.setRefreshing(false);
                    searchRecyclerView.setLoadingMore(false);
                    com.dalnorix.icook.error.Error error = new com.dalnorix.icook.error.Error(activityName, e.getMessage());
                    EventBus.INSTANCE.post(error);
                }, 2000);
            });
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // page is 1 only before the first response arrives, so a load-more call at that point is
        // ignored and the first page is left to onResume or refresh.
        if (page != 1) {
            loadRecipes();
        }
    }
}
