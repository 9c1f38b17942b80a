/*
 * Supplies the three editor tabs (information, ingredients and steps), each a new fragment built
 * from a bundle holding the adapter's current recipe. Once getItem has run, a recipe bus
 * subscription keeps that recipe updated, so fragments created later start from the latest posted
 * copy.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalnorix.icook.R;
import com.dalnorix.icook.editor.EditorInformationFragment;
import com.dalnorix.icook.editor.EditorIngredientsFragment;
import com.dalnorix.icook.editor.EditorStepsFragment;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.EventBus;

import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EditorTabsAdapter extends FragmentStatePagerAdapter {
  private Recipe recipe;
  private Context context;
  /**
   * The order of these titles fixes both the tab count and which label getPageTitle returns for
   * each position.
   */
  private int[] tabTitles = { R.string.preparation_tab_title_information_short, R.string.preparation_tab_title_ingredients, R.string.preparation_tab_title_steps };
  public Fragment currentFragment;
  private boolean subscribedToRecipeBus;

  public EditorTabsAdapter(FragmentManager fm, Recipe recipe, Context context) {
    super(fm);
    this.recipe = recipe;
    this.context = context;
  }

  @Override
  public int getCount() {
    return tabTitles.length;
  }

  @Override
  public Fragment getItem(int position) {
    // The first getItem call adds a subscription that swaps in a newer recipe with the same id. Both
    // ids must be non-null, or intValue() throws NullPointerException.
    if (!subscribedToRecipeBus) {
      subscribedToRecipeBus = true;
      EventBus.recipeBus.getEvents()
        .c((Recipe r) -> r.getId().intValue() == this.recipe.getId().intValue())
        .b(AndroidSchedulers.mainThread())
        .c((Recipe r) -> {
          this.recipe = r;
      });
    }

    Bundle bundle = new Bundle();
    // Each fragment receives the recipe as a Serializable under the key "recipe".
    bundle.putSerializable("recipe", this.recipe);
    Timber.a("recipe = %s", this.recipe);

    switch (position) {
      case 0:
        // Only the information fragment is kept in currentFragment; creating the other tabs leaves
        // it unchanged.
        currentFragment = EditorInformationFragment.newInstance(bundle);
        return currentFragment;

      case 1:
        return EditorIngredientsFragment.newInstance(bundle);

      case 2:
        return EditorStepsFragment.newInstance(bundle);
    }
    // Positions outside 0 to 2 fall back to an information fragment, which is not stored in
    // currentFragment.
    return EditorInformationFragment.newInstance(bundle);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return context.getString(tabTitles[position]);
  }
}
