/*
 * Describes one ingredient row for an Epoxy list: two checked flags, a name, a quantity and two
 * click listeners, copied onto an IngredientView when bound. Values are set through chained
 * setters that call onMutation, mark a slot in changedAttributes and return this; the interface
 * methods and short aliases forward to them. Around binding the model checks that its state has
 * not changed since it was added to a controller. Given the previously bound model, bind pushes
 * only values that differ. equals and hashCode compare listeners only by nullness.
 */
package com.dalnorix.icook.views;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public class IngredientViewModel_ extends EpoxyModel<IngredientView>
                                  implements GeneratedModel<IngredientView>, IngredientViewModelBuilder {
  private OnModelBoundListener<IngredientViewModel_, IngredientView> boundListener;

  private OnModelUnboundListener<IngredientViewModel_, IngredientView> unboundListener;

  /**
   * One bit per attribute, set by the matching setter: 0 isChecked, 1 isCheckAllModel, 2
   * ingredientName, 3 ingredientQuantity, 4 search listener, 5 card listener, six bits in all to
   * match the size given here.
   */
  private final BitSet changedAttributes = new BitSet(6);

  private boolean isChecked = false;

  private boolean isCheckAllModel = false;

  /**
   * Created once and never reassigned, so both text fields stay non-null. The setters change the
   * stored value, which can be a CharSequence or a string resource id, and bind resolves it with
   * the view's context.
   */
  private StringAttributeData ingredientName = new StringAttributeData((CharSequence) null);

  private StringAttributeData ingredientQuantity = new StringAttributeData((CharSequence) null);

  private View.OnClickListener onClickSearchIngredient = null;

  private View.OnClickListener onClickCard = null;

  public IngredientViewModel_() {
  }

  /**
   * The id overloads inherited from EpoxyModel forward to the stableId methods, so chained calls
   * keep returning this concrete type instead of the base model type.
   */
  @Override
  public IngredientViewModel_ id(long id) {
    return stableId(id);
  }

  @Override
  public IngredientViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    return setSpanSizeCallback(callback);
  }

  @Override
  public IngredientViewModel_ id(CharSequence key) {
    return stableId(key);
  }

  @Override
  public IngredientViewModel_ id(CharSequence key, long index) {
    return stableIdWithIndex(key, index);
  }

  @Override
  public IngredientViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    return stableId(key, otherKeys);
  }

  @Override
  public IngredientViewModel_ id(Number... ids) {
    return stableId(ids);
  }

  /**
   * Each IngredientViewModelBuilder method forwards to the matching concrete setter and returns
   * the interface type, so calls can be chained through the builder.
   */
  @Override
  public IngredientViewModelBuilder setIngredientNameRes(int id) {
    return setIngredientNameResValue(id);
  }

  @Override
  public IngredientViewModelBuilder setOnClickSearchIngredient(View.OnClickListener onClickListener) {
    return setSearchIngredientListener(onClickListener);
  }

  @Override
  public IngredientViewModelBuilder setIsChecked(boolean isChecked) {
    return setChecked(isChecked);
  }

  @Override
  public IngredientViewModelBuilder setIngredientQuantityRes(int id) {
    return setIngredientQuantityResValue(id);
  }

  @Override
  public IngredientViewModelBuilder setOnClickCard(View.OnClickListener onClickListener) {
    return setCardListener(onClickListener);
  }

  @Override
  public IngredientViewModelBuilder setIngredientName(CharSequence ingredientName) {
    return setIngredientNameValue(ingredientName);
  }

  @Override
  public IngredientViewModelBuilder setStableIdWithIndex(CharSequence key, long index) {
    return stableIdWithIndex(key, index);
  }

  @Override
  public IngredientViewModelBuilder setIsCheckAllModel(boolean isCheckAllModel) {
    return setCheckAllModel(isCheckAllModel);
  }

  @Override
  public IngredientViewModelBuilder setIngredientQuantity(CharSequence ingredientQuantity) {
    return setIngredientQuantityValue(ingredientQuantity);
  }

  @Override
  public IngredientViewModelBuilder setStableId(CharSequence key) {
    return stableId(key);
  }

  /**
   * Adds the model to the controller, then registers it for the debug validation that
   * handlePreBind and handlePostBind rely on to detect later changes.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(IngredientView view, int position) {
    // The bound listener runs before the state check, so a listener that changes this model during
    // the bind triggers the check for the given position.
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, IngredientView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(IngredientView view, EpoxyModel previousModel) {
    // Without a previous model of this same class there is nothing to compare, so every value is
    // pushed through the full bind.
    if (!(previousModel instanceof IngredientViewModel_)) {
      bind(view);
      return;
    }
    IngredientViewModel_ that = (IngredientViewModel_) previousModel;
    super.bind(view);
    // Listeners are compared only by whether they are null. If the previous model and this one
    // each hold a different non-null listener, the view keeps the old one; equals and hashCode use
    // the same rule.
    if ((onClickSearchIngredient == null) != (that.onClickSearchIngredient == null)) {
      view.setOnClickSearchIngredient(onClickSearchIngredient);
    }
    // Text is pushed only when the stored values differ. For example, a previous quantity of "2
    // cups" and a new one of "3 cups" calls setIngredientQuantity, while equal values leave the
    // view untouched.
    if (ingredientQuantity != null ? !ingredientQuantity.equals(that.ingredientQuantity) : that.ingredientQuantity != null) {
      view.setIngredientQuantity(ingredientQuantity.toString(view.getContext()));
    }
    if (isCheckAllModel != that.isCheckAllModel) {
      view.setIsCheckAllModel(isCheckAllModel);
    }
    if (ingredientName != null ? !ingredientName.equals(that.ingredientName) : that.ingredientName != null) {
      view.setIngredientName(ingredientName.toString(view.getContext()));
    }
    // Example: the previous model has isChecked false and this one true, so setIsChecked(true) is
    // called; if both were true the call is skipped.
    if (isChecked != that.isChecked) {
      view.setIsChecked(isChecked);
    }
    if ((onClickCard == null) != (that.onClickCard == null)) {
      view.setOnClickCard(onClickCard);
    }
  }

  /**
   * Sets all six values on the view in the same order as the diffing bind. The text fields are
   * resolved against the view's context, which matters when a string resource id was stored.
   */
  @Override
  public void bind(IngredientView view) {
    super.bind(view);
    view.setOnClickSearchIngredient(onClickSearchIngredient);
    view.setIngredientQuantity(ingredientQuantity.toString(view.getContext()));
    view.setIsCheckAllModel(isCheckAllModel);
    view.setIngredientName(ingredientName.toString(view.getContext()));
    view.setIsChecked(isChecked);
    view.setOnClickCard(onClickCard);
  }

  @Override
  public void unbind(IngredientView view) {
    super.unbind(view);
    // The unbound listener is notified while the view still holds its click listeners. Clearing
    // them afterwards keeps a recycled view from holding this model's listeners.
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    view.setOnClickSearchIngredient(null);
    view.setOnClickCard(null);
  }

  /**
   * Each setter marks its bit in changedAttributes and calls onMutation before writing the field,
   * so a change to a model already added to a controller is reported before it takes effect.
   */
  public IngredientViewModel_ setChecked(boolean isChecked) {
    changedAttributes.set(0);
    onMutation();
    this.isChecked = isChecked;
    return this;
  }

  public IngredientViewModel_ setCheckAllModel(boolean isCheckAllModel) {
    changedAttributes.set(1);
    onMutation();
    this.isCheckAllModel = isCheckAllModel;
    return this;
  }

  /**
   * A CharSequence and a resource id share slot 2 and the same StringAttributeData, so whichever
   * setter runs last decides what bind shows.
   */
  public IngredientViewModel_ setIngredientNameValue(CharSequence ingredientName) {
    onMutation();
    changedAttributes.set(2);
    this.ingredientName.setValue(ingredientName);
    return this;
  }

  public IngredientViewModel_ setIngredientNameResValue(int ingredientNameRes) {
    onMutation();
    changedAttributes.set(2);
    this.ingredientName.setValue(ingredientNameRes);
    return this;
  }

  /**
   * As with the name, the text and resource forms of the quantity share slot 3 and one
   * StringAttributeData, and the last call wins.
   */
  public IngredientViewModel_ setIngredientQuantityValue(CharSequence ingredientQuantity) {
    onMutation();
    changedAttributes.set(3);
    this.ingredientQuantity.setValue(ingredientQuantity);
    return this;
  }

  public IngredientViewModel_ setIngredientQuantityResValue(int ingredientQuantityRes) {
    onMutation();
    changedAttributes.set(3);
    this.ingredientQuantity.setValue(ingredientQuantityRes);
    return this;
  }

  /**
   * A null listener is accepted: bind then sets null on the view, and equals treats it as
   * different from any non-null listener.
   */
  public IngredientViewModel_ setSearchIngredientListener(View.OnClickListener onClickSearchIngredient) {
    changedAttributes.set(4);
    onMutation();
    this.onClickSearchIngredient = onClickSearchIngredient;
    return this;
  }

  public IngredientViewModel_ setCardListener(View.OnClickListener onClickCard) {
    changedAttributes.set(5);
    onMutation();
    this.onClickCard = onClickCard;
    return this;
  }

  /**
   * Short alias setters for chained use on the concrete type; each forwards to the setter that
   * records the change.
   */
  public IngredientViewModel_ ingredientName(@StringRes int ingredientNameRes) {
    return setIngredientNameResValue(ingredientNameRes);
  }

  public IngredientViewModel_ ingredientName(@Nullable CharSequence ingredientName) {
    return setIngredientNameValue(ingredientName);
  }

  public IngredientViewModel_ ingredientQuantity(@Nullable CharSequence ingredientQuantity) {
    return setIngredientQuantityValue(ingredientQuantity);
  }

  public IngredientViewModel_ ingredientQuantityRes(@StringRes int ingredientQuantityRes) {
    return setIngredientQuantityResValue(ingredientQuantityRes);
  }

  public IngredientViewModel_ isChecked(boolean isChecked) {
    return setChecked(isChecked);
  }

  public IngredientViewModel_ isCheckAllModel(boolean isCheckAllModel) {
    return setCheckAllModel(isCheckAllModel);
  }

  public IngredientViewModel_ onClickSearchIngredient(@Nullable View.OnClickListener onClickSearchIngredient) {
    return setSearchIngredientListener(onClickSearchIngredient);
  }

  public IngredientViewModel_ onClickCard(@Nullable View.OnClickListener onClickCard) {
    return setCardListener(onClickCard);
  }

  /**
   * The stableId variants call the inherited id methods through super and return this, so the id
   * overrides above can forward here without calling themselves.
   */
  public IngredientViewModel_ stableId(long id) {
    super.id(id);
    return this;
  }

  public IngredientViewModel_ stableId(Number... ids) {
    super.id(ids);
    return this;
  }

  public IngredientViewModel_ stableId(CharSequence key) {
    super.id(key);
    return this;
  }

  public IngredientViewModel_ stableId(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  public IngredientViewModel_ stableIdWithIndex(CharSequence key, long index) {
    super.id(key, index);
    return this;
  }

  /**
   * Two models are equal only if the base model state and every attribute match, with listeners
   * counted equal when both are null or both are non-null. A rebuilt model that holds a fresh
   * listener object therefore compares as unchanged.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof IngredientViewModel_)) return false;
    if (!super.equals(o)) return false;
    IngredientViewModel_ that = (IngredientViewModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if (isChecked != that.isChecked) return false;
    if (isCheckAllModel != that.isCheckAllModel) return false;
    if (ingredientName != null ? !ingredientName.equals(that.ingredientName) : that.ingredientName != null) return false;
    if (ingredientQuantity != null ? !ingredientQuantity.equals(that.ingredientQuantity) : that.ingredientQuantity != null) return false;
    if ((onClickSearchIngredient == null) != (that.onClickSearchIngredient == null)) return false;
    if ((onClickCard == null) != (that.onClickCard == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes the base hash with each attribute in the same order as equals, multiplying by 31 at
    // each step. Listeners add 1 or 0, so two models that differ only in which non-null listener
    // they hold get the same hash, matching equals.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (isChecked ? 1 : 0);
    result = 31 * result + (isCheckAllModel ? 1 : 0);
    result = 31 * result + (ingredientName != null ? ingredientName.hashCode() : 0);
    result = 31 * result + (ingredientQuantity != null ? ingredientQuantity.hashCode() : 0);
    result = 31 * result + (onClickSearchIngredient != null ? 1 : 0);
    result = 31 * result + (onClickCard != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the six attributes, then appends the base model's own text.
    return "IngredientViewModel_{" +
        "isChecked_Boolean=" + isChecked +
        ", isCheckAllModel_Boolean=" + isCheckAllModel +
        ", ingredientName_StringAttributeData=" + ingredientName +
        ", ingredientQuantity_StringAttributeData=" + ingredientQuantity +
        ", onClickSearchIngredient_OnClickListener=" + onClickSearchIngredient +
        ", onClickCard_OnClickListener=" + onClickCard +
        "}" + super.toString();
  }

  // default layout resource of this model
  @Override
  protected int getDefaultLayout() {
    return 2131427581;
  }

  /**
   * Wraps the base spanSizeOverride and returns this; the spanSizeOverride override above forwards
   * here.
   */
  public IngredientViewModel_ setSpanSizeCallback(SpanSizeOverrideCallback sizeCallback) {
    super.spanSizeOverride(sizeCallback);
    return this;
  }
}
