package com.dalnorix.icook.recipelist.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

/**
 * There are no required fields, so X5 adds no check beyond the base steps.
 */
public class RecipeHashtagHeaderViewModel_ extends EpoxyModel<RecipeHashtagHeaderView> implements GeneratedModel<RecipeHashtagHeaderView>, RecipeHashtagHeaderViewModelBuilder {
  private OnModelBoundListener<RecipeHashtagHeaderViewModel_, RecipeHashtagHeaderView> boundListener;
  /**
   * Stays null until hashTag is called, and Z5 then hands null to setHashTag.
   */
  private String hashTag_String = null;

  @Override
  public void Z5(RecipeHashtagHeaderView object) {
    super.Z5(object);
    object.setHashTag(hashTag_String);
  }

  @Override
  public void a6(RecipeHashtagHeaderView object, EpoxyModel model) {
    if (!(model instanceof RecipeHashtagHeaderViewModel_)) {
      Z5(object);
      return;
    }
    RecipeHashtagHeaderViewModel_ that = (RecipeHashtagHeaderViewModel_) model;
    super.Z5(object);
    // This null-safe comparison pushes only a changed tag, including a change to or from null.
    if (hashTag_String != null ? !hashTag_String.equals(that.hashTag_String) : that.hashTag_String != null) {
      object.setHashTag(hashTag_String);
    }
  }

  @Override
  public void s1(RecipeHashtagHeaderView object, int position) {
    OnModelBoundListener<RecipeHashtagHeaderViewModel_, RecipeHashtagHeaderView> boundListener = this.boundListener;
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    C6("The model was changed during the bind call.", position);
  }

  @Override
  public void J5(EpoxyViewHolder ViewHolder, RecipeHashtagHeaderView object, int position) {
    C6("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RecipeHashtagHeaderViewModel_ hashTag(String hashTag) {
    s6();
    hashTag_String = hashTag;
    return this;
  }

  @Override
  public RecipeHashtagHeaderViewModel_ k6(long id) {
    super.k6(id);
    return this;
  }

  @Override
  public RecipeHashtagHeaderViewModel_ id(CharSequence key) {
    // This calls super.l6 rather than l6, because l6 below forwards to id and calling it here
    // would loop.
    super.l6(key);
    return this;
  }

  @Override
  public void v6(float top, float nextTop, int previousIndex, int itemCount,
      RecipeHashtagHeaderView object) {
    super.v6(top, nextTop, previousIndex, itemCount, object);
  }

  @Override
  public void w6(int width, RecipeHashtagHeaderView view) {
    super.w6(width, view);
  }

  @Override
  public void B6(RecipeHashtagHeaderView object) {
    // Nothing is reset on unbind, so the last tag stays on the view.
    super.B6(object);
  }

  @Override
  public void X5(EpoxyController controller) {
    super.X5(controller);
    Y5(controller);
  }

  @Override
  protected int d6() {
    return R.layout.model_recipe_hashtag_header;
  }

  @Override
  @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "NonEqualsObjectInEquals"})
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RecipeHashtagHeaderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RecipeHashtagHeaderViewModel_ that = (RecipeHashtagHeaderViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (hashTag_String != null ? !hashTag_String.equals(that.hashTag_String) : that.hashTag_String != null) {
      return false;
    }
    return true;
  }

  @Override
  public int g6(int i, int width, int height) {
    return i;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, using the listener's presence plus the tag's String hash, or 0 when the tag
    // is null.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (hashTag_String != null ? hashTag_String.hashCode() : 0);
    return result;
  }

  @Override
  public EpoxyModel l6(CharSequence key) {
    return id(key);
  }

  @Override
  public String toString() {
    return "RecipeHashtagHeaderViewModel_{"
        + "hashTag_String="
        + hashTag_String
        + "}"
        + super.toString();
  }
}
