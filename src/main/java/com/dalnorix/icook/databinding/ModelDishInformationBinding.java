package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.modelview.DishInformationView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelDishInformationBinding implements ViewBinding {
  @NonNull
  private final DishInformationView rootView;

  @NonNull
  public final TextView btnCampaignStatus;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final CustomDraweeView imgAuthor;

  @NonNull
  public final ConstraintLayout layoutTargetRecipe;

  private ModelDishInformationBinding(@NonNull DishInformationView rootView, @NonNull TextView btnCampaignStatus, @NonNull TextView btnMore, @NonNull CustomDraweeView imgAuthor, @NonNull ConstraintLayout layoutTargetRecipe) {
    this.rootView = rootView;
    this.btnCampaignStatus = btnCampaignStatus;
    this.btnMore = btnMore;
    this.imgAuthor = imgAuthor;
    this.layoutTargetRecipe = layoutTargetRecipe;
  }

  @Override
  @NonNull
  public DishInformationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDishInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDishInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_dish_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDishInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_campaign_status;
      TextView btnCampaignStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCampaignStatus == null) {
        break missingId;
      }

      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.img_author;
      CustomDraweeView imgAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = R.id.layout_target_recipe;
      ConstraintLayout layoutTargetRecipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetRecipe == null) {
        break missingId;
      }

      return new ModelDishInformationBinding((DishInformationView) rootView, btnCampaignStatus, btnMore, imgAuthor, layoutTargetRecipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
