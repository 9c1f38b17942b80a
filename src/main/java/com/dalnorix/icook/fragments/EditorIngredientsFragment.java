/*
 * Shows a recipe's ingredients in a drag-sortable list and lets the user add groups or switch into
 * an order-and-delete mode from a toolbar menu. onCreate parses the recipe from the "recipe" JSON
 * argument and subscribes to EventBus.recipeBus; each update with the same id replaces the recipe
 * and is handed to the adapter. onCreateView builds the menu and the list and creates the adapter.
 * Both the bus handler and the menu handler call that adapter, so they depend on the view
 * existing. Order mode is tracked by the adapter's flag together with which menu items are shown
 * or enabled.
 */
package com.dalnorix.icook.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.support.v7.widget.RxActionMenuView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Ingredient;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.adapters.EditorIngredientDragAdapter;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.woxthebox.draglistview.DragListView;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EditorIngredientsFragment extends RxFragment {
    /**
     * Public and set in onCreateView; scrollToPosition uses it, so it must not be called before
     * the view exists.
     */
    public LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.amvMenu) ActionMenuView actionMenuView;
    @BindView(R.id.integredint_drag_listview) DragListView dragListView;
    private EditorIngredientDragAdapter ingredientAdapter;
    private Recipe recipe;
    private Unbinder unbinder;

    public static EditorIngredientsFragment newInstance(Bundle args) {
        EditorIngredientsFragment fragment = new EditorIngredientsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        Gson gson = new Gson();
        recipe = gson.fromJson(args.getString("recipe"), Recipe.class);


        // startWith comes before filter, so the argument recipe also goes through isSameRecipe and
        // passes by matching its own id. The subscription lasts until the fragment is destroyed,
        // not just its view.
        EventBus.recipeBus.toObserverable()
                .startWith(recipe)
                .filter(this::isSameRecipe)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(this::updateRecipe);
    }

    final Boolean isSameRecipe(Recipe recipe) {
        return recipe.getId().intValue() == this.recipe.getId().intValue();
    }

    /**
     * Needs ingredientAdapter, which onCreateView creates. The whole recipe is logged as JSON at
     * debug level.
     */
    final void updateRecipe(Recipe recipe) {
        this.recipe = recipe;
        ingredientAdapter.parseRecipeFromFragment(this.recipe);
        Gson gson = new Gson();
        Timber.d("Ingredient Fragment recipe = %s", gson.toJson(this.recipe));
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.editor_ingredients, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        // Must run after bind, because setupMenu inflates into the bound actionMenuView.
        setupMenu();

        dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        dragListView.setLayoutManager(mLinearLayoutManager);

        // The adapter receives this fragment as well as the recipe; the bus handler later swaps in
        // a new recipe through parseRecipeFromFragment.
        ingredientAdapter = new EditorIngredientDragAdapter(recipe, getContext(), R.id.editor_ingredient_drag_item, false, this);
        dragListView.setAdapter(ingredientAdapter, true);
        dragListView.setDragEnabled(true);
        dragListView.setCanDragHorizontally(false);
        dragListView.setCanNotDragAboveTopItem(true);
        dragListView.setDragListListener(new DragListView.DragListListener() {

            @Override
            public void onItemDragStarted(int position) {

            }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) {

            }

            // This only logs the new order; entries with neither a name nor a quantity are group
            // titles. The order reaches the recipe when finish is pressed or a row is deleted.
            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                for (Ingredient ingredient : ingredientAdapter.ingredients) {
                    if (ingredient.getName() != null || ingredient.getQuantity() != null) {
                        Timber.d("Ingredient group = %s, name = %s, quantity = %s", ingredient.getGroupName(), ingredient.getName(), ingredient.getQuantity());
                    }
                    else {
                        if (ingredient.getGroupName() == null) {
                            Timber.d("Group Title 未設定");
                        }
                        else {
                            Timber.d("Group Title = %s", ingredient.getGroupName());
                        }
                    }
                }
            }
        });

        dragListView.setCustomDragItem(null);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so it is null if no view was ever created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Scrolls the inner RecyclerView until the given position is visible. The Integer is unboxed,
     * so a null position is not accepted.
     */
    public void scrollToPosition(Integer position) {
        mLinearLayoutManager.smoothScrollToPosition(dragListView.getRecyclerView(), null, position);
    }

    private void setupMenu() {
        getActivity().getMenuInflater().inflate(R.menu.menu_editor_ingredient, actionMenuView.getMenu());
        // The three items are looked up once and captured by the click handler, which toggles
        // their state between the two modes.
        final MenuItem addGroupItem = actionMenuView.getMenu().findItem(R.id.toolbar_ingredient_add_group);
        final MenuItem orderAndDeleteItem = actionMenuView.getMenu().findItem(R.id.toolbar_ingredient_order_and_delete);
        final MenuItem finishItem = actionMenuView.getMenu().findItem(R.id.toolbar_ingredient_finish);

        // Clicks stop reaching the handler once the fragment is destroyed.
        RxActionMenuView.itemClicks(actionMenuView)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> onMenuItemSelected(addGroupItem, finishItem, orderAndDeleteItem, item)
                );
    }

    /**
     * Order-and-delete and finish mirror each other. Entering the mode hides the keyboard,
     * disables add group, swaps the order button for finish and sets the adapter's order flag, and
     * finish undoes each of these. Item ids not listed here do nothing.
     */
    final void onMenuItemSelected(final MenuItem addGroupItem, MenuItem finishItem, MenuItem orderAndDeleteItem, MenuItem clickedItem) {
        switch (clickedItem.getItemId()) {
            case R.id.toolbar_ingredient_add_group:
                ingredientAdapter.addGroup();
                break;
            case R.id.toolbar_ingredient_order_and_delete:
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // nothing may be focused, so there may be no window to hide the keyboard from
                View currentFocus = getActivity().getCurrentFocus();
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                ingredientAdapter.setFocusPosition(-1);
                addGroupItem.setEnabled(false);
                finishItem.setVisible(true);
                orderAndDeleteItem.setVisible(false);
                // The flag is set before notifyDataSetChanged, so every row is bound again in the
                // new mode.
                ingredientAdapter.setOrderFlag(true);
                ingredientAdapter.notifyDataSetChanged();
                break;
            case R.id.toolbar_ingredient_finish:
                InputMethodManager imm_finish = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusOnFinish = getActivity().getCurrentFocus();
                if (focusOnFinish != null) {
                    imm_finish.hideSoftInputFromWindow(focusOnFinish.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                addGroupItem.setEnabled(true);
                finishItem.setVisible(false);
                orderAndDeleteItem.setVisible(true);
                ingredientAdapter.setOrderFlag(false);
                // The sync runs after the flag is cleared and before notifyDataSetChanged, so the
                // redraw happens only after the dragged order has been pushed to the recipe.
                ingredientAdapter.syncDragIngredientToRecipe();
                ingredientAdapter.notifyDataSetChanged();
                break;
        }
        return;
    }
}
