/*
 * Holds the settings for a DishFeedGridCarousel view and copies them onto it: padding, fixed size,
 * visible-item or prefetch count, and the child model list. Z5 applies every setting. a6 compares
 * against a previous model of this class and calls only the setters whose values changed; for any
 * other model type it falls back to Z5. c6 builds the view in code, so d6 has no layout to return.
 * Bits in assignedFlags pick among the alternative padding and count setters, and bit 6 marks the
 * model list that X5 requires.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.BitSet;
import java.util.List;

public class DishFeedGridCarouselModel_ extends EpoxyModel<DishFeedGridCarousel>
    implements GeneratedModel<DishFeedGridCarousel> {
  /**
   * Bit 1 or 2 selects the on-screen count or prefetch setter, bits 3 to 5 select resource, dp or
   * Padding-object padding, and bit 6 records that models was called.
   */
  private final BitSet assignedFlags = new BitSet(7);
  private OnModelBoundListener onModelBoundListener;
  private List modelList_List;
  private boolean hasFixedSize_Boolean = false;
  private float numViewsToShowOnScreen_Float = 0.0f;
  private int initialPrefetchItemCount_Int = 0;
  private int paddingRes_Int = 0;
  /**
   * This default of -1 is what Z5 and a6 pass to setPaddingDp when no padding bit is set.
   */
  private int paddingDp_Int = -1;
  private Carousel.Padding padding_Padding = null;

  @Override
  public void Z5(DishFeedGridCarousel object) {
    super.Z5(object);
    // Padding precedence is resource, then dp, then the Padding object; with none chosen,
    // setPaddingDp receives paddingDp_Int.
    if (assignedFlags.get(3)) {
      object.setPaddingRes(paddingRes_Int);
    } else if (assignedFlags.get(4)) {
      object.setPaddingDp(paddingDp_Int);
    } else if (assignedFlags.get(5)) {
      object.setPadding(padding_Padding);
    } else {
      object.setPaddingDp(paddingDp_Int);
    }
    object.setHasFixedSize(hasFixedSize_Boolean);
    // Only one count setting is applied: bit 1 wins over bit 2, and with neither set the default
    // 0.0f goes to setNumViewsToShowOnScreen.
    if (assignedFlags.get(1)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    } else if (assignedFlags.get(2)) {
      object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
    } else {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    object.setModels(modelList_List);
  }

  @Override
  public void a6(DishFeedGridCarousel object, EpoxyModel previousModel) {
    // A model of another type gives no values to diff against, so every setter runs.
    if (!(previousModel instanceof DishFeedGridCarouselModel_)) {
      Z5(object);
      return;
    }
    DishFeedGridCarouselModel_ that = (DishFeedGridCarouselModel_) previousModel;
    // super.Z5 is called directly, because this class's Z5 would re-apply every setting and defeat
    // the diff below.
    super.Z5(object);
    if (assignedFlags.get(3)) {
      if (paddingRes_Int != that.paddingRes_Int) {
        object.setPaddingRes(paddingRes_Int);
      }
    } else if (assignedFlags.get(4)) {
      if (paddingDp_Int != that.paddingDp_Int) {
        object.setPaddingDp(paddingDp_Int);
      }
    } else if (assignedFlags.get(5)) {
      // If the previous model did not use a Padding object, the view got its padding another way,
      // so the new object is applied without comparing.
      if (that.assignedFlags.get(5)) {
        if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
          object.setPadding(padding_Padding);
        }
      } else {
        object.setPadding(padding_Padding);
      }
    } else if (that.assignedFlags.get(3) || that.assignedFlags.get(4) || that.assignedFlags.get(5)) {
      object.setPaddingDp(paddingDp_Int);
    }
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      object.setHasFixedSize(hasFixedSize_Boolean);
    }
    if (assignedFlags.get(1)) {
      // Float.compare treats NaN as equal to itself and 0.0f and -0.0f as different, matching
      // equals.
      if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
      }
    } else if (assignedFlags.get(2)) {
      if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
        object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
      }
    } else if (that.assignedFlags.get(1) || that.assignedFlags.get(2)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    // Lists are compared with equals, so a new list holding equal models skips setModels.
    if (modelList_List != null ? !modelList_List.equals(that.modelList_List) : that.modelList_List != null) {
      object.setModels(modelList_List);
    }
  }

  @Override
  public DishFeedGridCarousel c6(ViewGroup parent) {
    // Width fills the parent and height wraps the content.
    DishFeedGridCarousel view = new DishFeedGridCarousel(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
));
    return view;
  }

  @Override
  public void s1(DishFeedGridCarousel object, int position) {
    OnModelBoundListener<DishFeedGridCarouselModel_, DishFeedGridCarousel> listener = onModelBoundListener;
    if (listener != null) {
      listener.a(this, object, position);
    }
    C6("The model was changed during the bind call.", position);
  }

  @Override
  public void J5(EpoxyViewHolder holder, DishFeedGridCarousel object, int position) {
    C6("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DishFeedGridCarouselModel_ k6(long id) {
    super.k6(id);
    return this;
  }

  @Override
  public DishFeedGridCarouselModel_ l6(CharSequence key) {
    super.l6(key);
    return this;
  }

  public DishFeedGridCarouselModel_ models(List models) {
    // A null list fails here rather than later in X5, and bit 6 is set only after the check, so a
    // rejected call leaves it clear.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    assignedFlags.set(6);
    s6();
    modelList_List = models;
    return this;
  }

  @Override
  public void v6(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DishFeedGridCarousel object) {
    super.v6(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void w6(int visibilityState, DishFeedGridCarousel object) {
    super.w6(visibilityState, object);
  }

  @Override
  public void B6(DishFeedGridCarousel object) {
    super.B6(object);
    object.R1();
  }

  @Override
  public void X5(EpoxyController controller) {
    super.X5(controller);
    Y5(controller);
    // Throws unless models was called on this instance, so the list must be set before X5 runs
    // with a controller.
    if (!assignedFlags.get(6)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  protected int d6() {
    // Views come from c6 instead of a layout resource, so asking for a layout id is an error.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DishFeedGridCarouselModel_)) return false;
    if (!super.equals(o)) return false;
    DishFeedGridCarouselModel_ that = (DishFeedGridCarouselModel_) o;
    // The bound listener counts only by presence, not identity; hashCode folds it in as 1 or 0 to
    // stay consistent.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) return false;
    if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0)
      return false;
    if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) return false;
    if (paddingRes_Int != that.paddingRes_Int) return false;
    if (paddingDp_Int != that.paddingDp_Int) return false;
    if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) return false;
    if (modelList_List != null ? !modelList_List.equals(that.modelList_List) : that.modelList_List != null) return false;
    return true;
  }

  @Override
  public int g6(int position, int spanCount, int totalSpanCount) {
    // Returns the position argument unchanged and ignores both span counts.
    return position;
  }

  @Override
  protected int h6() {
    return 0;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
    // +0.0f and -0.0f both hash to 0 because != treats them as equal, while equals tells them
    // apart; unequal objects may share a hash. Example: 2.0f adds Float.floatToIntBits(2.0f).
    result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
    result = 31 * result + initialPrefetchItemCount_Int;
    result = 31 * result + paddingRes_Int;
    result = 31 * result + paddingDp_Int;
    result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
    // List.hashCode depends on every element and its order, like the equals check above.
    result = 31 * result + (modelList_List != null ? modelList_List.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DishFeedGridCarouselModel_{"
         + "hasFixedSize_Boolean=" + hasFixedSize_Boolean
         + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float
         + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int
         + ", paddingRes_Int=" + paddingRes_Int
         + ", paddingDp_Int=" + paddingDp_Int
         + ", padding_Padding=" + padding_Padding
         + ", models_List=" + modelList_List
         + "}" + super.toString();
  }

  @Override
  public boolean y6() {
    return true;
  }
}
