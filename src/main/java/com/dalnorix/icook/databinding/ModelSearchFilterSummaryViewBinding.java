/*
 * Binds the model_search_filter_summary_view layout, rooted in a SearchFilterSummaryView, to the
 * TextView under text_summary. Only bind, called directly or from inflate, creates instances.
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
import com.dalnorix.icook.search.modelview.SearchFilterSummaryView;

public final class ModelSearchFilterSummaryViewBinding implements ViewBinding {
  @NonNull
  private final SearchFilterSummaryView rootView;

  @NonNull
  public final TextView textSummary;

  /**
   * Private, so textSummary is always a view that bind found.
   */
  private ModelSearchFilterSummaryViewBinding(@NonNull SearchFilterSummaryView rootView, @NonNull TextView textSummary) {
    this.rootView = rootView;
    this.textSummary = textSummary;
  }

  @Override
  @NonNull
  public SearchFilterSummaryView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSearchFilterSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSearchFilterSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the summary view. parent, if given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.model_search_filter_summary_view, parent, false);
    // Attaching happens before bind, so a missing text_summary leaves root in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSearchFilterSummaryViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_summary;
      TextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is another class.
      return new ModelSearchFilterSummaryViewBinding((SearchFilterSummaryView) rootView, textSummary);
    }
    // id is still text_summary when the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
