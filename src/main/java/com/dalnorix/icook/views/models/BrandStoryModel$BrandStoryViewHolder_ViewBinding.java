/*
 * Connects a BrandStoryViewHolder to its inflated views. The constructor finds the title text, the
 * more text and the inner RecyclerView by id and stores them in the holder, and unbind clears them
 * again.
 */
package com.dalnorix.icook.views.models;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class BrandStoryModel$BrandStoryViewHolder_ViewBinding implements Unbinder {
  private BrandStoryModel.BrandStoryViewHolder target;

  public BrandStoryModel$BrandStoryViewHolder_ViewBinding(BrandStoryModel.BrandStoryViewHolder target,
      View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.item_text_title, "field 'textTitle'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.inside_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BrandStoryModel.BrandStoryViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.imgMore = null;
    target.recyclerView = null;
  }
}
