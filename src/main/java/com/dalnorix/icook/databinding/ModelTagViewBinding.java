/*
 * Binds the model_tag_view layout, a LinearLayout root with two TextViews, to typed fields.
 * inflate builds the tree and passes its root to bind, which finds text_tag and text_flag and
 * casts the root to LinearLayout. The root is a platform layout class, so any LinearLayout root
 * satisfies the cast.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;

public final class ModelTagViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTag;

  @NonNull
  public final TextView textFlag;

  /**
   * Private, so instances come only from bind and always hold both texts.
   */
  private ModelTagViewBinding(@NonNull LinearLayout rootView, @NonNull TextView textTag,
      @NonNull TextView textFlag) {
    this.rootView = rootView;
    this.textTag = textTag;
    this.textFlag = textFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelTagViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // text_tag is tried first; a layout missing both texts reports text_tag.
      id = R.id.text_tag;
      TextView textTag = ViewBindings.findChildViewById(rootView, id);
      if (textTag == null) {
        break missingId;
      }

      id = R.id.text_flag;
      TextView textFlag = ViewBindings.findChildViewById(rootView, id);
      if (textFlag == null) {
        break missingId;
      }

      // Two TextView arguments: swapping textTag and textFlag would compile but cross the fields.
      return new ModelTagViewBinding((LinearLayout) rootView, textTag, textFlag);
    }
    // The message comes from the resource name of the failed ID, for example one ending in
    // id/text_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
