/*
 * Looks up four views of CommentFragment in the given root and stores them in its fields, then
 * nulls them on unbind so the fragment no longer holds the view tree. A second unbind throws,
 * because target is cleared on the first.
 */
package com.dalnorix.icook.comment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout must contain all four ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.recipeNameTextView = Utils.findRequiredViewAsType(source, R.id.recipe_name, "field 'recipeNameTextView'", TextView.class);
    target.recipeLinkLayout = Utils.findRequiredViewAsType(source, R.id.recipe_link_layout, "field 'recipeLinkLayout'", RelativeLayout.class);
    target.buttonAddComment = Utils.findRequiredViewAsType(source, R.id.buttonAddCommentOrDish, "field 'buttonAddComment'", Button.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recipeNameTextView = null;
    target.recipeLinkLayout = null;
    target.buttonAddComment = null;
  }
}
