/*
 * Epoxy model that binds a required title and an optional action listener to
 * RecipeLikesHeaderView, and also serves as the RecipeLikesHeaderViewModelBuilder through thin
 * overrides. The title is kept as a StringAttributeData and resolved with the view's Context at
 * bind time. title(...), or its alias text(...), marks bit 0, which addTo requires. The diffing
 * bind updates the title when the holders differ and updates the listener only when it switches
 * between set and unset, and unbind clears the listener.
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

/**
 * Binds a title and an optional action listener to RecipeLikesHeaderView.
 */
public class RecipeLikesHeaderViewModel_ extends EpoxyModel<RecipeLikesHeaderView> implements GeneratedModel<RecipeLikesHeaderView>, RecipeLikesHeaderViewModelBuilder {
  /**
   * Only bit 0, for the title, is written; actionClick has no bit and may stay null.
   */
  public final BitSet attributeBits = new BitSet(2);
  public final StringAttributeData title = new StringAttributeData();
  public View.OnClickListener actionClick = null;

  public RecipeLikesHeaderViewModel_ title(CharSequence title) {
    // onMutation comes before both the bit and the value change, and title(null) still sets the
    // bit.
    onMutation();
    attributeBits.set(0);
    this.title.setValue(title);
    return this;
  }

  public RecipeLikesHeaderViewModel_ actionClick(View.OnClickListener actionClick) {
    onMutation();
    this.actionClick = actionClick;
    return this;
  }

  @Override
  public final void bind(RecipeLikesHeaderView recipeLikesHeaderView) {
    // The listener is set before the title, the same order used in the fallback path of the
    // diffing bind.
    recipeLikesHeaderView.setActionClick(actionClick);
    recipeLikesHeaderView.setTitle(title.toString(recipeLikesHeaderView.getContext()));
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_likes_header;
  }

  @Override
  public final int getSpanSize(int i, int position, int itemCount) {
    return i;
  }

  @Override
  public final void handlePostBind(RecipeLikesHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, RecipeLikesHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after the model is added, so forgetting both title(...) and text(...) makes this
    // call fail.
    if (!attributeBits.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public final void bind(RecipeLikesHeaderView recipeLikesHeaderView, EpoxyModel<?> previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof RecipeLikesHeaderViewModel_)) {
      recipeLikesHeaderView.setActionClick(actionClick);
      recipeLikesHeaderView.setTitle(title.toString(recipeLikesHeaderView.getContext()));
      return;
    }
    RecipeLikesHeaderViewModel_ that = (RecipeLikesHeaderViewModel_) previouslyBoundModel;
    // Only a switch between a null and a non-null listener calls setActionClick.
    if ((actionClick == null) != (that.actionClick == null)) {
      recipeLikesHeaderView.setActionClick(actionClick);

    }
    // title is final and never null, so this comes down to comparing the two holders; a differing
    // title is resolved with the view's Context again.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      recipeLikesHeaderView.setTitle(title.toString(recipeLikesHeaderView.getContext()));
    }
  }

    public final void p(Object object) {
    RecipeLikesHeaderView recipeLikesHeaderView = (RecipeLikesHeaderView) object;
  }

  @Override
  public final void onVisibilityStateChanged(int i, RecipeLikesHeaderView object) {
  }

  @Override
  public final void unbind(RecipeLikesHeaderView recipeLikesHeaderView) {
    // Releases the listener so that a recycled view does not keep it; the title text stays until
    // the next bind.
    recipeLikesHeaderView.setActionClick(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RecipeLikesHeaderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RecipeLikesHeaderViewModel_ that = (RecipeLikesHeaderViewModel_) o;
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if ((actionClick == null) != (that.actionClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Example: with super hash h, title holder hash t and a listener set, the result is
    // (28629151*h + t)*31 + 1.
    result = 28629151 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (actionClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "RecipeLikesHeaderViewModel_{"
        + "title_StringAttributeData=" + title
        + ", actionClick_OnClickListener=" + actionClick
        + "}" + super.toString();
  }

  @Override
  public final RecipeLikesHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public final RecipeLikesHeaderViewModel_ setDefaultId() {
    // Every model given this default gets the same string id, so two such headers in one build
    // would share an id, which Epoxy treats as a duplicate.
    super.id("recipeLikesHeaderView");
    return this;
  }

  @Override
  public RecipeLikesHeaderViewModel_ id(Number... ids) {
    // The varargs form lets several numbers combine into one id.
    super.id(ids);
    return this;
  }

  @Override
  public RecipeLikesHeaderViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public RecipeLikesHeaderViewModel_ text(CharSequence text) {
    // This builder alias goes through title(...), so it also sets the required bit.
    return title(text);
  }

  @Override
  public RecipeLikesHeaderViewModel_ onHeaderClickListener(View.OnClickListener listener) {
    // This builder alias goes through actionClick(...), so no bit is set and null is allowed.
    return actionClick(listener);
  }
}
