/*
 * Holds a hash tag and a count for a DishFeedHashTagHeaderView inflated from
 * R.layout.model_dish_feed_hashtag_header. Z5 writes the count straight into the view's public
 * field and passes the tag through setHashTag. a6 does the same, but only for values that differ
 * from a previous model of this class. s1 then calls updateHeaderText on the view after any bound
 * listener. The count is required and checked in X5, while the hash tag may stay null.
 */
package com.dalnorix.icook.dish.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class DishFeedHashTagHeaderViewModel_ extends EpoxyModel<DishFeedHashTagHeaderView>
    implements GeneratedModel<DishFeedHashTagHeaderView>, DishFeedHashTagHeaderViewModelBuilder {
  /**
   * Only bit 1 is used: count sets it and X5 checks it.
   */
  private final BitSet assignedFlags = new BitSet(2);
  private OnModelBoundListener onModelBoundListener;
  private String hashTag_String = null;
  private String count_String;

  @Override
  public void Z5(DishFeedHashTagHeaderView object) {
    super.Z5(object);
    // count is a public field on the view, so this assignment runs no setter.
    object.count = count_String;
    object.setHashTag(hashTag_String);
  }

  @Override
  public void a6(DishFeedHashTagHeaderView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof DishFeedHashTagHeaderViewModel_)) {
      Z5(object);
      return;
    }
    DishFeedHashTagHeaderViewModel_ that = (DishFeedHashTagHeaderViewModel_) previousModel;
    // super.Z5 is called directly, because this class's Z5 would overwrite both values regardless
    // of the comparison below.
    super.Z5(object);
    if (count_String != null ? !count_String.equals(that.count_String) : that.count_String != null) {
      object.count = count_String;
    }
    if (hashTag_String != null ? !hashTag_String.equals(that.hashTag_String) : that.hashTag_String != null) {
      object.setHashTag(hashTag_String);
    }
  }

  @Override
  public DishFeedHashTagHeaderViewModel_ count(String count) {
    // Null is refused, so once bit 1 is set the count holds a string; the bit is set only after
    // this check passes.
    if (count == null) {
      throw new IllegalArgumentException("count cannot be null");
    }
    assignedFlags.set(1);
    s6();
    count_String = count;
    return this;
  }

  @Override
  public void s1(DishFeedHashTagHeaderView object, int position) {
    OnModelBoundListener<DishFeedHashTagHeaderViewModel_, DishFeedHashTagHeaderView> listener = onModelBoundListener;
    if (listener != null) {
      listener.a(this, object, position);
    }
    C6("The model was changed during the bind call.", position);
    // Called on every pass through s1, whereas a6 skips the count and hashTag writes when they are
    // unchanged.
    object.updateHeaderText();
  }

  @Override
  public void J5(EpoxyViewHolder holder, DishFeedHashTagHeaderView object, int position) {
    C6("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DishFeedHashTagHeaderViewModel_ hashTag(String hashTag) {
    // Unlike count, null is accepted and no flag is recorded, so the tag is optional.
    s6();
    hashTag_String = hashTag;
    return this;
  }

  @Override
  public DishFeedHashTagHeaderViewModel_ k6(long id) {
    super.k6(id);
    return this;
  }

  @Override
  public DishFeedHashTagHeaderViewModel_ withId(CharSequence key) {
    // Calls super.l6, not this class's l6, because that one delegates back to withId and going
    // through it would loop.
    super.l6(key);
    return this;
  }

  @Override
  public void v6(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, DishFeedHashTagHeaderView object) {
    super.v6(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void w6(int visibilityState, DishFeedHashTagHeaderView object) {
    super.w6(visibilityState, object);
  }

  @Override
  public void B6(DishFeedHashTagHeaderView object) {
    super.B6(object);
  }

  @Override
  public void X5(EpoxyController controller) {
    super.X5(controller);
    Y5(controller);
    // Example: a model given only hashTag("x") and never count throws here.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for count");
    }
  }

  @Override
  protected int d6() {
    return R.layout.model_dish_feed_hashtag_header;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof DishFeedHashTagHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    DishFeedHashTagHeaderViewModel_ that = (DishFeedHashTagHeaderViewModel_) o;
    // The listener counts only by presence, matching the 1 or 0 that hashCode adds for it.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if (hashTag_String != null ? !hashTag_String.equals(that.hashTag_String) : that.hashTag_String != null) return false;
    if (count_String != null ? !count_String.equals(that.count_String) : that.count_String != null) return false;
    return true;
  }

  @Override
  public int g6(int position, int spanCount, int totalSpanCount) {
    return position;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (hashTag_String != null ? hashTag_String.hashCode() : 0);
    result = 31 * result + (count_String != null ? count_String.hashCode() : 0);
    return result;
  }

  @Override
  public EpoxyModel l6(CharSequence p0) {
    // Routes the base-class key setter through withId so both paths share one body and return this
    // model.
    return withId(p0);
  }

  @Override
  public String toString() {
    return "DishFeedHashTagHeaderViewModel_{"
         + "hashTag_String=" + hashTag_String
         + ", count_String=" + count_String
         + "}" + super.toString();
  }
}
