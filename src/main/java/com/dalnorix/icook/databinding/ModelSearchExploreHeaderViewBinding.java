/*
 * Binds the model_search_explore_header_view layout, rooted in a SearchExploreHeaderView, to its
 * title TextView under text_title. bind returns the binding or throws a NullPointerException
 * naming text_title.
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
import com.dalnorix.icook.search.modelview.SearchExploreHeaderView;

public final class ModelSearchExploreHeaderViewBinding implements ViewBinding {
  @NonNull
  private final SearchExploreHeaderView rootView;

  @NonNull
  public final TextView textTitle;

  /**
   * Public, so it can be handed a TextView that bind never checked.
   */
  public ModelSearchExploreHeaderViewBinding(@NonNull SearchExploreHeaderView rootView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public SearchExploreHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSearchExploreHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSearchExploreHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so inflate returns the header view, not parent.
    View root = inflater.inflate(R.layout.model_search_explore_header_view, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSearchExploreHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here.
      return new ModelSearchExploreHeaderViewBinding((SearchExploreHeaderView) rootView, textTitle);
    }
    // Reached only by the break, with id still text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
