/*
 * Binds one full-width row with an edit button, using the Epoxy library. btnEditClick(...) stores
 * a click listener, bind hands it to RecipeDetailEditButtonView, and unbind clears it so a
 * recycled view keeps no old listener. equals, hashCode and the diffing bind all look only at
 * whether a listener is set, so these three must stay in step when the class changes.
 */
package com.dalnorix.icook.recipe.modelview;


import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class RecipeDetailEditButtonViewModel_ extends EpoxyModel<RecipeDetailEditButtonView> implements GeneratedModel<RecipeDetailEditButtonView> {
  /**
   * Null means no listener; unbind also leaves the view holding null.
   */
  public View.OnClickListener btnEditClick;

  @Override
  public final void handlePostBind(RecipeDetailEditButtonView object, int position) {
    // Epoxy checks the model's current state against what it recorded when the model was added,
    // and reports this message if binding changed it.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, RecipeDetailEditButtonView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final void bind(RecipeDetailEditButtonView object) {
    object.setBtnEditClick(btnEditClick);
  }

  @Override
  public final void bind(RecipeDetailEditButtonView view, EpoxyModel<?> previousModel) {
    // There is no earlier model of this type to diff against, so the listener is pushed
    // unconditionally.
    if (!(previousModel instanceof RecipeDetailEditButtonViewModel_)) {
      view.setBtnEditClick(btnEditClick);
      return;
    }

    RecipeDetailEditButtonViewModel_ that = (RecipeDetailEditButtonViewModel_) previousModel;

    // Only a switch between set and unset pushes the listener; replacing one non-null listener
    // with another leaves the earlier one on the view until a full bind.
    if ((this.btnEditClick == null) != (that.btnEditClick == null)) {
      view.setBtnEditClick(btnEditClick);
    }
  }

    public final void p(Object object) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, RecipeDetailEditButtonView object) {
  }

  /**
   * The fixed id "editButton" keeps this row's identity across rebuilds; two such rows in one
   * build would share that id.
   */
  public final RecipeDetailEditButtonViewModel_ withEditButtonId() {
    super.id("editButton");
    return this;
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_detail_edit_button;
  }

  @Override
  public final RecipeDetailEditButtonViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecipeDetailEditButtonViewModel_)) return false;
    if (!super.equals(o)) return false;
    RecipeDetailEditButtonViewModel_ that = (RecipeDetailEditButtonViewModel_) o;
    if ((btnEditClick == null) != (that.btnEditClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Example: a super hash h with a listener set gives h * 28629151 + 1, wrapping on int
    // overflow; without a listener it is h * 28629151.
    return super.hashCode() * 28629151 + (btnEditClick != null ? 1 : 0);
  }

  @Override
  public final String toString() {
    return "RecipeDetailEditButtonViewModel_{"
        + "btnEditClick_OnClickListener=" + btnEditClick
        + "}" + super.toString();
  }

  @Override
  public final void unbind(RecipeDetailEditButtonView view) {
    view.setBtnEditClick(null);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span of a grid row, so with 3 spans it gets 3.
    return totalSpanCount;
  }

  public RecipeDetailEditButtonViewModel_ btnEditClick(View.OnClickListener btnEditClick) {
    // onMutation runs before the write so Epoxy can reject a change to a model that a controller
    // already holds.
    onMutation();
    this.btnEditClick = btnEditClick;
    return this;
  }
}
