/*
 * Wires the views of a FavModel.FavViewHolder to its fields and handlers, and undoes that wiring.
 * The constructor looks up each view by id inside the item's root and assigns it to the holder. It
 * sets debounced click listeners on the upload button and the item container, which call
 * onClickUpload and onClickItem, and a long-click listener on the root, which calls
 * onLongClickItem. It keeps those three views so unbind can detach their listeners and drop every
 * reference. unbind may run only once.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class FavModel$FavViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null test there relies on this to reject a second call.
   */
  private FavModel.FavViewHolder target;

  private View uploadView;

  private View itemView;

  private View sourceView;

  public FavModel$FavViewHolder_ViewBinding(final FavModel.FavViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string names the field, so a missing or wrongly typed view is identified in
    // the lookup's error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imageView'", SimpleDraweeView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleView'", TextView.class);
    // This single lookup serves both the buttonUpload field and the click listener, so its
    // description names both.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'buttonUpload' and method 'onClickUpload'");
    target.buttonUpload = Utils.castView(view, R.id.btn_upload, "field 'buttonUpload'", ImageView.class);
    uploadView = view;
    // DebouncingOnClickListener invokes doClick, which forwards the clicked view to the holder's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickUpload(clicked);
      }
    });
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'textAuthor'", TextView.class);
    target.textFavorite = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'textFavorite'", TextView.class);
    target.textDish = Utils.findRequiredViewAsType(source, R.id.text_dish, "field 'textDish'", TextView.class);
    target.vip_badge = Utils.findRequiredViewAsType(source, R.id.vip_badge, "field 'vip_badge'", ImageView.class);
    // The fav_item view only gets a listener and is not stored on the holder.
    view = Utils.findRequiredView(source, R.id.fav_item, "method 'onClickItem'");
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickItem(clicked);
      }
    });
    // Long click is bound to the root view of the holder
    sourceView = source;
    source.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        // Passes back the holder's result, which tells Android whether the long press was
        // consumed.
        return target.onLongClickItem(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FavModel.FavViewHolder target = this.target;
    // target is cleared before anything else, so any later unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.buttonUpload = null;
    target.textAuthor = null;
    target.textFavorite = null;
    target.textDish = null;
    target.vip_badge = null;

    // Removing the listeners stops the anonymous listeners, which captured target, from calling
    // into the holder after unbind.
    uploadView.setOnClickListener(null);
    uploadView = null;
    itemView.setOnClickListener(null);
    itemView = null;
    sourceView.setOnLongClickListener(null);
    sourceView = null;
  }
}
