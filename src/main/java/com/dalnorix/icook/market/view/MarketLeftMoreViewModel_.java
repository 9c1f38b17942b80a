package com.dalnorix.icook.market.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.market.list.MarketHomePageController$buildModels$10$2$3$1;

/**
 * Epoxy model for {@link MarketLeftMoreView}.
 */
public class MarketLeftMoreViewModel_ extends EpoxyModel<MarketLeftMoreView>
    implements GeneratedModel<MarketLeftMoreView> {
  /**
   * Compared and hashed by value; f() rebinds it only when the number changes.
   */
  public int itemBackground;

  public MarketHomePageController$buildModels$10$2$3$1 onButtonClick;

  @Override
  public final void a(int position, MarketLeftMoreView object) {
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, MarketLeftMoreView object) {
    t(position, "The model was changed between being added to the controller and being bound.");
  }

  /**
   * No property is checked as required, so a model left at its defaults is accepted.
   */
  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public final void e(MarketLeftMoreView object) {
    object.setOnClickListener(onButtonClick);
    object.setItemBackground(itemBackground);
  }

  @Override
  public final void f(MarketLeftMoreView object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof MarketLeftMoreViewModel_)) {
      e(object);
      return;
    }
    MarketLeftMoreViewModel_ that = (MarketLeftMoreViewModel_) previousModel;
    // Rebound only when exactly one side is null; a different non-null listener leaves the earlier
    // one on the view.
    if ((this.onButtonClick == null) != (that.onButtonClick == null)) {
      object.setOnClickListener(onButtonClick);
    }
    if (itemBackground != that.itemBackground) {
      object.setItemBackground(itemBackground);
    }
  }

  @Override
  public final int h() {
    return R.layout.market_left_more_layout;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  public final MarketLeftMoreViewModel_ assignId(String assignId) {
    super.l(assignId);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MarketLeftMoreViewModel_)) return false;
    if (!super.equals(o)) return false;
    MarketLeftMoreViewModel_ that = (MarketLeftMoreViewModel_) o;
    if (itemBackground != that.itemBackground) return false;
    // Click listeners are compared only by presence.
    if ((onButtonClick == null) != (that.onButtonClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31^5.
    int result = super.hashCode() * 28629151;
    // Example: super.hashCode() 0, itemBackground 5 and a listener set give (0 + 5) * 31 + 1 =
    // 156. Overflow wraps as plain int arithmetic.
    result += itemBackground;
    result = 31 * result + (onButtonClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "MarketLeftMoreViewModel_{"
        + "itemBackground_Int=" + itemBackground
        + ", onBtnClick_OnClickListener=" + onButtonClick
        + "}"
        + super.toString();
  }

  @Override
  public final void p(MarketLeftMoreView object) {
  }

  @Override
  public final void s(MarketLeftMoreView object) {
    // Removes the click listener from the view; the background stays as bound.
    object.setOnClickListener(null);
  }

  @Override
  public final int i(int y) {
    return y;
  }

  @Override
  public final void q(int viewIndex, MarketLeftMoreView object) {
  }
}
