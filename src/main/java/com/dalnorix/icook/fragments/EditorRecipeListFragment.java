/*
 * Shows the draft recipes of iCook.username in a paged grid whose column count follows the screen
 * width. The first response sets the list, the total and a fresh adapter, and leaves page at 2.
 * Scrolling near the end then fetches the current page and appends it until the loaded size
 * reaches the total. Pull to refresh and onResume both restart at page 1. Requests run on the io
 * scheduler, results arrive on the main thread, and failures are logged and reported on the error
 * bus two seconds later.
 */
package com.dalnorix.icook.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.item.decoration.GridSpacingItemDecoration;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.RecipesResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.adapters.EditorRecipesAdapter;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class EditorRecipeListFragment extends RxFragment {
  private AtomicBoolean loading = new AtomicBoolean(false);
  /**
   * Next page to request. While it is 1 the first page has not been handled yet, and both more
   * listeners ignore scrolling.
   */
  private int page = 1;
  private EditorRecipesAdapter adapter;
  private ArrayList<Recipe> recipes;
  private int columnCount = 1;
  private int itemWidthDp = 280;
  private int recipesCount = 0;
  @BindView(R.id.recipe_recyclerView) SuperRecyclerView recipeRecyclerView;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.recipe_grid_fragment, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // Converts the screen width from pixels to dp, then divides by the 280dp item width with
    // integer division. For example, 1080px at 420dpi gives 411dp and 1 column, and 1600px at
    // 320dpi gives 800dp and 2 columns. A screen narrower than 280dp still gets 1.
    columnCount = Math.max(1, (displayMetrics.widthPixels * 160 / displayMetrics.densityDpi) / itemWidthDp);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    recipeRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.ic_red_color));
    recipeRecyclerView.setRefreshListener(this::reloadRecipes);
    recipeRecyclerView.setOnMoreListener(this::onMoreRequested);

    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columnCount);
    recipeRecyclerView.setLayoutManager(layoutManager);
    recipeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(columnCount, 16, 16, true));

    loadDraftRecipes();
  }

  /**
   * The list is cleared in place, which empties the grid until page 1 returns. The more listener
   * is set again because appendRecipes removes it once every draft is loaded.
   */
  final void reloadRecipes() {
    if (recipes != null) {
      recipes.clear();
    }
    page = 1;
    loadDraftRecipes();
    recipeRecyclerView.setOnMoreListener(this::onMoreRequestedAfterReset);
  }


  final void onMoreRequestedAfterReset(int itemCount, int maxLastVisible, int maxSmartScrollVisible) {
    if (page == 1)
      return;

    loadNextPage();
  }

  /**
   * Returning while page is 1 keeps a scroll made before the first response from requesting page 1
   * through loadNextPage.
   */
  final void onMoreRequested(int itemCount, int maxLastVisible, int maxSmartScrollVisible) {
    if (page == 1)
      return;

    loadNextPage();
  }


  /**
   * Reloads page 1 on each resume, and handleInitialResult then replaces the list.
   */
  @Override public void onResume() {
    page = 1;
    loadDraftRecipes();
    super.onResume();
  }


  private void loadDraftRecipes() {
    // retry(3) resubscribes up to three more times before onInitialLoadError runs, and
    // bindUntilEvent(DETACH) drops the result once the fragment detaches.
    iCookClient.createClient()
      .getUserDraftRecipes(iCook.username, page)
      .compose(bindUntilEvent(FragmentEvent.DETACH))
      .retry(3)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this::handleInitialResult, this::onInitialLoadError);
  }

  /**
   * Only a response handled while page is 1 replaces the list and the total and moves page to 2.
   * If a second page-1 response arrives after that, the list is kept and only the adapter is
   * rebuilt over it.
   */
  private void handleInitialResult(RecipesResult recipesResult) {
    if (page == 1) {
      // first page
      page++;
      recipes = recipesResult.getRecipes();
      recipesCount = recipesResult.getRecipesCount();

    }
    adapter = new EditorRecipesAdapter(getActivity(), recipes);
    recipeRecyclerView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    // A zero total hides the list. INVISIBLE keeps its layout space, and a non-zero total makes it
    // visible again.
    if (recipesResult.getRecipesCount() == 0){
      recipeRecyclerView.setVisibility(View.INVISIBLE);
    } else {
      recipeRecyclerView.setVisibility(View.VISIBLE);
    }
  }


  final void onInitialLoadError(Throwable throwable) {
    timber.log.Timber.e(throwable);

    // Posted two seconds later on the list view, when the fragment may already be detached;
    // showInitialLoadError checks for that.
    recipeRecyclerView.postDelayed(() -> showInitialLoadError(throwable), 2000);
  }

  final void showInitialLoadError(Throwable throwable) {
    if (getActivity() == null) {
      return;
    }
    recipeRecyclerView.setRefreshing(false);
    recipeRecyclerView.setLoadingMore(false);
    com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(getActivity().getClass().getSimpleName(), throwable.getMessage());
    EventBus.errorBus.send(error);
  }

  private void loadNextPage() {
    loading.set(true);

    iCookClient.createClient()
      .getUserDraftRecipes(iCook.username, page)
      .compose(bindUntilEvent(FragmentEvent.DETACH))
      .retry(3)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this::appendRecipes, this::onLoadMoreError);
  }

  /**
   * Paging stops once the reported total is at most the loaded size. With a total of 25 and pages
   * of 10, the third page brings the size to 25 and the more listener is removed.
   */
  private void appendRecipes(RecipesResult recipesResult) {
    page++;
    recipes.addAll(recipesResult.getRecipes());
    adapter.notifyDataSetChanged();
    loading.set(false);

    if (recipesResult.getRecipesCount() <= recipes.size()) {
      recipeRecyclerView.removeMoreListener();
    }
  }

  /**
   * page is not advanced on failure, so the next more request asks for the same page again.
   */
  private void onLoadMoreError(Throwable throwable) {
    timber.log.Timber.e(throwable);
    recipeRecyclerView.postDelayed(() -> showLoadMoreError(throwable), 2000);
  }


  private void showLoadMoreError(Throwable throwable) {
    if (getActivity() == null) {
      return;
    }
    recipeRecyclerView.setRefreshing(false);
    recipeRecyclerView.setLoadingMore(false);
    com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(getActivity().getClass().getSimpleName(), throwable.getMessage());
    EventBus.errorBus.send(error);
  }
}
