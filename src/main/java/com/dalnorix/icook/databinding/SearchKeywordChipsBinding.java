/*
 * Wraps the search_keyword_chips layout, a KeywordChipsView root holding a LinearLayout, in a
 * typed binding. inflate builds the tree and calls bind, which finds rows_container, casts the
 * root and builds the binding. A missing rows_container makes bind throw with that ID's name.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.search.modelview.KeywordChipsView;

public final class SearchKeywordChipsBinding implements ViewBinding {
  @NonNull
  private final KeywordChipsView rootView;

  /**
   * LinearLayout found under rows_container; a child, not the root.
   */
  @NonNull
  public final LinearLayout rowsContainer;

  /**
   * Private, so instances come only from bind.
   */
  private SearchKeywordChipsBinding(@NonNull KeywordChipsView rootView, @NonNull LinearLayout rowsContainer) {
    this.rootView = rootView;
    this.rowsContainer = rowsContainer;
  }

  @Override
  @NonNull
  public KeywordChipsView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchKeywordChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchKeywordChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_keyword_chips, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchKeywordChipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rows_container;
      // The single lookup; the assignment casts to LinearLayout, so another class under
      // rows_container throws ClassCastException.
      LinearLayout rowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowsContainer == null) {
        break missingId;
      }

      return new SearchKeywordChipsBinding((KeywordChipsView) rootView, rowsContainer);
    }
    // Only rows_container is checked, so this always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
