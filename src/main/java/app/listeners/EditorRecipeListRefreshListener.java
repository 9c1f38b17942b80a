/*
 * Serves as both the pull-to-refresh callback and an RxJava Action for the same recipe list
 * fragment. A refresh calls resetState before loadRecipes, so loading starts from a reset
 * fragment. run() clears the fragment's isLoading flag and the controller's load-more flag.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnorix.icook.editor.EditorRecipeListFragment;
import com.dalnorix.icook.editor.EditorRecipesController;

import io.reactivex.functions.Action;

public final class EditorRecipeListRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Action {
    public final EditorRecipeListFragment fragment;

    public EditorRecipeListRefreshListener(EditorRecipeListFragment editorRecipeListFragment) {
        this.fragment = editorRecipeListFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        String str = EditorRecipeListFragment.activityName;
        this.fragment.resetState();
        this.fragment.loadRecipes();
    }

    @Override // io.reactivex.functions.Action
    public void run() {
        EditorRecipeListFragment editorRecipeListFragment = this.fragment;
        editorRecipeListFragment.isLoading.set(false);
        // The controller may be null; in that case only the fragment's own isLoading flag is
        // cleared.
        EditorRecipesController editorRecipesController = editorRecipeListFragment.recipesController;
        if (editorRecipesController != null) {
            editorRecipesController.setLoadingMore(false);
        }
    }
}
