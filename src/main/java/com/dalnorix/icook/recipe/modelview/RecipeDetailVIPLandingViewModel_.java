/*
 * Epoxy model that binds an int type and two optional click listeners to
 * RecipeDetailVIPLandingView. No attribute is required: there is no attribute BitSet and addTo
 * only adds the model, so a model with no setters called binds type 0 and null listeners. The
 * diffing bind pushes type when its value changes, and pushes each listener only when it switches
 * between set and unset. unbind clears both listeners, and equality and hashing follow the same
 * rules as the diffing bind.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class RecipeDetailVIPLandingViewModel_ extends EpoxyModel<RecipeDetailVIPLandingView>
    implements GeneratedModel<RecipeDetailVIPLandingView> {
  /**
   * Defaults to 0, which is the value bound when type(...) is never called.
   */
  public int type = 0;
  public View.OnClickListener btnVIPLandingClick = null;
  public View.OnClickListener btnLoginClick = null;

  @Override
  public final void bind(RecipeDetailVIPLandingView view) {

    // Setter order here and in the fallback of the diffing bind is login listener, then type, then
    // VIP landing listener.
    view.setBtnLoginClick(btnLoginClick);
    view.setType(type);
    view.setBtnVIPLandingClick(btnVIPLandingClick);
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_vip_landing;
  }

  @Override
  public final int getSpanSize(int i, int position, int itemCount) {
    return i;
  }

  @Override
  public final void handlePostBind(RecipeDetailVIPLandingView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, RecipeDetailVIPLandingView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No validation follows the add, since every attribute has a default.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(RecipeDetailVIPLandingView view, EpoxyModel<?> previouslyBoundModel) {
    if (previouslyBoundModel instanceof RecipeDetailVIPLandingViewModel_) {
      RecipeDetailVIPLandingViewModel_ that = (RecipeDetailVIPLandingViewModel_) previouslyBoundModel;
      // Each attribute is diffed on its own, so a change to type alone calls only setType.
      if ((btnLoginClick == null) != (that.btnLoginClick == null)) {
        view.setBtnLoginClick(btnLoginClick);

      }

      if (type != that.type) {
        view.setType(type);

      }

      // As with the login listener, only a switch between null and non-null triggers the call; a
      // different non-null listener does not.
      if ((btnVIPLandingClick == null) != (that.btnVIPLandingClick == null)) {
        view.setBtnVIPLandingClick(btnVIPLandingClick);

      }
      return;
    }

    view.setBtnLoginClick(btnLoginClick);
    view.setType(type);
    view.setBtnVIPLandingClick(btnVIPLandingClick);
  }

    public final void p(Object object) {
    RecipeDetailVIPLandingView recipeDetailVIPLandingView = (RecipeDetailVIPLandingView) object;
  }

  @Override
  public final void onVisibilityStateChanged(int i, RecipeDetailVIPLandingView object) {
  }

  @Override
  public final void unbind(RecipeDetailVIPLandingView view) {
    // Both listeners are dropped on unbind, while type stays on the view until the next bind.
    view.setBtnVIPLandingClick(null);
    view.setBtnLoginClick(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RecipeDetailVIPLandingViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RecipeDetailVIPLandingViewModel_ that = (RecipeDetailVIPLandingViewModel_) o;
    if (type != that.type) {
      return false;
    }
    if ((btnVIPLandingClick == null) != (that.btnVIPLandingClick == null)) {
      return false;
    }
    if ((btnLoginClick == null) != (that.btnLoginClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Example: with super hash h, type 2 and both listeners set, the result is ((28629151*h +
    // 2)*31 + 1)*31 + 1, wrapping on int overflow.
    result = 28629151 * result + type;
    result = 31 * result + (btnVIPLandingClick != null ? 1 : 0);
    result = 31 * result + (btnLoginClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "RecipeDetailVIPLandingViewModel_{"
        + "type_Int=" + type
        + ", btnVIPLandingClick_OnClickListener=" + btnVIPLandingClick
        + ", btnLoginClick_OnClickListener=" + btnLoginClick
        + "}" + super.toString();
  }

  @Override
  public final RecipeDetailVIPLandingViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Keys the model by a string through Epoxy's CharSequence id overload.
   */
  public final RecipeDetailVIPLandingViewModel_ setId(String id) {
    super.id(id);
    return this;
  }

  public RecipeDetailVIPLandingViewModel_ type(int type) {
    // No bit is recorded; onMutation still runs before the change so Epoxy can flag a mutation
    // after adding.
    onMutation();
    this.type = type;
    return this;
  }

  public RecipeDetailVIPLandingViewModel_ btnVIPLandingClick(View.OnClickListener btnVIPLandingClick) {
    onMutation();
    this.btnVIPLandingClick = btnVIPLandingClick;
    return this;
  }

  public RecipeDetailVIPLandingViewModel_ btnLoginClick(View.OnClickListener btnLoginClick) {
    onMutation();
    this.btnLoginClick = btnLoginClick;
    return this;
  }
}
