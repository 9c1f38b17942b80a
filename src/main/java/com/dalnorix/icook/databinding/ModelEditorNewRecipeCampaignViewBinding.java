/*
 * Binds the four child views of a new recipe campaign layout rooted in an
 * EditorNewRecipeCampaignView: one CustomDraweeView and three TextViews. inflate builds
 * R.layout.model_editor_new_recipe_campaign_view and passes the root to bind, which finds each id
 * in turn and throws with the first missing id's resource name, otherwise it returns the filled
 * binding.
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
import com.dalnorix.icook.editor.modelview.EditorNewRecipeCampaignView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelEditorNewRecipeCampaignViewBinding implements ViewBinding {
  /**
   * bind casts the root to EditorNewRecipeCampaignView, so a root of any other class fails before
   * reaching this field.
   */
  @NonNull
  private final EditorNewRecipeCampaignView rootView;

  @NonNull
  public final CustomDraweeView imgCover;

  @NonNull
  public final TextView textActivityEnd;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; reached only from bind, after all four views were found.
   */
  private ModelEditorNewRecipeCampaignViewBinding(@NonNull EditorNewRecipeCampaignView rootView,
      @NonNull CustomDraweeView imgCover, @NonNull TextView textActivityEnd,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.textActivityEnd = textActivityEnd;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public EditorNewRecipeCampaignView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEditorNewRecipeCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEditorNewRecipeCampaignViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root instead of the parent, while a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.model_editor_new_recipe_campaign_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEditorNewRecipeCampaignViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.text_activity_end;
      TextView textActivityEnd = ViewBindings.findChildViewById(rootView, id);
      if (textActivityEnd == null) {
        break missingId;
      }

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

      return new ModelEditorNewRecipeCampaignViewBinding((EditorNewRecipeCampaignView) rootView,
          imgCover, textActivityEnd, textSubtitle, textTitle);
    }
    // Example: if text_subtitle is absent, id is R.id.text_subtitle and the name has the form
    // package:id/text_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
