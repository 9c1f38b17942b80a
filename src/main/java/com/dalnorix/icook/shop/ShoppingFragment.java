/*
 * Shows the shopping list and keeps it in the shoppingSave store. On each resume, loadShoppingList
 * flattens each saved recipe's ingredients into one row array for ShoppingAdapter, with showTitle
 * on each recipe's first row. saveShoppingList reverses this by regrouping consecutive rows by
 * recipeId. Tapping a row toggles isChecked, and checking the last unchecked row of a recipe opens
 * a delete dialog; the adapter's delete view reaches the same dialog through confirmDeleteRecipe.
 * Confirming saves the rows of all other recipes, reloads, and has the adapter cancel that
 * recipe's alarms. onPause saves every row, so check states survive until the next load.
 */
package com.dalnorix.icook.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

import org.welnedor.jsonstore.JSONArryFile;
import org.welnedor.jsonstore.JSONObjDir;

import timber.log.Timber;

public class ShoppingFragment extends ListFragment {

    /**
     * Bound in onCreateView, which runs before onResume calls loadShoppingList.
     */
    @BindView(R.id.text_message) TextView textMessageView;
    /**
     * The recipe targeted by the delete dialog. It is set from the arguments, from the recipe
     * whose last row was just checked, or by confirmDeleteRecipe.
     */
    private String recipeName = "";

    protected ShoppingAdapter adapter;
    /**
     * Assigned in loadShoppingList and used by saveShoppingList, so a save needs a prior load.
     */
    private JSONArryFile shoppingSaveFile;
    /**
     * Shared by reference with the adapter, so changes made here show up in the adapter's rows.
     */
    private JSONArray shoppingList;
    @Inject AnalyticsDaemon analyticsDaemon;

