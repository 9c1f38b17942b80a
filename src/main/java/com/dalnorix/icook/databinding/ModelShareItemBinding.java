/*
 * Provides typed access to the model_share_item layout, an icon and a label under a ShareItemView
 * root. inflate turns the layout into views and calls bind, which finds icon_image and label_text,
 * then uses the root itself as the shareItemView field. getRoot and shareItemView therefore return
 * the same object, and the binding throws if either child is missing.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.share.modelview.ShareItemView;

public final class ModelShareItemBinding implements ViewBinding {
  @NonNull
  private final ShareItemView rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  /**
   * The same object as rootView: bind casts the root for both, since findChildViewById never
   * matches the root.
   */
  @NonNull
  public final ShareItemView shareItemView;

  private ModelShareItemBinding(@NonNull ShareItemView rootView, @NonNull ImageView iconImage, @NonNull TextView labelText, @NonNull ShareItemView shareItemView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.shareItemView = shareItemView;
  }

  @Override
  @NonNull
  public ShareItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShareItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // icon_image is tried first; when both children are missing, the error names icon_image.
    missingId: {
      id = R.id.icon_image;
      // The result is cast to ImageView on assignment; a different view class under icon_image
      // throws ClassCastException here rather than a missing-ID error.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Runs only after both children are found, so a layout missing a child reports that ID
      // before a wrong root class is detected.
      ShareItemView shareItemView = (ShareItemView) rootView;

      return new ModelShareItemBinding((ShareItemView) rootView, iconImage, labelText, shareItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
