/*
 * Binds market_promotion_recipe_layout, rooted at the app's MarketPromotionRecipeView. It exposes
 * a cook-time icon text, a cover image, a promotion text, a recipe-name text and a second icon
 * text. bind resolves the five IDs in field order and throws naming the first absent one, so a
 * binding it returns has every field set. Callers get a binding from one of the inflate overloads
 * or by binding a view inflated elsewhere.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.market.view.MarketPromotionRecipeView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class MarketPromotionRecipeLayoutBinding implements ViewBinding {
  @NonNull
  private final MarketPromotionRecipeView rootView;

  /**
   * An IconTextView rather than a plain TextView, found under text_cook_time.
   */
  @NonNull
  public final IconTextView textCookTime;

  @NonNull
  public final CustomDraweeView itemCover;

  @NonNull
  public final TextView textPromotion;

  @NonNull
  public final TextView textRecipeName;

  @NonNull
  public final IconTextView iconText;

  /**
   * Public; a binding built here has no guarantee that its views came from the same layout.
   */
  public MarketPromotionRecipeLayoutBinding(@NonNull MarketPromotionRecipeView rootView, @NonNull IconTextView textCookTime, @NonNull CustomDraweeView itemCover, @NonNull TextView textPromotion, @NonNull TextView textRecipeName, @NonNull IconTextView iconText) {
    this.rootView = rootView;
    this.textCookTime = textCookTime;
    this.itemCover = itemCover;
    this.textPromotion = textPromotion;
    this.textRecipeName = textRecipeName;
    this.iconText = iconText;
  }

  @Override
  @NonNull
  public MarketPromotionRecipeView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketPromotionRecipeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketPromotionRecipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, not attachment; attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.market_promotion_recipe_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketPromotionRecipeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups feed one exit. If item_cover is missing, id holds R.id.item_cover at the break,
    // and text_promotion, text_recipe_name and icon_text are never checked.
    missingId: {
      id = R.id.text_cook_time;
      IconTextView textCookTime = ViewBindings.findChildViewById(rootView, id);
      if (textCookTime == null) {
        break missingId;
      }

      id = R.id.item_cover;
      CustomDraweeView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.text_promotion;
      TextView textPromotion = ViewBindings.findChildViewById(rootView, id);
      if (textPromotion == null) {
        break missingId;
      }

      id = R.id.text_recipe_name;
      TextView textRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeName == null) {
        break missingId;
      }

      // icon_text is the last lookup, so it is reported only when all four earlier views were
      // found.
      id = R.id.icon_text;
      IconTextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a MarketPromotionRecipeView.
      return new MarketPromotionRecipeLayoutBinding((MarketPromotionRecipeView) rootView, textCookTime, itemCover, textPromotion, textRecipeName, iconText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
