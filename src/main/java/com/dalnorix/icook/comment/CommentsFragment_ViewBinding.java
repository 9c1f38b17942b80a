/*
 * Connects the recycler view and add button of CommentsFragment to views in the given root and
 * releases both on unbind, which throws if called a second time.
 */
package com.dalnorix.icook.comment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class CommentsFragment_ViewBinding implements Unbinder {
  private CommentsFragment target;

  public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
    this.target = target;

    // Both lookups throw, naming the field, when the layout lacks the id or the view has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemsRecyclerView, "field 'mRecyclerView'", SuperRecyclerView.class);
    target.buttonAddComment = Utils.findRequiredViewAsType(source, R.id.buttonAddCommentOrDish, "field 'buttonAddComment'", Button.class);
  }

  @Override
  public void unbind() {
    CommentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.buttonAddComment = null;
  }
}
