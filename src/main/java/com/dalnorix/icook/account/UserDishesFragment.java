/*
 * Shows a user's dishes in a two-column grid that pages through the server's list, with
 * pull-to-refresh, load-more and a per-dish menu to delete or report. onViewCreated wires the
 * refresh and load-more listeners and calls fetchDishes for the first page. Each successful page
 * is appended to the dishes list, which the lazily created adapter displays, and advances page.
 * refresh clears the list, resets page to 1 and bumps requestId so that replies to earlier
 * requests are filtered out. Failures are logged, and after a two-second delay the spinners stop
 * and an Error is sent on EventBus.errorBus.
 */
package com.dalnorix.icook.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.ReportDialogFragment;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.item.decoration.GridSpacingItemDecoration;
import com.dalnorix.icook.models.Dish;
import com.dalnorix.icook.models.User;
import com.dalnorix.icook.network.DishesResult;
import com.dalnorix.icook.network.SimpleResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.adapters.DishesAdapter;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserDishesFragment extends RxFragment {

    @BindView(R.id.itemsRecyclerView)
    SuperRecyclerView mRecyclerView;
    /**
     * Total number of dishes reported by the last first-page result; later pages do not update it.
     */
    int dishesCount;

    /**
     * Set to true when a fetch or load-more request starts, and cleared when that request's stream
     * terminates.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private ArrayList<Dish> dishes = new ArrayList<>();
    private User user;
    private GridLayoutManager layoutManager;
    private DishesAdapter adapter;
    /**
     * Number of the next page to request. It stays 1 until a first-page result arrives, and the
     * load-more handlers do nothing while it is 1, so paging cannot start ahead of the first page.
     */
    private int page = 1;
    /**
     * Generation counter bumped by each refresh. Every request captures the value when it starts,
     * and its results pass the filter only if that value still matches.
     */
    private int requestId = 0;
    private int offset = 0;
    private boolean hasMore = true;
    private int pageSize = 5;
    private String activityName;

    public static UserDishesFragment newInstance(Bundle bundle) {
        UserDishesFragment fragment = new UserDishesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments carry the profile user under "user", as a Serializable User, as
        // UserPagerAdapter supplies, or as JSON.
        Object userArg = bundle.get("user");
        user = userArg instanceof User ? (User) userArg : new Gson().fromJson(bundle.getString("user"), User.class);
        // Simple class name of the host activity, used as the source label of the Error events
        // sent on failure.
        activityName = getActivity().getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view_container, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Two columns. The spacing decoration gets the same span count, so its gaps line up with
        // the grid.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 16, 16, true));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshListener(() -> {
            refresh();
        });

        mRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.ic_red_color));
        mRecyclerView.setOnMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> onLoadMore(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition));
        // Starts the first-page load as soon as the views exist.
        fetchDishes();
    }

    private void onLoadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // page is 2 or more only after a first-page result has arrived, so a scroll to the bottom
        // before then is ignored.
        if (page != 1) {
            loadMoreDishes();
        }
    }


    protected void dialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("這一篇料理，我要...");

        String username = null;

        // Only a logged-in viewer has a username to compare; otherwise username stays null and the
        // guest menu is shown.
        if (iCook.isLoggedIn()) {
            iCook app = (iCook) (getActivity().getApplication());
            username = app.getMe().optString("username");
        }

        //如果是登入本人 則有刪除
        if (username != null && username.equals(user.getUsername())) {
            // The which index given to the click handler is the item's position: 0 delete, 1
            // report, 2 cancel. onOwnerDialogClick relies on this order.
            builder.setItems(new CharSequence[]
                            {"刪除料理", "檢舉不當內容", "取消"},
                    (di, which) -> onOwnerDialogClick(position, di, which));
        } else {
            // Guest menu: 0 report, 1 cancel, matching the cases in onGuestDialogClick.
            builder.setItems(new CharSequence[]
                            {"檢舉不當內容", "取消"},
                    (di, which) -> onGuestDialogClick(position, di, which));
        }

        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void onOwnerDialogClick(int position, DialogInterface di, int which) {
        switch (which) {
            case 0:
                deleteDish2(position);
                break;
            case 1:
                reportDish(position);
                break;
            case 2:
                di.dismiss();
                break;
        }
    }

    private void onGuestDialogClick(int position, DialogInterface di, int which) {
        switch (which) {
            case 0:
                reportDish(position);
                break;
            case 1:
                di.dismiss();
                break;
        }
    }

    private void deleteDish2(int position) {
        // position indexes the dishes list that the adapter shares, so the dish is read here,
        // before the request starts.
        Dish mDish = dishes.get(position);
        // The request runs on the io scheduler, and the result is delivered on the main thread,
        // where the views may be touched.
        iCookClient.createClient().deleteDish(mDish.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDeleteResult(position, result),
                        throwable -> onDeleteError(throwable));
    }

    private void onDeleteResult(int position, SimpleResult result) {
        // Skips all UI work when the fragment is no longer visible.
        if (isVisible()) {
            refresh();
            // An empty error field in the SimpleResult means the server accepted the delete.
            if (TextUtils.isEmpty(result.getError())) {
                // refresh() may already have cleared the list
                if (position < dishes.size()) {
                    dishes.remove(position);
                    mRecyclerView.removeViewAt(position);
                    adapter.notifyItemRemoved(position);
                    // Rebinds the items after the removed one so that their positions match the
                    // shortened list.
                    adapter.notifyItemRangeChanged(position, dishes.size());
                }
                Toast.makeText(getActivity(), "料理已移除", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "發生錯誤，請重新再試。", Toast.LENGTH_SHORT).show();
            }
        }
    }

    final void onDeleteError(Throwable throwable) {
        Toast.makeText(getActivity(), "發生錯誤，請重新再試。", Toast.LENGTH_SHORT).show();
    }


    private void reportDish(final int position) {
        // Opens the report dialog for the tapped dish's id, read from the list at the moment of
        // the click.
        ReportDialogFragment
                .newInstance(1, dishes.get(position).getId())
                .show(getFragmentManager(), "reportDialog");
    }

    private void fetchDishes() {
        Timber.d("fetchMore dishes");
        loading.set(true);
        // Local copy of the generation, because the field may change through refresh before the
        // reply arrives.
        final int requestId = this.requestId;

        // bindUntilEvent ends the stream when the fragment detaches. retry(3) resubscribes up to
        // three more times before onFetchError runs. The filter drops stale replies; for example,
        // a page-1 request started with requestId 0 whose reply lands after refresh set it to 1 is
        // discarded.
        iCookClient.createClient()
                .getUserDishes(user.getUsername(), page)
                .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> isLatestFirstPage(requestId, result))
                .doAfterTerminate(() -> onFirstLoadDone())
                .subscribe(result -> onDishesLoaded(result),
                        throwable -> onFetchError(throwable));
    }

    // drops responses that belong to a request made before the last refresh
    final Boolean isLatestFirstPage(int requestId, DishesResult result) {
        return requestId == this.requestId;
    }

    /**
     * Runs after the stream completes or fails, so the flag is cleared on both paths.
     */
    final void onFirstLoadDone() {
        loading.set(false);

    }

    private void onDishesLoaded(DishesResult result) {
        dishesCount = result.getDishesCount();
        dishes.addAll(result.getDishes());

        page++;

        // A reported total of zero or less hides the grid.
        if (result.getDishesCount() <= 0) {
            mRecyclerView.setVisibility(View.GONE);
        }

        // The adapter is built once and holds the dishes list itself, so later addAll calls only
        // need a notify to show up.
        if (adapter == null) {
            adapter = new DishesAdapter(
                    getActivity(),
                    dishes,
                    (view, position) -> onDishClick(view, position),
                    R.layout.dishes_grid_item);

            mRecyclerView.setAdapter(adapter);

        }
        // Redraws the whole grid, then tells the host to show its tabs. The host must be a
        // UserPagerActivity, or the cast on the next line throws ClassCastException.
        adapter.notifyDataSetChanged();
        ((UserPagerActivity) getActivity()).showTabs();
    }

    private void onDishClick(View view, int position) {
        dialog(position);
    }

    final void onFetchError(Throwable throwable) {
        Timber.e(throwable);

        // Waits two seconds, via the recycler view's message queue, before onRefreshError stops
        // the spinners and reports the failure.
        mRecyclerView.postDelayed(() -> onRefreshError(throwable), 2000L);
    }

    final void onRefreshError(Throwable throwable) {
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setLoadingMore(false);
        // The Error carries the host activity name and the throwable's message to whoever listens
        // on errorBus.
        com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(activityName, throwable.getMessage());
        EventBus.errorBus.send(error);
    }

    private void loadMoreDishes() {
        // Same guard as the listeners: no load-more until the first page is in.
        if (page != 1) {
            loading.set(true);
            final int requestId = this.requestId;

            // Same pipeline as fetchDishes, but the reply is appended by onMoreDishesLoaded. A
            // refresh during the call bumps requestId, so the filter drops this page.
            iCookClient.createClient()
                    .getUserDishes(user.getUsername(), page)
                    .compose(this.bindUntilEvent(FragmentEvent.DETACH))
                    .retry(3)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(result -> isLatestLoadMore(requestId, result))
                    .doAfterTerminate(() -> onLoadMoreDone())
                    .subscribe(result -> onMoreDishesLoaded(result),
                            throwable -> onRetryError(throwable));
        }

    }

    private Boolean isLatestLoadMore(int requestId, DishesResult result) {
        return requestId == this.requestId;
    }

    final void onLoadMoreDone() {
        loading.set(false);
    }

    private void onMoreDishesLoaded(DishesResult result) {
        page++;
        dishes.addAll(result.getDishes());

        adapter.notifyDataSetChanged();

        // Once the list holds as many dishes as the reported total, the more listener is removed
        // so that scrolling stops requesting. For example, a total of 12 with 12 loaded removes
        // it, and a total of 12 with 10 loaded keeps it.
        if (result.getDishesCount() <= dishes.size()) {
            mRecyclerView.removeMoreListener();
        }
    }

    private void onRetryError(Throwable throwable) {
        Timber.e(throwable);

        // As in onFetchError, the spinners stop and the error is reported only after two seconds.
        mRecyclerView.postDelayed(() -> onLoadMoreError(throwable), 2000L);
    }

    private void onLoadMoreError(Throwable throwable) {
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setLoadingMore(false);
        com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(activityName, throwable.getMessage());
        EventBus.errorBus.send(error);
    }


    /**
     * Clears both the list and the adapter's copy, restarts at page 1, and bumps requestId before
     * fetching, so any reply still pending from the old generation is filtered out.
     */
    public void refresh() {
        if (dishes != null) {
            dishes.clear();
            if (adapter != null) {
                adapter.clearDishes();
            }
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        page = 1;
        requestId++;
        fetchDishes();

        // Reinstalls a load-more listener, since onMoreDishesLoaded may have removed it after
        // reaching the total.
        mRecyclerView.setOnMoreListener((overallItemsCount, itemsBeforeMore, maxLastVisiblePosition) -> onRefreshLoadMore(overallItemsCount, itemsBeforeMore, maxLastVisiblePosition));
    }

    private void onRefreshLoadMore(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Same guard as onLoadMore: ignored until the refreshed first page has arrived.
        if (page != 1) {
            loadMoreDishes();
        }
    }

}
