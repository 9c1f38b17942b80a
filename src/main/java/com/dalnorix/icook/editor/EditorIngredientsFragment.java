/*
 * Shows a recipe's ingredients in a vertical drag-to-reorder list and switches it between normal
 * and order-and-delete modes from an action menu. The Recipe comes serialized in the fragment
 * arguments under "recipe". onCreate reads it and subscribes to EventBus. Each recipe that passes
 * the id comparison replaces the field and is handed to the adapter. onCreateView binds the views,
 * builds the menu and creates the adapter over the same recipe, so fragment and adapter share one
 * Recipe reference until a bus update swaps both.
 */
package com.dalnorix.icook.editor;

import android.os.Bundle;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.support.v7.widget.RxActionMenuView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Ingredient;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.adapters.EditorIngredientDragAdapter;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.woxthebox.draglistview.DragListView;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EditorIngredientsFragment extends RxFragment {

    @BindView(R.id.integredint_drag_listview)
    DragListView dragListView;
    @BindView(R.id.amvMenu)
    ActionMenuView actionMenuView;

    /**
     * Replaced whole by bus updates, and the id comparison reads this field at call time, so a
     * replacement also changes which id later recipes must match.
     */
    private Recipe recipe;
    /**
     * Created in onCreateView, after onCreate has already subscribed; both the bus subscriber and
     * the menu handlers reach the list data through it.
     */
    private EditorIngredientDragAdapter dragAdapter;
    /**
     * Assigned in onCreateView and reused by scrollToPosition, which needs the same manager the
     * list was set up with.
     */
    public LinearLayoutManager layoutManager;

    /**
     * onCreate calls getArguments() directly, so args must be non-null and carry a Serializable
     * Recipe under the key "recipe".
     */
    public static EditorIngredientsFragment newInstance(Bundle args) {
        EditorIngredientsFragment fragment = new EditorIngredientsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recipe = (Recipe) getArguments().getSerializable("recipe");

        // The comparison lambda unboxes both ids with intValue(), so ids 42 and 42 match even when
        // they are distinct boxed objects that == would tell apart.
        EventBus.INSTANCE.toObservable(this)
                .i()
                .c(recipe)
                .c(r -> r.getId().intValue() == recipe.getId().intValue())
                .b(AndroidSchedulers.mainThread())
                .c(r -> {
                    // The adapter gets the new reference too; otherwise it would keep showing and
                    // editing the old Recipe.
                    recipe = r;
                    dragAdapter.setRecipe(recipe);
                    Timber.a("Ingredient Fragment recipe = %s" , recipe);
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131427428, container, false);
        // Binding must come before setupActionMenu and the list setup below, since both read the
        // injected actionMenuView and dragListView.
        ButterKnife.bind(this, view);
        setupActionMenu();

        dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        layoutManager = new LinearLayoutManager(getContext());
        dragListView.setLayoutManager(layoutManager);

        // Passes the fragment itself as the last argument and the shared recipe as the first, so
        // the adapter starts on the same Recipe object the fragment holds.
        dragAdapter = new EditorIngredientDragAdapter(recipe, getContext(), R.id.editor_ingredient_drag_item, false, this);
        dragListView.setAdapter(dragAdapter, true);
        dragListView.setDragEnabled(true);
        dragListView.setCanDragHorizontally(false);
        // Set so no row can be dragged above the first row.
        dragListView.setCanNotDragAboveTopItem(true);
        dragListView.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragStarted(int position) {

            }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) {

            }

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                for(Ingredient ingredient : dragAdapter.ingredients) {
                    if(ingredient.getName() != null || ingredient.getQuantity() != null) {
                        Timber.a("Ingredient group = %s, name = %s, quantity = %s", ingredient.getGroupName(), ingredient.getName(), ingredient.getQuantity());
                    } else {
                        if(ingredient.getGroupName() == null) {
                            Timber.a("Group Title 未設定");
                        } else {
                            Timber.a("Group Title = %s", ingredient.getGroupName());
                        }
                    }
                }
            }

        });

        dragListView.setCustomDragItem(null);
        return view;
    }

    /**
     * Requires onCreateView to have run so layoutManager and the RecyclerView exist; the Integer
     * is unboxed, so passing null throws NullPointerException.
     */
    public void scrollToPosition(Integer position) {
        layoutManager.smoothScrollToPosition(dragListView.getRecyclerView(), null, position);
    }

    /**
     * Looks up the three menu items once, and the click lambda keeps those references so it can
     * toggle them later. bindUntilEvent ends the click subscription at DESTROY_VIEW, so a
     * recreated view inflates a new menu and subscribes again.
     */
    private void setupActionMenu() {
        getActivity().getMenuInflater().inflate(2131492871, actionMenuView.getMenu());
        MenuItem addGroup = actionMenuView.getMenu().findItem(R.id.toolbar_ingredient_add_group);
        MenuItem orderAndDelete = actionMenuView.getMenu().findItem(R.id.toolbar_ingredient_order_and_delete);
        MenuItem finish = actionMenuView.getMenu().findItem(R.id.toolbar_ingredient_finish);

        RxActionMenuView.itemClicks(actionMenuView)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.mainThread())
                .c(
                        item -> {
                            switch (item.getItemId()) {
                                case R.id.toolbar_ingredient_add_group:
                                    dragAdapter.addGroup();
                                    break;

                                // Hides the soft keyboard, if any view has focus, before entering
                                // edit mode. It then passes -1 as the focus position, disables
                                // add-group and shows finish in place of order-and-delete. A full
                                // notifyDataSetChanged comes last so every row rebinds in the new
                                // mode.
                                case R.id.toolbar_ingredient_order_and_delete:
                                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                                    View currentFocus = getActivity().getCurrentFocus();
                                    if (currentFocus != null) {
                                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    }

                                    dragAdapter.setFocusPosition(-1);
                                    addGroup.setEnabled(false);
                                    finish.setVisible(true);
                                    orderAndDelete.setVisible(false);
                                    dragAdapter.setEditMode(true);
                                    dragAdapter.notifyDataSetChanged();
                                    break;

                                // Undoes the mode swap, then calls saveIngredients with edit mode
                                // already off and before the rebind, so the rows redraw after the
                                // save.
                                case R.id.toolbar_ingredient_finish:
                                    InputMethodManager inputMethodManager2 = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                                    View currentFocus2 = getActivity().getCurrentFocus();
                                    if (currentFocus2 != null) {
                                        inputMethodManager2.hideSoftInputFromWindow(currentFocus2.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    }

                                    addGroup.setEnabled(true);
                                    finish.setVisible(false);
                                    orderAndDelete.setVisible(true);
                                    dragAdapter.setEditMode(false);
                                    dragAdapter.saveIngredients();
                                    dragAdapter.notifyDataSetChanged();
                                    break;
                            }
                        });
    }

}
