/*
 * Connects a favourites row to FavAdapter.ViewHolder by assigning seven view fields and wiring
 * three listeners that forward to the holder's handlers. Taps on the upload button and on the
 * fav_item view go to onClickUpload and onClickItem through DebouncingOnClickListener. A long
 * press on the whole row goes to onLongClickItem. The three views with listeners are kept in
 * fields so that unbind can detach the listeners as well as null the holder's fields.
 */
package com.dalnorix.icook.fav;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class FavAdapter$ViewHolder_ViewBinding<T extends FavAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View uploadView;
  private View itemView;
  private View rootView;

  public FavAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imageView'", SimpleDraweeView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
    // btn_upload is both a field and a click target, so it is found once as a plain View and then
    // cast; the cast throws if the view is not an ImageView.
    View view = Utils.findRequiredView(source, R.id.btn_upload, "field 'buttonUpload' and method 'onClickUpload'");
    target.buttonUpload = Utils.castView(view, R.id.btn_upload, "field 'buttonUpload'", ImageView.class);
    uploadView = view;
    // The debouncing listener drops a tap that closely follows one it has just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpload(p0);
      }
    });
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'textAuthor'", TextView.class);
    target.textFavorite = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'textFavorite'", TextView.class);
    target.textDish = Utils.findRequiredViewAsType(source, R.id.text_dish, "field 'textDish'", TextView.class);
    target.vip_badge = Utils.findRequiredViewAsType(source, R.id.vip_badge, "field 'vip_badge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fav_item, "method 'onClickItem'");
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
    rootView = source;
    source.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's return value tells the view whether the long press was consumed.
        return target.onLongClickItem(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.titleView = null;
    target.buttonUpload = null;
    target.textAuthor = null;
    target.textFavorite = null;
    target.textDish = null;
    target.vip_badge = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into a
    // holder whose fields are null.
    uploadView.setOnClickListener(null);
    uploadView = null;
    itemView.setOnClickListener(null);
    itemView = null;
    rootView.setOnLongClickListener(null);
    rootView = null;

    this.target = null;
  }
}
