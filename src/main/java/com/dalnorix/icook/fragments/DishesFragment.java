/*
 * Shows the photos users posted for one recipe in a two-column grid, with pull-to-refresh, paged
 * loading, an upload button and a per-item menu to delete your own dish or report one. fetchDishes
 * loads the first page and builds a new adapter over the shared dishes list. fetchNextPage appends
 * later pages to that list and notifies the adapter. Each reset bumps generation, and responses
 * from requests started under an older generation are filtered out. While the fragment is resumed,
 * a local "dishUploadIntent" broadcast whose "complete" extra is "Upload Success" clears the list
 * and reloads from page one.
 */
package com.dalnorix.icook.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.DishesActivity;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.item.decoration.GridSpacingItemDecoration;
import com.dalnorix.icook.models.Dish;
import com.dalnorix.icook.models.Recipe;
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

public class DishesFragment extends RxFragment {

    final static String TAG = DishesFragment.class.getSimpleName();
    @BindView(R.id.itemsRecyclerView)
    SuperRecyclerView mRecyclerView;
    /**
     * Static, so it is shared by every instance of this fragment; it is replaced on each
     * first-page load and cleared on destroy and after an upload succeeds.
     */
    public static DishesAdapter adapter;
    /**
     * Total dish count as reported by the server in the latest response.
     */
    int dishesCount;
    private BroadcastReceiver uploadReceiver;

    private Recipe recipe;
    private Integer recipeId;
    private GridLayoutManager layoutManager;
    private String activityName;
    private Button addButton;

    /**
     * Set true when a first-page fetch starts, and set false when either kind of fetch terminates.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);

    private ArrayList<Dish> dishes = new ArrayList<>();
    /**
     * Next page to request; reset to 1 before a first-page load and incremented after each
     * successful load, so after the first page arrives it is 2 and load-more is allowed.
     */
    private int page = 1;
    /**
     * Each request captures this value when it starts; if a reset bumps it before the response
     * arrives (say captured 4, now 5), that response is dropped by the filter.
     */
    private int generation = 0;
    private int loadedCount = 0;
    private boolean hasMore = true;
    private int pageSize = 5;

    public DishesFragment() {
    }

