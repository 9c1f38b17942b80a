/*
 * Wires a SearchResultViewHolder to its row layout. The constructor looks up each required child
 * view by id, stores it in the holder's matching field, and attaches a debouncing click listener
 * to the search_item view that forwards to onClickItem. unbind reverses this by nulling the
 * holder's view fields and removing the listener, and it can run only once per binding.
 */
package com.dalnorix.icook.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class SearchResultAdapter$SearchResultViewHolder_ViewBinding<T extends SearchResultAdapter.SearchResultViewHolder> implements Unbinder {
  protected T target;

  private View searchItemView;

  public SearchResultAdapter$SearchResultViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type; the quoted text names
    // the field or method in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imageView'", SimpleDraweeView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
    target.authorView = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'authorView'", TextView.class);
    target.textFavorite = Utils.findRequiredViewAsType(source, R.id.text_fav, "field 'textFavorite'", TextView.class);
    target.textDish = Utils.findRequiredViewAsType(source, R.id.text_dish, "field 'textDish'", TextView.class);
    target.vip_badge = Utils.findRequiredViewAsType(source, R.id.vip_badge, "field 'vip_badge'", ImageView.class);
    target.countLayout = Utils.findRequiredViewAsType(source, R.id.search_count_layout, "field 'countLayout'", LinearLayout.class);
    target.textOther = Utils.findRequiredViewAsType(source, R.id.text_other, "field 'textOther'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_item, "method 'onClickItem'");
    // Kept so that unbind can detach the click listener later.
    searchItemView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // triggers onClickItem only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imageView = null;
    target.titleView = null;
    target.authorView = null;
    target.textFavorite = null;
    target.textDish = null;
    target.vip_badge = null;
    target.countLayout = null;
    target.textOther = null;

    searchItemView.setOnClickListener(null);
    searchItemView = null;

    this.target = null;
  }
}
