package com.dalnorix.icook.feed.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * Model for FeedHintView with no fields of its own; instances differ only in what the superclass
 * holds.
 */
public class FeedHintViewModel_ extends EpoxyModel<FeedHintView> implements GeneratedModel<FeedHintView> {

  public final FeedHintViewModel_ setHintViewId() {
    // Every call passes the same literal key, so all instances set up here share it.
    super.l("hintView");
    return this;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  @Override
  public final void a(int position, Object object) {
    FeedHintView view = (FeedHintView) object;
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, Object object) {
    FeedHintView view = (FeedHintView) object;
    t(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void e(Object object) {
    FeedHintView view = (FeedHintView) object;
  }

  @Override
  public final void f(Object object, EpoxyModel previousModel) {
    // Nothing is pushed, even when the previous model is of another type.
    FeedHintView view = (FeedHintView) object;
  }

  @Override
  public final void c(EpoxyController controller) {
    // No field is required, so nothing is checked after adding.
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public final int h() {
    return R.layout.model_feed_hint;
  }

  @Override
  public final void p(Object object) {
    FeedHintView view = (FeedHintView) object;
  }

  @Override
  public final void q(int state, Object object) {
    FeedHintView view = (FeedHintView) object;
  }

  @Override
  public final void s(View view) {
    FeedHintView hintView = (FeedHintView) view;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FeedHintViewModel_)) return false;
    if (!super.equals(o)) return false;

    return true;
  }

  /**
   * With no fields the hash is only the superclass hash times 31^4; a superclass hash of 2 gives
   * 1847042.
   */
  @Override
  public final int hashCode() {
    // 923521 is 31^4
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final String toString() {
    return "FeedHintViewModel_{" +
        "}" + super.toString();
  }

  @Override
  public final int i(int totalSpanCount) {
    return totalSpanCount;
  }

}