    public static ShoppingFragment newInstance(Bundle args) {
        ShoppingFragment fragment = new ShoppingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ICook) getContext().getApplicationContext()).getComponent().inject(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString returns null when the key is absent, and trim then throws. ShopJob's
            // intent supplies an empty string and showFragmentForRecipe supplies the name.
            recipeName = arguments.getString("recipe_name").trim();
            Timber.a("onCreate recipe_name= %s", recipeName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the rows and the adapter from the saved store. onPause saved them
        // first, so toggles carry over.
        loadShoppingList();
    }

    private void loadShoppingList() {
        // Skipped when detached, since getActivity would be null then.
        if (!isAdded()) {
            return;
        }

        JSONObjDir fileFolder = new JSONObjDir(getActivity().getFilesDir());
        shoppingSaveFile = fileFolder.a("shoppingSave");
        JSONArray saveArray = shoppingSaveFile.a();
        // A null result is replaced by an empty array, so the loop runs zero times.
        if (saveArray == null) {
            saveArray = new JSONArray();
        }
        Timber.a("saveArray = %s", saveArray.toString());

        // new a jsonarray from shopping save
        try {
            shoppingList = new JSONArray();
            for (int i = 0; i < saveArray.a(); i++) {
                String name = saveArray.b(i).i("recipe_name");
                JSONArray ingredients = saveArray.b(i).d("ingredients");

                Timber.a("item = %s", ingredients);
                for (int j = 0; j < ingredients.a(); j++) {
                    // Only j == 0 gets showTitle. For example, saved A[x, y] and B[z] give rows
                    // A/x (title), A/y and B/z (title). A recipe with no ingredients adds no rows,
                    // so the next save drops it.
                    boolean showTitle = false;
                    if (j == 0) {
                        showTitle = true;
                    }
                    shoppingList.a(new JSONObject()
                            .b("showTitle", showTitle)
                            .a("recipe_name", (Object) name)
                            .a("recipeId", (Object) saveArray.b(i).i("recipeId"))
                            .a("name", (Object) ingredients.b(j).i("name").trim())
                            .a("group_name", (Object) ingredients.b(j).i("group_name").trim())
                            .a("quantity", (Object) ingredients.b(j).i("quantity").trim())
                            .b("isChecked", ingredients.b(j).a("isChecked", false))

                    );
                }
                Timber.a("dataArray = %s", shoppingList.toString());
            }
        } catch (JSONException e) {
            // A JSONException stops the flattening midway, and the rows already added are kept.
            e.printStackTrace();
        }

        // With at least one row the message is hidden. With none, its visibility is left as it
        // was.
        if (shoppingList.a() > 0) {
            textMessageView.setVisibility(View.INVISIBLE);
        }
        // A new adapter is built on each load, so its constructor loads the alarm store again.
        adapter = new ShoppingAdapter(getActivity(), shoppingList);
        setListAdapter(adapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131427616, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Timber.b("Item clicked: %d", position);

        try {
            JSONObject data = shoppingList.b(position);
            if (!data.e("isChecked")) {
                data.b("isChecked", false);
            };


            // Unchecking only flips the flag and shows a toast. Checking also tests whether the
            // whole recipe is now checked.
            if (data.b("isChecked")) {
                data.b("isChecked", false);

                Toast.makeText(getActivity(), getString(2131624053, data.i("name")), Toast.LENGTH_SHORT).show();
            } else {

                data.b("isChecked", true);
                Toast.makeText(getActivity(), getString(2131624052, data.i("name")), Toast.LENGTH_SHORT).show();

                // Scans every row with the same recipe name, and any unchecked row makes the
                // result false. For example, A/x already checked and A/y just checked give true,
                // which opens the dialog.
                boolean isRecipeChecked = true;
                String selectedRecipeName = data.i("recipe_name");
                for (int i = 0; i<shoppingList.a(); i++) {
                    if (shoppingList.b(i).i("recipe_name").equals(selectedRecipeName)) {
                        if (!shoppingList.b(i).b("isChecked")) {
                            isRecipeChecked = false;
                        }
                    }
                }

                if (isRecipeChecked) {
                    Timber.a("isRecipeChecked %s", selectedRecipeName);
                    // The dialog listener reads recipeName, so it is set before the dialog is
                    // shown.
                    recipeName = selectedRecipeName;
                    showDeleteDialog();
                }

            }
            // The adapter shares these row objects, so notifying is enough to redraw the new check
            // state.
            adapter.notifyDataSetChanged();

            Timber.a(shoppingList.b(position).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    DialogInterface.OnClickListener deleteClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            // Both buttons use this listener, but only the positive one acts. The negative button
            // just lets the dialog close.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                try {
                    // Keeps only rows from other recipes. For example, rows A/x, A/y and B/z with
                    // recipeName A leave just B/z, which is regrouped and saved.
                    JSONArray processArray = new JSONArray();

                    for (int i = 0; i< shoppingList.a(); i++) {
                        if (!shoppingList.b(i).i("recipe_name").equals(recipeName)) {
                            processArray.a(shoppingList.b(i));
                        }
                    }
                    Timber.a("delDialogClickListener processArray: %s", processArray);
                    saveShoppingList(processArray);
                    // Reloads from the store just written. The adapter built next is the one
                    // cancelAlarm runs on, and it ends with the activity rebuilding the fragment.
                    loadShoppingList();
                    adapter = new ShoppingAdapter(getActivity(), shoppingList);
                    setListAdapter(adapter);
                    adapter.cancelAlarm(recipeName);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Reached from the adapter's delete view through ShoppingActivity.showFragmentForRecipe.
     */
    public void confirmDeleteRecipe(String recipeName) {
        this.recipeName = recipeName;
        showDeleteDialog();
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // recipeName is formatted into the message. Both buttons share deleteClickListener, which
        // checks which button was pressed.
        builder.setMessage(getString(2131624480, recipeName)).setPositiveButton(android.R.string.ok, deleteClickListener).setNegativeButton(android.R.string.cancel, deleteClickListener).show();
    }

    @Override
    public void onPause() {
        super.onPause();

        JSONArray saveChecked = new JSONArray();
        try {
            for(int i = 0; i<shoppingList.a(); i++) {
                if (!shoppingList.b(i).b("isChecked")) {
                    saveChecked.a(shoppingList.b(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every row is saved, checked or not, so the next onResume restores the same checks.
        saveShoppingList(shoppingList);
    }

    /**
     * Regroups the flat rows into one object per run of consecutive rows sharing a recipeId. Each
     * object holds recipe_name, recipeId and an ingredients array of quantity, group_name, name
     * and isChecked. The rows must be ordered by recipe, as loadShoppingList produces them;
     * otherwise one recipe split by another would be saved as two groups.
     */
    private void saveShoppingList(JSONArray tempArray) {
        JSONArray saveArray = new JSONArray();
        try {

            JSONArray temp = new JSONArray();
            Timber.a("tempArray = %s", tempArray.toString());

            String prevName = "";
            String prevId = "";
            for (int i=0; i<tempArray.a(); i++) {
                JSONObject object = tempArray.b(i);


                // A row with the previous recipeId joins the open group, and only the four
                // ingredient fields are copied.
                if (object.i("recipeId").equals(prevId)) {
                    temp.a(new JSONObject()
                            .a("quantity", (Object) object.i("quantity"))
                            .a("group_name", (Object) object.i("group_name"))
                            .a("name", (Object) object.i("name"))
                            .b("isChecked", object.b("isChecked"))
                    );
                    Timber.a("equals %s", object.toString());
                } else {
                    // When the recipeId changes, the open group is saved under the previous name
                    // and id before a new group starts with this row.
                    if (temp.a() > 0) {
                        saveArray.a(new JSONObject()
                                .a("recipe_name", (Object) prevName)
                                .a("recipeId", (Object) prevId)
                                .a("ingredients", temp));
                    }

                    temp = new JSONArray();
                    temp.a(new JSONObject()
                            .a("quantity", (Object) object.i("quantity"))
                            .a("group_name", (Object) object.i("group_name"))
                            .a("name", (Object) object.i("name"))
                            .b("isChecked", object.b("isChecked"))
                    );
                    Timber.a("not equals %s", temp.toString());
                    prevId = object.i("recipeId");
                    prevName = object.i("recipe_name");
                }

                // The last row closes its group here, since no later id change would flush it. For
                // example, with A/x, A/y, B/z, row B/z flushes the A group and then, as the last
                // row, saves B with [z].
                if (i == tempArray.a() -1) {
                    saveArray.a(new JSONObject()
                            .a("recipe_name", (Object) object.i("recipe_name"))
                            .a("recipeId", (Object) object.i("recipeId"))
                            .a("ingredients", temp));
                }

            }
            Timber.a("saveArray = %s", saveArray.toString());
            // Empty input skips the loop, so an empty array is passed to the save file.
            shoppingSaveFile.a(saveArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
