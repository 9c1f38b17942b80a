/*
 * Collects the brand item row's views under a BrandItemView root. inflate builds the layout and
 * passes its root to bind. bind finds each required child by id in order and throws with the
 * resource name of the first one absent. Only when every lookup succeeds is the root cast and the
 * binding built. Unlike the search list binding, the constructor is public, so code that already
 * holds the views can build one without any lookup.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.brand.modelview.BrandItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ViewBrandBinding implements ViewBinding {
  @NonNull
  private final BrandItemView rootView;

  @NonNull
  public final CustomDraweeView imageAvatar;

  @NonNull
  public final CustomDraweeView imageBrandCover;

  @NonNull
  public final RelativeLayout layoutBrandCover;

  @NonNull
  public final LinearLayout layoutBrandMore;

  @NonNull
  public final TextView textBrandMore;

  @NonNull
  public final TextView textImageTitle;

  /**
   * Stores the views as given, with no lookup or check, so a direct caller must supply views that
   * really belong to this layout.
   */
  public ViewBrandBinding(@NonNull BrandItemView rootView, @NonNull CustomDraweeView imageAvatar, @NonNull CustomDraweeView imageBrandCover, @NonNull RelativeLayout layoutBrandCover, @NonNull LinearLayout layoutBrandMore, @NonNull TextView textBrandMore, @NonNull TextView textImageTitle) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageBrandCover = imageBrandCover;
    this.layoutBrandCover = layoutBrandCover;
    this.layoutBrandMore = layoutBrandMore;
    this.textBrandMore = textBrandMore;
    this.textImageTitle = textImageTitle;
  }

  @Override
  @NonNull
  public BrandItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters, and the root is added to it by hand
    // afterwards. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block exits at the first missing view with id still holding that view's id. For
    // example, a layout lacking layout_brand_more leaves after three successful lookups with id
    // set to R.id.layout_brand_more, and the lookups after it are skipped.
    missingId: {
      id = R.id.image_avatar;
      CustomDraweeView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_brand_cover;
      CustomDraweeView imageBrandCover = ViewBindings.findChildViewById(rootView, id);
      if (imageBrandCover == null) {
        break missingId;
      }

      id = R.id.layout_brand_cover;
      RelativeLayout layoutBrandCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrandCover == null) {
        break missingId;
      }

      id = R.id.layout_brand_more;
      LinearLayout layoutBrandMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrandMore == null) {
        break missingId;
      }

      id = R.id.text_brand_more;
      TextView textBrandMore = ViewBindings.findChildViewById(rootView, id);
      if (textBrandMore == null) {
        break missingId;
      }

      id = R.id.text_image_title;
      TextView textImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textImageTitle == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is any view type other than
      // BrandItemView.
      return new ViewBrandBinding((BrandItemView) rootView, imageAvatar, imageBrandCover, layoutBrandCover, layoutBrandMore, textBrandMore, textImageTitle);
    }
    // getResourceName turns the id left by the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
