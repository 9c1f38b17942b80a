/*
 * Collects the description, the more link and the title of the model_user_page_section_header
 * layout under a UserPageSectionHeaderView root. inflate creates the tree and delegates to bind,
 * which finds text_description, text_more and text_title in that order and casts the root. The
 * first missing ID ends bind with an exception naming it.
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
import com.dalnorix.icook.account.modelview.UserPageSectionHeaderView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelUserPageSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final UserPageSectionHeaderView rootView;

  /**
   * TextView found under text_description.
   */
  @NonNull
  public final TextView textDescription;

  /**
   * IconTextView under text_more; a plain TextView with this ID would fail the cast in bind.
   */
  @NonNull
  public final IconTextView textMore;

  @NonNull
  public final TextView textTitle;

  /**
   * textDescription and textTitle share a type, so swapping them compiles but crosses the fields.
   */
  private ModelUserPageSectionHeaderBinding(@NonNull UserPageSectionHeaderView rootView, @NonNull TextView textDescription, @NonNull IconTextView textMore, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textMore = textMore;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public UserPageSectionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSectionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order is description, more, title; that order decides which ID an error reports.
      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_more;
      IconTextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ModelUserPageSectionHeaderBinding((UserPageSectionHeaderView) rootView, textDescription, textMore, textTitle);
    }
    // id holds the ID assigned just before the failing lookup, for example text_more when only
    // that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
