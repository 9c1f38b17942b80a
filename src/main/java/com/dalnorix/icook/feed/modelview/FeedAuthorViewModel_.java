/*
 * Holds the user and two click listeners for one author row in an Epoxy list, and pushes them onto
 * a FeedAuthorView when the row is bound. Each setter calls onMutation before storing its value.
 * addTo refuses the model unless user() has been called. The two bind overloads either set
 * everything or set only what differs from the previously bound model. equals and hashCode compare
 * the user by value but the listeners only by whether they are null, so the debug checks in
 * handlePreBind and handlePostBind treat swapping one listener object for another as no change.
 */
package com.dalnorix.icook.feed.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.User;

import java.util.BitSet;

public class FeedAuthorViewModel_ extends EpoxyModel<FeedAuthorView> implements GeneratedModel<FeedAuthorView> {
  // Bit 0 marks that the required user has been assigned.
  public final BitSet flags = new BitSet(3);
  public User user;
  public View.OnClickListener btnAuthorClick = null;
  public View.OnClickListener btnFollowClick = null;

  /**
   * Calling this with null still sets bit 0, so addTo accepts a null user as long as this setter
   * was called.
   */
  public FeedAuthorViewModel_ user(User user) {
    flags.set(0);
    onMutation();
    this.user = user;
    return this;
  }

  public FeedAuthorViewModel_ btnAuthorClick(View.OnClickListener btnAuthorClick) {
    onMutation();
    this.btnAuthorClick = btnAuthorClick;
    return this;
  }

  public FeedAuthorViewModel_ btnFollowClick(View.OnClickListener btnFollowClick) {
    onMutation();
    this.btnFollowClick = btnFollowClick;
    return this;
  }

  @Override
  public FeedAuthorViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void handlePostBind(FeedAuthorView object, int position) {
    // Throws if the hash code recorded when the model was added no longer matches, which catches
    // setter calls made from inside bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, FeedAuthorView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(FeedAuthorView view) {
    view.setBtnFollowClick(btnFollowClick);
    view.setBtnAuthorClick(btnAuthorClick);
    view.setUser(user);
  }

  @Override
  public final void bind(FeedAuthorView view, EpoxyModel previousModel) {
    // A previous model of another class has no fields to compare against, so the full bind runs
    // instead.
    if (!(previousModel instanceof FeedAuthorViewModel_)) {
      bind(view);
      return;
    }
    FeedAuthorViewModel_ that = (FeedAuthorViewModel_) previousModel;
    // For the listeners, only a change between null and non-null calls a setter here; swapping one
    // non-null listener for another makes no call.
    if ((btnFollowClick == null) != (that.btnFollowClick == null)) {
      view.setBtnFollowClick(btnFollowClick);
    }
    if ((btnAuthorClick == null) != (that.btnAuthorClick == null)) {
      view.setBtnAuthorClick(btnAuthorClick);
    }
    // The user is compared with equals, so a new but equal User object skips setUser.
    if ((user != null ? !user.equals(that.user) : that.user != null)) {
      view.setUser(user);
    }
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Bit 0 is set only by user(), so a model built without that call throws here, after the super
    // call has already run.
    if (!flags.get(0)) {
      throw new IllegalStateException("A value is required for setUser");
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_feed_author;
  }

  @Override
  public final void onVisibilityStateChanged(int state, FeedAuthorView object) {
  }

  @Override
  public final void unbind(FeedAuthorView view) {
    // Only the listeners are cleared on unbind; the view keeps its user until the next bind
    // replaces it.
    FeedAuthorView authorView = view;
    authorView.setBtnAuthorClick(null);
    authorView.setBtnFollowClick(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FeedAuthorViewModel_)) return false;
    // super.equals compares the base model's own fields, such as the id, before the fields here
    // are checked.
    if (!super.equals(o)) return false;

    FeedAuthorViewModel_ that = (FeedAuthorViewModel_) o;

    if ((user != null ? !user.equals(that.user) : that.user != null)) return false;
    if ((btnAuthorClick == null) != (that.btnAuthorClick == null)) return false;
    if ((btnFollowClick == null) != (that.btnFollowClick == null)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Example with super.hashCode() of 1, a user whose hashCode() is 1, author click set, follow
    // click null: 28629152, then 887503713, then 27512615103, which wraps in int to 1742811327.
    result = result + (user != null ? user.hashCode() : 0);
    result = 31 * result + (btnAuthorClick != null ? 1 : 0);
    result = 31 * result + (btnFollowClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "FeedAuthorViewModel_{" +
        "user_User=" + user +
        ", btnAuthorClick_OnClickListener=" + btnAuthorClick +
        ", btnFollowClick_OnClickListener=" + btnFollowClick +
        "}" + super.toString();
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the row fill a whole line of a grid layout.
    return totalSpanCount;
  }

}
