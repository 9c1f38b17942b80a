/*
 * Binds the model_user_page_section_item_draft layout, rooted at a UserPageSectionItemDraftView,
 * to typed fields for a cover image, a description, a title and the root itself. inflate creates
 * the tree and defers to bind, which finds image_cover and text_description, takes the root as
 * draftItemView, then finds text_title. For instances made by bind, draftItemView and getRoot are
 * the same object.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.modelview.UserPageSectionItemDraftView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelUserPageSectionItemDraftBinding implements ViewBinding {
  @NonNull
  private final UserPageSectionItemDraftView rootView;

  /**
   * CustomDraweeView under image_cover.
   */
  @NonNull
  public final CustomDraweeView imageCover;

  @NonNull
  public final TextView textDescription;

  /**
   * Same object as rootView, set from the root cast in bind since the root is never matched by
   * lookup.
   */
  @NonNull
  public final UserPageSectionItemDraftView draftItemView;

  @NonNull
  public final TextView textTitle;

  /**
   * textDescription and textTitle share a type; only their position keeps them apart.
   */
  private ModelUserPageSectionItemDraftBinding(@NonNull UserPageSectionItemDraftView rootView, @NonNull CustomDraweeView imageCover, @NonNull TextView textDescription, @NonNull UserPageSectionItemDraftView draftItemView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.textDescription = textDescription;
    this.draftItemView = draftItemView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public UserPageSectionItemDraftView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSectionItemDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSectionItemDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_section_item_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSectionItemDraftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // image_cover is tried first; with it missing, no later lookup or cast runs.
      id = R.id.image_cover;
      CustomDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // This cast runs before text_title is searched, so a wrong root class throws
      // ClassCastException even if the title is also missing.
      UserPageSectionItemDraftView draftItemView = (UserPageSectionItemDraftView) rootView;

      // id is updated here, so a missing title is reported as text_title.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ModelUserPageSectionItemDraftBinding((UserPageSectionItemDraftView) rootView, imageCover, textDescription, draftItemView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
