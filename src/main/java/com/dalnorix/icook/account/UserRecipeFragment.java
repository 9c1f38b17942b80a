/*
 * Lists one user's recipes in a one-column, pull-to-refresh, load-more list hosted by
 * UserPagerActivity. onCreate resolves the user from the arguments, and onViewCreated wires the
 * listeners and calls loadRecipes for page one, whose result builds the adapter and advances
 * mPage. Later scroll-end callbacks call fetchMoreRecipes, which appends further pages to mRecipes
 * and the adapter. Both fetches capture mRequestId and drop a result when it has changed, and
 * failures on either path reach EventBus.errorBus after a two-second delay.
 */
package com.dalnorix.icook.account;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.item.decoration.GridSpacingItemDecoration;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.User;
import com.dalnorix.icook.network.RecipesResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.recipelist.RecipeGridAdapter;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserRecipeFragment extends RxFragment {
  protected RecipeGridAdapter mAdapter;
  @BindView(R.id.recipe_recyclerView) SuperRecyclerView mRecipeRecyclerView;

  private ArrayList<Recipe> mRecipes;
  private int mTotalItemCount;
  /**
   * Set true when a load-more request starts, and set false again in doAfterTerminate whether that
   * request succeeded or failed.
   */
  private AtomicBoolean mLoadingMore = new AtomicBoolean(false);

  /**
   * Next page to request: it starts at 1 and each successful load adds one, so it is 2 after the
   * first page arrives.
   */
  private int mPage = 1;
  private User mUser;
  private String mActivityName;
  /**
   * Each request captures this token, and its result is delivered only if the field still holds
   * the captured value.
   */
  private int mRequestId = 0;

  public UserRecipeFragment() {
  }

  /**
   * The bundle must hold a "user" entry, because onCreate reads it and dereferences the resulting
   * User.
   */
  public static UserRecipeFragment newInstance(Bundle bundle) {
    UserRecipeFragment fragment = new UserRecipeFragment();
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    // The arguments hold "user" as a Serializable User, as UserPagerAdapter supplies, or as User JSON.
    Object userArg = bundle.get("user");
    mUser = userArg instanceof User ? (User) userArg : new Gson().fromJson(bundle.getString("user"), User.class);
    Timber.d("onCreate username %s", mUser.getUsername());
    ((iCook) this.getActivity().getApplication()).sendView("/user/" + mUser.getUsername());
    // Used as the source name on every Error this fragment reports.
    mActivityName = this.getActivity().getClass().getSimpleName();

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
    // Pull-to-refresh asks the host activity to rebuild the fragment instead of reloading here, so
    // the host must be a UserPagerActivity or the cast fails.
    mRecipeRecyclerView.setRefreshListener(() -> refreshActivityFragment());
    mRecipeRecyclerView.getSwipeToRefresh().setColorSchemeColors(this.getResources().getColor(R.color.ic_red_color));
    mRecipeRecyclerView.setOnMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> handleMoreAsked(numberOfItems, numberBeforeMore, currentItemPos));
    mRecipeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 16, 16, true));
    // Reset so every new view starts at page one, which also keeps handleMoreAsked idle until that
    // page has loaded.
    mPage = 1;

    loadRecipes();
  }

  void refreshActivityFragment() {
    ((UserPagerActivity) this.getActivity()).refreshFragment();
  }

    /* OnMoreListener interface setting */

  void handleMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
    // mPage stays 1 until onRecipesLoaded runs, so load-more cannot request a page before the
    // initial fetch has finished.
    if (mPage != 1)
      fetchMoreRecipes();
  }

  private void loadRecipes() {
    // With no bound view, no request is made.
    if (mRecipeRecyclerView != null) {
      int requestId = this.mRequestId;

      // The subscription ends at DETACH. retry(3) resubscribes up to three more times before
      // onInitialLoadFailed sees the error. Network work runs on the io scheduler and the
      // callbacks run on the main thread.
      iCookClient.createClient()
              .getUserRecipes(mUser.getUsername(), mPage)
              .compose(this.bindUntilEvent(FragmentEvent.DETACH))
              .retry(3)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .filter(result -> isSameRequest(requestId, result))
              .subscribe(
                      result -> onRecipesLoaded(result),
                      throwable -> onInitialLoadFailed(throwable));
    }
  }

  Boolean isSameRequest(int requestId, RecipesResult result) {
    return requestId == mRequestId;
  }

  private void onRecipesLoaded(RecipesResult result) {
    mPage += 1;
    mRecipes = result.getRecipes();
    mTotalItemCount = result.getRecipesCount();
    Timber.d("totalItems = %d", mTotalItemCount);

    // An account with no recipes hides the list and returns before the adapter is set up and
    // before showTabs is called.
    if (mTotalItemCount == 0) {
      mRecipeRecyclerView.setVisibility(View.GONE);
      return;
    }

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    mRecipeRecyclerView.setLayoutManager(linearLayoutManager);
    mAdapter = new RecipeGridAdapter(this.getActivity(), mRecipes, 1);
    mRecipeRecyclerView.setAdapter(mAdapter);
    ((UserPagerActivity) getActivity()).showTabs();
  }

  void onInitialLoadFailed(Throwable throwable) {
    Timber.e(throwable);
    // The report runs 2000 ms later on the view's message queue, then clears both spinners and
    // posts the Error.
    mRecipeRecyclerView.postDelayed(() -> reportInitialLoadError(throwable), 2000);
  }

  void reportInitialLoadError(Throwable throwable) {
    mRecipeRecyclerView.setRefreshing(false);
    mRecipeRecyclerView.setLoadingMore(false);
    com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(mActivityName, throwable.getMessage());
    EventBus.errorBus.send(error);
  }

  /* New load more */

  private void fetchMoreRecipes() {
    Timber.d("fetchMore user recipes");
    mLoadingMore.set(true);
    int requestId = mRequestId;

    // Requests the current mPage with the same lifecycle binding, retries and threading as
    // loadRecipes. doAfterTerminate resets mLoadingMore after success or error, and after a result
    // has been filtered out.
    iCookClient.createClient()
            .getUserRecipes(mUser.getUsername(), mPage)
            .compose(this.bindUntilEvent(FragmentEvent.DETACH))
            .retry(3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(result -> isSameFetchRequest(requestId, result))
            .doAfterTerminate(() -> finishFetchMore())
            .subscribe(
                    result -> onMoreRecipesLoaded(result),
                    t -> onMoreLoadFailed(t));
  }

  Boolean isSameFetchRequest(int requestId, RecipesResult result) {
    return requestId == mRequestId;
  }

  void finishFetchMore() {
    mLoadingMore.set(false);
  }

  private void onMoreRecipesLoaded(RecipesResult result) {
    mPage += 1;
    mRecipes.addAll(result.getRecipes());
    mAdapter.showRecipeModels(result.getRecipes());
    // Paging stops once the loaded total reaches the server count. For example, with a count of
    // 25, pages of 20 and 5 bring mRecipes to 25, and since 25 <= 25 the more listener is removed.
    if (result.getRecipesCount() <= mRecipes.size()) {
      mRecipeRecyclerView.removeMoreListener();
    }
  }

  private void onMoreLoadFailed(Throwable throwable) {
    Timber.e(throwable);
    mRecipeRecyclerView.postDelayed(() -> reportMoreLoadError(throwable), 2000);
  }

  private void reportMoreLoadError(Throwable throwable) {
    mRecipeRecyclerView.setRefreshing(false);
    mRecipeRecyclerView.setLoadingMore(false);
    com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(mActivityName, throwable.getMessage());
    EventBus.errorBus.send(error);
  }
}
