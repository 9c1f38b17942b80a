/*
 * Routes a click on a comment row to the recipe detail view model: kind 0 asks for the comment
 * dialog for this comment's id, and kind 1 opens the commenter's profile.
 */
package app.recipe.handlers;

import android.view.View;

import com.dalnorix.icook.models.Comment;
import com.dalnorix.icook.recipe.RecipeDetailVM;

public final class CommentClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * Argument order picks the behaviour: (comment, view model) builds kind 1, the profile opener.
     */
    public CommentClickListener(Comment comment, RecipeDetailVM recipeDetailVM) {
        this.kind = 1;
        this.comment = comment;
        this.viewModel = recipeDetailVM;
    }

    public final Comment comment;

    public final RecipeDetailVM viewModel;

    @Override
    public final void onClick(View view) {
        // Only kind 0 shows the dialog; kind 1, set by the other constructor, falls to the
        // default.
        switch (this.kind) {
            case 0:
                RecipeDetailVM recipeDetailVM = this.viewModel;
                recipeDetailVM.getEvent().postValue(new RecipeDetailVM.RecipeDetailResponse.ShowCommentDialog(this.comment.getId()));
                return;
            default:
                this.viewModel.launchUserProfile(this.comment.getUser().getAvatarImageUrl(), this.comment.getUser().getUsername(), this.comment.getUser().getNickname());
                return;
        }
    }

    /**
     * (view model, comment) builds kind 0, the comment dialog opener.
     */
    public CommentClickListener(RecipeDetailVM recipeDetailVM, Comment comment) {
        this.kind = 0;
        this.viewModel = recipeDetailVM;
        this.comment = comment;
    }
}
