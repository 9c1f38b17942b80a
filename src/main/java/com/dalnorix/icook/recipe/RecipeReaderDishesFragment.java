/*
 * Lists the dishes for one recipe in a single-column grid and loads them page by page from the
 * server. onCreate decodes the recipe with Gson from the "recipe" argument. onViewCreated sets up
 * the list and requests the first page, and a scroll listener requests the next page when the user
 * nears the end. Each successful fetch appends to the shared dishes list, advances page, and
 * creates the adapter on first use. A menu click on an item opens showDishMenu. The owner of a
 * dish may delete it, which removes it from the list once the server reports no error, and any
 * user may report it.
 */
package com.dalnorix.icook.recipe;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.ReportDialogFragment;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Dish;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.DishesResult;
import com.dalnorix.icook.network.SimpleResult;
import com.dalnorix.icook.network.iCookClient;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecipeReaderDishesFragment extends Fragment {
    final static String TAG = RecipeReaderDishesFragment.class.getSimpleName();

    @Bind(R.id.itemsRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.progressBar1)
    ProgressBar progressBar1;
    /**
     * Created on the first successful fetch and kept across view re-creation, so a new view can
     * reuse it.
     */
    RecipeReaderDishesListAdapter adapter;
    StaggeredGridLayoutManager layoutManager;
    AtomicBoolean fetching = new AtomicBoolean(false);
    /**
     * The adapter is given this same list, so appended or removed dishes show after a notify call.
     */
    ArrayList<Dish> dishes = new ArrayList<>();
    private Recipe recipe;
    /**
     * The next page to request. It starts at 1 and advances only on a successful fetch.
     */
    int page = 1;
    /**
     * The item count at the moment the last wait ended. A later count above it clears waiting
     * again.
     */
    int previousTotal = 0;
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    /**
     * After a fetch is triggered, waiting stays true until the item count grows past
     * previousTotal. This stops the same end position from requesting again. If a fetch adds no
     * items, scrolling never requests another page; a failed fetch clears it.
     */
    boolean waiting = true;
    /**
     * A fetch starts when the first visible item is within this many positions of the last unseen
     * item.
     */
    int visibleThreshold = 5;

    /**
     * The Bundle must carry the recipe as Gson JSON under the "recipe" key.
     */
    public static RecipeReaderDishesFragment newInstance(Bundle _dataObj) {
        RecipeReaderDishesFragment f = new RecipeReaderDishesFragment();
        f.setArguments(_dataObj);
        return f;
    }

    public RecipeReaderDishesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        Gson gson = new Gson();
        String json = bundle.getString("recipe");
        recipe = gson.fromJson(json, Recipe.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.reader_dishes, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A span count of 1 gives a single vertical column.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // A view made again (as on return from the back stack) shows the dishes already loaded.
        if (adapter != null) {
            mRecyclerView.setAdapter(adapter);
        }
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = mRecyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                // findFirstVisibleItemPositions returns one entry per span; with one span, element
                // 0 is the first visible item.
                firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null)[0];

                // For example, waiting starts true and previousTotal is 0. Once page 1 adds 20
                // items, the next scroll sees 20 > 0, clears waiting and records 20.
                if (waiting && (totalItemCount > previousTotal)) {
                    waiting = false;
                    previousTotal = totalItemCount;
                }

                // near the end of the list: load the next page
                if (!waiting && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    Log.i("...", "end called");
                    fetchMore();

                    // Set right after the request so further scroll events at the same position do
                    // not request again.
                    waiting = true;
                }
            }
        });

        // Requests the first page. On a re-created view, page has already advanced, so this asks
        // for the page after those loaded.
        fetchMore();
    }

    protected void showDishMenu(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.a("這一篇料理，我要...");

        final Dish dish = dishes.get(position);
        // check user owner
        final String username = ((iCook) getActivity().getApplication()).getUserData() != null
                ? ((iCook) getActivity().getApplication()).getUserData().optString("username")
                : null;

        // When no user is signed in, username is null and equals returns false, so the shorter
        // menu without delete is shown.
        if (dish.getUser().getUsername().equals(username)) {
            builder.setItems(new CharSequence[]{"刪除料理", "檢舉不當內容", "取消"},
                    (dialogInterface, which) -> onOwnDishChoice(position, dialogInterface, which));
        } else {
            builder.setItems(new CharSequence[]{"檢舉不當內容", "取消"},
                    (dialogInterface, which) -> onOtherDishChoice(position, dialogInterface, which));
        }

        builder.b().show();

    }

    /**
     * Item indexes follow the owner menu: 0 deletes, 1 reports, 2 cancels.
     */
    final void onOwnDishChoice(final int position, DialogInterface dialogInterface, int which) {
        switch (which) {
            case 0:
                deleteDish2(position);
                break;
            case 1:
                reportDish(position);
                break;
            case 2:
                dialogInterface.dismiss();
                break;
        }
    }

    /**
     * Item indexes follow the non-owner menu: 0 reports, 1 cancels.
     */
    final void onOtherDishChoice(final int position, DialogInterface dialogInterface, int which) {
        switch (which) {
            case 0:
                reportDish(position);
                break;
            case 1:
                dialogInterface.dismiss();
                break;
        }
    }

    /**
     * The progress bar stays visible until the server answers. The position is the one captured
     * when the menu opened.
     */
    private void deleteDish2(final int position) {
        progressBar1.setVisibility(View.VISIBLE);
        final Dish dish = dishes.get(position);
        iCookClient.createClient().deleteDish(dish.getId(), new Callback<SimpleResult>() {
            @Override
            public void success(SimpleResult simpleResult, Response response) {
                // When the fragment is no longer visible, the success result is ignored and the
                // list is left unchanged.
                if (isVisible()) {
                    if (progressBar1 != null) {
                        progressBar1.setVisibility(View.INVISIBLE);
                    }
                    // An empty or null error string from the server counts as success.
                    if (TextUtils.isEmpty(simpleResult.getError())) {
                        dishes.remove(position);
                        mRecyclerView.removeViewAt(position);
                        adapter.notifyItemRemoved(position);
                        // Rebinds the items from the removed index onward so their stored
                        // positions shift down; removing index 2 of 10 rebinds positions 2 to 8.
                        adapter.notifyItemRangeChanged(position, dishes.size());
                        Toast.makeText(getActivity(), "料理已移除", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "發生錯誤，請重新再試。", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The progress bar is hidden whenever the view is still bound, but the toast
                // appears only while the fragment is visible.
                if (progressBar1 != null) {
                    progressBar1.setVisibility(View.INVISIBLE);
                }
                if (isVisible()) {
                    Toast.makeText(getActivity(), "發生錯誤，請重新再試。", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens the report dialog with the dish's id; the position is an index into dishes.
     */
    private void reportDish(int position) {
        ReportDialogFragment.newInstance(1, dishes.get(position).getId()).show(getFragmentManager(), "reportDialog");
    }


    /**
     * Requests the next page for the recipe's id. On success, the results are appended and page
     * moves forward by one.
     */
    final void fetchMore() {
        Log.d(TAG, "fetchMore");
        fetching.set(true);
        iCookClient.createClient().getDishes(recipe.getId(), page, new Callback<DishesResult>() {
            @Override
            public void success(DishesResult result, Response response) {
                // Replaced on the next scroll event by the layout manager's item count.
                totalItemCount = result.getDishesCount();
                dishes.addAll(result.getDishes());
                fetching.set(false);
                page++;
                // The adapter is built once with the shared list and the item-menu callback; later
                // pages only need the notify below.
                if (adapter == null) {
                    adapter = new RecipeReaderDishesListAdapter(getActivity(), dishes, this::onItemMenuClick, R.layout.dishes_grid_item);
                    mRecyclerView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, error.toString());
                // The page is not advanced; clearing waiting lets the next scroll ask for it again.
                fetching.set(false);
                waiting = false;
                if (isVisible()) {
                    Toast.makeText(getActivity(), "發生錯誤，請重新再試。", Toast.LENGTH_SHORT).show();
                }
            }

            // Referenced as this::onItemMenuClick inside the callback, so the adapter's menu
            // clicks reach showDishMenu with the item's position.
            private void onItemMenuClick(View view, int position) {
                showDishMenu(position);
            }

        });
    }

}
