/*
 * Binds the search_author_bar layout, rooted at a SearchAuthorView, to typed fields for two
 * dividers and a ConstraintLayout container. inflate creates the tree and calls bind, which looks
 * up divider_bottom, divider_top, icon_arrow, search_bar_container and text_search_author in that
 * order. All five must be present for bind to succeed; the binding holds the dividers and the
 * container. The constructor is public, so callers may also assemble a binding from views they
 * already have.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.search.modelview.SearchAuthorView;
import com.dalnorix.icook.views.IconTextView;

public final class SearchAuthorBarBinding implements ViewBinding {
  @NonNull
  private final SearchAuthorView rootView;

  /**
   * Typed as View, so any view class may carry the divider_bottom ID.
   */
  @NonNull
  public final View dividerBottom;

  /**
   * Typed as View, so any view class may carry the divider_top ID.
   */
  @NonNull
  public final View dividerTop;

  /**
   * ConstraintLayout found under search_bar_container; a child, not the root.
   */
  @NonNull
  public final ConstraintLayout searchBarContainer;

  /**
   * dividerBottom and dividerTop share a type, so swapping those arguments compiles but crosses
   * the fields.
   */
  public SearchAuthorBarBinding(@NonNull SearchAuthorView rootView, @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull ConstraintLayout searchBarContainer) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.searchBarContainer = searchBarContainer;
  }

  @Override
  @NonNull
  public SearchAuthorView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAuthorBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAuthorBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_author_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAuthorBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Five lookups run in order; with several missing, the earliest is reported.
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // icon_arrow must exist as an IconTextView for bind to succeed; another class under this ID
      // throws ClassCastException.
      id = R.id.icon_arrow;
      IconTextView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.search_bar_container;
      ConstraintLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      // Last check; text_search_author must also be an IconTextView present under the root.
      id = R.id.text_search_author;
      IconTextView textSearchAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textSearchAuthor == null) {
        break missingId;
      }

      return new SearchAuthorBarBinding((SearchAuthorView) rootView, dividerBottom, dividerTop, searchBarContainer);
    }
    // id holds the ID set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
