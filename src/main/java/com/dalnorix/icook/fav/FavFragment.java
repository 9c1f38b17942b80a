/*
 * Loads the user's favourite recipes page by page into a SuperRecyclerView through a
 * FavController. onViewCreated wires the list, subscribes to the sort relay in FavTabActivity and
 * empties the list. onResume requests page 1 and onMoreAsked requests later pages, both through
 * fetchRecipes. refresh is reached from pull-to-refresh or a new sort order; it bumps generation,
 * clears loading and the list, then starts over. These methods share the loading flag, generation,
 * page counter and accumulated recipes.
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
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.network.ICookDaemon;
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

public class FavFragment extends RxFragment implements OnMoreListener {

  @BindView(R.id.fav_recyclerView) SuperRecyclerView favRecyclerView;
  @Inject ICookDaemon cookDaemon;
  @Inject AnalyticsDaemon analyticsDaemon;
  @Inject PrefDaemon prefDaemon;

  private FavController favController;
  private LinearLayoutManager layoutManager;
  /**
   * Allows at most one request in flight. It is set by the compareAndSet in fetchRecipes and
   * cleared by the callback there that sets it false, or by refresh.
   */
  private AtomicBoolean loading = new AtomicBoolean(false);
  /**
   * Counts refreshes; each request captures it so that responses started before a refresh can be
   * recognised and dropped.
   */
  private int generation = 0;
  /**
   * Next page to request; 1 means no page has loaded since the last reset.
   */
  private int page = 1;
  /**
   * Accumulates every loaded page, and the whole list is handed to the controller after each page.
   */
  private final ArrayList<Recipe> recipes = new ArrayList<>();
  /**
   * Starts equal to the relay's initial value, so the "date" handed to a new subscriber makes the
   * inequality test below false.
   */
  private String sortOrder = "date";
  private String activityName;

  public FavFragment() {
  }

  public static FavFragment newInstance() {
    FavFragment fragment = new FavFragment();
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((ICook) getActivity().getApplication()).getAppComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_fav, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The host's simple class name, sent with every error this fragment posts.
    activityName = getActivity().getClass().getSimpleName();
    layoutManager = new LinearLayoutManager(getActivity());
    favRecyclerView.setLayoutManager(layoutManager);

    favController = new FavController(getContext());
    favController.setFilterDuplicates(true);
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
    analyticsDaemon.trackPageView("/favorite");
    // Leaves the list empty at page 1; the first request comes from onResume.
    resetList();

  }

  private void fetchRecipes() {
    // A call made while a request is in flight returns at once, so onResume and scrolling cannot
    // start duplicate requests.
    if (!loading.compareAndSet(false, true)) {
      return;
    }
    final int requestGeneration = generation;
    ICookClient.createClient().getFavoriteRecipes(prefDaemon.getUserId(), page, sortOrder)
        .b(3L)
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread())
        .c(() -> {
          // Clears the flag only for the current generation. After a refresh the flag may belong
          // to a newer request, and clearing it would let a duplicate start.
          if (requestGeneration == generation) {
            loading.set(false);
          }
        })
        .a(result -> {
          // Drops responses from before a refresh: a response tagged 1 that arrives after refresh
          // set generation to 2 would otherwise append stale recipes.
          if (requestGeneration != generation) {
            return;
          }
          // page advances only on success, so a failed page is requested again next time.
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
          Timber.a(error);
          if (requestGeneration != generation) {
            return;
          }
          // Waits 2000 ms, then stops both indicators and posts the error to EventBus.errorBus.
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
    // Skips setData when the controller is absent or reports no current data.
    if (favController != null && favController.getCurrentData() != null) {
      favController.setData(recipes);
    }
    favRecyclerView.a();
    page = 1;
  }

  public void refresh() {
    // generation is bumped before loading is cleared, so callbacks of the in-flight request no
    // longer match and cannot clear the flag of the request started below.
    generation++;
    loading.set(false);
    resetList();
    // When the fragment is not resumed, only the reset happens and onResume loads page 1 later.
    if (isResumed()) {
      fetchRecipes();
    }
  }

  public void scrollToTop() {
    if (layoutManager != null) {
      layoutManager.scrollToPositionWithOffset(0, 0);
    }
  }

  @Override
  public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
    // page 1 means nothing has loaded yet, so this never requests the first page.
    if (page != 1) {
      if (isResumed()) {
        fetchRecipes();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Fetches only while the progress view shows and no page has loaded.
    if (favRecyclerView.getProgressView().getVisibility() == View.VISIBLE
        && page == 1) {
      fetchRecipes();
    }
  }
}
