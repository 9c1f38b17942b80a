package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.modelview.DishFeedCarouselItemView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Binds an existing DishFeedCarouselItemView to three parallel sets of views: bottom, middle and
 * top. Each set has a cover image, two ConstraintLayouts and four text views, 21 in all. Every
 * field is non-null, because bind throws before construction if any one is absent.
 */
public final class ModelDishFeedCarouselItemBinding {
  @NonNull
  private final DishFeedCarouselItemView rootView;

  /**
   * Fields are grouped by view kind, then bottom, middle, top. A new set needs a field in each
   * group plus matching lookup and constructor entries.
   */
  @NonNull
  public final CustomDraweeView imgCoverBottom;

  @NonNull
  public final CustomDraweeView imgCoverMiddle;

  @NonNull
  public final CustomDraweeView imgCoverTop;

  @NonNull
  public final ConstraintLayout layoutHashtagInformationBottom;

  @NonNull
  public final ConstraintLayout layoutHashtagInformationMiddle;

  @NonNull
  public final ConstraintLayout layoutHashtagInformationTop;

  @NonNull
  public final ConstraintLayout popularHashtagCarouselItemBottom;

  @NonNull
  public final ConstraintLayout popularHashtagCarouselItemMiddle;

  @NonNull
  public final ConstraintLayout popularHashtagCarouselItemTop;

  @NonNull
  public final TextView textDescriptionBottom;

  @NonNull
  public final TextView textDescriptionMiddle;

  @NonNull
  public final TextView textDescriptionTop;

  @NonNull
  public final TextView textDishCountBottom;

  @NonNull
  public final TextView textDishCountMiddle;

  @NonNull
  public final TextView textDishCountTop;

  @NonNull
  public final TextView textHashTagBottom;

  @NonNull
  public final TextView textHashTagMiddle;

  @NonNull
  public final TextView textHashTagTop;

  @NonNull
  public final TextView textNumberBottom;

  @NonNull
  public final TextView textNumberMiddle;

  @NonNull
  public final TextView textNumberTop;

  /**
   * Private so bind's checks always run. Arguments must stay in this order; swapping two of the
   * same type still compiles but binds the wrong view.
   */
  private ModelDishFeedCarouselItemBinding(@NonNull DishFeedCarouselItemView rootView,
      @NonNull CustomDraweeView imgCoverBottom, @NonNull CustomDraweeView imgCoverMiddle,
      @NonNull CustomDraweeView imgCoverTop,
      @NonNull ConstraintLayout layoutHashtagInformationBottom,
      @NonNull ConstraintLayout layoutHashtagInformationMiddle,
      @NonNull ConstraintLayout layoutHashtagInformationTop,
      @NonNull ConstraintLayout popularHashtagCarouselItemBottom,
      @NonNull ConstraintLayout popularHashtagCarouselItemMiddle,
      @NonNull ConstraintLayout popularHashtagCarouselItemTop,
      @NonNull TextView textDescriptionBottom, @NonNull TextView textDescriptionMiddle,
      @NonNull TextView textDescriptionTop, @NonNull TextView textDishCountBottom,
      @NonNull TextView textDishCountMiddle, @NonNull TextView textDishCountTop,
      @NonNull TextView textHashTagBottom, @NonNull TextView textHashTagMiddle,
      @NonNull TextView textHashTagTop, @NonNull TextView textNumberBottom,
      @NonNull TextView textNumberMiddle, @NonNull TextView textNumberTop) {
    this.rootView = rootView;
    this.imgCoverBottom = imgCoverBottom;
    this.imgCoverMiddle = imgCoverMiddle;
    this.imgCoverTop = imgCoverTop;
    this.layoutHashtagInformationBottom = layoutHashtagInformationBottom;
    this.layoutHashtagInformationMiddle = layoutHashtagInformationMiddle;
    this.layoutHashtagInformationTop = layoutHashtagInformationTop;
    this.popularHashtagCarouselItemBottom = popularHashtagCarouselItemBottom;
    this.popularHashtagCarouselItemMiddle = popularHashtagCarouselItemMiddle;
    this.popularHashtagCarouselItemTop = popularHashtagCarouselItemTop;
    this.textDescriptionBottom = textDescriptionBottom;
    this.textDescriptionMiddle = textDescriptionMiddle;
    this.textDescriptionTop = textDescriptionTop;
    this.textDishCountBottom = textDishCountBottom;
    this.textDishCountMiddle = textDishCountMiddle;
    this.textDishCountTop = textDishCountTop;
    this.textHashTagBottom = textHashTagBottom;
    this.textHashTagMiddle = textHashTagMiddle;
    this.textHashTagTop = textHashTagTop;
    this.textNumberBottom = textNumberBottom;
    this.textNumberMiddle = textNumberMiddle;
    this.textNumberTop = textNumberTop;
  }

