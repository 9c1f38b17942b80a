/*
 * Dialog listing the user's lists for one recipe; a row click adds the recipe to that list or
 * removes it. In edit mode a row click opens rename and delete options, new lists can be created
 * and rows can be dragged to reorder. onCreate reads recipeId, then onViewCreated sizes the
 * recycler view, attaches listController and drag handling, and starts loadLists. loadLists pages
 * server results into the shared lists field. Server calls go through ICookClient, and their
 * handlers check that the fragment is still visible or has a view before touching it. Changes to
 * lists reach the screen through listController.setData, and listChanged decides what onDismiss
 * shows.
 */
package com.dalnorix.icook.fav;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.EpoxyTouchHelper;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.activities.RecipesTabActivity;
import com.dalnorix.icook.category.CategoryActivity;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.fragments.TipsDialogFragment;
import com.dalnorix.icook.models.List;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.views.controllers.ListController;
import com.dalnorix.icook.views.models.ListModel;

import java.util.LinkedList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FavCategoryFragment extends DialogFragment {

  /**
   * Spinner for rename and delete requests; the initial page loading uses progressBar2 instead.
   */
  @BindView(R.id.progressBar1)
  ProgressBar progressBar1;

  @BindView(R.id.progressBar2)
  ProgressBar progressBar2;

  @BindView(R.id.text_empty)
  TextView emptyView;

  @BindView(R.id.btn_edit)
  Button editButton;

  @BindView(R.id.btn_add)
  Button addButton;

  @BindView(R.id.text_shopping)
  TextView listTitleView;

  @BindView(R.id.recyclerView)
  EpoxyRecyclerView recyclerView;

  @Inject
  PrefDaemon prefDaemon;

  /**
   * 1-based page number for the next getLists request; reset to 1 in onViewCreated and raised by
   * one per fetched page.
   */
  private int page;
  /**
   * Total reported by the most recent getLists page; loadLists stops requesting once lists holds
   * this many entries.
   */
  private int listsCount;
  /**
   * Parsed from the "recipeId" string argument in onCreate; Integer.parseInt throws
   * NumberFormatException if it is missing or not a number.
   */
  private Integer recipeId;
  /**
   * Backing data for the rows: setData always receives a toArray snapshot of it, and the positions
   * used by showListOptions and the drag callback are indexes into it.
   */
  private LinkedList<List> lists = new LinkedList<>();

  /**
   * Chooses what a row click does: false adds or removes the recipe, true opens the rename and
   * delete options for that list.
   */
  boolean editMode = false;
  /**
   * True only after a successful add; a successful remove or any failed add or remove sets it
   * false. onDismiss reads it.
   */
  boolean listChanged = false;

  /**
   * args must carry "recipeId" as a string, which onCreate parses, plus "name", which onCreate
   * only passes to Timber.
   */
  public static FavCategoryFragment newInstance(Bundle args) {
    FavCategoryFragment fragment = new FavCategoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ((ICook) getContext().getApplicationContext()).getComponent().inject(this);

    // The inject call above must come before any use of prefDaemon, which loadLists and onDismiss
    // read.
    Bundle args = getArguments();
    String name = args.getString("name");
    recipeId = Integer.parseInt(args.getString("recipeId"));
    Timber.a("onCreate name: %s recipe_id: %d", name, recipeId);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fav_category, container,
        false);

    // Binds the @BindView fields and the @OnClick handlers for btn_ok, btn_edit and btn_add
    // through FavCategoryFragment_ViewBinding.
    ButterKnife.bind(this, v);

    return v;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

    // Feedback follows only when the last add succeeded; the host activity's type picks between a
    // hint and the tips dialog.
    if (listChanged) {
      FragmentActivity activity = getActivity();
      if ((activity instanceof RecipesTabActivity) ||
          (activity instanceof CategoryActivity)) {
        ((BaseActivity) activity).showHint(2131427635);
      } else if ((activity instanceof RecipeTabPagerActivity)) {
        if (prefDaemon.shouldShowListTips()) {
          // The flag is cleared before the dialog is built, so later dismissals skip the tips
          // while shouldShowListTips returns false.
          prefDaemon.setShowListTips(false);

          new TipsDialogFragment.Builder(getContext())
              .setTitle(getString(R.string.tips_shopping_lists_title))
              .setContent(getString(R.string.tips_shopping_lists_content))
              .withPositiveButton()
              .create()
              .show();
        }
      }
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    // request a window without the title
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  /**
   * Built at field initialisation, before any view exists; the listener reads editMode, lists and
   * recipeId when a click happens, so it always sees their current values.
   */
  private final ListController listController = new ListController(new ListModel.OnListClickListener() {
    // The actual onClick handler that will be called by EpoxyModels for this list
    @Override
    public void onListClick(List list) {
      if (!editMode) {
        // The row's flag picks the direction: a list already holding the recipe gets
        // removeRecipeFromList, any other gets addRecipeToList.
        if (list.getRecipeInList()) {
          ICookClient.createClient().removeRecipeFromList(list.getId(), recipeId)
              .b(Schedulers.io())
              .a(AndroidSchedulers.a())
              .a(listResult -> {
                // The response can arrive after the dialog is gone; returning early keeps
                // getString and Toast away from a fragment that is no longer shown.
                if (!isVisible()) return;

                // Either code counts as success; any other code changes nothing and shows no
                // message.
                if (listResult.getCode().equals("126") ||
                    listResult.getCode().equals("022")) {
                  // Both the List in the response and the row's own List are flagged, because the
                  // row object inside lists is what setData renders.
                  listResult.getList().setRecipeInList(false);
                  list.setRecipeInList(false);
                  listController.setData(lists.toArray(new List[]{}));
                  listChanged = false;
                  Toast.makeText(getActivity(),
                      getString(R.string.str_remove_from_shopping_list, list.getName()),
                      Toast.LENGTH_SHORT).show();
                }
              }, throwable -> {
                if (!isVisible()) return;

                listChanged = false;
                Toast.makeText(getActivity(),
                    getString(R.string.str_remove_from_shopping_list_error, list.getName()),
                    Toast.LENGTH_SHORT).show();
              });
        } else {
          ICookClient.createClient().addRecipeToList(list.getId(), recipeId)
              .b(Schedulers.io())
              .a(AndroidSchedulers.a())
              .a(listResult -> {
                if (!isVisible()) return;

                if (listResult.getCode().equals("125") ||
                    listResult.getCode().equals("021")) {
                  listResult.getList().setRecipeInList(true);
                  list.setRecipeInList(true);
                  listController.setData(lists.toArray(new List[]{}));
                  listChanged = true;
                  Toast.makeText(getActivity(),
                      getString(R.string.str_add_to_shopping_list, list.getName()),
                      Toast.LENGTH_SHORT).show();
                }
              }, throwable -> {
                if (!isVisible()) return;

                listChanged = false;
                Toast.makeText(getActivity(),
                    getString(R.string.str_add_to_shopping_list_error, list.getName()),
                    Toast.LENGTH_SHORT).show();
              });
        }
      } else {
        // The index is captured now and used later, when the user picks rename or delete.
        showListOptions(lists.indexOf(list), list.getId());
      }
    }
  });

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // Sizes the list to the full screen width and 60 percent of the height with integer division,
    // e.g. 1925 pixels gives 1925 / 10 * 6 = 1152; the casts assume the parent is a
    // RelativeLayout.
    ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
    ((RelativeLayout.LayoutParams) params).width = displayMetrics.widthPixels;
    ((RelativeLayout.LayoutParams) params).height = (int) (displayMetrics.heightPixels / 10 * 6);

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setLayoutParams(params);
    recyclerView.setMinimumWidth(((RelativeLayout.LayoutParams) params).width);
    recyclerView.setMinimumHeight(((RelativeLayout.LayoutParams) params).height);
    // Attaching the controller here lets the later setData calls from loadLists and the click
    // handlers reach this view.
    recyclerView.setController(listController);

    // Drag handling for ListModel rows of listController in recyclerView; the callbacks below
    // reorder lists, restyle the row being dragged and restore it afterwards.
    EpoxyTouchHelper.a(listController)
        .a(recyclerView)
        .a()
        .a(ListModel.class)
        .a(new EpoxyTouchHelper.DragCallbacks<ListModel>() {
          // Example: lists is A, B, C, D, E and C is dragged from 2 to 3, so position is 2,
          // wantPosition is D's id and lists becomes A, B, D, C, E.
          @Override
          public void a(int fromPosition, int toPosition, ListModel list, View itemView) {
            int position = lists.indexOf(list.list);
            // Read before the move: the list that ends up right above the moved one, at index
            // toPosition when dragged down and toPosition - 1 when dragged up, and null when
            // dropped at the top. In the example it is D's id.
            Integer wantPosition = null;
            // Dragged up from 2 to 1, index 0 is read, so wantPosition is A's id and C lands right
            // after A.
            if (toPosition > 0) wantPosition = lists.get(toPosition < fromPosition ? toPosition - 1 : toPosition).getId();
            // Applies the drag offset to the list index: C removed from 2 leaves A, B, D, E, then
            // it is inserted at 3 - 2 + 2 = 3.
            lists.add(toPosition - fromPosition + position, lists.remove(position));
            listController.setData(lists.toArray(new List[]{}));

            // Sent after the local move; success is ignored, and on failure lists keeps the new
            // order and only a toast is shown.
            ICookClient.createClient().insertAfterList(list.list.getId(), wantPosition)
                .b(Schedulers.io())
                .a(AndroidSchedulers.a())
                .a(listResult -> {
                }, throwable -> {
                  Timber.a(throwable);
                  if (!isVisible()) return;
                  Toast.makeText(getActivity(), R.string.favoritetabs_unknow_error,
                      Toast.LENGTH_SHORT).show();
                });
          }

          @Override
          public void a(ListModel list, View itemView, int adapterPosition) {
            // Marks the dragged row with the selected colour and raised elevation; the next
            // callback puts back the unselected colour and zero elevation.
            itemView.setBackgroundColor(getResources().getColor(R.color.selected_bg_color));
            ViewCompat.setTranslationZ(itemView, 6);
            ViewCompat.setElevation(itemView, 2f);
          }

          @Override
          public void a(ListModel list, View itemView) {
            itemView.setBackgroundColor(getResources().getColor(R.color.unselected_bg_color));
            ViewCompat.setTranslationZ(itemView, 0);
            ViewCompat.setElevation(itemView, 0f);
          }
        });

    // loadLists reads page and compares against listsCount, so both are reset before the first
    // request.
    page = 1;
    listsCount = 0;
    loadLists();
  }

  @OnClick(R.id.btn_ok)
  public void onClickButtonOK(View v) {
    Timber.a("click btn_ok_Listener");
    // dismiss leads to onDismiss, where listChanged decides on the hint or tips.
    dismiss();
  }

  @OnClick(R.id.btn_edit)
  public void onClickButtonEditList(View v) {
    Timber.a("click btn_ok_Listener");

    // Each click flips the mode, swaps the button, title and empty-state texts, shows the add
    // button only in edit mode, then re-renders with the new editing flag.
    editMode = !editMode;
    if (editMode) {
      editButton.setText(getString(R.string.fav_edit_title));
      listTitleView.setText(getString(R.string.title_shopping_manage));
      emptyView.setText(getString(R.string.title_shopping_manage_empty));
      addButton.setVisibility(View.VISIBLE);
    } else {
      editButton.setText(getString(R.string.btn_exit_edit));
      listTitleView.setText(getString(R.string.fav_title));
      emptyView.setText(getString(R.string.fav_empty));
      addButton.setVisibility(View.GONE);
    }
    listController.setEditing(editMode);
    listController.setData(lists.toArray(new List[]{}));
  }

  /**
   * Fetches page after page, appending to lists, until a page comes back empty or lists reaches
   * listsCount. Only then is the result rendered and the spinner hidden. A failed page hides the
   * spinner and shows an error.
   */
  private void loadLists() {
    ICookClient.createClient()
        .getLists(prefDaemon.getUserId(), recipeId, page)
        .b(Schedulers.io())
        .a(AndroidSchedulers.a())
        .a(listsResult -> {
          // A null view means the view is gone; the chain stops here and no further page is
          // requested.
          if (getView() == null) return;

          listsCount = listsResult.getListsCount();
          lists.addAll(listsResult.getLists());
          // Example: listsCount 25 with pages of 10 gives requests for pages 1, 2 and 3, and after
          // page 3 lists holds 25, so rendering starts.
          if (!listsResult.getLists().isEmpty() && (lists.size() < listsCount)) {
            page += 1;
            // The next request starts only from this handler, so pages arrive one after another
            // and never overlap.
            loadLists();
          } else {
            progressBar2.setVisibility(View.INVISIBLE);
            updateEmptyState();
            listController.setData(lists.toArray(new List[]{}));
          }
        }, throwable -> {
          Timber.a(throwable);
          if (getView() == null) return;
          progressBar2.setVisibility(View.INVISIBLE);
          Toast.makeText(getActivity(), R.string.favoritetabs_unknow_error,
              Toast.LENGTH_SHORT).show();
        });
  }

  /**
   * position indexes lists and listId names the same list on the server; choice 0 renames and
   * choice 1 deletes, and the choices come from an array resource.
   */
  protected void showListOptions(int position, Integer listId) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    builder.setItems(2130903043, (dialog, mode) -> {
      Timber.a("mode = %d", mode);
      if (mode == 0) {
        showRenameDialog(lists.get(position).getName(), listId, position);
      } else if (mode == 1) {
        if (!isVisible()) return;
        progressBar1.setVisibility(View.VISIBLE);
        ICookClient.createClient().deleteList(listId)
            .b(Schedulers.io())
            .a(AndroidSchedulers.a())
            .a(simpleResult -> {
              if (!isVisible()) return;
              progressBar1.setVisibility(View.INVISIBLE);

              // Only this code removes the row locally; with any other code the spinner is hidden
              // and nothing changes.
              if (simpleResult.getCode().equals("118")) {
                // Removes by index, using the position captured when the options opened.
                lists.remove(position);
                listController.setData(lists.toArray(new List[]{}));
                updateEmptyState();
                Toast.makeText(getActivity(), R.string.str_delete_list,
                    Toast.LENGTH_SHORT).show();
              }
            }, throwable -> {
              Timber.a(throwable);
              if (!isVisible()) return;
              progressBar1.setVisibility(View.INVISIBLE);
              Toast.makeText(getActivity(), R.string.favoritetabs_unknow_error,
                  Toast.LENGTH_SHORT).show();
            });
      }
      dialog.dismiss();
    });
    builder.create().show();
  }

  /**
   * Renames through updateList; the name in lists at position changes only after the server
   * returns the success code, so a failed rename keeps the old name.
   */
  protected void showRenameDialog(String name, Integer listId, int position) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.title_shopping_rename);

    // Set up the input
    final EditText input = new EditText(getActivity());
    input.setText(name);
    builder.setView(input);

    // Set up the buttons
    builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
      Timber.a(input.getText().toString());
      final String newName = input.getText().toString();
      // Empty text sends no request and the old name stays.
      if (TextUtils.isEmpty(newName)) return;
      if (!isVisible()) return;

      progressBar1.setVisibility(View.VISIBLE);
      ICookClient.createClient().updateList(listId, newName)
          .b(Schedulers.io())
          .a(AndroidSchedulers.a())
          .a(simpleResult -> {
            if ((getActivity() == null) || !isVisible()) return;

            progressBar1.setVisibility(View.INVISIBLE);
            if (simpleResult.getCode().equals("117")) {
              lists.get(position).setName(newName);
              listController.setData(lists.toArray(new List[]{}));
              Toast.makeText(getActivity(),
                  getString(R.string.str_rename_list, newName),
                  Toast.LENGTH_SHORT).show();
            }

          }, throwable -> {
            Timber.a(throwable);
            if ((getActivity() == null) || !isVisible()) return;
            progressBar1.setVisibility(View.INVISIBLE);
            Toast.makeText(getActivity(), R.string.favoritetabs_unknow_error,
                Toast.LENGTH_SHORT).show();
          });

    });
    builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
      // Do nothing
    });

    builder.create().show();
  }

  @OnClick(R.id.btn_add)
  protected void dialogAdd() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.title_shopping_new);

    // Set up the input
    final EditText input = new EditText(getActivity());
    InputFilter[] filters = new InputFilter[]{
        new InputFilter.LengthFilter(12)
    };
    input.setFilters(filters);

    input.setText("");
    builder.setView(input);

    // Set up the buttons
    builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
      Timber.a(input.getText().toString());
      final String name = input.getText().toString();
      if (TextUtils.isEmpty(name)) return;

      ICookClient.createClient().createList(name)
          .b(Schedulers.io())
          .a(AndroidSchedulers.a())
          .a(listResult -> {
            if (!isVisible()) return;

            if (listResult.getCode().equals("116")) {
              // createList is sent without recipeId, so the new row is shown as not holding the
              // recipe.
              listResult.getList().setRecipeInList(false);
              lists.addFirst(listResult.getList());
              listController.setData(lists.toArray(new List[]{}));
              updateEmptyState();
              Toast.makeText(getActivity(),
                  getString(R.string.str_create_list, name),
                  Toast.LENGTH_SHORT).show();
            }
          }, throwable -> {
            if (!isVisible()) return;

            Toast.makeText(getActivity(),
                getString(R.string.str_create_list_error, name),
                Toast.LENGTH_SHORT).show();
          });
    });
    builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
      // Do nothing
    });

    builder.create().show();

  }

  /**
   * Shows either the empty text or the recycler view, never both, based only on whether lists is
   * empty; run after loading, deleting and creating.
   */
  private void updateEmptyState() {
    if (lists.isEmpty()) {
      emptyView.setVisibility(TextView.VISIBLE);
      recyclerView.setVisibility(View.INVISIBLE);
    } else {
      emptyView.setVisibility(TextView.INVISIBLE);
      recyclerView.setVisibility(View.VISIBLE);
    }
  }
}
