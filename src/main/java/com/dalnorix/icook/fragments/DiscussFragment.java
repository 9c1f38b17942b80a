/*
 * Shows a recipe's dishes and comments in a three-column grid and keeps them current. The recipe
 * comes from the argument bundle in onCreate, and onViewCreated builds the adapter over this
 * fragment's own dishes and comments lists, so later refreshes change those lists in place and
 * then tell the adapter. Dishes are not fetched here: reloadRecipeTabs asks the hosting
 * RecipeTabPagerActivity to load them, and setDishes is the public entry for supplying them.
 * Comments are fetched directly by loadComments. Both are reloaded when a matching recipe arrives
 * on EventBus.recipeBus, and dishes also reload when a local broadcast asks for it.
 */
package com.dalnorix.icook.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.item.decoration.DishSpacingItemDecoration;
import com.dalnorix.icook.models.Comment;
import com.dalnorix.icook.models.Dish;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.CommentsResult;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.adapters.DiscussAdapter;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DiscussFragment extends RxFragment {

    @BindView(R.id.itemsRecyclerView)
    SuperRecyclerView recyclerView;

    /**
     * Created in onViewCreated and null before that, which is why setDishes checks it before
     * notifying.
     */
    private DiscussAdapter adapter;
    private BroadcastReceiver receiver;
    private Recipe recipe;
    /**
     * Handed to the adapter in onViewCreated; setDishes and loadComments clear and refill these
     * same instances rather than assigning new lists.
     */
    private ArrayList<Dish> dishes = new ArrayList<>(6);
    private ArrayList<Comment> comments = new ArrayList<>(4);

    public static DiscussFragment newInstance(Bundle bundle) {
        DiscussFragment fragment = new DiscussFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires a Serializable under "recipe" in the arguments; a missing key leaves recipe
        // null, and onViewCreated reads its counts straight away.
        this.recipe = (Recipe) getArguments().getSerializable("recipe");
        // Registered here and unregistered in onDestroy, so the receiver outlives the view; this
        // is why reloadRecipeTabs checks getActivity before using it.
        registerBroadcastReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recipe_tab_item, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Three spans per row; the adapter's span size lookup decides how many of the three each
        // item takes, so it must be installed on this same manager.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DiscussAdapter(getContext(), recipe, dishes, comments);
        recyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        recyclerView.a(new DishSpacingItemDecoration());

        // Skips the loads when the recipe reports none, e.g. a getCommentsCount() of 0 leaves the
        // comments list empty and makes no request.
        if (recipe.getDishesCount() > 0) {
            reloadRecipeTabs();
        }

        if (recipe.getCommentsCount() > 0) {
            loadComments();
        }

        // Only updates whose id matches this recipe are taken, and the subscription ends at
        // DESTROY_VIEW.
        EventBus.recipeBus.toObservable(this)
                .c(recipe -> recipe.getId().equals(this.recipe.getId()))
                .a(1)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.mainThread())
                .c(updated -> {
                    // Storing the update first means later comparisons and loadComments use the
                    // newest copy; both reloads run here without the count checks used on first
                    // display.
                    this.recipe = updated;
                    reloadRecipeTabs();
                    loadComments();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // receiver is assigned in onCreate, so it is only null if creation never reached
        // registration.
        if (receiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    private void registerBroadcastReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Upload results arrive in the "complete" extra and only the exact text "Upload
                // Success" triggers a reload, while "RELOAD_DISHES" reloads without checking any
                // extra.
                String result = intent.getStringExtra("complete");
                if (intent.getAction().equals("dishUploadIntent")) {
                    if (result.equals("Upload Success")) {
                        reloadRecipeTabs();
                    }
                } else if (intent.getAction().equals("RELOAD_DISHES")) {
                    reloadRecipeTabs();
                }
            }
        };

        IntentFilter filter = new IntentFilter("dishUploadIntent");
        filter.addAction("RELOAD_DISHES");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    private void reloadRecipeTabs() {

        // The cast requires the host to be RecipeTabPagerActivity; getActivity() is null once
        // detached, and then the reload is skipped.
        if (getActivity() != null)
            ((RecipeTabPagerActivity) getActivity()).loadDishes();
    }

    private void loadComments() {
        ICookClient.createClient().getRecipeComments(recipe.getId(), 1).b(3L).b(Schedulers.io())
                .a(AndroidSchedulers.mainThread()).b((Action1<CommentsResult>) result -> {
                    // Empties the shared list when a response arrives, before its comments are
                    // added one by one in the subscriber, so a reload replaces the old comments
                    // instead of appending to them; errors are only logged.
                    comments.clear();
                }).d(result -> Observable.from(result.getComments()))
                .b(4).a(adapter::refreshComments).subscribe((comment) -> comments.add(comment), Timber::a);
    }

    /**
     * If called before onViewCreated, only the list is filled, and the adapter sees those dishes
     * when it is built over the same list.
     */
    public void setDishes(ArrayList<Dish> jsonNode) {

        dishes.clear();
        dishes.addAll(jsonNode);
        Timber.a("dishes size = %s", dishes.size());
        if (adapter != null) {
            adapter.refreshDishes();
        }
    }
}