    /**
     * The bundle must carry "recipe_id", which onCreate reads.
     */
    public static DishesFragment newInstance(Bundle bundle) {
        DishesFragment fragment = new DishesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 if the key is absent.
        recipeId = getArguments().getInt("recipe_id");
        // Used only as the source label on Error events sent to the error bus.
        activityName = getActivity().getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared adapter is this list's again, after another instance took or released it.
        adapter = (DishesAdapter) mRecyclerView.getAdapter();
        // Created on each resume and removed on pause, so uploads only trigger a reload while the
        // fragment is in the foreground.
        uploadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getStringExtra("complete").equals(("Upload Success"))){
                    // Detaching the adapter and clearing the list before bumping generation makes
                    // the next first-page response build a fresh adapter, while any older
                    // in-flight response is filtered out.
                    mRecyclerView.setAdapter(null);
                    adapter = null;
                    dishes.clear();
                    page = 1;
                    generation += 1;
                    fetchDishes();
                }
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(uploadReceiver, new IntentFilter("dishUploadIntent"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nulling after unregistering makes a second pause without a resume do nothing.
        if (uploadReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(uploadReceiver);
            uploadReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view_container, container, false);
        view.findViewById(R.id.buttonAddCommentOrDish).setVisibility(View.VISIBLE);
        addButton = (Button) view.findViewById(R.id.buttonAddCommentOrDish);
        addButton.setText("上傳跟著做的照片");
        // Binding must happen before mRecyclerView is touched below.
        ButterKnife.bind(this, view);
        mRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.ic_red_color));
        mRecyclerView.setRefreshListener(() -> {
            refresh();
        });
        // The first-page load-more handler; refresh installs its own in place of this one.
        mRecyclerView.setOnMoreListener((numberOfItems, numberBeforeMore, currentItemPos) ->{
            onLoadMore(numberOfItems, numberBeforeMore, currentItemPos);
        });
        // Clicks are bound until DESTROY_VIEW so the subscription does not outlive the view.
        RxView.clicks(addButton)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    onAddClicked(event);
                });
        return view;
    }

    private void onLoadMore(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // page is 1 until the first page has loaded since the last reset, so scrolling to the end
        // before then fetches nothing.
        if (page != 1) fetchNextPage();
    }

    private void onAddClicked(Void event) {
        // Reattaches the shared adapter before opening the upload sheet; recipe comes from the
        // last first-page response and stays null until one has arrived.
        mRecyclerView.setAdapter(adapter);
        ((DishesActivity) getActivity()).pictureUploadBottomSheet.pictureBottomSheet(recipe);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two columns, matching the span count passed to the spacing decoration.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 16, 16, true));
        mRecyclerView.setLayoutManager(layoutManager);
        // Each new view starts from an empty list and a new generation, so responses requested for
        // an earlier view are ignored.
        dishes.clear();
        generation += 1;
        fetchDishes();
    }

    public void refresh() {
        if (dishes != null) {
            dishes.clear();
            // clearDishes is called only when an adapter exists, which is not the case before the
            // first page loads.
            if (adapter != null) adapter.clearDishes();
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        page = 1;
        generation += 1;
        fetchDishes();
        // Reinstalls load-more because onMoreDishesLoaded removes the listener once every dish is
        // loaded.
        mRecyclerView.setOnMoreListener((numberOfItems, numberBeforeMore, currentItemPos) ->{
            onRefreshLoadMore(numberOfItems, numberBeforeMore, currentItemPos);
        });
    }

    private void onRefreshLoadMore(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (page != 1) fetchNextPage();
    }


    /**
     * The menu entries depend on whether the signed-in user owns the dish, and the tapped index is
     * passed to the matching handler below.
     */
    protected void dialog(int position) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("這一篇料理，我要...");

        Dish dish = dishes.get(position);
        // me stays null when no user is signed in; equals(null) is then false, so the other-user
        // menu is shown.
        String me = null;
        if(((iCook) getActivity().getApplication()).getMe() != null)
            me = ((iCook) getActivity().getApplication()).getMe().optString("username");
        if (dish.getUser().getUsername().equals(me)) {
            builder.setItems(new CharSequence[]{"刪除料理", "檢舉不當內容", "取消"}, (dialog, which) -> {
                onOwnDishActionClicked(position, dialog, which);
            });
        } else {
            builder.setItems(new CharSequence[]{"檢舉不當內容", "取消"}, (dialog, which) -> {
                onOtherDishActionClicked(position, dialog, which);
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void onOwnDishActionClicked(int position, DialogInterface dialog, int which) {
        switch (which) {
            // The case numbers follow the order of the entries built in dialog.
            case 0: //DELETE DISH
                deleteDish2(position);
                break;
            case 1: //REPORT DISH
                reportDish(position);
                break;
            case 2: //CANCEL
                dialog.dismiss();
                break;
        }
    }

    private void onOtherDishActionClicked(int position, DialogInterface dialog, int which) {
        switch (which) {
            case 0: //REPORT DISH
                reportDish(position);
                break;
            case 1: //CANCEL
                dialog.dismiss();
                break;
        }
    }


    private void deleteDish2(int position) {
        // The dish is read from the list by its position when the action runs, and that position
        // is reused when the result arrives.
        Dish dish = dishes.get(position);
        iCookClient.createClient()
                .deleteDish(dish.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                            onDeleteResult(position, (SimpleResult) result);
                        },
                        (throwable) -> {
                            showError((Throwable) throwable);
                        });
    }

    private void onDeleteResult(int position, SimpleResult result) {
        // The result is ignored once the fragment is no longer visible.
        if (this.isVisible()) {
            // An empty error string means the server accepted the delete.
            if (TextUtils.isEmpty(result.getError())) {
                dishes.remove(position);
                adapter.notifyItemRemoved(position);
                // Rebinds the items after the removed one, since each of their positions moved
                // down by one.
                adapter.notifyItemRangeChanged(position, dishes.size());
                Toast.makeText(getActivity(), "料理已移除", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(getActivity(), "發生錯誤，請重新再試。", Toast.LENGTH_SHORT).show();
        }
    }

    void showError(Throwable throwable) {
        Toast.makeText(getActivity(), "發生錯誤，請重新再試。", Toast.LENGTH_SHORT).show();
    }

    private void reportDish(int position) {
        Dish dish = dishes.get(position);
        // The report dialog receives the dish id.
        ReportDialogFragment reportFragment = ReportDialogFragment.newInstance(1, dish.getId());
        reportFragment.show(getFragmentManager(), "reportDialog");
    }

    private void fetchDishes() {
        Timber.d("fetchMore");
        loading.set(true);
        page = 1;
        // This local copy shadows the field, so the filter compares the value at request time with
        // the field's value when the response arrives.
        int generation = this.generation;

        // The request is dropped on DETACH and retried up to three times, runs on the io scheduler
        // and delivers on the main thread; stale results are filtered out, and loading is cleared
        // once the stream terminates.
        iCookClient.createClient()
                .getRecipeDishes(recipeId, page)
                .compose(this.<DishesResult>bindUntilEvent(FragmentEvent.DETACH))
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> isCurrentRequest(generation, (DishesResult) result))
                .doAfterTerminate(() -> {
                    finishFetch();
                })
                .subscribe((DishesResult result) -> {
                    onDishesLoaded(result);
                }, (throwable) -> {
                    onFetchError((Throwable) throwable);
                });
    }

    /**
     * Only the generations are compared; the result itself is not inspected.
     */
    Boolean isCurrentRequest(int generation, DishesResult comments) {
        return generation == this.generation;
    }

    void finishFetch() {
        loading.set(false);
    }

    private void onDishesLoaded(DishesResult result) {
        // recipe is kept for the upload sheet opened by onAddClicked.
        recipe = result.getRecipe();
        dishesCount = result.getDishesCount();
        dishes.addAll(result.getDishes());

        page += 1;
        // A server count of zero hides the grid entirely.
        if (result.getDishesCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // The adapter wraps the same dishes list, so later appends show up after a notify without
        // building a new adapter.
        adapter = new DishesAdapter(getActivity(), dishes, (view, position) -> {
            onItemClick(view, position);
        }, R.layout.dishes_grid_item);

        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void onItemClick(View view, int position) {
        dialog(position);
    }

    void onFetchError(Throwable t) {
        Timber.e(t);
        // The error is reported two seconds later, on the view's message queue.
        mRecyclerView.postDelayed(() -> {
            reportFetchError(t);
        }, 2000);
    }

    void reportFetchError(Throwable t) {
        // Stops both the pull-to-refresh and load-more spinners before the error goes out.
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setLoadingMore(false);
        com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(activityName, t.getMessage());
        // Errors go to the app-wide error bus, tagged with the hosting activity's name.
        EventBus.errorBus.send(error);
    }

    /**
     * Unlike fetchDishes, this keeps the current page, so it requests the page after the last one
     * loaded.
     */
    private void fetchNextPage() {
        int generation = this.generation;
        iCookClient.createClient()
                .getRecipeDishes(recipeId, page)
                .compose(this.<DishesResult>bindUntilEvent(FragmentEvent.DETACH))
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(result -> isCurrentRequestResult(generation, (DishesResult) result))
                .doAfterTerminate(() -> {
                    finishFetchMore();
                })
                .subscribe((DishesResult result) -> {
                    onMoreDishesLoaded(result);
                }, (throwable) -> {
                    onMoreFetchError((Throwable) throwable);
                });
    }

    private Boolean isCurrentRequestResult(int generation, DishesResult result) {
        return generation == this.generation;
    }

    void finishFetchMore() {
        loading.set(false);
    }

    private void onMoreDishesLoaded(DishesResult result) {
        dishesCount = result.getDishesCount();
        dishes.addAll(result.getDishes());
        adapter.notifyDataSetChanged();
        page += 1;
        // Example: with a server count of 12, once the list holds 12 dishes the load-more listener
        // is removed until refresh installs it again.
        if (result.getDishesCount() <= dishes.size()) mRecyclerView.removeMoreListener();
    }

    /**
     * Handled the same way as first-page errors: logged now, reported two seconds later.
     */
    private void onMoreFetchError(Throwable t) {
        Timber.e(t);
        mRecyclerView.postDelayed(() -> {
            reportMoreFetchError(t);
        }, 2000);
    }

    private void reportMoreFetchError(Throwable t) {
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setLoadingMore(false);
        com.dalnorix.icook.models.Error error = new com.dalnorix.icook.models.Error(activityName, t.getMessage());
        EventBus.errorBus.send(error);
    }
}
