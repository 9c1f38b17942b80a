/*
 * Shows one recipe's ingredient checklist and remembers which ingredients the user ticked.
 * onCreate reads the recipe from the "recipe" argument and loads the saved recipes. onViewCreated
 * then restores this recipe's earlier selection and builds the adapter, whose row callback is
 * toggleIngredient. Each toggle changes the selectedIngredients set and hands it back to the
 * adapter. onDetach stores the set through prefDaemon. onCreate must run before onViewCreated,
 * which reads both recipe and savedRecipes.
 */
package com.dalnorix.icook.recipe;

import android.os.Bundle;
import android.support.v4.util.ArraySet;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.item.decoration.IngredientSpacingItemDecoration;
import com.dalnorix.icook.models.Ingredient;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.models.SimpleIngredient;
import com.dalnorix.icook.models.SimpleRecipe;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;

public class RecipeReaderIngredientsFragment extends RxFragment {

    @BindView(R.id.recipe_recyclerView)
    SuperRecyclerView ingredientsRecyclerView;

    protected RecipeReaderIngredientsAdapter adapter;
    private Recipe recipe;
    /**
     * Owned here and given to the adapter. It starts empty in onCreate and may be replaced by a
     * restored copy in onViewCreated.
     */
    private ArraySet<SimpleIngredient> selectedIngredients;

    @Inject
    PrefDaemon prefDaemon;

    private ArrayList<SimpleRecipe> savedRecipes;

    public static RecipeReaderIngredientsFragment newInstance(Bundle arguments) {
        RecipeReaderIngredientsFragment fragment = new RecipeReaderIngredientsFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ICook) getContext().getApplicationContext()).getComponent().inject(this);

        // Callers of newInstance must put a Serializable Recipe under the "recipe" key.
        recipe = (Recipe) getArguments().getSerializable("recipe");
        selectedIngredients = new ArraySet<>();

        setHasOptionsMenu(true);

        // Loaded once per creation and read only by the restore loop in onViewCreated.
        savedRecipes = prefDaemon.getSavedRecipes(getContext());
    }

    /**
     * The choice depends on counts: with 3 of 5 selected, every ingredient is converted and added;
     * with 5 of 5, the set is cleared. When adding, the adapter is refreshed after each added
     * ingredient.
     */
    private void toggleAllIngredients(){
        if (selectedIngredients.size() < recipe.getIngredients().size()) {
            Observable.a(recipe.getIngredients())
                    .e(ingredient -> new SimpleIngredient(ingredient.getName(), ingredient.getQuantity(), ingredient.getGroupName(), false))
                    .c(ingredient -> {
                        selectedIngredients.add(ingredient);
                        adapter.setSelectedIngredients(selectedIngredients);
                    });
        } else {
            selectedIngredients.clear();

            adapter.setSelectedIngredients(selectedIngredients);
        }
    }

    private void toggleIngredient(Ingredient ingredient) {
        // The toggle-all row is recognised by its name matching the localized "all" string.
        if (ingredient.getName().equals(getContext().getString(R.string.all))) {
            toggleAllIngredients();
            return;
        }

        // Returning right after the removal stops the loop from going on over the set it just
        // changed.
        for (SimpleIngredient selectedIngredient : selectedIngredients) {
            if (selectedIngredient.isSameIngredient(ingredient)) {
                selectedIngredients.remove(selectedIngredient);

                adapter.setSelectedIngredients(selectedIngredients);

                return;
            }
        }

        // If no match is found, a new entry is built from name, quantity and group name with the
        // last flag false, the same way toggleAllIngredients builds its entries.
        SimpleIngredient simpleIngredient = new SimpleIngredient(ingredient.getName(), ingredient.getQuantity(), ingredient.getGroupName(), false);
        selectedIngredients.add(simpleIngredient);

        adapter.setSelectedIngredients(selectedIngredients);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recipe_basic, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        ingredientsRecyclerView.setLayoutManager(layoutManager);
        ingredientsRecyclerView.a(new IngredientSpacingItemDecoration());

        // A saved recipe matches when its string id equals recipe.getId().toString(). The first
        // match replaces the empty set with a copy of its ingredients; with no match the set stays
        // empty.
        for (SimpleRecipe simpleRecipe : savedRecipes) {
            if (TextUtils.equals(simpleRecipe.getRecipeId(), recipe.getId().toString())) {
                selectedIngredients = new ArraySet<>(simpleRecipe.getIngredients());

                break;
            }
        }

        // This must come after the restore loop so the adapter receives the restored set rather
        // than the empty one.
        adapter = new RecipeReaderIngredientsAdapter(getContext(), recipe, selectedIngredients, (ingredient) -> toggleIngredient(ingredient));

        ingredientsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Selections are written only here, so toggles are persisted when the fragment detaches.
        prefDaemon.saveSelectedIngredients(getContext(), recipe, selectedIngredients);
    }
}
