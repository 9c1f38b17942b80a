/*
 * Collects the image and description of the model_user_page_section_item_empty layout under a
 * UserPageSectionItemEmptyView root. inflate builds the tree and calls bind, which finds image
 * then text_description, casts the root and builds the binding. If either is missing, bind throws
 * naming that ID.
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
import com.dalnorix.icook.account.modelview.UserPageSectionItemEmptyView;

public final class ModelUserPageSectionItemEmptyBinding implements ViewBinding {
  @NonNull
  private final UserPageSectionItemEmptyView rootView;

  /**
   * ImageView found under image; the cast in bind accepts any ImageView subclass.
   */
  @NonNull
  public final ImageView image;

  /**
   * TextView found under text_description.
   */
  @NonNull
  public final TextView textDescription;

  private ModelUserPageSectionItemEmptyBinding(@NonNull UserPageSectionItemEmptyView rootView, @NonNull ImageView image, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.image = image;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public UserPageSectionItemEmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSectionItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSectionItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_section_item_empty, parent, false);
    // A true flag with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSectionItemEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // image is looked up first, so it is named when both children are absent.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      return new ModelUserPageSectionItemEmptyBinding((UserPageSectionItemEmptyView) rootView, image, textDescription);
    }
    // The root is already attached to parent at this point if attachToParent was true, because
    // inflate adds it before calling bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
