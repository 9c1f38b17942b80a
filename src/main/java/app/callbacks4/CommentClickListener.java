/*
 * Handles clicks on one comment view by passing that view to one of its static menu methods. The
 * integer kind chosen at construction decides which method every click calls.
 */
package app.callbacks4;

import android.view.View;

import com.dalnorix.icook.recipe.modelview.RecipeDetailCommentView;

/**
 * Kind 0 opens the user menu, and any other value opens the author menu.
 */
public final class CommentClickListener implements View.OnClickListener {
    /**
     * This is read on every click, not once, but it is final, so one listener always routes the
     * same way.
     */
    public final int kind;
    public final RecipeDetailCommentView view;

    public CommentClickListener(RecipeDetailCommentView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        switch (this.kind) {
            case 0:
                RecipeDetailCommentView.showUserMoreMenu(this.view);
                break;
            default:
                RecipeDetailCommentView.showAuthorMoreMenu(this.view);
        }
    }
}
