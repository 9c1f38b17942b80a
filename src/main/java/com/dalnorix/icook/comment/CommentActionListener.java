/*
 * Opens a user's profile through the controller when a comment view is clicked, for either the
 * comment's own author or the author of its first reply, a choice fixed at construction.
 */
package com.dalnorix.icook.comment;

import android.view.View;

import com.dalnorix.icook.models.Comment;

public final class CommentActionListener implements View.OnClickListener {

    public final CommentsController controller;
    public final Comment comment;
    /**
     * Set only by which constructor runs: 0 when the controller is the first argument, 1 when the
     * comment is; onClick branches on this value.
     */
    public final int kind;

    public CommentActionListener(CommentsController controller, Comment comment) {
        this.kind = 0;
        this.controller = controller;
        this.comment = comment;
    }

    public CommentActionListener(Comment comment, CommentsController controller) {
        this.kind = 1;
        this.comment = comment;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.controller.launchUserProfile(this.comment.getUser().getAvatarImageUrl(), this.comment.getUser().getUsername(), this.comment.getUser().getNickname());
                break;
            default:
                Comment comment = this.comment;
                // Reads the first entry of the reply list, so this branch expects the comment to
                // hold at least one reply.
                this.controller.launchUserProfile(comment.getCommentReplies().get(0).getUser().getAvatarImageUrl(), comment.getCommentReplies().get(0).getUser().getUsername(), comment.getCommentReplies().get(0).getUser().getNickname());
                break;
        }
    }
}
