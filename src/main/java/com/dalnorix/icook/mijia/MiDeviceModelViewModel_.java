/*
 * Describes one MiDeviceModelView row for an Epoxy list. The setters record four display values
 * and two click listeners, bind pushes them into the view, and unbind detaches the listeners. When
 * the view is rebound after another model of this class, bind(object, previousModel) compares
 * field by field and calls only the view setters whose values differ. equals and hashCode read the
 * same fields, with listeners compared only by nullness. The pre- and post-bind checks use that
 * state to detect a model changed after it was added.
 */
package com.dalnorix.icook.mijia;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

/**
 * Model that binds a MiDeviceModelView. Every attribute setter except modelIdText marks its bit in
 * changedBits and calls onMutation() before storing the value.
 */
public class MiDeviceModelViewModel_ extends EpoxyModel<MiDeviceModelView> implements GeneratedModel<MiDeviceModelView>, MiDeviceModelViewModelBuilder {
  private OnModelBoundListener<MiDeviceModelViewModel_, MiDeviceModelView> boundListener;

  private OnModelUnboundListener<MiDeviceModelViewModel_, MiDeviceModelView> unboundListener;

  // One bit per attribute, set once that attribute has been assigned
  private final BitSet changedBits = new BitSet(6);

  /**
   * This is bit 0 in changedBits; recipeImage is bit 1, title 2, description 3, clickListener 4
   * and btnClickListener 5. If the setter is never called, bind sends the default 0 to
   * setDescriptionColor.
   */
  private int descriptionColor_Int = 0;

  private String recipeImage_String = null;

  /**
   * Holds either a string resource id or a CharSequence, which bind turns into text with
   * toString(Context). It is final and assigned here, so it is never null and the null branches
   * for it in bind, equals and hashCode never run.
   */
  private final StringAttributeData title_StringAttributeData = new StringAttributeData((CharSequence) null);

  private final StringAttributeData description_StringAttributeData = new StringAttributeData((CharSequence) null);

  private View.OnClickListener clickListener_OnClickListener = null;

  private View.OnClickListener btnClickListener_OnClickListener = null;

  public MiDeviceModelViewModel_() {
  }

  @Override
  public MiDeviceModelViewModel_ descriptionColor(int descriptionColor) {
    // onMutation() runs before the new value is stored, so Epoxy can reject a change to a model
    // already added to a controller before the field is touched.
    changedBits.set(0);
    onMutation();
    this.descriptionColor_Int = descriptionColor;
    return this;
  }

