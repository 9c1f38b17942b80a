/*
 * Binds the model_search_bar layout, rooted in a SearchBarView, to an AppCompatTextView found
 * under edittext_keyword, and also exposes the root as searchView. bind throws naming the first id
 * it cannot find.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.SearchBarView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelSearchBarBinding implements ViewBinding {
  @NonNull
  private final SearchBarView rootView;

  @NonNull
  public final SearchBarView searchView;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Public, and takes textView before searchView, the reverse of the field order; bind passes them
   * in this order.
   */
  public ModelSearchBarBinding(@NonNull SearchBarView rootView, @NonNull AppCompatTextView textView, @NonNull SearchBarView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public SearchBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the search bar view for bind.
    View root = inflater.inflate(R.layout.model_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSearchBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_search;
      IconTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // Taken from rootView, not looked up, since findChildViewById searches only below the root.
      // getRoot and searchView are therefore the same object.
      SearchBarView searchView = (SearchBarView) rootView;

      // The view under edittext_keyword is held as an AppCompatTextView named textView. It must be
      // that class or a subclass, or the cast throws ClassCastException.
      id = R.id.edittext_keyword;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ModelSearchBarBinding((SearchBarView) rootView, textView, searchView);
    }
    // id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
