/*
 * Shows the recipes of one user list, chosen by the "list_id" argument, as a paged list with load,
 * load-more, refresh and sort handling that mirrors FavFragment. onViewCreated sets up the view
 * and the sort subscription, onResume loads page 1, onMoreAsked loads later pages and refresh
 * restarts from page 1. Here resetList itself bumps fetchGeneration and clears loading. So every
 * reset, including the one in onViewCreated, invalidates requests already in flight.
 */
package com.dalnorix.icook.fav;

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
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.controllers.FavController;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FavListFragment extends RxFragment implements OnMoreListener {

  @BindView(R.id.fav_recyclerView) SuperRecyclerView favRecyclerView;
  @Inject AnalyticsDaemon analyticsDaemon;

  private FavController favController;
  private LinearLayoutManager layoutManager;
  private AtomicBoolean loading = new AtomicBoolean(false);
  private int page = 1;
  /**
   * Bumped by each resetList; requests capture it so that responses from before a reset are
   * ignored.
   */
  private int fetchGeneration = 0;
  private final ArrayList<Recipe> recipes = new ArrayList<>();
  private String sortOrder = "date";
  /**
   * Parsed once in onCreate from the string argument; a missing or non-numeric "list_id" makes
   * onCreate throw.
   */
  private Integer listId;
  private String activityName;

  public FavListFragment() {
  }

  /**
   * Expects a bundle holding "list_id" as a numeric string, as FavTabActivity.bundleForList builds
   * it.
   */
  public static FavListFragment newInstance(Bundle bundle) {
    FavListFragment fragment = new FavListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((ICook) getContext().getApplicationContext()).getAppComponent().inject(this);
    listId = Integer.parseInt(getArguments().getString("list_id"));
    activityName = getActivity().getClass().getSimpleName();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_fav, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Loads the first page only while the progress view shows and no page has loaded.
    if (favRecyclerView.getProgressView().getVisibility() == View.VISIBLE
        && page == 1) {
      fetchRecipes();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    layoutManager = new LinearLayoutManager(getActivity());
    favRecyclerView.setLayoutManager(layoutManager);

    favController = new FavController(getContext());
    favRecyclerView.setAdapter(favController.getAdapter());

    // reload only when the sort order actually changes
    FavTabActivity.sortSubject.a(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .g()
        .c(sort -> !sort.equals(sortOrder))
        .a(AndroidSchedulers.mainThread())
        .c(s -> {
          sortOrder = s;
          refresh();
        });

    favRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.colorRecipeTab));
    favRecyclerView.setRefreshListener(this::refresh);
    analyticsDaemon.trackPageView("/favorite_list");
    // Because resetList bumps fetchGeneration, recreating the view also discards any request from
    // the previous view.
    resetList();

  }

  private void fetchRecipes() {
    Timber.a("fetchMore list recipes");
    if (!loading.compareAndSet(false, true)) {
      return;
    }
    final int generation = fetchGeneration;
    ICookClient.createClient().getListRecipes(listId, page, sortOrder)
        .b(3L)
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread())
        .c(() -> {
          // A stale request must not clear the flag, because resetList may already have handed it
          // to a newer request.
          if (generation == fetchGeneration) {
            loading.set(false);
          }
        })
        .a(result -> {
          // Drops pages from before a reset: a request tagged 3 that returns after a sort change
          // set fetchGeneration to 4 would otherwise append recipes in the old order.
          if (generation != fetchGeneration) {
            return;
          }
          // page advances only on success, so a failed page is asked for again.
          page++;
          recipes.addAll(result.getRecipes());
          favController.setData(recipes);
          favRecyclerView.b();
          // keep the load-more listener only while more recipes remain
          if (result.getRecipesCount() > recipes.size()) {
            favRecyclerView.a(this, 4);
          } else {
            favRecyclerView.e();
          }
        }, error -> {
          // Stale errors return before logging, so a failed old request cannot put an error over a
          // fresh list.
          if (generation != fetchGeneration) {
            return;
          }
          Timber.a(error);
          // After 2000 ms, stops both indicators and posts the error with the host activity's
          // name.
          favRecyclerView.postDelayed(() -> {
            favRecyclerView.setRefreshing(false);
            favRecyclerView.setLoadingMore(false);
            com.dalnorix.icook.error.Error e = new com.dalnorix.icook.error.Error(activityName, error.getMessage());
            EventBus.errorBus.post(e);
          }, 2000L);
        });
  }

  private void resetList() {
    favRecyclerView.e();
    recipes.clear();
    if (favController != null && favController.getCurrentData() != null) {
      favController.setData(recipes);
    }
    favRecyclerView.a();
    page = 1;
    // Clearing loading here lets refresh start a request at once, even if one was in flight.
    fetchGeneration++;
    loading.set(false);
  }

  public void refresh() {
    resetList();
    // When the fragment is not resumed, only the reset happens and onResume loads page 1 later.
    if (isResumed()) {
      fetchRecipes();
    }
  }

  @Override
  public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
    // Requests only pages after the first; there is no isResumed check, so the loading flag is the
    // only guard.
    if (page != 1) {
      fetchRecipes();
    }
  }

  public void scrollToTop() {
    if (layoutManager != null) {
      layoutManager.scrollToPositionWithOffset(0, 0);
    }
  }
}
