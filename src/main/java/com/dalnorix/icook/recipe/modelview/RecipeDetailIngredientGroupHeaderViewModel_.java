/*
 * Binds a full-width header row that shows an ingredient group name. group(String) stores the text
 * in a StringAttributeData and sets a flag in groupSetFlags, and addTo throws if that flag is
 * unset, so group must be called before the model is added. bind resolves the text with the view's
 * Context and passes it to RecipeDetailIngredientGroupHeaderView. The diffing bind pushes the text
 * only when it differs from the previous model's. equals and hashCode compare the same text, so a
 * renamed group counts as a changed model.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class RecipeDetailIngredientGroupHeaderViewModel_ extends EpoxyModel<RecipeDetailIngredientGroupHeaderView> implements GeneratedModel<RecipeDetailIngredientGroupHeaderView> {
  /**
   * Bit 0 records that group(...) was called; nothing clears it, so even group(null) passes the
   * addTo check.
   */
  public final BitSet groupSetFlags = new BitSet(1);
  public final StringAttributeData group = new StringAttributeData();

  @Override
  public final void handlePostBind(RecipeDetailIngredientGroupHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, RecipeDetailIngredientGroupHeaderView object, int position) {
    // Fails with this message if the model was mutated after it was added to the controller but
    // before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
    // The check runs after the super calls, so a missing group surfaces as IllegalStateException
    // while the controller builds its models.
    if (!groupSetFlags.get(0)) {
      throw new IllegalStateException("A value is required for setGroup");
    }
  }

  @Override
  public final void bind(RecipeDetailIngredientGroupHeaderView view) {
    // Resolving through the view's Context turns the stored attribute into the plain text that
    // setGroup takes.
    view.setGroup(group.toString(view.getContext()));
  }

  @Override
  public final void bind(RecipeDetailIngredientGroupHeaderView view, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof RecipeDetailIngredientGroupHeaderViewModel_)) {
      view.setGroup(group.toString(view.getContext()));
      return;
    }

    RecipeDetailIngredientGroupHeaderViewModel_ that = (RecipeDetailIngredientGroupHeaderViewModel_) previousModel;

    // group is final and set at construction, so this reduces to comparing the two
    // StringAttributeData values.
    if (group != null ? !group.equals(that.group) : that.group != null) {
      view.setGroup(group.toString(view.getContext()));
    }
  }

    public final void p(Object object) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, RecipeDetailIngredientGroupHeaderView object) {
  }

  /**
   * The caller's key becomes the id, so headers built with different keys stay distinct rows
   * across rebuilds.
   */
  public final RecipeDetailIngredientGroupHeaderViewModel_ withId(String key) {
    super.id(key);
    return this;
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_detail_ingredient_group_header;
  }

  @Override
  public final RecipeDetailIngredientGroupHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecipeDetailIngredientGroupHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    RecipeDetailIngredientGroupHeaderViewModel_ that = (RecipeDetailIngredientGroupHeaderViewModel_) o;
    if (group != null ? !group.equals(that.group) : that.group != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + (group != null ? group.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "RecipeDetailIngredientGroupHeaderViewModel_{"
        + "group_StringAttributeData=" + group
        + "}" + super.toString();
  }

  /**
   * The model holds no listener, so nothing needs clearing when the view is recycled.
   */
  @Override
  public final void unbind(RecipeDetailIngredientGroupHeaderView view) {
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Combines a key and a number into one id, so one key can serve many rows told apart by the
   * number.
   */
  public final RecipeDetailIngredientGroupHeaderViewModel_ withId(String key, long id) {
    super.id(key, id);
    return this;
  }

  public RecipeDetailIngredientGroupHeaderViewModel_ group(String group) {
    // Marks the required attribute as supplied before the value is stored.
    groupSetFlags.set(0);
    onMutation();
    this.group.setValue(group);
    return this;
  }
}
