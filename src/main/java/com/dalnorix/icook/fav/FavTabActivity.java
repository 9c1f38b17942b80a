/*
 * Hosts the favourites screen. A tab pager shows all favourites in its first tab and one user list
 * in each other tab; these tabs are built only after fetchLists has paged through every list. A
 * sort chosen from the menu is pushed into the static sortSubject relay, which both tab fragment
 * types observe. Errors tagged TAG on EventBus.errorBus swap the pager for an ErrorFragment. A
 * retry swaps it back and either refetches the lists or refreshes the selected tab. Search and
 * sort work only for VIP users and only after a successful load.
 */
package com.dalnorix.icook.fav;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.dalnorix.icook.Constants;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.activities.SearchFavoritesActivity;
import com.dalnorix.icook.ad.AdFragment;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.analytic.TrackScreenView;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.error.ErrorFragment;
import com.dalnorix.icook.models.List;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.upload.PictureUploadBottomSheet;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.adapters.TabsAdapter;
import com.dalnorix.icook.vip.VIPDialogFragment;
import com.roughike.bottombar.BottomBar;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FavTabActivity extends BaseActivity implements TrackScreenView {

  private final static String TAG = "FavTabActivity";
  /**
   * Shared by every tab fragment and starts at "date". BehaviorRelay passes its latest value to
   * each new subscriber, so a tab created later first sees the current choice, not necessarily
   * "date".
   */
  static final BehaviorRelay<String> sortSubject = BehaviorRelay.create("date");

  @Inject FirebaseRemoteConfig remoteConfig;
  @Inject AnalyticsDaemon analyticsDaemon;
  @Inject PrefDaemon prefDaemon;

  @BindView(R.id.pager) ViewPager mViewPager;
  @BindView(R.id.layout_bottom_navigation) FrameLayout layoutBottomNavigation;
  @BindView(R.id.bottom_sheet) BottomSheetLayout bottomSheet;
  @BindView(R.id.appBarLayout) AppBarLayout appBarLayout;
  @BindView(R.id.tabs) TabLayout tabs;
  @BindView(R.id.simple_fragment) FrameLayout simpleFragment;

  public PictureUploadBottomSheet pictureUploadSheet;

  protected TabsAdapter tabsAdapter;
  private int page;
  private ErrorFragment errorFragment;
  /**
   * Gathered across pages; tabs are built once its size reaches listsCount.
   */
  private ArrayList<List> lists;
  private int listsCount;
  private AdFragment adFragment;
  /**
   * Set false while an error view is shown, which blocks search and sort until a retry event
   * arrives.
   */
  private boolean loadSucceeded = true;
  /**
   * This flag and the next start true and are cleared on first use, so each related view_item
   * event is logged at most once per activity instance.
   */
  private boolean exclusiveTracked = true;
  private boolean noAdTracked = true;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((ICook) getApplication()).getAppComponent().inject(this);
    setContentView(R.layout.activity_fav);
    ButterKnife.bind(this);

    isHomePage = false;
    pageTitle = getString(R.string.utils_menu_item_favorites);

    // Inflated without a parent and added by hand; onConfigurationChanged repeats these steps
    // after removing the old bar.
    BottomBar bb = (BottomBar) getLayoutInflater().inflate(R.layout.bottom_bar, null);
    layoutBottomNavigation.addView(bb);
    this.setupBottomBar(3);

    pictureUploadSheet = new PictureUploadBottomSheet(this, bottomSheet);

    page = 1;
    lists = new ArrayList<>();
    listsCount = 0;

    Bundle item = new Bundle();
    item.putString("item_name", "Search Favorite");
    item.putString("item_category", "Feature");
    analyticsDaemon.logEvent("view_item", item);
    // The bundle is reused: the second event keeps item_category "Feature" and only item_name
    // changes.
    item.putString("item_name", "Favorite Sort");
    analyticsDaemon.logEvent("view_item", item);

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Removes any ad fragment already registered under TAG, such as one restored after recreation,
    // so only one stays after this transaction.
    adFragment = (AdFragment) getSupportFragmentManager().findFragmentByTag(TAG);
    if (adFragment != null) {
      transaction.remove(adFragment);
    }
    adFragment = new AdFragment(remoteConfig.a(Constants.ConfigKeys.favoriteAdKey()));
    // Relies on the AdFragment constructor having set an arguments bundle; a null getArguments
    // would throw here.
    adFragment.getArguments().putString("type", "favorite");
    transaction.add(R.id.ad_fragment, adFragment, TAG).commit();
    // Only error events whose tag equals TAG are handled. A retry event restores the pager; any
    // other event shows an ErrorFragment in its place.
    EventBus.errorBus.observe(this)
        .c(fragment -> fragment.getTag().equals(TAG))
        .b(AndroidSchedulers.mainThread())
        .a(fragment -> {
          if (fragment.isRetry()) {
            loadSucceeded = true;
            simpleFragment.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.VISIBLE);
            // No tabs means the list fetch never finished, so paging restarts from page 1 with
            // lists cleared, which keeps lists from being added twice; otherwise only the selected
            // tab reloads.
            if (tabsAdapter.getCount() == 0) {
              page = 1;
              lists.clear();
              fetchLists();
            } else {
              tabsAdapter.refreshTab(tabs.getSelectedTabPosition());
            }
          } else {
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            if (errorFragment != null) {
              t.remove(errorFragment);
            }
            errorFragment = ErrorFragment.newInstance(fragment);
            // Allows state loss because an error may arrive after the activity saved its state,
            // when commit would throw IllegalStateException.
            t.add(R.id.simple_fragment, errorFragment).commitAllowingStateLoss();
            simpleFragment.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            loadSucceeded = false;
          }
        }, (Action1<Throwable>) Timber::a);
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // The retry branch of the onCreate subscription reads tabsAdapter, which exists only once this
    // line has run.
    tabsAdapter = new TabsAdapter(getSupportFragmentManager());

    mViewPager.setAdapter(tabsAdapter);

    tabs.setupWithViewPager(mViewPager);
    // One callback logs a screen view, which reads the selected tab through getScreenName; another
    // scrolls the selected tab to its top; the third does nothing.
    tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void a(TabLayout.Tab tab) {
        analyticsDaemon.trackScreenView(FavTabActivity.this);
      }

      @Override public void c(TabLayout.Tab tab) {
        tabsAdapter.scrollToTop(tabs.getSelectedTabPosition());
      }

      @Override public void b(TabLayout.Tab tab) {

      }
    });

    fetchLists();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuItem item1 = menu.add(getString(R.string.search_fav));
    item1.setIcon(R.drawable.ic_search).setTitle(getString(R.string.search_fav)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    MenuItem item2 = menu.add(getString(R.string.sort_fav));
    item2.setIcon(R.drawable.ic_sort).setTitle(getString(R.string.sort_fav)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Bundle eventBundle;

    // A non-VIP user gets a VIP dialog for the chosen action and nothing more; any item not titled
    // as search is treated as sort.
    if (item.getTitle().equals(getString(R.string.search_fav))) {
      eventBundle = analyticsDaemon.vipEventBundle(2L);
      if (!prefDaemon.isVip()) {
        VIPDialogFragment vipDialogFragment = VIPDialogFragment.newInstance(1, eventBundle);
        vipDialogFragment.show(getSupportFragmentManager(), "VIPSearch");
        return super.onOptionsItemSelected(item);
      }
    } else {
      eventBundle = analyticsDaemon.vipEventBundle(3L);
      if (!prefDaemon.isVip()) {
        VIPDialogFragment vipDialogFragment = VIPDialogFragment.newInstance(4, eventBundle);
        vipDialogFragment.show(getSupportFragmentManager(), "VIPSequence");
        return super.onOptionsItemSelected(item);
      }
    }

    // Even for VIP users, the actions run only after a successful load; otherwise a toast is
    // shown.
    if (loadSucceeded) {
      if (item.getTitle().equals(getString(R.string.search_fav))) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent.setClass(this, SearchFavoritesActivity.class));
      } else {
        // Index 0 selects "date" and every other index selects "popular"; the choice goes to
        // sortSubject, which the tab fragments observe.
        new MaterialDialog.Builder(this).a(R.string.dialog_title_sort_method)
            .c(R.array.sort_favortie)
            .a((dialog, itemView, which, text) -> sortSubject.call(which == 0 ? "date" : "popular")).c();
      }
    } else {
      Toast.makeText(this, getResources().getString(R.string.favoritetabs_unknow_error), Toast.LENGTH_SHORT).show();
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Requests the page of lists held in page and calls itself until all have arrived. For example,
   * with 25 lists and 10 per page: 10 < 25 asks for page 2, 20 < 25 asks for page 3, and 25 builds
   * the tabs.
   */
  public void fetchLists() {
    Timber.a("fetchFavList");
    ICookClient.createClient().getLists(prefDaemon.getUserId(), null, page)
        .b(Schedulers.io())
        .a(AndroidSchedulers.mainThread())
        .a(result -> {
          listsCount = result.getListsCount();
          lists.addAll(result.getLists());
          // keep paging until every list is loaded, then build the tabs
          if (lists.size() < listsCount) {
            page++;
            fetchLists();
          } else {
            // The all-favourites tab always comes first, followed by one FavListFragment per list
            // in the order received.
            tabsAdapter.addFragment(FavFragment.newInstance(), getString(R.string.lists_all_favorites));

            for (List list : lists) {
              Bundle bundle = bundleForList(list.getId());

              FavListFragment favListFragment = FavListFragment.newInstance(bundle);
              tabsAdapter.addFragment(favListFragment, list.getName());
            }
            tabsAdapter.notifyDataSetChanged();
          }
        }, error -> {
          Timber.a(error);
          // Built with TAG, the same value the onCreate subscription checks.
          com.dalnorix.icook.error.Error e = new com.dalnorix.icook.error.Error(TAG, error.getMessage());
          EventBus.errorBus.post(e);
        });
  }

  private Bundle bundleForList(Integer id) {
    Bundle bundle = new Bundle();
    // Stored as a string; FavListFragment parses it back with Integer.parseInt.
    bundle.putString("list_id", id.toString());
    return bundle;
  }

  public void showCategoryDialog(Bundle bundle) {
    FragmentManager fm = getSupportFragmentManager();
    FavCategoryFragment favCategoryDialog = FavCategoryFragment.newInstance(bundle);
    favCategoryDialog.show(fm, "favCategory");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    pictureUploadSheet.onActivityResult(requestCode, resultCode, data);
  }

  public void onExclusiveRecipeViewed() {
    if (exclusiveTracked) {
      exclusiveTracked = false;
      Bundle bundle = new Bundle();
      bundle.putString("item_name", "Exclusive Recipe");
      bundle.putString("item_category", "Content");
      analyticsDaemon.logEvent("view_item", bundle);
    }
  }

  public void onNoAdViewed() {
    if (noAdTracked) {
      noAdTracked = false;
      Bundle bundle = new Bundle();
      bundle.putString("item_name", "No Ad");
      bundle.putString("item_category", "Feature");
      analyticsDaemon.logEvent("view_item", bundle);
    }
  }

  public void expandAppBar() {
    if (tabsAdapter != null) {
      int position = tabs.getSelectedTabPosition();
      // Position 0, the all-favourites tab, is not scrolled here; other tabs scroll to their top
      // first.
      if (position > 0) {
        tabsAdapter.scrollToTop(position);
      }
      appBarLayout.a(true, true);
    }
  }

  @Override
  public String getScreenName() {
    // Maps the selected tab's fragment type to a screen name, and gives null for any other type.
    Fragment fragment = tabsAdapter.getItem(tabs.getSelectedTabPosition());
    if (fragment instanceof FavFragment) {
      return "favorites";
    } else if (fragment instanceof FavListFragment) {
      return "lists";
    } else {
      return null;
    }
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    // The old bar is removed, and a freshly inflated one is set up with the same index as in
    // onCreate.
    layoutBottomNavigation.removeAllViews();
    super.onConfigurationChanged(newConfig);
    BottomBar bb = (BottomBar) getLayoutInflater().inflate(R.layout.bottom_bar, null);
    layoutBottomNavigation.addView(bb);
    this.setupBottomBar(3);
  }
}
