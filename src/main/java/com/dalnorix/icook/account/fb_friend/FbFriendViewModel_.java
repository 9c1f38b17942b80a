/*
 * Holds the data for one friend row in an Epoxy list and pushes it onto a FbFriendView. The
 * setters store values after checking that the model may still be changed. bind copies every field
 * to the view, while the two-argument bind compares against the model shown before and touches
 * only the fields that differ. equals and hashCode decide whether Epoxy sees a change, and the
 * pre- and post-bind checks need hashCode to stay the same from addTo until binding ends, so every
 * setter must run before the model is added. unbind clears both listeners.
 */
package com.dalnorix.icook.account.fb_friend;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

public class FbFriendViewModel_ extends EpoxyModel<FbFriendView> implements GeneratedModel<FbFriendView>,
    FbFriendViewModelBuilder {
  private OnModelBoundListener boundListener;

  private String avatar = null;
  private boolean follow = false;
  /**
   * Starts as an empty holder rather than null, so bind can always call toString on it;
   * setNickName changes the value inside this holder instead of replacing the field.
   */
  private StringAttributeData nickName = new StringAttributeData(null);
  private View.OnClickListener followClickListener = null;
  private View.OnClickListener itemClickListener = null;

  @Override
  public FbFriendViewModel_ setAvatar(String avatar) {
    // validateMutability rejects edits once the model has been added to a controller, so a late
    // change cannot slip past Epoxy's diffing.
    validateMutability();
    this.avatar = avatar;
    return this;
  }

  @Override
  public void bind(FbFriendView dataBindingHolder) {
    super.bind(dataBindingHolder);
    // A full bind pushes every field, with the nickname resolved to text through the view's
    // context, so a recycled view is left with none of the previous row's values.
    dataBindingHolder.setFollowClickListener(followClickListener);
    dataBindingHolder.setAvatar(avatar);
    dataBindingHolder.setItemClickListener(itemClickListener);
    dataBindingHolder.setFollow(follow);
    dataBindingHolder.setNickName(nickName.toString(dataBindingHolder.getContext()));
  }

  @Override
  public void bind(FbFriendView dataBindingHolder, EpoxyModel<?> previousModel) {
    // A previous model of another type gives nothing to compare against, so the full bind runs
    // instead.
    if (!(previousModel instanceof FbFriendViewModel_)) {
      bind(dataBindingHolder);
      return;
    }
    FbFriendViewModel_ that = (FbFriendViewModel_) previousModel;
    super.bind(dataBindingHolder);
    // Only a switch between null and non-null reaches the view here; replacing one non-null
    // listener with another leaves the view holding the earlier one, as equals also treats them
    // alike.
    if ((this.followClickListener == null) != (that.followClickListener == null)) {
      dataBindingHolder.setFollowClickListener(followClickListener);
    }
    if (this.avatar != null ? !this.avatar.equals(that.avatar) : that.avatar != null) {
      dataBindingHolder.setAvatar(avatar);
    }
    if ((this.itemClickListener == null) != (that.itemClickListener == null)) {
      dataBindingHolder.setItemClickListener(itemClickListener);
    }
    // Example: previous follow false, this follow true, all else equal: only setFollow is called,
    // and setAvatar and setNickName are skipped.
    if (this.follow != that.follow) {
      dataBindingHolder.setFollow(follow);
    }
    {
      StringAttributeData v = nickName;
      // StringAttributeData equality decides here, so the nickname is only resolved and set again
      // when its stored value differs.
      if (v != null ? !v.equals(that.nickName) : that.nickName != null) {
        dataBindingHolder.setNickName(nickName.toString(dataBindingHolder.getContext()));
      }
    }
  }

  @Override
  public FbFriendViewModel_ setFollow(boolean follow) {
    validateMutability();
    this.follow = follow;
    return this;
  }

  @Override
  public FbFriendViewModel_ setFollowClickListener(View.OnClickListener onFollowClick) {
    validateMutability();
    this.followClickListener = onFollowClick;
    return this;
  }

  @Override
  public void handlePostBind(FbFriendView object, int position) {
    // The bound listener, when one is present, hears of the bind before the state check runs.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Compares the current hashCode with the one recorded at addTo, so calling a setter from
    // inside bind fails this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, FbFriendView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FbFriendViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FbFriendViewModel_ setStringId(CharSequence id) {
    // Epoxy hashes the string into the long id used for diffing, so two rows given the same string
    // get the same id.
    super.id(id);
    return this;
  }

  @Override
  public FbFriendViewModel_ setItemClickListener(View.OnClickListener onItemClick) {
    validateMutability();
    this.itemClickListener = onItemClick;
    return this;
  }

  @Override
  public FbFriendViewModel_ setNickName(CharSequence nickName) {
    validateMutability();
    this.nickName.setValue(nickName);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, FbFriendView object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FbFriendView dataBindingHolder) {
    super.onVisibilityStateChanged(visibilityState, dataBindingHolder);
  }

  @Override
  public void unbind(FbFriendView dataBindingHolder) {
    super.unbind(dataBindingHolder);
    // Clearing both listeners on unbind stops a recycled view from firing this row's callbacks.
    dataBindingHolder.setFollowClickListener(null);
    dataBindingHolder.setItemClickListener(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation records the hashCode at the moment of adding, which the pre- and
    // post-bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.fb_friend_view;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FbFriendViewModel_)) return false;
    // super.equals compares the state EpoxyModel keeps, such as the id; the remaining checks
    // compare this model's own values.
    if (!super.equals(o)) return false;

    FbFriendViewModel_ that = (FbFriendViewModel_) o;

    // listeners are compared only by whether they are set
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
      return false;
    }
    if (follow != that.follow) {
      return false;
    }
    if (nickName != null ? !nickName.equals(that.nickName) : that.nickName != null) {
      return false;
    }
    if ((followClickListener == null) != (that.followClickListener == null)) return false;
    if ((itemClickListener == null) != (that.itemClickListener == null)) return false;
    return true;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the row fill a grid line: with 3 spans it takes all 3.
    return totalSpanCount;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // These three zero terms add nothing, but each still multiplies the running value by 31.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (follow ? 1 : 0);
    result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
    // Listeners add only 1 or 0, matching equals, which looks only at whether each listener is
    // set.
    result = 31 * result + (followClickListener != null ? 1 : 0);
    result = 31 * result + (itemClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public EpoxyModel id(CharSequence key) {
    // Routes through setStringId, so both id entry points end in the same super.id call.
    return setStringId(key);
  }

  @Override
  public String toString() {
    // Lists this model's own fields before Epoxy's text; listeners print with their default object
    // text.
    return "FbFriendViewModel_{"
        + "avatar_String=" + avatar
        + ", follow_Boolean=" + follow
        + ", nickName_StringAttributeData=" + nickName
        + ", followClickListener_OnClickListener=" + followClickListener
        + ", itemClickListener_OnClickListener=" + itemClickListener
        + "}"
        + super.toString();
  }
}
