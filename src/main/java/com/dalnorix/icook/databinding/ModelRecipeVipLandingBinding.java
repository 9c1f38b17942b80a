/*
 * Binds the model_recipe_vip_landing layout, rooted in a RecipeDetailVIPLandingView, to three
 * TextViews: btnLogin, btnVipLanding and a description. bind looks up btn_login, btn_vip_landing
 * and text_vip_landing_description in that order. It returns the binding only when all three
 * exist, and otherwise throws with the first missing id.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailVIPLandingView;

public final class ModelRecipeVipLandingBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailVIPLandingView rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnVipLanding;

  @NonNull
  public final TextView textVipLandingDescription;

  /**
   * Private. All three parameters are TextView, so bind's argument order must match this list, or
   * fields get crossed with no compile error.
   */
  private ModelRecipeVipLandingBinding(@NonNull RecipeDetailVIPLandingView rootView, @NonNull TextView btnLogin, @NonNull TextView btnVipLanding, @NonNull TextView textVipLandingDescription) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnVipLanding = btnVipLanding;
    this.textVipLandingDescription = textVipLandingDescription;
  }

  @Override
  @NonNull
  public RecipeDetailVIPLandingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeVipLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeVipLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so root is the landing view for bind.
    View root = inflater.inflate(R.layout.model_recipe_vip_landing, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeVipLandingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // Example: with btn_login found and btn_vip_landing missing, id stays at btn_vip_landing and
      // the description lookup never runs.
      id = R.id.btn_vip_landing;
      TextView btnVipLanding = ViewBindings.findChildViewById(rootView, id);
      if (btnVipLanding == null) {
        break missingId;
      }

      id = R.id.text_vip_landing_description;
      TextView textVipLandingDescription = ViewBindings.findChildViewById(rootView, id);
      if (textVipLandingDescription == null) {
        break missingId;
      }

      return new ModelRecipeVipLandingBinding((RecipeDetailVIPLandingView) rootView, btnLogin, btnVipLanding, textVipLandingDescription);
    }
    // getResourceName gives the package:id/entry name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