  /**
   * No inflate exists, so the view must already be created. Children are searched only beneath
   * rootView.
   */
  @NonNull
  public static ModelDishFeedCarouselItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, not on-screen order. A missing image is reported before any
      // missing text view, whichever set it belongs to.
      id = R.id.img_cover_bottom;
      CustomDraweeView imgCoverBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverBottom == null) {
        break missingId;
      }

      id = R.id.img_cover_middle;
      CustomDraweeView imgCoverMiddle = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverMiddle == null) {
        break missingId;
      }

      id = R.id.img_cover_top;
      CustomDraweeView imgCoverTop = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverTop == null) {
        break missingId;
      }

      // The information and carousel item layouts are separate ids. Each must be present even
      // though both are ConstraintLayouts in the same set.
      id = R.id.layout_hashtag_information_bottom;
      ConstraintLayout layoutHashtagInformationBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutHashtagInformationBottom == null) {
        break missingId;
      }

      id = R.id.layout_hashtag_information_middle;
      ConstraintLayout layoutHashtagInformationMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutHashtagInformationMiddle == null) {
        break missingId;
      }

      id = R.id.layout_hashtag_information_top;
      ConstraintLayout layoutHashtagInformationTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutHashtagInformationTop == null) {
        break missingId;
      }

      id = R.id.popular_hashtag_carousel_item_bottom;
      ConstraintLayout popularHashtagCarouselItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (popularHashtagCarouselItemBottom == null) {
        break missingId;
      }

      id = R.id.popular_hashtag_carousel_item_middle;
      ConstraintLayout popularHashtagCarouselItemMiddle = ViewBindings.findChildViewById(rootView, id);
      if (popularHashtagCarouselItemMiddle == null) {
        break missingId;
      }

      id = R.id.popular_hashtag_carousel_item_top;
      ConstraintLayout popularHashtagCarouselItemTop = ViewBindings.findChildViewById(rootView, id);
      if (popularHashtagCarouselItemTop == null) {
        break missingId;
      }

      // The text views follow the same bottom, middle, top pattern. Any of the twelve being absent
      // stops binding at the first one found missing.
      id = R.id.text_description_bottom;
      TextView textDescriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionBottom == null) {
        break missingId;
      }

      id = R.id.text_description_middle;
      TextView textDescriptionMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionMiddle == null) {
        break missingId;
      }

      id = R.id.text_description_top;
      TextView textDescriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionTop == null) {
        break missingId;
      }

      id = R.id.text_dish_count_bottom;
      TextView textDishCountBottom = ViewBindings.findChildViewById(rootView, id);
      if (textDishCountBottom == null) {
        break missingId;
      }

      id = R.id.text_dish_count_middle;
      TextView textDishCountMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textDishCountMiddle == null) {
        break missingId;
      }

      id = R.id.text_dish_count_top;
      TextView textDishCountTop = ViewBindings.findChildViewById(rootView, id);
      if (textDishCountTop == null) {
        break missingId;
      }

      id = R.id.text_hash_tag_bottom;
      TextView textHashTagBottom = ViewBindings.findChildViewById(rootView, id);
      if (textHashTagBottom == null) {
        break missingId;
      }

      id = R.id.text_hash_tag_middle;
      TextView textHashTagMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textHashTagMiddle == null) {
        break missingId;
      }

      id = R.id.text_hash_tag_top;
      TextView textHashTagTop = ViewBindings.findChildViewById(rootView, id);
      if (textHashTagTop == null) {
        break missingId;
      }

      id = R.id.text_number_bottom;
      TextView textNumberBottom = ViewBindings.findChildViewById(rootView, id);
      if (textNumberBottom == null) {
        break missingId;
      }

      id = R.id.text_number_middle;
      TextView textNumberMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textNumberMiddle == null) {
        break missingId;
      }

      id = R.id.text_number_top;
      TextView textNumberTop = ViewBindings.findChildViewById(rootView, id);
      if (textNumberTop == null) {
        break missingId;
      }

      // The cast runs only after all 21 lookups pass. A root that is not a
      // DishFeedCarouselItemView throws ClassCastException, not a missing-view error.
      return new ModelDishFeedCarouselItemBinding((DishFeedCarouselItemView) rootView,
          imgCoverBottom, imgCoverMiddle, imgCoverTop, layoutHashtagInformationBottom,
          layoutHashtagInformationMiddle, layoutHashtagInformationTop,
          popularHashtagCarouselItemBottom, popularHashtagCarouselItemMiddle,
          popularHashtagCarouselItemTop, textDescriptionBottom, textDescriptionMiddle,
          textDescriptionTop, textDishCountBottom, textDishCountMiddle, textDishCountTop,
          textHashTagBottom, textHashTagMiddle, textHashTagTop, textNumberBottom, textNumberMiddle,
          textNumberTop);
    }
    // Names only the first missing view. With two sets broken, only the earlier id in lookup order
    // appears, e.g. package:id/img_cover_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
