/*
 * Binds the dish-feed carousel item layout, rooted in the custom DishFeedCarouselItemView, to
 * thirty public views. They form ten sets of three that share a base name and differ by a Bottom,
 * Middle or Top suffix. The inflate overloads inflate the layout and hand its root to bind. bind
 * looks up all thirty ids in alphabetical order, bottom before middle before top within each set,
 * and casts the root only at the end. An instance therefore exists only when every view is found
 * with its declared class; otherwise it throws with the first missing id's resource name.
 */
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
import com.dalnorix.icook.dish.modelview.DishFeedCarouselItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelDishFeedCarouselItemBinding implements ViewBinding {
  @NonNull
  private final DishFeedCarouselItemView rootView;

  /**
   * Three image views of the project's CustomDraweeView class, one per suffix; each has its own id
   * and is checked separately, so any one missing fails the whole bind.
   */
  @NonNull
  public final CustomDraweeView imgCoverBottom;

  @NonNull
  public final CustomDraweeView imgCoverMiddle;

  @NonNull
  public final CustomDraweeView imgCoverTop;

  /**
   * Nine ConstraintLayout fields follow in three sets; since they share one class, the compiler
   * cannot tell them apart in the constructor.
   */
  @NonNull
  public final ConstraintLayout layoutHashtagInformationBottom;

  @NonNull
  public final ConstraintLayout layoutHashtagInformationMiddle;

  @NonNull
  public final ConstraintLayout layoutHashtagInformationTop;

  @NonNull
  public final ConstraintLayout layoutTagBottom;

  @NonNull
  public final ConstraintLayout layoutTagMiddle;

  @NonNull
  public final ConstraintLayout layoutTagTop;

  /**
   * Their ids begin with popular_hashtag_carousel_item, which sorts after the layout_ ids, so
   * these are checked after those six.
   */
  @NonNull
  public final ConstraintLayout popularHashtagCarouselItemBottom;

  @NonNull
  public final ConstraintLayout popularHashtagCarouselItemMiddle;

  @NonNull
  public final ConstraintLayout popularHashtagCarouselItemTop;

  /**
   * Eighteen TextView fields follow, six sets of three; being one type, any two can be swapped in
   * the constructor call without a compile error.
   */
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

  /**
   * Their ids are spelled text_hash_tag_*, so a failure for these reports hash_tag, not hashtag.
   */
  @NonNull
  public final TextView textHashTagBottom;

  @NonNull
  public final TextView textHashTagMiddle;

  @NonNull
  public final TextView textHashTagTop;

  @NonNull
  public final TextView textIndexBottom;

  @NonNull
  public final TextView textIndexMiddle;

  @NonNull
  public final TextView textIndexTop;

  @NonNull
  public final TextView textNumberBottom;

  @NonNull
  public final TextView textNumberMiddle;

  @NonNull
  public final TextView textNumberTop;

  @NonNull
  public final TextView textTagNameBottom;

  @NonNull
  public final TextView textTagNameMiddle;

  @NonNull
  public final TextView textTagNameTop;

  /**
   * Takes the root plus thirty views: three CustomDraweeView, nine ConstraintLayout and eighteen
   * TextView. Order is positional and must match the call in bind exactly; adding or removing a
   * view means changing the field, this parameter list, the assignments and that call together.
   */
  private ModelDishFeedCarouselItemBinding(@NonNull DishFeedCarouselItemView rootView, @NonNull CustomDraweeView imgCoverBottom, @NonNull CustomDraweeView imgCoverMiddle, @NonNull CustomDraweeView imgCoverTop, @NonNull ConstraintLayout layoutHashtagInformationBottom, @NonNull ConstraintLayout layoutHashtagInformationMiddle, @NonNull ConstraintLayout layoutHashtagInformationTop, @NonNull ConstraintLayout layoutTagBottom, @NonNull ConstraintLayout layoutTagMiddle, @NonNull ConstraintLayout layoutTagTop, @NonNull ConstraintLayout popularHashtagCarouselItemBottom, @NonNull ConstraintLayout popularHashtagCarouselItemMiddle, @NonNull ConstraintLayout popularHashtagCarouselItemTop, @NonNull TextView textDescriptionBottom, @NonNull TextView textDescriptionMiddle, @NonNull TextView textDescriptionTop, @NonNull TextView textDishCountBottom, @NonNull TextView textDishCountMiddle, @NonNull TextView textDishCountTop, @NonNull TextView textHashTagBottom, @NonNull TextView textHashTagMiddle, @NonNull TextView textHashTagTop, @NonNull TextView textIndexBottom, @NonNull TextView textIndexMiddle, @NonNull TextView textIndexTop, @NonNull TextView textNumberBottom, @NonNull TextView textNumberMiddle, @NonNull TextView textNumberTop, @NonNull TextView textTagNameBottom, @NonNull TextView textTagNameMiddle, @NonNull TextView textTagNameTop) {
    this.rootView = rootView;
    this.imgCoverBottom = imgCoverBottom;
    this.imgCoverMiddle = imgCoverMiddle;
    this.imgCoverTop = imgCoverTop;
    this.layoutHashtagInformationBottom = layoutHashtagInformationBottom;
    this.layoutHashtagInformationMiddle = layoutHashtagInformationMiddle;
    this.layoutHashtagInformationTop = layoutHashtagInformationTop;
    this.layoutTagBottom = layoutTagBottom;
    this.layoutTagMiddle = layoutTagMiddle;
    this.layoutTagTop = layoutTagTop;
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
    this.textIndexBottom = textIndexBottom;
    this.textIndexMiddle = textIndexMiddle;
    this.textIndexTop = textIndexTop;
    this.textNumberBottom = textNumberBottom;
    this.textNumberMiddle = textNumberMiddle;
    this.textNumberTop = textNumberTop;
    this.textTagNameBottom = textTagNameBottom;
    this.textTagNameMiddle = textTagNameMiddle;
    this.textTagNameTop = textTagNameTop;
  }

  @Override
  @NonNull
  public DishFeedCarouselItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDishFeedCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is attached nowhere and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDishFeedCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is passed; the parent only shapes layout params,
    // and attaching is left to the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.model_dish_feed_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDishFeedCarouselItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Thirty checks run in the order below; if every Top view were missing, the first failure
    // would be img_cover_top, since img_cover_bottom and img_cover_middle pass first.
    missingId: {
      id = R.id.img_cover_bottom;
      // The generic result is cast to CustomDraweeView on assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking out.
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

      // The ConstraintLayout lookups start here: information sets, then tag sets, then
      // popular_hashtag_carousel_item sets, each in bottom, middle, top order.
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

      id = R.id.layout_tag_bottom;
      ConstraintLayout layoutTagBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagBottom == null) {
        break missingId;
      }

      id = R.id.layout_tag_middle;
      ConstraintLayout layoutTagMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagMiddle == null) {
        break missingId;
      }

      id = R.id.layout_tag_top;
      ConstraintLayout layoutTagTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagTop == null) {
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

      // The TextView lookups begin here and run through description, dish count, hash tag, index,
      // number and tag name, bottom to top in each.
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

      id = R.id.text_index_bottom;
      TextView textIndexBottom = ViewBindings.findChildViewById(rootView, id);
      if (textIndexBottom == null) {
        break missingId;
      }

      id = R.id.text_index_middle;
      TextView textIndexMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textIndexMiddle == null) {
        break missingId;
      }

      id = R.id.text_index_top;
      TextView textIndexTop = ViewBindings.findChildViewById(rootView, id);
      if (textIndexTop == null) {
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

      id = R.id.text_tag_name_bottom;
      TextView textTagNameBottom = ViewBindings.findChildViewById(rootView, id);
      if (textTagNameBottom == null) {
        break missingId;
      }

      id = R.id.text_tag_name_middle;
      TextView textTagNameMiddle = ViewBindings.findChildViewById(rootView, id);
      if (textTagNameMiddle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty views were found with their
      // declared types.
      id = R.id.text_tag_name_top;
      TextView textTagNameTop = ViewBindings.findChildViewById(rootView, id);
      if (textTagNameTop == null) {
        break missingId;
      }

      // The root is checked only by this cast, after all thirty lookups; a root of another class
      // that holds every id throws ClassCastException here.
      return new ModelDishFeedCarouselItemBinding((DishFeedCarouselItemView) rootView, imgCoverBottom, imgCoverMiddle, imgCoverTop, layoutHashtagInformationBottom, layoutHashtagInformationMiddle, layoutHashtagInformationTop, layoutTagBottom, layoutTagMiddle, layoutTagTop, popularHashtagCarouselItemBottom, popularHashtagCarouselItemMiddle, popularHashtagCarouselItemTop, textDescriptionBottom, textDescriptionMiddle, textDescriptionTop, textDishCountBottom, textDishCountMiddle, textDishCountTop, textHashTagBottom, textHashTagMiddle, textHashTagTop, textIndexBottom, textIndexMiddle, textIndexTop, textNumberBottom, textNumberMiddle, textNumberTop, textTagNameBottom, textTagNameMiddle, textTagNameTop);
    }
    // If only text_tag_name_middle is absent, the twenty-eight checks before it pass, id holds
    // R.id.text_tag_name_middle, and the message ends with id/text_tag_name_middle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
