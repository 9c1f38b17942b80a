package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.RecipeLikesController$buildModels$1$1;

import java.util.BitSet;

/**
 * Binds a title and an optional action listener to RecipeLikesHeaderView. The listener is declared
 * as RecipeLikesController$buildModels$1$1, so only instances of that type can be assigned.
 */
public class RecipeLikesHeaderViewModel_ extends EpoxyModel<RecipeLikesHeaderView>
    implements GeneratedModel<RecipeLikesHeaderView> {
  /**
   * There are two bits, but c checks only bit 0 (title), so actionClick may stay null.
   */
  public final BitSet attributeBits = new BitSet(2);
  public final StringAttributeData title = new StringAttributeData();
  public RecipeLikesController$buildModels$1$1 actionClick = null;

  @Override
  public final void e(Object dataBinding) {
    RecipeLikesHeaderView recipeLikesHeaderView = (RecipeLikesHeaderView) dataBinding;
    // The listener is set before the title, both here and in the full-bind path of f.
    recipeLikesHeaderView.setActionClick(actionClick);
    recipeLikesHeaderView.setTitle(title.c(recipeLikesHeaderView.getContext()));
  }

  @Override
  public final int h() {
    return R.layout.model_recipe_likes_header;
  }

  @Override
  public final int i(int i) {
    return i;
  }

  @Override
  public final void a(int position, Object object) {
    RecipeLikesHeaderView recipeLikesHeaderView = (RecipeLikesHeaderView) object;
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, Object object) {
    RecipeLikesHeaderView recipeLikesHeaderView = (RecipeLikesHeaderView) object;
    t(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
    // Thrown after addInternal and d have already run for this model.
    if (!attributeBits.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public final void f(Object object, EpoxyModel previouslyBoundModel) {
    RecipeLikesHeaderView recipeLikesHeaderView = (RecipeLikesHeaderView) object;
    if (!(previouslyBoundModel instanceof RecipeLikesHeaderViewModel_)) {
      recipeLikesHeaderView.setActionClick(actionClick);
      recipeLikesHeaderView.setTitle(title.c(recipeLikesHeaderView.getContext()));
      return;
    }
    RecipeLikesHeaderViewModel_ that = (RecipeLikesHeaderViewModel_) previouslyBoundModel;
    // A replaced non-null listener is not rebound. Only null versus non-null is noticed, which
    // matches equals and hashCode.
    if ((actionClick == null) != (that.actionClick == null)) {
      recipeLikesHeaderView.setActionClick(actionClick);

    }
    // title is final and never null, so this reduces to StringAttributeData.equals.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      recipeLikesHeaderView.setTitle(title.c(recipeLikesHeaderView.getContext()));
    }
  }

  @Override
  public final void p(Object object) {
    RecipeLikesHeaderView recipeLikesHeaderView = (RecipeLikesHeaderView) object;
  }

  @Override
  public final void q(int i, Object object) {
    RecipeLikesHeaderView recipeLikesHeaderView = (RecipeLikesHeaderView) object;
  }

  @Override
  public final void s(View itemView) {
    RecipeLikesHeaderView recipeLikesHeaderView = (RecipeLikesHeaderView) itemView;
    // Only the listener is cleared here, and the title text stays on the view.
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
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  /**
   * Every instance gets the same fixed id string, so two headers added in one build would share an
   * id.
   */
  public final RecipeLikesHeaderViewModel_ setDefaultId() {
    super.l("recipeLikesHeaderView");
    return this;
  }
}
