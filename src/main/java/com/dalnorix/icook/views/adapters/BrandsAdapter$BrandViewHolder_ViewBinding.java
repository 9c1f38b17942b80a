/*
 * Connects a BrandsAdapter.BrandViewHolder to its item view. The cover image, avatar and two text
 * views are found and stored in the holder. The cover and "more" layouts get debouncing click
 * listeners that call the holder's onClickImageBrandCover and onClickImageBrandMore. unbind undoes
 * this by clearing those fields and detaching both listeners.
 */
package com.dalnorix.icook.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class BrandsAdapter$BrandViewHolder_ViewBinding implements Unbinder {
  private BrandsAdapter.BrandViewHolder target;

  /**
   * The two layouts have no fields in the holder, so their views are kept here only so that unbind
   * can remove their listeners.
   */
  private View coverLayoutView;

  private View moreLayoutView;

  public BrandsAdapter$BrandViewHolder_ViewBinding(final BrandsAdapter.BrandViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imageBrandCover = Utils.findRequiredViewAsType(source, R.id.image_brand_cover, "field 'imageBrandCover'", SimpleDraweeView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", SimpleDraweeView.class);
    target.textBrandMore = Utils.findRequiredViewAsType(source, R.id.text_brand_more, "field 'textBrandMore'", TextView.class);
    target.textImageTitle = Utils.findRequiredViewAsType(source, R.id.text_image_title, "field 'textImageTitle'", TextView.class);
    // The lookup fails if the layout is absent, and the message names the click method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.layout_brand_cover, "method 'onClickImageBrandCover'");
    coverLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickImageBrandCover(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_brand_more, "method 'onClickImageBrandMore'");
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickImageBrandMore(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BrandsAdapter.BrandViewHolder target = this.target;
    // target is set to null on the first call, so calling unbind again on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBrandCover = null;
    target.imageAvatar = null;
    target.textBrandMore = null;
    target.textImageTitle = null;

    // The listeners are removed from the stored views, because the holder has no reference to
    // these layouts.
    coverLayoutView.setOnClickListener(null);
    coverLayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
  }
}
