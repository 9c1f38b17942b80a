/*
 * Presents a recipe's steps as a grid or, in order-and-delete mode, as a vertical drag list,
 * toggled from an action menu. onCreate reads the Recipe from the arguments and subscribes to
 * EventBus; onCreateView, which runs after it, builds one adapter for each view over that recipe.
 * Every toggle copies the recipe reference from the adapter that was showing to the other one and
 * posts it on EventBus. A matching bus recipe is pushed into both adapters.
 */
package com.dalnorix.icook.editor;

import android.os.Bundle;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.support.v7.widget.RxActionMenuView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.adapters.EditorStepsDragListAdapter;
import com.dalnorix.icook.views.adapters.EditorStepsListAdapter;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.woxthebox.draglistview.DragListView;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EditorStepsFragment extends RxFragment {

    @BindView(R.id.amvMenu)
    ActionMenuView actionMenuView;
    @BindView(R.id.steps_gridview)
    GridView stepGridView;
    @BindView(R.id.drag_listview)
    DragListView dragListView;

    /**
     * Each adapter exposes a public recipe field; the menu handlers and the bus subscriber write
     * it directly and then request a redraw.
     */
    private EditorStepsDragListAdapter dragListAdapter;
    private EditorStepsListAdapter listAdapter;
    /**
     * Stays null when the fragment has no arguments.
     */
    private Recipe recipe;

    public static EditorStepsFragment newInstance(Bundle args) {
        EditorStepsFragment fragment = new EditorStepsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after onCreate, so recipe has already been read when both adapters are built over it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131427456, container, false);
        ButterKnife.bind(this, view);
        setupActionMenu();

        listAdapter = new EditorStepsListAdapter(getContext(), recipe, stepGridView);
        stepGridView.setAdapter(listAdapter);

        dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        dragListView.setLayoutManager(new LinearLayoutManager(getContext()));

        dragListAdapter = new EditorStepsDragListAdapter(recipe, R.id.editor_item_drag, false);
        dragListView.setAdapter(dragListAdapter, true);
        dragListView.setDragEnabled(true);
        dragListView.setCanDragHorizontally(false);
        dragListView.setCustomDragItem(null);
        // The drag list starts hidden; only the grid shows until order-and-delete is picked.
        dragListView.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            recipe = (Recipe) getArguments().getSerializable("recipe");
        }
        // The comparison unboxes both ids with intValue() and reads the recipe field at call time,
        // so each accepted recipe becomes the reference that later ids must match.
        EventBus.INSTANCE.toObservable(this)
                .i()
                .c(recipe)
                .c(r -> r.getId().intValue() == recipe.getId().intValue())
                .b(AndroidSchedulers.mainThread())
                .c(r -> {
                    recipe = r;
                    // Both adapters get the new recipe and are redrawn, whichever view is showing,
                    // so a later toggle starts from current data.
                    listAdapter.recipe = recipe;
                    dragListAdapter.recipe = recipe;
                    listAdapter.notifyDataSetChanged();
                    dragListAdapter.notifyDataSetChanged();
                    Timber.a("Steps Fragment recipe = %s", recipe);
                });
    }

    /**
     * The two item references are looked up once and captured by the click lambda. bindUntilEvent
     * ends the click subscription at DESTROY_VIEW, so each new view subscribes on its own new
     * menu.
     */
    private void setupActionMenu() {
        getActivity().getMenuInflater().inflate(2131492870, actionMenuView.getMenu());
        MenuItem orderAndDelete = actionMenuView.getMenu().findItem(R.id.toolbar_steps_order_and_delete);
        MenuItem finish = actionMenuView.getMenu().findItem(R.id.toolbar_steps_finish);

        RxActionMenuView.itemClicks(actionMenuView)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.mainThread())
                .c(item -> {
                    switch (item.getItemId()) {
                        // renumberSteps runs before the grid takes the drag adapter's recipe, so
                        // the grid redraws with the new order and numbering. The views swap and
                        // the recipe is posted only after that.
                        case R.id.toolbar_steps_finish:
                            dragListAdapter.renumberSteps();
                            listAdapter.recipe = dragListAdapter.recipe;
                            listAdapter.notifyDataSetChanged();
                            stepGridView.setVisibility(View.VISIBLE);
                            dragListView.setVisibility(View.GONE);
                            EventBus.INSTANCE.post(dragListAdapter.recipe);
                            orderAndDelete.setVisible(true);
                            finish.setVisible(false);
                            break;

                        case R.id.toolbar_steps_order_and_delete:
                            // The drag list takes the grid's current recipe before it is shown, so
                            // it starts from the same data, including any bus update, rather than
                            // an older reference.
                            dragListAdapter.recipe = listAdapter.recipe;
                            dragListAdapter.notifyDataSetChanged();
                            stepGridView.setVisibility(View.GONE);
                            dragListView.setVisibility(View.VISIBLE);
                            EventBus.INSTANCE.post(listAdapter.recipe);
                            orderAndDelete.setVisible(false);
                            finish.setVisible(true);
                            break;
                    }
                });
    }

}
