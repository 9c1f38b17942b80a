/*
 * Shows a paged list of the users a given user follows, fetched from the iCook client one page at
 * a time. onViewCreated sets up the recycler with refresh and load-more listeners and requests
 * page 1. onFollowingsLoaded then builds the adapter, and later pages are appended to the same
 * followings list. page holds the next page to fetch, and requestId tags each request so that
 * replies from before a refresh are dropped. On errors the fragment logs them, then after two
 * seconds stops the spinners and posts an Error on the error bus.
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
import com.dalnorix.icook.follow.FollowingListAdapter;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.User;
import com.dalnorix.icook.network.FollowingsResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserFollowingFragment extends RxFragment {

	protected FollowingListAdapter adapter;

	/**
	 * Cleared by setNotLoading once a next-page request terminates.
	 */
	private AtomicBoolean loading = new AtomicBoolean(false);

	/**
	 * Raised by refresh; each request captures the current value, and any reply whose captured id
	 * no longer matches is filtered out.
	 */
	private int requestId = 0;

	/**
	 * Number of the next page to request; it starts at 1 and rises by one after each successful
	 * load, so it is 2 once the first page has arrived.
	 */
	private int page = 1;

	private ArrayList<User> followings;

	@BindView(R.id.follower_recyclerView)
	SuperRecyclerView followingRecyclerView;

	private User user;

	final String TAG = UserFollowingFragment.class.getSimpleName();

	private String activityName;

	/**
	 * The args must hold a "user" entry, which onCreate reads.
	 */
	public static UserFollowingFragment newInstance(Bundle args) {
		UserFollowingFragment fragment = new UserFollowingFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		// The "user" argument holds a Serializable User, as UserPagerAdapter supplies, or User JSON;
		// every request uses its username.
		Object userArg = bundle.get("user");
		user = userArg instanceof User ? (User) userArg : new Gson().fromJson(bundle.getString("user"), User.class);

		((iCook)getActivity().getApplication()).sendView("/user/" + user.getUsername());

		activityName = getActivity().getClass().getSimpleName();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.menu_list_fragment, container, false);
		ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Reset so that a recreated view starts again from the first page.
		page = 1;

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		followingRecyclerView.setLayoutManager(mLayoutManager);
		followingRecyclerView.setRefreshListener(() -> refresh());
		followingRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.ic_red_color));
		followingRecyclerView.setOnMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> onMoreAsked(numberOfItems, numberBeforeMore, currentItemPos));

		loadFollowings();
	}

	/**
	 * Ignores load-more until the first page has arrived, because page stays 1 until
	 * onFollowingsLoaded runs; this stops a scroll from requesting page 1 a second time.
	 */
	final void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
		if (page != 1) {
			loadNextPage();
		}
	}

	private void loadFollowings() {
		final int id = requestId;

		// retry(3) resubscribes up to three more times before onFirstPageError runs, and binding
		// to DETACH ends the stream when the fragment detaches.
		iCookClient.
				createClient().
				getUserFollowings(user.getUsername(), page).
				compose(bindUntilEvent(FragmentEvent.DETACH)).
				retry(3).
				subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).
				filter(followings -> isCurrentRequest(id, followings)).
				subscribe(followings -> onFollowingsLoaded(followings), t -> onFirstPageError(t));
	}

	/**
	 * Example: a request started with id 0 whose reply arrives after refresh has raised requestId
	 * to 1 is dropped.
	 */
	final Boolean isCurrentRequest(int id, FollowingsResult followings) {
		return id == requestId;
	}

	private void onFollowingsLoaded(FollowingsResult res) {
		page++;

		followings = res.getFollowings();

		// A reported count of zero or less hides the whole list.
		if (res.getFollowingsCount() <= 0)
			followingRecyclerView.setVisibility(View.GONE);

		adapter = new FollowingListAdapter(getActivity(), followings);

		followingRecyclerView.setAdapter(adapter);

		adapter.notifyDataSetChanged();

		((UserPagerActivity)getActivity()).showTabs();
	}

	final void onFirstPageError(Throwable error) {
		Timber.e(error);
		// The error is reported two seconds later, on the recycler's handler.
		followingRecyclerView.postDelayed(() -> showError(error), 2000);
	}

	final void showError(Throwable error) {
		followingRecyclerView.setRefreshing(false);
		followingRecyclerView.setLoadingMore(false);
		// The error carries the host activity's simple name and the throwable's message.
		com.dalnorix.icook.models.Error e = new com.dalnorix.icook.models.Error(activityName, error.getMessage());
		EventBus.errorBus.send(e);
	}

	private void loadNextPage() {
		if (page != 1) {
			final int id = requestId;

			iCookClient.
					createClient().
					getUserFollowings(user.getUsername(), page).
					compose(bindUntilEvent(FragmentEvent.DETACH)).
					retry(3).
					subscribeOn(Schedulers.io()).
					observeOn(AndroidSchedulers.mainThread()).
					filter(followings -> isCurrentPageRequest(id, followings)).
					doAfterTerminate(() -> setNotLoading()).
					subscribe(followings -> onMoreFollowingsLoaded(followings), t -> onMoreError(t));
		}
	}

	final Boolean isCurrentPageRequest(int id, FollowingsResult followings) {
		return id == requestId;
	}

	final void setNotLoading() {
		loading.set(false);
	}

	private void onMoreFollowingsLoaded(FollowingsResult res) {
		page++;

		// Appends to the list loaded with the first page, so the first page must already be in
		// place.
		followings.addAll(res.getFollowings());

		adapter.notifyDataSetChanged();

		// Load-more stops once the list holds at least the reported total; for example, a total of
		// 45 with 45 items removes the listener.
		if (res.getFollowingsCount() <= followings.size())
			followingRecyclerView.removeMoreListener();
	}

	private void onMoreError(Throwable throwable) {
		Timber.e(throwable);
		followingRecyclerView.postDelayed(() -> showLoadError(throwable), 2000);

	}

	private void showLoadError(Throwable error) {
		followingRecyclerView.setRefreshing(false);
		followingRecyclerView.setLoadingMore(false);
		com.dalnorix.icook.models.Error e = new com.dalnorix.icook.models.Error(activityName, error.getMessage());
		EventBus.errorBus.send(e);
	}

	/**
	 * Clears the shown data, restarts from page 1 and raises requestId so that in-flight replies
	 * are ignored, then reloads. It reattaches a load-more listener because onMoreFollowingsLoaded
	 * may have removed it.
	 */
	public void refresh() {

		if (followings != null) {
			followings.clear();
			// adapter is set in the same callback as followings, so it is non-null here.
			adapter.clearFollowers();
		}
		else
			followingRecyclerView.setVisibility(View.VISIBLE);

		page = 1;

		requestId++;

		loadFollowings();

		followingRecyclerView.setOnMoreListener((numberOfItems, numberBeforeMore, currentItemPos) -> onMoreAfterRefresh(numberOfItems, numberBeforeMore, currentItemPos));
	}

	/**
	 * Same page guard as onMoreAsked, so load-more waits until the refreshed first page arrives.
	 */
	final void onMoreAfterRefresh(int numberOfItems, int numberBeforeMore, int currentItemPos) {
		if (page != 1) {
			loadNextPage();
		}
	}

}
