/*
 * Binds the model_recipe_detail_report layout, rooted in a RecipeDetailReportView, to an
 * IconTextView named textReport. Instances come only from bind, called through inflate or
 * directly.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.modelview.RecipeDetailReportView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelRecipeDetailReportBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailReportView rootView;

  @NonNull
  public final IconTextView textReport;

  /**
   * Private; bind is the only caller.
   */
  private ModelRecipeDetailReportBinding(@NonNull RecipeDetailReportView rootView, @NonNull IconTextView textReport) {
    this.rootView = rootView;
    this.textReport = textReport;
  }

  @Override
  @NonNull
  public RecipeDetailReportView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeDetailReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeDetailReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so root is the report view itself.
    View root = inflater.inflate(R.layout.model_recipe_detail_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeDetailReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_report;
      // The view under text_report must be an IconTextView. Another TextView class there throws
      // ClassCastException instead of the missing-id error.
      IconTextView textReport = ViewBindings.findChildViewById(rootView, id);
      if (textReport == null) {
        break missingId;
      }

      return new ModelRecipeDetailReportBinding((RecipeDetailReportView) rootView, textReport);
    }
    // getResourceName gives the readable name of text_report for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
