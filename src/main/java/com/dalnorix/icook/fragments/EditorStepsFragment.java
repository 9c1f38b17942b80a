/*
 * Edits the steps of one recipe passed in as JSON under the "recipe" argument, with a grid view of
 * the steps and a drag list for reordering and deleting them. Both adapters hold the same recipe,
 * which is replaced whenever the recipe bus emits a recipe with the same id. Two toolbar items
 * switch between the views. Each switch copies the recipe from the view being left into the other
 * adapter, swaps visibility and menu items, and sends the recipe on the bus.
 */
package com.dalnorix.icook.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.support.v7.widget.RxActionMenuView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.adapters.EditorStepsDragListAdapter;
import com.dalnorix.icook.views.adapters.EditorStepsListAdapter;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.woxthebox.draglistview.DragListView;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EditorStepsFragment extends RxFragment {

  @BindView(R.id.steps_gridview) GridView stepGridView;
  @BindView(R.id.drag_listview) DragListView dragListView;
  @BindView(R.id.amvMenu) ActionMenuView actionMenuView;
  private EditorStepsListAdapter listAdapter;
  private EditorStepsDragListAdapter dragListAdapter;
  private Recipe recipe;

  /**
   * Callers must put the recipe JSON under "recipe", because onCreate reads it without a null
   * check.
   */
  public static EditorStepsFragment newInstance(Bundle args) {
    EditorStepsFragment fragment = new EditorStepsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_edit_recipe_steps, container, false);
    ButterKnife.bind(this, view);

    setupToolbarMenu();

    listAdapter = new EditorStepsListAdapter(getContext(), recipe, stepGridView);
    stepGridView.setAdapter(listAdapter);

    dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
    dragListView.setLayoutManager(new LinearLayoutManager(getContext()));
    dragListAdapter = new EditorStepsDragListAdapter(recipe, R.id.editor_item_drag, false);
    dragListView.setAdapter(dragListAdapter, true);
    dragListView.setDragEnabled(true);
    dragListView.setCanDragHorizontally(false);
    dragListView.setCustomDragItem(null);
    dragListView.setVisibility(View.GONE);

    return view;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arg = getArguments();
    recipe = new Gson().fromJson(arg.getString("recipe"), Recipe.class);

    // startWith pushes the argument recipe through onRecipeUpdated first, and each matching recipe
    // sent on the bus follows; the subscription lasts until DESTROY.
    EventBus.recipeBus.toObserverable()
            .startWith(this.recipe)
            .filter(this::isSameRecipe)
            .subscribeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(this::onRecipeUpdated);
  }

  /**
   * Compares the numeric id values, because == on two Integer objects compares references and
   * fails for ids outside the small cached range. Both ids must be non-null.
   */
  final Boolean isSameRecipe(com.dalnorix.icook.models.Recipe r) {
    return r.getId().intValue() == recipe.getId().intValue();
  }

  /**
   * Points both adapters at the new recipe object and redraws them, so each view shows the latest
   * copy.
   */
  final void onRecipeUpdated(com.dalnorix.icook.models.Recipe r) {
    recipe = r;
    listAdapter.recipe = recipe;
    dragListAdapter.recipe = recipe;
    listAdapter.notifyDataSetChanged();
    dragListAdapter.notifyDataSetChanged();
    Timber.d("Steps Fragment recipe = %s", new Gson().toJson(recipe));
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  private void setupToolbarMenu() {
    getActivity().getMenuInflater().inflate(R.menu.menu_edit_recipe_steps, actionMenuView.getMenu());
    final MenuItem orderAndDeleteMenuItem = actionMenuView.getMenu().findItem(R.id.toolbar_steps_order_and_delete);
    final MenuItem finishMenuItem = actionMenuView.getMenu().findItem(R.id.toolbar_steps_finish);

    RxActionMenuView
            .itemClicks(actionMenuView)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(i -> onToolbarItemClicked(orderAndDeleteMenuItem, finishMenuItem, i));
  }

  final void onToolbarItemClicked(MenuItem orderAndDeleteMenuItem, MenuItem finishMenuItem, MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case R.id.toolbar_steps_order_and_delete:
        // Entering drag mode: the drag adapter takes the grid's recipe. Because its id matches,
        // sending it on the bus also brings it back through onRecipeUpdated here.
        dragListAdapter.recipe = listAdapter.recipe;
        dragListAdapter.notifyDataSetChanged();
        stepGridView.setVisibility(View.GONE);
        dragListView.setVisibility(View.VISIBLE);
        EventBus.recipeBus.send(listAdapter.recipe);

        orderAndDeleteMenuItem.setVisible(false);
        finishMenuItem.setVisible(true);

        break;
      case R.id.toolbar_steps_finish:
        // Leaving drag mode: checkStepsPosition runs before the recipe is copied back, so the grid
        // and the bus get the drag adapter's recipe as it stands after that call.
        dragListAdapter.checkStepsPosition();
        listAdapter.recipe = dragListAdapter.recipe;
        listAdapter.notifyDataSetChanged();
        stepGridView.setVisibility(View.VISIBLE);
        dragListView.setVisibility(View.GONE);
        EventBus.recipeBus.send(dragListAdapter.recipe);

        orderAndDeleteMenuItem.setVisible(true);
        finishMenuItem.setVisible(false);
        break;
    }
  }
}
