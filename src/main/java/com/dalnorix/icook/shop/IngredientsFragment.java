/*
 * Lists one recipe's ingredients with checkboxes and keeps the checked ones in the iCookSave JSON
 * store, one record per recipeId. onCreate parses the ingredients JSON string from the arguments,
 * marks the first item of each group for a header and loads any saved selection for the recipe;
 * onViewCreated hands both arrays to an IngredientsAdapter. Clicking a row toggles that item in
 * selectedIngredients, the array the adapter also reads, and onPause puts the recipe's record into
 * the saved list and passes that list to the save file.
 */
package com.dalnorix.icook.shop;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import com.dalnorix.icook.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.welnedor.jsonstore.JSONArryFile;
import org.welnedor.jsonstore.JSONObjDir;

import timber.log.Timber;

public class IngredientsFragment extends ListFragment {
    protected IngredientsAdapter adapter;

    /**
     * Every saved recipe record from iCookSave; edited in place and handed back to saveFile on
     * pause.
     */
    private JSONArray savedRecipes;
    /**
     * Shared with the adapter, which reads it to draw the checkboxes.
     */
    private JSONArray selectedIngredients;
    private JSONArray ingredientItems;
    private JSONArryFile saveFile;
    private String recipeName;
    private String recipeId;

    public static IngredientsFragment newInstance(Bundle bundle) {
        IngredientsFragment fragment = new IngredientsFragment();
        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        String jsonData = bundle.getString("ingredients");
        recipeName = bundle.getString("recipe_name");
        recipeId = bundle.getString("recipeId");

        try {
            ingredientItems = new JSONArray();
            JSONArray ingredients = new JSONArray(jsonData);
            // Previous item's group, so a header is added only when the name changes; for group
            // names "", "", "Sauce" the first item gets a header with the default name, the second
            // none and the third a Sauce header.
            String group_name = "";
            for (int i = 0; i < ingredients.a(); i++) {

                JSONObject obj = ingredients.b(i);
                String tmpGroup = obj.i("group_name").trim();
                if (tmpGroup.length() == 0) tmpGroup = getActivity().getString(R.string.default_ingredient_group_name);
                if (!tmpGroup.equals(group_name)) {
                    obj.b("showTitle", true).a("group_name", (Object) tmpGroup);
                }
                group_name = tmpGroup;

                ingredientItems.a(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setHasOptionsMenu(true);

        JSONObjDir jsonObjDir = new JSONObjDir(this.getActivity().getFilesDir());
        saveFile = jsonObjDir.a("iCookSave");
        savedRecipes = saveFile.a();
        // With no saved array the recipe list starts empty.
        if (savedRecipes == null) savedRecipes = new JSONArray();

        int index = findRecipeIndex();
        try {
            // A saved record for this recipe restores its selection; otherwise the selection
            // starts empty.
            if (index >= 0) {
                selectedIngredients = savedRecipes.b(index).d("ingredients");
            } else if (selectedIngredients == null) {
                selectedIngredients = new JSONArray();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private int findRecipeIndex() {
        int index = -1;
        try {
            for (int j = 0; j < savedRecipes.a(); j++) {
                // If several records share the recipeId, the last one wins; -1 means none.
                if (savedRecipes.b(j).i("recipeId").equals(recipeId)) index = j;
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Timber.a("index = %d", index);
        return index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.activity_ingredients, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter gets the same selectedIngredients object, so the toggles in onListItemClick
        // reach it.
        adapter = new IngredientsAdapter(getActivity(), ingredientItems, selectedIngredients);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Timber.b("Item clicked: %d", position);
        CheckBox chk = (CheckBox) v.findViewById(R.id.chk_name);
        JSONObject item = this.adapter.getJsonItem(position);
        // Matched by trimmed name: an existing entry with this name is removed by index, otherwise
        // the item object itself is added.
        int j = adapter.findSelectedIndex(item.i("name").trim());
        if (j >= 0) {
            selectedIngredients.f(j);
            Toast.makeText(getActivity(), getString(R.string.remove_item, chk.getText().toString()), Toast.LENGTH_SHORT).show();
        } else {
            selectedIngredients.a(item);
            Toast.makeText(getActivity(), getString(R.string.save_item, chk.getText().toString()), Toast.LENGTH_SHORT).show();
        }
        // Redraws the rows so the checkboxes follow the new selection.
        adapter.notifyDataSetChanged();
        Timber.a(item.toString());
        Timber.a("itemSave %s", selectedIngredients.toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        int index = findRecipeIndex();
        try {
            // Replacing the matching record keeps one per recipeId; a recipe opened for the first
            // time still gets a new record, even with nothing selected.
            if (index >= 0) {
                savedRecipes.a(index, new JSONObject()
                                .a("recipe_name", (Object) recipeName)
                                .a("recipeId", (Object) recipeId)
                                .a("ingredients", selectedIngredients)
                );
            } else {
                savedRecipes.a(new JSONObject()
                                .a("recipe_name", (Object) recipeName)
                                .a("recipeId", (Object) recipeId)
                                .a("ingredients", selectedIngredients)
                );
            }
            // Only a non-empty selection is announced, with its size as the count, for example 3.
            if(selectedIngredients.a() > 0) Toast.makeText(getActivity(), getString(R.string.save_ingredients_success, selectedIngredients.a()), Toast.LENGTH_SHORT).show();

            Timber.a("saveArray = %s", savedRecipes.toString());

            // Runs on every pause, after the recipe's record has been placed in the list.
            saveFile.a(savedRecipes);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
