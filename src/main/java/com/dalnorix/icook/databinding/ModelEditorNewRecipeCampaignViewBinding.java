package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.editor.modelview.EditorNewRecipeCampaignView;

public final class ModelEditorNewRecipeCampaignViewBinding implements ViewBinding {
  @NonNull
  private final EditorNewRecipeCampaignView rootView;

  private ModelEditorNewRecipeCampaignViewBinding(@NonNull EditorNewRecipeCampaignView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EditorNewRecipeCampaignView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEditorNewRecipeCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEditorNewRecipeCampaignViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_editor_new_recipe_campaign_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEditorNewRecipeCampaignViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ModelEditorNewRecipeCampaignViewBinding((EditorNewRecipeCampaignView) rootView);
  }
}
