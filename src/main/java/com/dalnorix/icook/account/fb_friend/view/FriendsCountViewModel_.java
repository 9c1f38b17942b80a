/*
 * Shows one integer, the friend count, in a FriendsCountView that takes the full grid row.
 * setCount stores it and bind writes it to the view, while the two-argument bind writes it only
 * when it differs from the previous model's count. The count is the only value equals and hashCode
 * add to Epoxy's own state, so it must be set before addTo for the bind-time checks to pass.
 */
package com.dalnorix.icook.account.fb_friend.view;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

public class FriendsCountViewModel_ extends EpoxyModel<FriendsCountView> implements GeneratedModel<FriendsCountView>,
    FriendsCountViewModelBuilder {
  private OnModelBoundListener boundListener;

  /**
   * Stays 0 when setCount is never called.
   */
  private int count = 0;

  @Override
  public void bind(FriendsCountView dataBindingHolder) {
    super.bind(dataBindingHolder);
    dataBindingHolder.setCount(count);
  }

  @Override
  public void bind(FriendsCountView dataBindingHolder, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof FriendsCountViewModel_)) {
      bind(dataBindingHolder);
      return;
    }
    FriendsCountViewModel_ that = (FriendsCountViewModel_) previousModel;
    super.bind(dataBindingHolder);
    // Example: previous count 12 and this count 12 means no call; this count 13 means
    // setCount(13).
    if (this.count != that.count) {
      dataBindingHolder.setCount(count);
    }
  }

  @Override
  public FriendsCountViewModel_ setCount(int count) {
    // Runs Epoxy's mutation check before the count is replaced.
    onMutation();
    this.count = count;
    return this;
  }

  @Override
  public void handlePostBind(FriendsCountView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Fails if the count changed while binding, since that changes hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, FriendsCountView object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FriendsCountViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FriendsCountViewModel_ setStringId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FriendsCountView object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FriendsCountView dataBindingHolder) {
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public void unbind(FriendsCountView dataBindingHolder) {
    super.unbind(dataBindingHolder);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the hashCode at adding time for the pre- and post-bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.facebook_friends_count_layout;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FriendsCountViewModel_)) return false;
    if (!super.equals(o)) return false;

    FriendsCountViewModel_ that = (FriendsCountViewModel_) o;

    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (count != that.count) {
      return false;
    }
    return true;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // With 2 spans this returns 2, so the count sits alone on its row.
    return totalSpanCount;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Example: with super hash h and no bound listener, the steps give 31h, 31²h, 31³h and 31⁴h,
    // then 31⁵h + count, so counts 12 and 13 differ by exactly 1 in the hash; int overflow wraps.
    result = 31 * result + count;
    return result;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    return setStringId(key);
  }

  @Override
  public String toString() {
    return "FriendsCountViewModel_{"
        + "count_Int=" + count
        + "}"
        + super.toString();
  }
}
