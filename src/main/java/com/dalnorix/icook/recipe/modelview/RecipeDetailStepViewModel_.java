/*
 * Epoxy model that carries one Step into RecipeDetailStepView using layout model_recipe_step. The
 * step(...) setter marks the single required attribute, and addTo throws if it was never called.
 * Binding either sets the step outright or, when the previous model at that position was also a
 * step model, sets it only when the two steps differ by Step.equals. Equality and hashCode rely on
 * Step's own equals and hashCode, so Step's definitions decide when Epoxy sees a change.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Step;

import java.util.BitSet;

public class RecipeDetailStepViewModel_ extends EpoxyModel<RecipeDetailStepView>
    implements GeneratedModel<RecipeDetailStepView> {
  public final BitSet attributeBits = new BitSet(1);
  public Step step;

  @Override
  public final void bind(RecipeDetailStepView dataBinding) {
    dataBinding.setStep(step);
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_step;
  }

  @Override
  public final int getSpanSize(int i, int position, int itemCount) {
    return i;
  }

  @Override
  public final void handlePostBind(RecipeDetailStepView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, RecipeDetailStepView object, int position) {
    // Before binding, Epoxy checks that the model's state still matches what it was when added, so
    // a step changed after the controller took the model fails here with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model added without calling step(...) throws here; a null step still passes because only
    // the bit is checked.
    if (!attributeBits.get(0)) {
      throw new IllegalStateException("A value is required for setStep");
    }
  }

  @Override
  public final void bind(RecipeDetailStepView recipeDetailStepView, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof RecipeDetailStepViewModel_)) {
      recipeDetailStepView.setStep(step);
      return;
    }
    RecipeDetailStepViewModel_ that = (RecipeDetailStepViewModel_) previouslyBoundModel;
    // Null-safe comparison: two nulls count as equal and skip the call, while one null and one
    // non-null always forces setStep.
    if (step != null ? !step.equals(that.step) : that.step != null) {
      recipeDetailStepView.setStep(step);
    }
  }

    public final void p(Object object) {
    RecipeDetailStepView recipeDetailStepView = (RecipeDetailStepView) object;
  }

  @Override
  public final void onVisibilityStateChanged(int i, RecipeDetailStepView object) {
  }

  @Override
  public final void unbind(RecipeDetailStepView itemView) {
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RecipeDetailStepViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RecipeDetailStepViewModel_ that = (RecipeDetailStepViewModel_) o;
    if (step != null ? !step.equals(that.step) : that.step != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // A null step adds 0; otherwise the step's own hash is added to super.hashCode() multiplied by
    // 28629151.
    result = 28629151 * result + (step != null ? step.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "RecipeDetailStepViewModel_{"
        + "step_Step=" + step
        + "}" + super.toString();
  }

  @Override
  public final RecipeDetailStepViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Same effect as id(long); both forward to Epoxy's numeric id.
   */
  public final RecipeDetailStepViewModel_ setId(long id) {
    super.id(id);
    return this;
  }

  public RecipeDetailStepViewModel_ step(com.dalnorix.icook.models.Step step) {
    // onMutation runs before the field changes, and the bit is set even for a null step.
    attributeBits.set(0);
    onMutation();
    this.step = step;
    return this;
  }
}
