/*
 * Acts both as the pull-to-refresh callback that reloads the fragment's comments and as an RxJava
 * Action that lowers the fragment's requesting flag.
 */
package com.dalnorix.icook.comment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.functions.Action;

public final class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Action {

    public final CommentsFragment fragment;

    public CommentRefreshListener(CommentsFragment commentsFragment) {
        this.fragment = commentsFragment;
    }


    @Override // io.reactivex.functions.Action
    public void run() {
        this.fragment.isRequesting().set(false);
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        CommentsFragment fragment = this.fragment;
        fragment.resetComments();
        // The comment list is reset even when the fragment is not resumed; only the new load waits
        // for a resumed fragment.
        if (fragment.isResumed()) {
            fragment.loadComments();
        }
    }
}
