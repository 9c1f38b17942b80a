/*
 * Describes a hashtag header row for an Epoxy list, inflated from model_recipe_hashtag_header and
 * holding one optional hashtag string. hashTag calls onMutation and stores the string, while the
 * id setters return this class for chaining. The full bind passes the tag to setHashTag, and the
 * diff bind calls it only when the tag differs by equals from the previous model. handlePreBind
 * and handlePostBind check that the model has not changed since addTo, with the optional bound
 * listener running before the second check.
 */
package com.dalnorix.icook.recipelist.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

/**
 * There are no required fields, so addTo adds no check beyond the base steps.
 */
public class RecipeHashtagHeaderViewModel_ extends EpoxyModel<RecipeHashtagHeaderView> implements GeneratedModel<RecipeHashtagHeaderView>, RecipeHashtagHeaderViewModelBuilder {
  private OnModelBoundListener<RecipeHashtagHeaderViewModel_, RecipeHashtagHeaderView> boundListener;
  /**
   * Stays null until hashTag is called, and bind then hands null to setHashTag.
   */
  private String hashTag_String = null;

  @Override
  public void bind(RecipeHashtagHeaderView object) {
    super.bind(object);
    object.setHashTag(hashTag_String);
  }

  @Override
  public void bind(RecipeHashtagHeaderView object, EpoxyModel model) {
    if (!(model instanceof RecipeHashtagHeaderViewModel_)) {
      bind(object);
      return;
    }
    RecipeHashtagHeaderViewModel_ that = (RecipeHashtagHeaderViewModel_) model;
    super.bind(object);
    // An equal tag in another String instance skips setHashTag; a change to or from null calls it.
    if (hashTag_String != null ? !hashTag_String.equals(that.hashTag_String) : that.hashTag_String != null) {
      object.setHashTag(hashTag_String);
    }
  }

  @Override
  public void handlePostBind(RecipeHashtagHeaderView object, int position) {
    OnModelBoundListener<RecipeHashtagHeaderViewModel_, RecipeHashtagHeaderView> boundListener = this.boundListener;
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // After the listener, so a listener that changes the tag fails this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder ViewHolder, RecipeHashtagHeaderView object, int position) {
    // Catches a hashTag call made after addTo but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RecipeHashtagHeaderViewModel_ hashTag(String hashTag) {
    // Null is accepted and puts the tag back to its unset value.
    onMutation();
    hashTag_String = hashTag;
    return this;
  }

  @Override
  public RecipeHashtagHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RecipeHashtagHeaderViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float top, float nextTop, int previousIndex, int itemCount,
      RecipeHashtagHeaderView object) {
    super.onVisibilityChanged(top, nextTop, previousIndex, itemCount, object);
  }

  @Override
  public void onVisibilityStateChanged(int width, RecipeHashtagHeaderView view) {
    super.onVisibilityStateChanged(width, view);
  }

  @Override
  public void unbind(RecipeHashtagHeaderView object) {
    // Nothing is reset here; the view keeps its last tag until it is bound again.
    super.unbind(object);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that both bind-time checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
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
    // Tags compare by String equals, matching the String hash used in hashCode.
    if (hashTag_String != null ? !hashTag_String.equals(that.hashTag_String) : that.hashTag_String != null) {
      return false;
    }
    return true;
  }

  @Override
  public int getSpanSize(int i, int width, int height) {
    // Returns the total span count Epoxy passes first, so the header spans the full width.
    return i;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    result = 31 * result + (0);
    // With super hash h, no bound listener and tag hash s, the result is 28629151*h + s, wrapping
    // on int overflow.
    result = 31 * result + (hashTag_String != null ? hashTag_String.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the tag, which may be null, then the base description.
    return "RecipeHashtagHeaderViewModel_{"
        + "hashTag_String="
        + hashTag_String
        + "}"
        + super.toString();
  }
}
