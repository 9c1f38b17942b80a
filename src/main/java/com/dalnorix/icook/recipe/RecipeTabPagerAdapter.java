/*
 * Supplies the four fixed tabs of the recipe screen, giving each new fragment the same recipe as a
 * serializable argument. Each getItem call builds a new fragment and remembers it in a field, so
 * getFragment returns the instance created most recently for that position. The activity uses
 * those references to push dish data into the information and discussion tabs.
 */
package com.dalnorix.icook.recipe;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalnorix.icook.fragments.DiscussFragment;
import com.dalnorix.icook.models.Recipe;

import timber.log.Timber;

class RecipeTabPagerAdapter extends FragmentStatePagerAdapter {
    final String tag = RecipeTabPagerAdapter.class.getSimpleName();

    private RecipeReaderInformationFragment informationFragment;
    private RecipeReaderIngredientsFragment ingredientsFragment;
    private RecipeReaderStepsFragment stepsFragment;
    private DiscussFragment discussFragment;
    private final Context context;

    /**
     * One title string id per position, read by getPageTitle; it must stay four long to match
     * getCount.
     */
    private int[] tabTitles = {2131624288, 2131624290, 2131624291, 2131624289};

    private Recipe recipe;

    RecipeTabPagerAdapter(FragmentManager fm, Recipe recipe, Context context) {
        super(fm);
        this.recipe = recipe;
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(tabTitles[position]);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        Timber.a("position = %d", position);

        Bundle bundle = new Bundle();
        // Every tab receives the same serialized recipe under the "recipe" key.
        bundle.putSerializable("recipe", recipe);
        switch (position) {
            case 0:
                informationFragment = RecipeReaderInformationFragment.newInstance(bundle);
                return informationFragment;
            case 1:
                ingredientsFragment = RecipeReaderIngredientsFragment.newInstance(bundle);
                return ingredientsFragment;
            case 2:
                stepsFragment = RecipeReaderStepsFragment.newInstance(bundle);
                return stepsFragment;
            case 3:
                discussFragment = DiscussFragment.newInstance(bundle);
                return discussFragment;
            // Not reached while getCount returns 4.
            default:
                return RecipeReaderInformationFragment.newInstance(bundle);
        }
    }

    /**
     * Returns the fragment last built for the position, null before getItem has run for it and
     * null for any position outside 0 to 3.
     */
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return informationFragment;
            case 1:
                return ingredientsFragment;
            case 2:
                return stepsFragment;
            case 3:
                return discussFragment;
            default:
                return null;
        }
    }

}