  @Override
  public MiDeviceModelViewModel_ clickListener(
      View.OnClickListener clickListener) {
    changedBits.set(4);
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  @Override
  public MiDeviceModelViewModel_ recipeImage(String recipeImage) {
    changedBits.set(1);
    onMutation();
    this.recipeImage_String = recipeImage;
    return this;
  }

  @Override
  public MiDeviceModelViewModel_ title(int title) {
    // Here onMutation() comes before bit 2 is set, the reverse of the non-text setters; both still
    // run before the value is stored. The int overload stores a resource id that is resolved only
    // at bind.
    onMutation();
    changedBits.set(2);
    title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public MiDeviceModelViewModel_ title(CharSequence title) {
    onMutation();
    changedBits.set(2);
    title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public MiDeviceModelViewModel_ description(int description) {
    onMutation();
    changedBits.set(3);
    description_StringAttributeData.setValue(description);
    return this;
  }

  @Override
  public MiDeviceModelViewModel_ description(CharSequence description) {
    onMutation();
    changedBits.set(3);
    description_StringAttributeData.setValue(description);
    return this;
  }

  @Override
  public MiDeviceModelViewModel_ btnClickListener(
      View.OnClickListener btnClickListener) {
    changedBits.set(5);
    onMutation();
    this.btnClickListener_OnClickListener = btnClickListener;
    return this;
  }

  @Override
  public MiDeviceModelViewModel_ modelIdText(CharSequence modelIdText) {
    // This setter sets no bit and does not call onMutation(). The text goes through the same
    // super.id(CharSequence) as id(CharSequence key), and it is never pushed to the view.
    super.id(modelIdText);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This is the layout inflated for this model when no other layout is given.
    return com.dalnorix.icook.R.layout.view_mi_device_model;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation lets Epoxy note the model's state at add time. The
    // validateStateHasNotChangedSinceAdded calls in the bind hooks compare against that record, so
    // a setter called afterwards is reported.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(MiDeviceModelView object) {
    super.unbind(object);
    // The unbound listener sees the view before the click listeners are cleared. Clearing them
    // keeps a recycled view from firing this model's callbacks.
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    object.setClickListener(null);
    object.setBtnClickListener(null);
  }

  @Override
  public void handlePostBind(MiDeviceModelView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // This runs after the bound listener, so a listener that changes the model is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MiDeviceModelView object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MiDeviceModelViewModel_ id(long id) {
    // The id overloads pass through to EpoxyModel and return this class, so chained calls keep the
    // concrete type.
    super.id(id);
    return this;
  }

  @Override
  public MiDeviceModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MiDeviceModelViewModel_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public MiDeviceModelViewModel_ id(CharSequence firstKey, CharSequence... otherKeys) {
    super.id(firstKey, otherKeys);
    return this;
  }

  @Override
  public MiDeviceModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MiDeviceModelViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public void bind(MiDeviceModelView object, EpoxyModel previousModel) {
    // A previous model of another class has no fields to compare, so every attribute is written
    // through the full bind.
    if (!(previousModel instanceof MiDeviceModelViewModel_)) {
      bind(object);
      return;
    }
    MiDeviceModelViewModel_ that = (MiDeviceModelViewModel_) previousModel;
    super.bind(object);
    // The comparison is null-safe. "a" to "a" or null to null makes no call, while null to "b" or
    // "a" to "b" calls setRecipeImage.
    if ((recipeImage_String != null ? !recipeImage_String.equals(that.recipeImage_String) : that.recipeImage_String != null)) {
      object.setRecipeImage(recipeImage_String);
    }
    // As in equals, listeners are compared only by nullness. Swapping one non-null listener for
    // another sends nothing to the view; only a change from null to non-null, or back, calls the
    // setter.
    if ((this.btnClickListener_OnClickListener == null) != (that.btnClickListener_OnClickListener == null)) {
      object.setBtnClickListener(btnClickListener_OnClickListener);
    }
    // The text is resolved with the view's Context only when the stored value differs from the
    // previous model's.
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    if (descriptionColor_Int != that.descriptionColor_Int) {
      object.setDescriptionColor(descriptionColor_Int);
    }
    if ((this.description_StringAttributeData != null ? !this.description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      object.setDescription(description_StringAttributeData.toString(object.getContext()));
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
  }

  @Override
  public void bind(MiDeviceModelView object) {
    super.bind(object);
    // Every view setter receives this model's value, including a null image or null listeners,
    // whatever the view held before.
    object.setRecipeImage(recipeImage_String);
    object.setBtnClickListener(btnClickListener_OnClickListener);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setDescriptionColor(descriptionColor_Int);
    object.setDescription(description_StringAttributeData.toString(object.getContext()));
    object.setClickListener(clickListener_OnClickListener);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The model always takes the whole row: in a 3-span grid it returns 3, whatever the position
    // or item count.
    return totalSpanCount;
  }

  @Override
  public String toString() {
    return "MiDeviceModelViewModel_{"
        + "descriptionColor_Int=" + descriptionColor_Int
        + ", recipeImage_String=" + recipeImage_String
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", description_StringAttributeData=" + description_StringAttributeData
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + ", btnClickListener_OnClickListener=" + btnClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MiDeviceModelViewModel_)) return false;
    if (!super.equals(o)) return false;

    MiDeviceModelViewModel_ that = (MiDeviceModelViewModel_) o;

    // Only the presence of each listener counts, so two models that differ just in which listener
    // object they hold are equal.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if (descriptionColor_Int != that.descriptionColor_Int) return false;
    if ((recipeImage_String != null ? !recipeImage_String.equals(that.recipeImage_String) : that.recipeImage_String != null)) return false;
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) return false;
    if ((this.description_StringAttributeData != null ? !this.description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) return false;
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) return false;
    if ((btnClickListener_OnClickListener == null) != (that.btnClickListener_OnClickListener == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Each field folds in as result = 31 * result + part, in the same order as equals. Listeners
    // add 1 or 0, so the hash agrees with the nullness-only equality. For example, from h a
    // non-null boundListener gives 31*h + 1.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + descriptionColor_Int;
    result = 31 * result + (recipeImage_String != null ? recipeImage_String.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (btnClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }
}
