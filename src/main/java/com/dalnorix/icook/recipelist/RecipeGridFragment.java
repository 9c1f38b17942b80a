/*
 * Shows a paged grid of recipes fetched from the iCook service, using the "latest" or "popular"
 * listing according to the fragment's "type" argument. onCreate works out the column count from
 * the screen width, and onViewCreated builds the grid and requests the first page. Each scroll to
 * the end asks for the page named by pageNumber and appends it to the list and the adapter.
 * Network calls run on the io scheduler and deliver on the main thread, and failures reach the
 * error bus after a two-second delay.
 */
package com.dalnorix.icook.recipelist;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.item.decoration.GridSpacingItemDecoration;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.RecipesResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.network.iCookService;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RecipeGridFragment extends RxFragment {

    /**
     * Overwritten in onCreate from the "type" argument, so that argument must hold a string or the
     * later switch throws a NullPointerException.
     */
    private String recipeType = "popular";
    protected RecipeGridAdapter adapter;
    private GridLayoutManager layoutManager;
    @BindView(R.id.recipe_recyclerView) SuperRecyclerView recipeRecyclerView;
    private String activityName;
    private AtomicBoolean loadingMore = new AtomicBoolean(false);
    private int pendingPage = 0;
    /**
     * Next page to request; the value 1 means the first page has not been shown yet, which
     * loadMore uses to ignore scroll events before then.
     */
    private int pageNumber = 1;
    private int spanCount = 1;
    private int itemWidthDp = 280;
    private ArrayList<Recipe> recipes = new ArrayList<>();

    public RecipeGridFragment() {
    }

    public static RecipeGridFragment newInstance(Bundle bundle) {
        RecipeGridFragment recipeGridFragment = new RecipeGridFragment();
        recipeGridFragment.setArguments(bundle);
        return recipeGridFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is only non-null when the fragment was built through newInstance or given
        // arguments some other way.
        recipeType = getArguments().getString("type");
        activityName = getActivity().getClass().getSimpleName();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // screen width in dp divided by the item width gives the number of columns
        spanCount = Math.max(1, (displayMetrics.widthPixels * displayMetrics.DENSITY_DEFAULT/displayMetrics.densityDpi)/itemWidthDp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recipe_grid_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recipeRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.ic_red_color));

        recipeRecyclerView.setRefreshListener(this::refresh);
        recipeRecyclerView.setOnMoreListener(this::loadMore);

        // The grid gets twice spanCount spans, and the adapter's span size lookup set in
        // showFirstPage decides how many of those spans each item takes.
        layoutManager = new GridLayoutManager(getActivity(), spanCount*2);
        recipeRecyclerView.setLayoutManager(layoutManager);
        recipeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, 16, 16, true));

        fetchRecipes();
    }

    final void refresh() {
        // The cast throws ClassCastException if the host activity is not a RecipeGridActivity.
        RecipeGridActivity activity = (RecipeGridActivity) getActivity();
        activity.refreshFragment();
    }
    final void loadMore(int numberOfItems, int lastVisibleItem, int currentScrollState) {
        if (pageNumber != 1) fetchMoreRecipes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the existing adapter to rebind its models when the fragment comes back into view;
        // before the first result arrives there is no adapter yet.
        if (adapter != null) adapter.notifyModelsChanged();
    }

    private void showFirstPage(RecipesResult result) {
        // Only the first call adopts the result's list and advances to page 2; any later call
        // keeps the current list but still builds a fresh adapter.
        if (pageNumber == 1) {
            pageNumber++;
            recipes = result.getRecipes();
        }

        adapter = new RecipeGridAdapter(getActivity(), recipes, spanCount);

        recipeRecyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
    }

    private void fetchRecipes() {
        Timber.d("fetchRecipeList()");

        iCookService iCookService = iCookClient.createClient();
        Observable<RecipesResult> resultObservable;
        switch (recipeType) {
            case "latest":
                resultObservable = iCookService.getLatestRecipes(pageNumber);
                break;
            case "popular":
            default:
                resultObservable = iCookService.getPopularRecipes(pageNumber);
        }
        // bindUntilEvent ends the request when the fragment detaches, and retry(3) resubscribes
        // after a failure, so at most four requests are made.
        resultObservable.compose(bindUntilEvent(FragmentEvent.DETACH))
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecipeGridFragment.this::showFirstPage, this::onFirstLoadError);
    }

    final void onFirstLoadError(Throwable exception) {
        Timber.e(exception);
        // Waits two seconds before stopping the refresh and load-more indicators and posting the
        // error.
        recipeRecyclerView.postDelayed(() -> showLoadError(exception), 2000);
    }

    final void showLoadError(Throwable exception) {
        recipeRecyclerView.setRefreshing(false);
        recipeRecyclerView.setLoadingMore(false);
        // The error carries the host activity's simple class name so the receiver on the error bus
        // can tell where it came from.
        com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(activityName, exception.getMessage());
        EventBus.errorBus.send(error);
    }

    private void appendRecipes(RecipesResult result) {
        pageNumber++;
        // The same page is added to the fragment's list and to the adapter, so both stay in step.
        recipes.addAll(result.getRecipes());
        adapter.showRecipeModels(result.getRecipes());

        // Once the reported total is no larger than what is held, for example 40 of 40, the more
        // listener is removed and no further pages are requested.
        if (result.getRecipesCount() <= recipes.size())
            recipeRecyclerView.removeMoreListener();
    }

    private void fetchMoreRecipes() {
        Timber.d("fetchMore recipes");

        loadingMore.set(true);
        final int page = pendingPage;

        iCookService iCookService = iCookClient.createClient();
        Observable<RecipesResult> resultObservable;
        switch (recipeType) {
            case "latest":
                // Requests pageNumber, which appendRecipes advances, and not the captured page
                // value.
                resultObservable = iCookService.getLatestRecipes(pageNumber);
                break;
            case "popular":
            default:
                resultObservable = iCookService.getPopularRecipes(pageNumber);
        }
        resultObservable.compose(bindUntilEvent(FragmentEvent.DETACH))
                .filter(feedResult -> isCurrentPage(page, feedResult))
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(this::finishLoadingMore)
                .subscribe(RecipeGridFragment.this::appendRecipes, this::onMoreLoadError);
    }

    final Boolean isCurrentPage(int page, RecipesResult result) {
        // The result argument is not read; only the captured page is compared with pendingPage.
        return page == pendingPage;
    }

    final void finishLoadingMore() {
        loadingMore.set(false);
    }

    private void onMoreLoadError(Throwable exception) {
        Timber.e(exception);
        // Mirrors onFirstLoadError for the load-more path: logs now, then reports after two
        // seconds.
        recipeRecyclerView.postDelayed(() -> showMoreLoadError(exception), 2000);
    }

    private void showMoreLoadError(Throwable exception) {
        recipeRecyclerView.setRefreshing(false);
        recipeRecyclerView.setLoadingMore(false);
        com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(activityName, exception.getMessage());
        EventBus.errorBus.send(error);
    }

}
