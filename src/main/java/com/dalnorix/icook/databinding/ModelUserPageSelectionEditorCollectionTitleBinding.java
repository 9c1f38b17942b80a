/*
 * Collects the divider, section header, section title and title view of the
 * model_user_page_selection_editor_collection_title layout under a
 * UserPageSelectionEditorCollectionTitleView root. inflate builds the tree and calls bind, which
 * finds divider, text_bookmark_section_header, text_bookmark_section_title and title_view in that
 * order, then casts the root. The first missing ID stops bind with an exception naming it.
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
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorCollectionTitleView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelUserPageSelectionEditorCollectionTitleBinding implements ViewBinding {
  @NonNull
  private final UserPageSelectionEditorCollectionTitleView rootView;

  /**
   * Typed as View, so any view class may carry the divider ID.
   */
  @NonNull
  public final View divider;

  /**
   * TextView found under text_bookmark_section_header.
   */
  @NonNull
  public final TextView textBookmarkSectionHeader;

  /**
   * IconTextView under text_bookmark_section_title; a plain TextView with this ID would fail the
   * cast in bind.
   */
  @NonNull
  public final IconTextView textBookmarkSectionTitle;

  /**
   * A child found under title_view, not the root; typed as View, so any class is accepted.
   */
  @NonNull
  public final View titleView;

  /**
   * divider and titleView are both View, so swapping those two arguments compiles but crosses the
   * fields.
   */
  private ModelUserPageSelectionEditorCollectionTitleBinding(@NonNull UserPageSelectionEditorCollectionTitleView rootView, @NonNull View divider, @NonNull TextView textBookmarkSectionHeader, @NonNull IconTextView textBookmarkSectionTitle, @NonNull View titleView) {
    this.rootView = rootView;
    this.divider = divider;
    this.textBookmarkSectionHeader = textBookmarkSectionHeader;
    this.textBookmarkSectionTitle = textBookmarkSectionTitle;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public UserPageSelectionEditorCollectionTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSelectionEditorCollectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSelectionEditorCollectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_selection_editor_collection_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSelectionEditorCollectionTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order is divider, header, title, title view; that order decides which ID an error
      // names.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_bookmark_section_header;
      TextView textBookmarkSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (textBookmarkSectionHeader == null) {
        break missingId;
      }

      id = R.id.text_bookmark_section_title;
      IconTextView textBookmarkSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBookmarkSectionTitle == null) {
        break missingId;
      }

      // Last lookup; title_view is named only when the three before it were all found.
      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ModelUserPageSelectionEditorCollectionTitleBinding((UserPageSelectionEditorCollectionTitleView) rootView, divider, textBookmarkSectionHeader, textBookmarkSectionTitle, titleView);
    }
    // id holds the ID set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
