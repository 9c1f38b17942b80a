package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.HeroItemView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Typed handles for a HeroItemView layout. After bind every field is non-null, and itemView is the
 * root itself rather than a child.
 */
public final class ModelHeroItemBinding {

  private final HeroItemView rootView;

  public final TextView btnSearch;

  public final TextView editTextKeywordRecipe;

  public final CustomDraweeView imgCover;

  public final HeroItemView itemView;

  public final RelativeLayout layoutHeroText;

  public final ConstraintLayout layoutSearch;

  public final TextView textSubtitle;

  public final TextView textTitle;

  private ModelHeroItemBinding(HeroItemView rootView, TextView btnSearch,
      TextView editTextKeywordRecipe, CustomDraweeView imgCover,
      HeroItemView itemView, RelativeLayout layoutHeroText,
      ConstraintLayout layoutSearch, TextView textSubtitle,
      TextView textTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.editTextKeywordRecipe = editTextKeywordRecipe;
    this.imgCover = imgCover;
    this.itemView = itemView;
    this.layoutHeroText = layoutHeroText;
    this.layoutSearch = layoutSearch;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  /**
   * Lookups run in the order below and search only beneath the root. An id set on the root view
   * itself therefore counts as missing.
   */
  public static ModelHeroItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edit_text_keyword_recipe;
      TextView editTextKeywordRecipe = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeywordRecipe == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // This cast runs after three lookups. A root of the wrong type that also lacks btn_search
      // reports the missing view, not a ClassCastException.
      HeroItemView itemView = (HeroItemView) rootView;

      id = R.id.layout_hero_text;
      RelativeLayout layoutHeroText = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeroText == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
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

      return new ModelHeroItemBinding((HeroItemView) rootView, btnSearch, editTextKeywordRecipe,
          imgCover, itemView, layoutHeroText, layoutSearch, textSubtitle, textTitle);
    }
    // The message carries the full resource name of the first absent id, for example one ending in
    // id/btn_search, even if later ids are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
