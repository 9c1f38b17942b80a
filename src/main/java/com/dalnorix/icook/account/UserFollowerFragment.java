/*
 * Shows a scrollable, paged list of the followers of the user passed in the fragment arguments,
 * with pull-to-refresh and load-more on scroll. The first page is loaded when the view is created
 * and replaces the list and adapter, while later pages are appended to the same list. Every
 * request captures the current requestVersion, and refresh() bumps that version so that replies to
 * older requests are dropped. Failures are logged, then reported on the shared error bus two
 * seconds later with the host activity's class name.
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
import com.dalnorix.icook.network.FollowersResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserFollowerFragment extends RxFragment {
    @BindView(R.id.follower_recyclerView)
    SuperRecyclerView followerRecyclerView;

    /**
     * Incremented only by refresh(); a request started at version 0 whose reply arrives after a
     * refresh (version 1) is filtered out.
     */
    private int requestVersion = 0;
    /**
     * Next page to request, starting at 1; it is incremented after each successful load, so it
     * stays 1 until the first page arrives.
     */
    private int page = 1;
    private String activityName;
    private ArrayList<User> followers;
    private User user;
    /**
     * Set to true while a further page is in flight and back to false once that request
     * terminates.
     */
    private AtomicBoolean loadingMore = new AtomicBoolean(false);
    protected FollowingListAdapter adapter;
    public UserFollowerFragment() {
    }

    /**
     * The arguments must carry a "user" entry, because onCreate reads it unconditionally.
     */
    public static UserFollowerFragment newInstance(Bundle args) {
        final UserFollowerFragment f = new UserFollowerFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        Gson gson = new Gson();
        // The "user" argument holds the user as a Serializable User, as UserPagerAdapter supplies,
        // or as a JSON string. Without it the username used for tracking and requests cannot be read.
        Object userArg = args.get("user");
        user = userArg instanceof User ? (User) userArg : gson.fromJson(args.getString("user"), User.class);

        ((iCook) getActivity().getApplicationContext()).sendView("/user"+"/"+user.getUsername());
        // Used as the source name in the error models sent on the error bus.
        activityName = getActivity().getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.menu_list_fragment, container, false);
        ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        followerRecyclerView.setLayoutManager(linearLayoutManager);
        // A pull-to-refresh resets paging and reloads from page 1.
        followerRecyclerView.setRefreshListener(() -> refresh());
        followerRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.ic_red_color));
        // This listener stays active until the reported follower total has been reached; refresh()
        // installs a fresh one.
        followerRecyclerView.setOnMoreListener((itemsCount, maxLastVisiblePosition, i2) -> onMoreRequestedAgain(itemsCount, maxLastVisiblePosition, i2));
        loadFollowers();

    }


    /**
     * Ignores scroll requests until the first page has loaded, which is when page is still 1.
     */
    final void onMoreRequestedAgain(int itemsCount, int maxLastVisiblePosition, int i2) {
        if (page != 1) fetchMore();
    }

    private void loadFollowers() {
        final int currentRequestVersion = requestVersion;
        // Dropped when the fragment detaches; retry(3) resubscribes up to three times, so there
        // are up to four attempts before the error handler runs.
        iCookClient.createClient().getUserFollowers(user.getUsername(), page)
                .compose(this.<FollowersResult>bindUntilEvent(FragmentEvent.DETACH))
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(data -> isLatestRequest(currentRequestVersion, data))
                .subscribe(data -> onFollowersLoaded(data), error -> onFollowersError(error));


    }


    // Drops results of requests started before the current request version.
    final Boolean isLatestRequest(int currentRequestVersion, FollowersResult data) {
        // True only when no refresh has happened since the request began.
        return (currentRequestVersion == requestVersion);
    }

    private void onFollowersLoaded(FollowersResult followersResult) {
        // After the first page, page becomes 2, so the next scroll fetches page 2.
        ++page;
        followers = followersResult.getFollowers();
        // When the server reports zero followers, the whole list is hidden.
        if (followersResult.getFollowersCount() <= 0) {
            followerRecyclerView.setVisibility(View.GONE);
        }
        // The adapter wraps the followers list itself, so later appends to followers only need
        // notifyDataSetChanged().
        adapter = new FollowingListAdapter(getActivity(), followers);
        followerRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        ((UserPagerActivity) getActivity()).showTabs();
    }

    final void onFollowersError(Throwable error) {
        Timber.e(error);
        // Posting on the view delays the report by 2000 ms and runs it on the UI thread.
        followerRecyclerView.postDelayed(() -> showFollowersError(error), 2000);
    }

    final void showFollowersError(Throwable error) {
        followerRecyclerView.setRefreshing(false);
        followerRecyclerView.setLoadingMore(false);
        // Stops both spinners before the error is published, so the list does not stay in a
        // loading state.
        com.dalnorix.icook.models.Error model = new com.dalnorix.icook.models.Error(activityName, error.getMessage());
        EventBus.errorBus.send(model);
    }

    private void fetchMore() {
        if (page != 1) {
            Timber.d("fetchMore followers");
            loadingMore.set(true);
            final int currentRequestVersion = requestVersion;
            // Uses the same pipeline as the first load, but the list is appended to rather than
            // replaced.
            iCookClient.createClient().getUserFollowers(user.getUsername(), page)
                    .compose(this.<FollowersResult>bindUntilEvent(FragmentEvent.DETACH))
                    .retry(3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(data -> isLatestMoreRequest(currentRequestVersion, data))
                    .doAfterTerminate(() -> onMoreFetchDone())
                    .subscribe(data -> onMoreFollowersLoaded(data), error -> onMoreFollowersError(error));
        }
    }

    final Boolean isLatestMoreRequest(int currentRequestVersion, FollowersResult data) {
        return (currentRequestVersion == requestVersion);
    }

    /**
     * Runs after either success or error.
     */
    final void onMoreFetchDone() {
        loadingMore.set(false);
    }

    private void onMoreFollowersLoaded(FollowersResult followersResult) {
        ++page;
        followers.addAll(followersResult.getFollowers());
        adapter.notifyDataSetChanged();
        // Example: a total of 45 with 20 + 20 + 5 loaded gives 45 <= 45, so no further pages are
        // requested.
        if (followersResult.getFollowersCount() <= followers.size()) {
            followerRecyclerView.removeMoreListener();
        }
    }

    private void onMoreFollowersError(Throwable error) {
        Timber.e(error);
        // Same delayed reporting as the first-page error path.
        followerRecyclerView.postDelayed(() -> showMoreFollowersError(error), 2000);
    }


    private void showMoreFollowersError(Throwable error) {
        followerRecyclerView.setRefreshing(false);
        followerRecyclerView.setLoadingMore(false);
        com.dalnorix.icook.models.Error model = new com.dalnorix.icook.models.Error(activityName, error.getMessage());
        EventBus.errorBus.send(model);
    }

    public void refresh() {
        // If a page has been loaded, the list is emptied before reloading; otherwise the list view
        // is made visible again.
        if (followers != null) {
            followers.clear();
            adapter.clearFollowers();
        } else {
            followerRecyclerView.setVisibility(View.VISIBLE);
        }
        page = 1;
        // Invalidates any request still in flight, so its reply cannot mix old pages into the new
        // list.
        requestVersion++;
        loadFollowers();
        // Re-registered because onMoreFollowersLoaded may have removed the listener once the end
        // of the list was reached.
        followerRecyclerView.setOnMoreListener((itemsCount, maxLastVisiblePosition, i2) -> onMoreRequested(itemsCount, maxLastVisiblePosition, i2));
    }

    final void onMoreRequested(int itemsCount, int maxLastVisiblePosition, int i2) {
        if (page != 1) fetchMore();
    }

}
