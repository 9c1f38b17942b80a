package app.likes;

import com.dalnorix.icook.likes.LikeRecipeVM;
import com.dalnorix.icook.network.RecipesResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * Mode 0 handles a loaded page of liked recipes. Any other mode treats the value as a Throwable
 * and logs it.
 */
public final class LikeRecipeCallback implements Function1 {
    public final int mode;
    public final LikeRecipeVM viewModel;

    public LikeRecipeCallback(LikeRecipeVM likeRecipeVM, int mode) {
        this.mode = mode;
        this.viewModel = likeRecipeVM;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                RecipesResult recipesResult = (RecipesResult) obj;
                LikeRecipeVM likeRecipeVM = this.viewModel;
                // The page advances even when this page is empty, so a repeat request asks for the
                // next page.
                likeRecipeVM.setPage(likeRecipeVM.getPage() + 1);
                List recipes = likeRecipeVM.getRecipes();
                recipes.addAll(recipesResult.getRecipes());
                // No more pages once a page comes back empty or all recipes are loaded
                boolean isLastPage = recipesResult.getRecipes().isEmpty() || recipesResult.getRecipesCount() <= recipes.size();
                // recipes holds every page loaded so far. For example, with a count of 25, holding
                // 20 is not the last page, while 25 is.
                LikeRecipeVM.RecipeResponse.NotifyDataChanged changed = new LikeRecipeVM.RecipeResponse.NotifyDataChanged(isLastPage);
                likeRecipeVM.getResponseEvent().setValue(changed);
                return Unit.INSTANCE;
            default:
                Throwable throwable = (Throwable) obj;
                Timber.Forest.d(throwable);
                return Unit.INSTANCE;
        }
    }
}
