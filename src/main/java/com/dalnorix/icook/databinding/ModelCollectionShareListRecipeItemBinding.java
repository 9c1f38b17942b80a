/*
 * Connects the model_collection_share_list_recipe_item layout, whose root must be a
 * CollectionShareListRecipeItemView, to typed fields for its more button, title image, author,
 * title and VIP badge. Because the constructor is private, instances come only from bind, reached
 * directly or through either inflate overload. bind searches below the root for each id in turn
 * and throws, naming the first absent one.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import android.widget.TextView;
import com.dalnorix.icook.collections.modelview.CollectionShareListRecipeItemView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ModelCollectionShareListRecipeItemBinding implements ViewBinding {
  /**
   * Private field that getRoot returns as CollectionShareListRecipeItemView.
   */
  @NonNull
  private final CollectionShareListRecipeItemView rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final SimpleDraweeView imgTitle;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView vipBadge;

  /**
   * Private, so every instance comes out of bind with all five children found.
   */
  private ModelCollectionShareListRecipeItemBinding(@NonNull CollectionShareListRecipeItemView rootView, @NonNull TextView btnMore, @NonNull SimpleDraweeView imgTitle, @NonNull TextView textAuthor, @NonNull TextView textTitle, @NonNull TextView vipBadge) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.imgTitle = imgTitle;
    this.textAuthor = textAuthor;
    this.textTitle = textTitle;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public CollectionShareListRecipeItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionShareListRecipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so layout params and placement are left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionShareListRecipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-appropriate layout params.
    // Attaching is decided separately below.
    View root = inflater.inflate(R.layout.model_collection_share_list_recipe_item, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionShareListRecipeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives every lookup one shared failure exit. For example, a layout with
    // btn_more and img_title but no text_author exits with id set to R.id.text_author, and
    // text_title and vip_badge are never searched.
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.img_title;
      SimpleDraweeView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.text_author;
      TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      TextView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      // The cast requires the root to be a CollectionShareListRecipeItemView; any other type
      // throws ClassCastException.
      return new ModelCollectionShareListRecipeItemBinding((CollectionShareListRecipeItemView) rootView, btnMore, imgTitle, textAuthor, textTitle, vipBadge);
    }
    // Builds the exception text from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
