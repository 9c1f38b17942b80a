/*
 * Shows the user's favorites as tabs: a recipes tab followed by one tab per saved list, fetched
 * page by page from ICookService until the reported list count is reached. onCreateView injects
 * services and binds views, then onViewCreated builds the pager and starts loadLists;
 * onListsLoaded either asks for the next page or fills the TabsAdapter and reveals the content.
 * Load failures go out on EventBus.errorBus tagged with TAG and return to handleError, which shows
 * an error page or retries. Static relays carry reload requests and the sort order, and the menu
 * gates search and sorting on VIP status and loaded content.
 */
package com.dalnorix.icook.fav;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jakewharton.rxbinding2.view.RxMenuItem;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.dalnorix.icook.Constants;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.ad.AdFragment;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.error.errorpage.ErrorFragment;
import com.dalnorix.icook.error.errorpage.ErrorWrap;
import com.dalnorix.icook.models.List;
import com.dalnorix.icook.network.ICookService;
import com.dalnorix.icook.network.ListsResult;
import com.dalnorix.icook.search.SearchFavoritesActivity;
import com.dalnorix.icook.upload.PictureUploadBottomSheet;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.ICookUtils;
import com.dalnorix.icook.views.adapters.TabsAdapter;
import com.dalnorix.icook.vip.VIPDialogFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class TabFavFragment extends RxFragment {

	/**
	 * Used both to attach the ad fragment and to address errorBus messages; isForThisFragment
	 * drops any error carrying another tag.
	 */
	private static final String TAG = "TabFavFragment";

	/**
	 * Static, so shared by all instances; it replays its latest value, starting at "date", to each
	 * new subscriber, and onSortSelected writes "date" or "popular" into it.
	 */
	public static final BehaviorRelay<String> sortOrder = BehaviorRelay.createDefault("date");
	/**
	 * A true value asks the live instance to reload its lists; reload puts false back, so later
	 * subscribers that receive the replayed value do not reload again.
	 */
	public static final BehaviorRelay<Boolean> refreshRelay = BehaviorRelay.createDefault(false);

	public static TabFavFragment newInstance() {
		return new TabFavFragment();
	}

	@BindView(R.id.app_bar)
	AppBarLayout appBarLayout;
	@BindView(R.id.bottom_sheet)
	BottomSheetLayout bottomSheet;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tabs)
	TabLayout tabs;
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	@BindView(R.id.simple_fragment)
	FrameLayout simpleFragment;
	@BindView(R.id.progress_bar)
	ProgressBar progressBar;

	@Inject
	AnalyticsDaemon analyticsDaemon;
	@Inject
	PrefDaemon prefDaemon;
	@Inject
	FirebaseRemoteConfig remoteConfig;
	@Inject
	ICookService cookService;

	/**
	 * Receives this fragment's activity results together with recipeId.
	 */
	public PictureUploadBottomSheet pictureUploadBottomSheet;

	private TabsAdapter tabsAdapter;
	private AdFragment adFragment;
	private ErrorFragment errorFragment;

	/**
	 * Grows across pages because addAll appends, so it must be cleared before a load restarts at
	 * page 1 or lists would appear twice.
	 */
	private ArrayList<List> lists = new ArrayList<>();
	/**
	 * Page sent with the next getLists call; onListsLoaded raises it while lists are still missing
	 * and sets it back to 1 after the last page.
	 */
	private int page = 1;
	private int listsCount;

	/**
	 * False while an error page is shown; openSearch and openSortDialog then show a toast instead
	 * of acting.
	 */
	private boolean contentLoaded = true;
	/**
	 * True only after a fresh creation and until the first complete load; while true, shouldReload
	 * drops refresh requests.
	 */
	private boolean initialLoad = false;

	/**
	 * Stays null unless setRecipeId is called or a saved value is restored in onActivityCreated.
	 */
	private Integer recipeId;
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		context = getContext();
		// A null bundle means a fresh start rather than a recreation, so only then is the coming
		// load treated as the initial one.
		if (savedInstanceState == null) {
			initialLoad = true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		((ICook) getContext().getApplicationContext()).getAppComponent().inject(this);
		View view = inflater.inflate(R.layout.fragment_tab_fav, container, false);
		// Binding must come before the bottom sheet helper is built, since it takes the bound
		// bottomSheet view.
		ButterKnife.bind(this, view);
		setHasOptionsMenu(true);
		pictureUploadBottomSheet = new PictureUploadBottomSheet(getActivity(), this, bottomSheet);

		adFragment = new AdFragment(remoteConfig.b(Constants.RemoteConfigKeys.favoriteAdUnitKey()));
		adFragment.getArguments().putString("type", "favorite");

		adFragment.attach(this, R.id.ad_fragment, TAG);

		// Errors posted by onLoadError come back through this subscription, and only those tagged
		// with TAG reach handleError.
		EventBus.errorBus
				.observe(this)
				.filter(TabFavFragment::isForThisFragment)
				.subscribeOn(AndroidSchedulers.mainThread())
				.subscribe(this::handleError, Timber::c);

		return view;
	}

	private static boolean isForThisFragment(ErrorWrap wrap) throws Exception {
		return wrap.getTag().equals(TAG);
	}

	// Either retries the current tab or replaces the content with an error page
	private void handleError(ErrorWrap wrap) throws Exception {
		// A retry makes content usable again and refreshes only the selected tab. Other tabs are
		// left as they are. If no tabs were built yet, the lists are fetched again from page 1.
		if (wrap.isRetry()) {
			contentLoaded = true;
			// A zero count means the failure happened before onListsLoaded built any tab, so the
			// whole paged load starts over.
			if (tabsAdapter.getCount() == 0) {
				lists.clear();
				page = 1;
				showLoading();
				loadLists();
			} else {
				tabsAdapter.refresh(tabs.getSelectedTabPosition());
			}
		} else {
			// Any earlier error page is removed in the same transaction, so at most one sits in
			// simple_fragment; commitAllowingStateLoss lets this run even after state was saved.
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			if (errorFragment != null) {
				transaction.remove(errorFragment);
			}
			errorFragment = ErrorFragment.newInstance(wrap);
			transaction.add(R.id.simple_fragment, errorFragment).commitAllowingStateLoss();
			simpleFragment.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.GONE);
			tabs.setVisibility(View.GONE);
			// Blocks search and sorting until a retry sets it back to true.
			contentLoaded = false;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (getActivity() != null) {
			((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
			ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
			if (actionBar != null) {
				actionBar.setTitle(R.string.bottom_nav_fav);
			}
		}

		// The loading state stays until showContent runs after the last page.
		showLoading();

		// The adapter has to exist before loadLists, because onListsLoaded adds tabs to it.
		tabsAdapter = new TabsAdapter(getChildFragmentManager());
		viewPager.setAdapter(tabsAdapter);
		tabs.setupWithViewPager(viewPager);
		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

				// Reselecting the current tab scrolls its page to the top; selecting and
				// unselecting do nothing extra.
				tabsAdapter.scrollToTop(tabs.getSelectedTabPosition());

			}
		});

		// Each new view starts the paged fetch from scratch.
		lists.clear();
		page = 1;
		loadLists();

		// Bound to DESTROY_VIEW so a recreated view does not keep the old subscription; since the
		// relay replays its last value, a pending true is seen at once.
		refreshRelay
				.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.observeOn(AndroidSchedulers.mainThread())
				.filter(this::shouldReload)
				.subscribe(this::reload);

	}

	private boolean shouldReload(Boolean refresh) throws Exception {
		// Example: a true arriving during the first load, while initialLoad is still true, is
		// dropped; once onListsLoaded clears the flag, the same value triggers reload.
		return refresh && !initialLoad;
	}

	private void reload(Boolean refresh) throws Exception {
		showLoading();
		// Removes every tab and list; page is not reset here and is expected to be 1 already, as
		// onListsLoaded sets it after each complete load.
		tabsAdapter.clear();
		lists.clear();
		tabsAdapter.notifyDataSetChanged();
		loadLists();
		refreshRelay.accept(false);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		RxMenuItem.a(menu.add(getString(R.string.favorite_fragment_option_title))
				.setIcon(R.drawable.force_edit_icon))
				.compose(bindUntilEvent(FragmentEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::openForceEdit, Timber::c);
		RxMenuItem.a(menu.add(getString(R.string.profile_menu_search))
				.setIcon(R.drawable.search_icon))
				.compose(bindUntilEvent(FragmentEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::openSearch, Timber::c);
		RxMenuItem.a(menu.add(getString(R.string.profile_menu_sort))
				.setIcon(R.drawable.sort_icon))
				.compose(bindUntilEvent(FragmentEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::openSortDialog, Timber::c);
		// Indexes 0 to 2 are the three items added above, provided the menu held no items before
		// them.
		menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.getItem(1).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.getItem(2).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	private void openForceEdit(Object ignored) throws Exception {
		Bundle args = new Bundle();
		// This flag is the only argument handed to the category fragment here.
		args.putBoolean("isForceEditing", true);
		addCategoryFragment(args);
	}

	private void openSearch(Object ignored) throws Exception {
		// Non-VIP users get the VIP dialog instead; VIP users can search only while contentLoaded
		// is true.
		if (prefDaemon.isVip()) {
			if (contentLoaded) {
				final Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent.setClass(context, SearchFavoritesActivity.class));
			} else {
				Toast.makeText(context, getResources().getString(R.string.favorite_not_ready), Toast.LENGTH_SHORT).show();
			}
		} else {
			VIPDialogFragment.newInstance(1, analyticsDaemon.vipSource(2L)).show(getChildFragmentManager(), "VIPSearch");
		}
	}

	private void openSortDialog(Object ignored) throws Exception {

		if (prefDaemon.isVip()) {
			if (contentLoaded) {
				new MaterialDialog.Builder(context)
						.a(R.string.profile_menu_sort_title)
						.c(R.array.fav_sort_items)
						.a(TabFavFragment::onSortSelected)
						.c();
			} else {
				Toast.makeText(context, getResources().getString(R.string.favorite_not_ready), Toast.LENGTH_SHORT).show();
			}
		} else {
			VIPDialogFragment.newInstance(4, analyticsDaemon.vipSource(3L)).show(getChildFragmentManager(), "VIPSequence");
		}
	}

	private static void onSortSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
		// Maps the picked index: 0 gives "date", and any other index, for example 1, gives
		// "popular".
		sortOrder.accept(which == 0 ? "date" : "popular");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// recipeId may still be null here if it was never set or restored.
		pictureUploadBottomSheet.handleActivityResult(requestCode, resultCode, data, recipeId);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (savedInstanceState != null && savedInstanceState.containsKey("recipeId")) {
			// The key is only saved when recipeId is set, so a recipeId that was null when saved
			// stays null.
			recipeId = savedInstanceState.getInt("recipeId");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (recipeId != null) {
			outState.putInt("recipeId", recipeId);
		}
	}

	/**
	 * Fetches one page for the current user with onListsLoaded and onLoadError as handlers; the
	 * chain is bound to DESTROY_VIEW so a reply arriving after the view is gone is not delivered.
	 */
	public void loadLists() {

		String uId = prefDaemon.getUserId();

		cookService
				.getLists(uId, null, page)
				.b(Schedulers.b())
				.a(AndroidSchedulers.mainThread())
				.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.a(this::onListsLoaded, this::onLoadError);

	}

	private void onListsLoaded(ListsResult listsResult) throws Exception {
		listsCount = listsResult.getListsCount();
		lists.addAll(listsResult.getLists());

		// Keep fetching pages until every list has been loaded
		if (lists.size() < listsCount) {

			// Example: with a count of 25 and 10 lists per page, pages 1 and 2 leave 10 and then
			// 20 loaded, so page 3 is fetched and reaching 25 leads to the else branch.
			page++;

			loadLists();

		} else {

			// The recipes tab always sits at position 0, followed by one FavListFragment per list
			// in the order received.
			tabsAdapter.addFragment(FavFragment.newInstance(), getString(R.string.tab_fav_recipe));

			for (List list : lists) {

				Bundle args = createListArgs(list.getId());

				tabsAdapter.addFragment(FavListFragment.newInstance(args), list.getName());

			}

			tabsAdapter.notifyDataSetChanged();

			// From here on, refresh requests pass shouldReload.
			initialLoad = false;

			// Reset so the next reload or retry starts from the first page.
			page = 1;

			tabs.getTabAt(0).select();

			// Content is revealed half a second after the first tab is selected.
			tabs.postDelayed(this::showContent, 500);

		}
	}

	private void onLoadError(Throwable throwable) throws Exception {
		// The wrap carries TAG and the network status, so this fragment's own errorBus
		// subscription delivers it to handleError.
		Timber.c(throwable);
		EventBus.errorBus.post(new ErrorWrap(throwable, ICookUtils.getNetworkStatus(tabs.getContext()
                .getApplicationContext()), TAG));
	}

	private Bundle createListArgs(Integer listId) {
		Bundle args = new Bundle();
		// A null listId would throw NullPointerException from toString.
		args.putString("list_id", listId.toString());
		return args;
	}

	/**
	 * The inverse of showLoading: hides the frame and progress bar and shows the pager and tabs.
	 */
	private void showContent() {
		simpleFragment.setVisibility(View.GONE);
		viewPager.setVisibility(View.VISIBLE);
		tabs.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);

	}

	private void showLoading() {
		simpleFragment.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.GONE);
		tabs.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Added without a container under the tag "favCategory"; commitAllowingStateLoss lets it run
	 * even after state was saved.
	 */
	public void addCategoryFragment(Bundle args) {
		FavCategoryFragment fragment = FavCategoryFragment.newInstance(args);
		getChildFragmentManager()
				.beginTransaction()
				.add(fragment, "favCategory")
				.commitAllowingStateLoss();
	}

	public void expandAppBar() {
		// tabsAdapter is set in onViewCreated, so before that this call does nothing.
		if (tabsAdapter != null)
			appBarLayout.setExpanded(true, true);
	}

	public void setRecipeId(Integer recipeId) {
		this.recipeId = recipeId;
	}
}
