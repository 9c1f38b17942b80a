/*
 * Epoxy model for an empty-state row that shows a message, with an optional text color, on a
 * GenericEmptyView inflated from recycler_empty_view_generic. The message can be given as a string
 * resource or as text; both go into one StringAttributeData that is turned into text against the
 * view's context only at bind time. Every setter calls onMutation before storing, and the
 * GenericEmptyViewModelBuilder methods at the end forward to those setters or to id, except
 * setIcon, which always throws. equals, hashCode and the diffing bind all compare the same two
 * fields.
 */
package com.dalnorix.icook.views;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class GenericEmptyViewModel_ extends EpoxyModel<GenericEmptyView> implements GeneratedModel<GenericEmptyView>, GenericEmptyViewModelBuilder {
  
  /**
   * Color resource id, or null when none was set; passed to the view as is, null included.
   */
  public Integer textColor_Integer = null;
  
  /**
   * Final holder reused for the message: each setter replaces its value, never the object, and the
   * last setter called wins.
   */
  public final StringAttributeData message_StringAttributeData = new StringAttributeData(0);

  public GenericEmptyViewModel_ setId(String param) {
    super.id(param);
    return this;
  }

  public GenericEmptyViewModel_ message(@StringRes int stringRes) {
    // Called before the change so the base class can reject edits to a model that has already been
    // added to a controller.
    onMutation();
    message_StringAttributeData.setValue(stringRes);
    return this;
  }

  public GenericEmptyViewModel_ message(@Nullable CharSequence message) {
    onMutation();
    message_StringAttributeData.setValue(message);
    return this;
  }

  public GenericEmptyViewModel_ textColor(@Nullable @ColorRes Integer textColor) {
    onMutation();
    this.textColor_Integer = textColor;
    return this;
  }

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public void bind(GenericEmptyView genericEmptyView) {
    genericEmptyView.setTextColor(textColor_Integer);
    // The resource or text is resolved here with the view's context, so a resource id stored
    // earlier becomes text only when the row is bound.
    genericEmptyView.setMessage(message_StringAttributeData.toString(genericEmptyView.getContext()));
  }

  @Override
  public void bind(GenericEmptyView genericEmptyView, EpoxyModel epoxyModel) {
    if (!(epoxyModel instanceof GenericEmptyViewModel_)) {
      bind(genericEmptyView);
      return;
    }
    GenericEmptyViewModel_ that = (GenericEmptyViewModel_) epoxyModel;
    // Null-safe comparison: null against null counts as unchanged and skips setTextColor, while 7
    // against null calls setTextColor(7).
    if (textColor_Integer != null ? !textColor_Integer.equals(that.textColor_Integer) : that.textColor_Integer != null) {
      genericEmptyView.setTextColor(textColor_Integer);
    }
    // The holder is final and initialized, so the null branch is never taken and the test comes
    // down to equals.
    if (message_StringAttributeData != null ? !message_StringAttributeData.equals(that.message_StringAttributeData) : that.message_StringAttributeData != null) {
      genericEmptyView.setMessage(message_StringAttributeData.toString(genericEmptyView.getContext()));
    }
  }

  @Override
  protected int getDefaultLayout() {
    return com.dalnorix.icook.R.layout.recycler_empty_view_generic;
  }

  @Override
  public void handlePostBind(GenericEmptyView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
      // getClass throws NullPointerException on a null view, so a missing view fails here.
      object.getClass();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, GenericEmptyView object, int position) {
    // Epoxy throws if hashCode no longer matches the value noted when the model was added,
    // catching edits made after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(GenericEmptyView object) {
  }

  @Override
  public void onVisibilityStateChanged(int position, GenericEmptyView object) {
  }

    public void s(View view) {
    GenericEmptyView object = (GenericEmptyView) view;
  }

  @Override
  public int getSpanSize(int height, int position, int itemCount) {
   // The first argument is Epoxy's total span count, so the empty view fills the whole row.
   return height;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
      if (o instanceof GenericEmptyViewModel_) {
      if (!super.equals(o)) {
        return false;
      }
      GenericEmptyViewModel_ that = (GenericEmptyViewModel_) o;
      if (textColor_Integer != null ? !textColor_Integer.equals(that.textColor_Integer) : that.textColor_Integer != null) {
        return false;
      }
      if (message_StringAttributeData != null ? !message_StringAttributeData.equals(that.message_StringAttributeData) : that.message_StringAttributeData != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 923521 * super.hashCode();
    // A null color contributes 0, the same as an unset field.
    result = 31 * result + (textColor_Integer != null ? textColor_Integer.hashCode() : 0);
    result = 31 * result + (message_StringAttributeData != null ? message_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GenericEmptyViewModel_{" +
        "textColor_Integer=" + textColor_Integer +
        ", message_StringAttributeData=" + message_StringAttributeData +
        "}" + super.toString();
  }

  @Override
  public GenericEmptyViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GenericEmptyViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GenericEmptyViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GenericEmptyViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GenericEmptyViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public GenericEmptyViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GenericEmptyViewModel_ setKey(CharSequence key) {
    // The key becomes this model's id through the CharSequence overload.
    return id(key);
  }

  @Override
  public GenericEmptyViewModel_ setDescriptionRes(int descriptionRes) {
    // Description maps onto the message; the resource and text forms share one holder and
    // overwrite each other.
    return message(descriptionRes);
  }

  @Override
  public GenericEmptyViewModel_ setDescription(CharSequence description) {
    return message(description);
  }

  /** The empty view is its message alone. */
  @Override
  public GenericEmptyViewModel_ setIcon(Integer icon) {
    // Any call throws, with null as well, so callers using the builder interface must not set an
    // icon on this model.
    throw new UnsupportedOperationException("GenericEmptyView has no icon");
  }
}
