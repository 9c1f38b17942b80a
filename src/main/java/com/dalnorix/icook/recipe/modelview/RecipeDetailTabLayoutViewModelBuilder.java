/*
 * Builder for a tab layout row, given a RecipeDetailVM and a TabLayout tab-selection listener.
 */
package com.dalnorix.icook.recipe.modelview;

import com.google.android.material.tabs.TabLayout;
import com.dalnorix.icook.recipe.RecipeDetailVM;

public interface RecipeDetailTabLayoutViewModelBuilder {
    RecipeDetailTabLayoutViewModelBuilder id(CharSequence id);

    RecipeDetailTabLayoutViewModelBuilder detailVM(RecipeDetailVM detailVM);

    RecipeDetailTabLayoutViewModelBuilder onTabSelectedListener(TabLayout.OnTabSelectedListener listener);
}
