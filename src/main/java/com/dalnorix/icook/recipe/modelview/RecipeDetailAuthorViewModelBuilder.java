/*
 * Fluent contract for a recipe author row. It takes the user to show, a long id, listeners for the
 * author, follow and more actions, and three flags that hide the name, the follow button and the
 * divider.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.dalnorix.icook.models.User;

public interface RecipeDetailAuthorViewModelBuilder {
    RecipeDetailAuthorViewModelBuilder author(User author);

    RecipeDetailAuthorViewModelBuilder id(long id);

    RecipeDetailAuthorViewModelBuilder onAuthorClickListener(View.OnClickListener listener);

    RecipeDetailAuthorViewModelBuilder onFollowClickListener(View.OnClickListener listener);

    RecipeDetailAuthorViewModelBuilder onMoreClickListener(View.OnClickListener listener);

    RecipeDetailAuthorViewModelBuilder hideName(boolean hideName);

    RecipeDetailAuthorViewModelBuilder hideFollowButton(boolean hideFollowButton);

    RecipeDetailAuthorViewModelBuilder hideDivider(boolean hideDivider);
}
