/*
 * Runs the recipe search screen. A query can come from the launching intent's extras, from an
 * ACTION_SEARCH intent's data or QUERY extra, from a submitted SearchView query or from a chosen
 * suggestion, and every path ends in search. search stores the query in history, updates the
 * title, SearchView and recent suggestions, shows results and loads the ad with the keyword.
 * showResults swaps a SearchFragment into simple_fragment with date or popular order; a non-VIP
 * user who asks for popularity is sent to a VIP dialog instead. Errors tagged with this class's
 * name replace the results with an ErrorFragment until a refresh error pops it.
 */
package com.dalnorix.icook.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SearchRecentSuggestionsProvider;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.cache.DishCache;
import com.dalnorix.icook.fragments.AdFragment;
import com.dalnorix.icook.fragments.ErrorFragment;
import com.dalnorix.icook.fragments.VipDialogFragment;
import com.dalnorix.icook.iCook;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class SearchActivity extends BaseActivity implements SearchView.OnQueryTextListener,
    SearchSuggestionFragment.OnSuggestionSelectedListener {
  private static final String TAG = SearchActivity.class.getSimpleName();
  private SearchView searchView;
  private MenuItem searchMenuItem;
  private String query;
  /**
   * 0 means date order and 1 means popular order. These match the tab positions added in onCreate.
   */
  private Integer sortMode = 0;
  private Fragment suggestionFragment, currentFragment;
  /**
   * False while an ErrorFragment is shown. Back then finishes the activity instead of clearing the
   * query.
   */
  private boolean backEnabled = true;
  private i.b.a.a_2 historyStore;
  private b.a.a_2 searchHistory;
  private AdFragment adFragment;
  private SearchRecentSuggestions recentSuggestions;
  /**
   * Ensures the error chain in showResults is set up only on its first run.
   */
  private boolean errorsSubscribed = false;
  @BindView(R.id.tabs) TabLayout tabs;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.search_container);
    ButterKnife.bind(this);

    tabs.setTabMode(TabLayout.MODE_FIXED);
    tabs.addTab(tabs.newTab().c(R.string.sort_date));
    tabs.addTab(tabs.newTab().c(R.string.sort_popularity));
    // The popularity tab gets the vip_tab layout, whose TextView updateSortTab recolors.
    tabs.getTabAt(1).a(R.layout.vip_tab);

    // VIP users start with popular order and everyone else with date order.
    if (iCook.isVip) {
      sortMode = 1;
    } else {
      sortMode = 0;
    }
    tabs.getTabAt(sortMode).e();
    // The tabs stay hidden until showResults makes them visible.
    tabs.setVisibility(View.GONE);
    // Tab selections are mapped to their positions and sent to updateSortTab. The chain is given
    // the DESTROY lifecycle event.
    com.b.a.b.a.a.a_2.a(tabs).a(a(com.e.a.a_2.DESTROY)).a(AndroidSchedulers.mainThread()).b(1)
        .d(tab -> tab.getPosition()).c(this::updateSortTab);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      b().a(true);
    }

    // Ad
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    suggestionFragment = SearchSuggestionFragment.newInstance();
    Fragment restoredFragment = getSupportFragmentManager().findFragmentById(R.id.simple_fragment);
    if (restoredFragment != null) fragmentTransaction.remove(restoredFragment);
    adFragment = (AdFragment) getSupportFragmentManager().findFragmentById(R.id.ad_fragment);
    if (adFragment != null) {
      fragmentTransaction.remove(adFragment);
    }
    adFragment = AdFragment.newInstance("DFPAdUnitSearchBottom");
    fragmentTransaction
        .add(R.id.simple_fragment, suggestionFragment)
        .add(R.id.ad_fragment, adFragment, TAG)
        .commit();

    recentSuggestions = new SearchRecentSuggestions(this, SuggestionProvider.AUTHORITY,
        SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);

    // Sources are applied in order, and later ones win. The extras "query" comes first, then the
    // ACTION_SEARCH data string, or its QUERY extra when the data string is empty. An extras
    // "query" key is read once more at the end. So ACTION_SEARCH with data "x" and an extras query
    // "y" ends with "y".
    Bundle data = getIntent().getExtras();
    if (data != null) {
      query = data.getString("query");
    }
    Intent intent = getIntent();
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      j.a.a_2.a("@@from suggestions");
      query = intent.getDataString();
      if (TextUtils.isEmpty(query)) {
        j.a.a_2.a("@@from search-bar");
        query = intent.getStringExtra(SearchManager.QUERY);
      }
    }
    Bundle extras = intent.getExtras();
    if (extras != null && extras.containsKey("query")) {
      query = extras.getString("query");
    }
    ((iCook)getApplication()).trackScreen("/search/" + query);
  }

  /**
   * Stores the chosen order and colors the popularity tab red when it is selected and black
   * otherwise, then rebuilds the results.
   */
  private void updateSortTab(Integer sortMode) {
    this.sortMode = sortMode;
    if (sortMode == 1) {
      ((TextView) tabs.getTabAt(1).a())
          .setTextColor(getResources().getColor(R.color.ic_red_color));
    } else {
      ((TextView) tabs.getTabAt(1).a())
          .setTextColor(getResources().getColor(R.color.ic_black_color));
    }
    showResults();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    j.a.a_2.a("@@onNewIntent");
    setIntent(intent);
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      j.a.a_2.a("@@from suggestions");
      query = intent.getDataString();
      if (query == null) {
        j.a.a_2.a("@@from search-bar");
        query = intent.getStringExtra(SearchManager.QUERY);
      }
    }
    Bundle extras = intent.getExtras();
    if (extras != null && extras.containsKey("query")) {
      query = extras.getString("query");
    }
    search(query);
  }

  /**
   * Reloads the history from the "save" store in the files directory on every call and writes it
   * back at the end.
   */
  private void saveQueryToHistory(final String query) {
    historyStore = new i.b.a.b_2(getFilesDir()).a("save");
    searchHistory = historyStore.a();
    if (null == searchHistory) {
      searchHistory = new b.a.a_2();
    }
    int location = 0;
    // exist records whether any stored entry equals the query, and location keeps the index of the
    // last match found.
    boolean exist = false;
    try {
      for (int i = 0; i < searchHistory.a(); i++) {
        if (searchHistory.c(i).equals(query)) {
          location = i;
          exist = true;
        }
      }
    } catch (b.a.b_2 e) {
      e.printStackTrace();
    }
    if (exist == true) {
      searchHistory.g(location);
    }

    searchHistory.a(query);

    if (searchHistory.a() > 50) {
      searchHistory.g(0);
    }
    historyStore.a(searchHistory);
  }

  /**
   * Static so it can run from any Context. Besides the file store, it clears the recent search
   * suggestions kept for SuggestionProvider.AUTHORITY.
   */
  public static void clearSearchHistory(Context context) {
    i.b.a.a_2 historyStore = new i.b.a.b_2(context.getFilesDir()).a("save") ;
    b.a.a_2 searchHistory = historyStore.a();
    if (null != searchHistory) {
      searchHistory = new b.a.a_2();
    }
    historyStore.a(searchHistory);

    SearchRecentSuggestions recentSuggestions = new SearchRecentSuggestions(context,
        SuggestionProvider.AUTHORITY, SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
    recentSuggestions.clearHistory();
  }

  /**
   * A null or empty query shows no results. Instead it expands the search action view and focuses
   * it, once the menu exists. A non-empty query uses searchView, which setupSearchView assigns.
   */
  private void search(String query) {
    if (!TextUtils.isEmpty(query)) {
      b().a("搜尋 " + query + " 的結果");
      saveQueryToHistory(query);
      this.query = query;
      // submit is false, so setting the text does not call onQueryTextSubmit again.
      searchView.setQuery(query, false);
      recentSuggestions.saveRecentQuery(query, null);
      showResults();
      Bundle args = new Bundle();
      args.putString("keyword", query);
      adFragment.loadAd(args);
    } else if (searchMenuItem != null) {
      MenuItemCompat.expandActionView(searchMenuItem);
      searchView.requestFocus();
    }
  }

  @Override
  public void onBackPressed() {
    if (query != null) {
      j.a.a_2.a("back query = %s", query);
    } else {
      j.a.a_2.a("back query = null");
    }

    // While results are shown (query set), back returns to the suggestion list instead of leaving.
    // It clears the query, hides the tabs, rebuilds the menu and puts the suggestion fragment
    // back. Without a query, back behaves as usual.
    if (this.backEnabled) {
      if (query == null) {
        super.onBackPressed();
      } else {
        query = null;
        tabs.setVisibility(View.GONE);
        searchView.setQuery(null, false);
        invalidateOptionsMenu();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (ft != null) {
          // This is to replace fragment instead of adding.
          ft.replace(R.id.simple_fragment, suggestionFragment).commitAllowingStateLoss();
        }
      }
    } else {
      finish();
    }
  }

  /**
   * Each call builds a new SearchFragment from the current query and sortMode.
   */
  private void showResults() {
    j.a.a_2.a("mFragment = %s", currentFragment);
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    String order = null;
    switch (sortMode) {
      case 0: order = "date"; break;
      case 1: order = "popular"; break;
    }
    tabs.setVisibility(View.VISIBLE);
    currentFragment = SearchFragment.newInstance(query, order);
    j.a.a_2.a("mFragment = %s", currentFragment);

    if (ft != null) {
      // A non-VIP user never gets popular results here. The VIP dialog is shown, and after 500 ms
      // selectDateTab selects tab 0, whose selection rebuilds the results with date order through
      // updateSortTab.
      if (order == "popular" & (iCook.isVip.booleanValue() == false)) {
        VipDialogFragment.newInstance(0).show(getSupportFragmentManager(), "VIPSequence");
        Observable.a(500L, TimeUnit.MILLISECONDS).a(AndroidSchedulers.mainThread())
            .c(this::selectDateTab);
      } else {
        ft.replace(R.id.simple_fragment, currentFragment).commitAllowingStateLoss();
      }
      if (searchView != null) {
        searchView.clearFocus();
      }
      if (searchMenuItem != null) {
        MenuItemCompat.collapseActionView(searchMenuItem);
      }
    } else {
      j.a.a_2.a("ft = null");
    }

    // The flag keeps repeated showResults calls from adding more error chains. Errors are filtered
    // by isOwnError and go to handleError.
    if (!errorsSubscribed) {
      errorsSubscribed = true;
      DishCache.errors.a().a(a(com.e.a.a_2.DESTROY)).b(SearchActivity::isOwnError)
          .b(AndroidSchedulers.mainThread())
          .a(this::handleError, Throwable::printStackTrace);
    }
  }

  private void selectDateTab(Long aLong) {
    sortMode = 0;
    tabs.getTabAt(sortMode).e();
  }

  /**
   * TAG is "SearchActivity", the same tag used when the ad fragment was added in onCreate.
   */
  private static Boolean isOwnError(com.dalnorix.icook.models.Error error) {
    return error.getTAG().equals(TAG);
  }

  /**
   * A refresh error pops the "search" back-stack entry and restores normal back handling. Any
   * other error puts an ErrorFragment on that back stack and makes back finish the activity.
   */
  private void handleError(com.dalnorix.icook.models.Error error) {
    if(error.isRefreshFlag()) {
      getSupportFragmentManager().popBackStack();
      backEnabled = true;
    } else {
      getSupportFragmentManager().beginTransaction().replace(R.id.simple_fragment, ErrorFragment.newInstance(error))
          .addToBackStack("search").commitAllowingStateLoss();
      backEnabled = false;
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.searchview_in_menu, menu);
    searchMenuItem = menu.findItem(R.id.action_search);
    setupSearchView(searchMenuItem);
    // A query that came with the intent is searched only here, once searchView exists.
    if (!TextUtils.isEmpty(query)) {
      search(query);
    }
    return super.onCreateOptionsMenu(menu);
  }

  private void setupSearchView(MenuItem searchItem) {

    searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
    MenuItemCompat.setShowAsAction(searchItem, MenuItem.SHOW_AS_ACTION_ALWAYS |
        MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
    j.a.a_2.a("setupSearchView getComponentName = %s searchManager.getSearchableInfo(getComponentName()) = %s " +
            "searchManager = %s", getComponentName(),
        searchManager.getSearchableInfo(getComponentName()), searchManager);
    searchView.setQueryHint("請輸入您想找的食譜");
    // Not iconified, so the field shows as an open text box rather than just an icon.
    searchView.setIconifiedByDefault(false);
    searchView.setOnQueryTextListener(this);
    searchView.setFocusable(false);
  }

  @Override
  public boolean onQueryTextChange(final String newText) {
    // Returning false leaves typing to the SearchView's default handling.
    return false;
  }

  @Override
  public boolean onQueryTextSubmit(final String query) {
    recentSuggestions.saveRecentQuery(query, null);
    search(query);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Whenever the menu is prepared, the action view is kept expanded. It shows the current query,
    // or takes focus for input when no query is set.
    if (searchMenuItem != null) {
      MenuItemCompat.expandActionView(searchMenuItem);
    }
    if (searchView != null) {
      if (!TextUtils.isEmpty(query)) {
        searchView.setQuery(query, false);
        searchView.clearFocus();
      } else {
        searchView.requestFocus();
      }
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the popularity help item opens a dialog, and every item still reaches super.
    if (item.getItemId() == R.id.popularity_help) {
      new AlertDialog.Builder(SearchActivity.this, R.style.AppCompatAlertDialogStyle)
          .a(R.string.dialog_popularity_help_title)
          .b(R.string.dialog_popularity_help_content)
          .b(R.string.dialog_igotit, SearchActivity::dismissDialog)
          .c();
    }
    return super.onOptionsItemSelected(item);
  }
  static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }


  @Override
  public void onSuggestionSelected(String query) {
    search(query);
  }
}
