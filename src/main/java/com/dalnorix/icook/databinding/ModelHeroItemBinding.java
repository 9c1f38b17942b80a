/*
 * Wraps the model_hero_item layout, whose root is a HeroItemView, and exposes seven descendants
 * plus the root as typed fields. inflate builds the tree, optionally adds it to a parent, then
 * calls bind. bind checks the required ids in a fixed order and either returns a fully populated
 * binding or throws. Callers therefore never see a binding with a null field.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.HeroItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelHeroItemBinding implements ViewBinding {
  @NonNull
  private final HeroItemView rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView editTextKeywordRecipe;

  @NonNull
  public final CustomDraweeView imgCover;

  /**
   * Same object as the private rootView and the value getRoot returns, kept as a separate public
   * field.
   */
  @NonNull
  public final HeroItemView itemView;

  @NonNull
  public final RelativeLayout layoutHeroText;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private ModelHeroItemBinding(@NonNull HeroItemView rootView, @NonNull TextView btnSearch, @NonNull TextView editTextKeywordRecipe, @NonNull CustomDraweeView imgCover, @NonNull HeroItemView itemView, @NonNull RelativeLayout layoutHeroText, @NonNull ConstraintLayout layoutSearch, @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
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

  @Override
  @NonNull
  public HeroItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHeroItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHeroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from the parent's layout params, while false
    // keeps it detached. The single-argument inflate passes null, so the root gets no
    // parent-derived layout params.
    View root = inflater.inflate(R.layout.model_hero_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHeroItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_search;
      // The lookup is generic, so a view with this id that is not a TextView fails with
      // ClassCastException at this assignment rather than with the missing-view exception.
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

      // The cast sits between lookups, so a missing btn_search, edit_text_keyword_recipe or
      // img_cover is reported before a root of the wrong type raises ClassCastException.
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

      return new ModelHeroItemBinding((HeroItemView) rootView, btnSearch, editTextKeywordRecipe, imgCover, itemView, layoutHeroText, layoutSearch, textSubtitle, textTitle);
    }
    // id holds the id whose lookup returned null. If, say, layout_search is absent, the first four
    // lookups pass and the message names the layout_search resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
