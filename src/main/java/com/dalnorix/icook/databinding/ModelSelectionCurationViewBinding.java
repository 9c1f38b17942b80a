/*
 * Binds the model_selection_curation_view layout to a SelectionCurationView root with a cover
 * image, a title and a subtitle. Both inflate overloads hand the new tree to bind, which verifies
 * each required id before constructing the binding. A returned binding therefore has no null
 * fields.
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
import com.dalnorix.icook.recipelist.modelview.SelectionCurationView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelSelectionCurationViewBinding implements ViewBinding {
  @NonNull
  private final SelectionCurationView rootView;

  @NonNull
  public final CustomDraweeView imgCover;

  /**
   * Alias of rootView; getRoot returns the same instance.
   */
  @NonNull
  public final SelectionCurationView itemView;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ModelSelectionCurationViewBinding(@NonNull SelectionCurationView rootView, @NonNull CustomDraweeView imgCover, @NonNull SelectionCurationView itemView, @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.itemView = itemView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public SelectionCurationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSelectionCurationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSelectionCurationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, then added manually if asked, which keeps the layout's root
    // as the value bind receives.
    View root = inflater.inflate(R.layout.model_selection_curation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSelectionCurationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.img_cover;
      // The search covers the root's descendants. A view that is present but of another type
      // triggers ClassCastException instead of the missing-view error.
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // Wrong root types fail here, after img_cover but before the two text lookups.
      SelectionCurationView itemView = (SelectionCurationView) rootView;

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ModelSelectionCurationViewBinding((SelectionCurationView) rootView, imgCover, itemView, textSubtitle, textTitle);
    }
    // id is the id that returned null. With text_title absent, the two earlier lookups pass and
    // text_title's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
