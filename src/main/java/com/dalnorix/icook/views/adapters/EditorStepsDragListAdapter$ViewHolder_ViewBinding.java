/*
 * Binds an EditorStepsDragListAdapter.ViewHolder to the delete icon, title, body text and image of
 * one step card. It finds each required view by id in the source view, and unbind clears those
 * four fields. No listener is set here, so unbind only nulls fields, and a second unbind throws
 * because the holder reference is already null.
 */
package com.dalnorix.icook.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class EditorStepsDragListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditorStepsDragListAdapter.ViewHolder holder;

  public EditorStepsDragListAdapter$ViewHolder_ViewBinding(EditorStepsDragListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.img_delete = Utils.findRequiredViewAsType(source, R.id.editor_item_delete, "field 'img_delete'", ImageView.class);
    holder.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    holder.text_step = Utils.findRequiredViewAsType(source, R.id.text_step, "field 'text_step'", TextView.class);
    holder.img_step = Utils.findRequiredViewAsType(source, R.id.img_step, "field 'img_step'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    EditorStepsDragListAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.img_delete = null;
    holder.text_title = null;
    holder.text_step = null;
    holder.img_step = null;
  }
}
