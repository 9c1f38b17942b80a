/*
 * Holds the header's nine display properties and pushes them onto a ShoppingListHeaderView, either
 * all at once or only those that differ from the previously bound model. Each setter calls h6 and
 * then stores a value; the model is added through N5, and binding goes through handlePreBind, then
 * P5 or the two-argument bind, then handlePostBind, which calls refreshHeader last. Text and
 * number fields compare by value, while the three click listeners and modelBoundListener compare
 * only by whether they are set, in equals, hashCode and the partial bind alike. q6 clears the
 * three listeners from the view.
 */
package com.dalnorix.icook.shop.modelview;

import android.view.View.OnClickListener;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

public class ShoppingListHeaderViewModel_ extends EpoxyModel<ShoppingListHeaderView> implements GeneratedModel<ShoppingListHeaderView>, ShoppingListHeaderViewModelBuilder {
  /**
   * Compared only by whether it is set in equals and hashCode; when set, handlePostBind calls it
   * before the state check.
   */
  private OnModelBoundListener<ShoppingListHeaderViewModel_, ShoppingListHeaderView> modelBoundListener;

  /**
   * Nullable fields start at null and primitive ones at 0 or false, so a property that was never
   * set binds as that default.
   */
  @Nullable
  private String cover_String = null;
  @Nullable
  private String title_String = null;
  @Nullable
  private String description_String = null;
  private int itemCount_Int = 0;
  private boolean isExpanded_Boolean = false;
  private int sortType_Int = 0;
  @Nullable
  private OnClickListener itemTitleClick_OnClickListener = null;
  @Nullable
  private OnClickListener itemDescriptionClick_OnClickListener = null;
  @Nullable
  private OnClickListener btnActionClick_OnClickListener = null;

  @Override
  public ShoppingListHeaderViewModel_ cover(@Nullable String cover) {
    // Every setter calls h6 before storing its value, in the same order for all nine properties.
    h6();
    this.cover_String = cover;
    return this;
  }

  @Override
  public ShoppingListHeaderViewModel_ title(@Nullable String title) {
    h6();
    this.title_String = title;
    return this;
  }

  @Override
  public ShoppingListHeaderViewModel_ description(@Nullable String description) {
    h6();
    this.description_String = description;
    return this;
  }

  @Override
  public ShoppingListHeaderViewModel_ itemCount(int itemCount) {
    h6();
    this.itemCount_Int = itemCount;
    return this;
  }

  @Override
  public ShoppingListHeaderViewModel_ isExpanded(boolean isExpanded) {
    h6();
    this.isExpanded_Boolean = isExpanded;
    return this;
  }

  @Override
  public ShoppingListHeaderViewModel_ sortType(int sortType) {
    h6();
    this.sortType_Int = sortType;
    return this;
  }

  @Override
  public ShoppingListHeaderViewModel_ itemTitleClick(@Nullable OnClickListener itemTitleClick) {
    h6();
    this.itemTitleClick_OnClickListener = itemTitleClick;
    return this;
  }

  @Override
  public ShoppingListHeaderViewModel_ itemDescriptionClick(@Nullable OnClickListener itemDescriptionClick) {
    h6();
    this.itemDescriptionClick_OnClickListener = itemDescriptionClick;
    return this;
  }

  @Override
  public ShoppingListHeaderViewModel_ btnActionClick(@Nullable OnClickListener btnActionClick) {
    h6();
    this.btnActionClick_OnClickListener = btnActionClick;
    return this;
  }

  /**
   * withStringId, id(long) and id(CharSequence) all go to the parent id and return this model for
   * chaining.
   */
  @Override
  public ShoppingListHeaderViewModel_ withStringId(CharSequence stringId) {
    super.id(stringId);
    return this;
  }

  @Override
  public ShoppingListHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  @LayoutRes
  protected int T5() {
    return R.layout.model_shopping_list_header;
  }

  @Override
  public void N5(EpoxyController controller) {
    // The parent step runs before O5 is given the same controller.
    super.N5(controller);
    O5(controller);
  }

  @Override
  @CallSuper
  public void P5(ShoppingListHeaderView object) {
    // The parent P5 runs first; then every property is set on the view with no comparison, nulls
    // included.
    super.P5(object);
    object.setBtnActionClick(btnActionClick_OnClickListener);

    object.setCover(cover_String);

    object.setItemDescriptionClick(itemDescriptionClick_OnClickListener);

    object.setTitle(title_String);

    object.setSortType(sortType_Int);

    object.setDescription(description_String);

    object.setIsExpanded(isExpanded_Boolean);

    object.setItemTitleClick(itemTitleClick_OnClickListener);

    object.setItemCount(itemCount_Int);
  }

  @Override
  @CallSuper
  public void bind(ShoppingListHeaderView object, EpoxyModel otherModel) {
    // With no earlier header model to compare against, the full P5 path sets every property.
    if (!(otherModel instanceof ShoppingListHeaderViewModel_)) {
      P5(object);
      return;
    }
    ShoppingListHeaderViewModel_ that = (ShoppingListHeaderViewModel_) otherModel;
    // The parent P5 still runs on this path, because the full P5 call is skipped here.
    super.P5(object);
    // A listener change reaches the view only when one side is null and the other is not; swapping
    // one set listener for another leaves the old one on the view.
    if ((btnActionClick_OnClickListener == null) != (that.btnActionClick_OnClickListener == null)) {
      object.setBtnActionClick(btnActionClick_OnClickListener);
    }
    if ((cover_String != null ? !cover_String.equals(that.cover_String) : that.cover_String != null)) {
      object.setCover(cover_String);
    }
    if ((itemDescriptionClick_OnClickListener == null) != (that.itemDescriptionClick_OnClickListener == null)) {
      object.setItemDescriptionClick(itemDescriptionClick_OnClickListener);
    }
    if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)) {
      object.setTitle(title_String);
    }
    // For example, an old sortType of 0 and a new one of 1 calls setSortType(1); equal values skip
    // the call.
    if (sortType_Int != that.sortType_Int) {
      object.setSortType(sortType_Int);
    }
    if ((description_String != null ? !description_String.equals(that.description_String) : that.description_String != null)) {
      object.setDescription(description_String);
    }
    if (isExpanded_Boolean != that.isExpanded_Boolean) {
      object.setIsExpanded(isExpanded_Boolean);
    }
    if ((itemTitleClick_OnClickListener == null) != (that.itemTitleClick_OnClickListener == null)) {
      object.setItemTitleClick(itemTitleClick_OnClickListener);
    }
    if (itemCount_Int != that.itemCount_Int) {
      object.setItemCount(itemCount_Int);
    }
  }

  @Override
  @CallSuper
  public void q6(ShoppingListHeaderView object) {
    // After the parent step only the three listeners are cleared; text, counts and flags stay on
    // the view until the next bind.
    super.q6(object);
    object.setItemTitleClick(null);
    object.setItemDescriptionClick(null);
    object.setBtnActionClick(null);
  }

  @Override
  public void onVisibilityChanged(float totalWidth, float totalHeight, int visibleWidth, int visibleHeight,
      ShoppingListHeaderView object) {
    // Both visibility callbacks only pass through to the parent.
    super.onVisibilityChanged(totalWidth, totalHeight, visibleWidth, visibleHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, ShoppingListHeaderView object) {
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShoppingListHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    ShoppingListHeaderViewModel_ that = (ShoppingListHeaderViewModel_) o;
    // Checks run in field order and stop at the first difference.
    if ((modelBoundListener == null) != (that.modelBoundListener == null)) {
      return false;
    }
    if ((cover_String != null ? !cover_String.equals(that.cover_String) : that.cover_String != null)) {
      return false;
    }
    if ((title_String != null ? !title_String.equals(that.title_String) : that.title_String != null)) {
      return false;
    }
    if ((description_String != null ? !description_String.equals(that.description_String) : that.description_String != null)) {
      return false;
    }
    if (itemCount_Int != that.itemCount_Int) {
      return false;
    }
    if (isExpanded_Boolean != that.isExpanded_Boolean) {
      return false;
    }
    if (sortType_Int != that.sortType_Int) {
      return false;
    }
    if ((itemTitleClick_OnClickListener == null) != (that.itemTitleClick_OnClickListener == null)) {
      return false;
    }
    if ((itemDescriptionClick_OnClickListener == null) != (that.itemDescriptionClick_OnClickListener == null)) {
      return false;
    }
    if ((btnActionClick_OnClickListener == null) != (that.btnActionClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (modelBoundListener != null ? 1 : 0);
    // 923521 == 31^4
    result = 923521 * result + (cover_String != null ? cover_String.hashCode() : 0);
    result = 31 * result + (title_String != null ? title_String.hashCode() : 0);
    result = 31 * result + (description_String != null ? description_String.hashCode() : 0);
    result = 31 * result + itemCount_Int;
    // The flag adds 1 or 0, as each listener does.
    result = 31 * result + (isExpanded_Boolean ? 1 : 0);
    result = 31 * result + sortType_Int;
    result = 31 * result + (itemTitleClick_OnClickListener != null ? 1 : 0);
    result = 31 * result + (itemDescriptionClick_OnClickListener != null ? 1 : 0);
    result = 31 * result + (btnActionClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShoppingListHeaderViewModel_{"
        + "cover_String=" + cover_String
        + ", title_String=" + title_String
        + ", description_String=" + description_String
        + ", itemCount_Int=" + itemCount_Int
        + ", isExpanded_Boolean=" + isExpanded_Boolean
        + ", sortType_Int=" + sortType_Int
        + ", itemTitleClick_OnClickListener=" + itemTitleClick_OnClickListener
        + ", itemDescriptionClick_OnClickListener=" + itemDescriptionClick_OnClickListener
        + ", btnActionClick_OnClickListener=" + btnActionClick_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(ShoppingListHeaderView object, int position) {
    if (modelBoundListener != null) {
      modelBoundListener.onModelBound(this, object, position);
    }
    // The modelBoundListener callback runs before this check, and refreshHeader runs after it,
    // once the bind has set the view's properties.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.refreshHeader();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ShoppingListHeaderView object, int position) {
    // Compares the current state with the state recorded when the model was added, and fails with
    // this message if it changed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public EpoxyModel<ShoppingListHeaderView> id(CharSequence invalidate) {
    return withStringId(invalidate);
  }

  @Override
  @SuppressWarnings("unchecked")
  public int W5(int totalSpanCount, int position, int itemCount) {
    // Spans the full row, for example 3 of 3 columns.
    return totalSpanCount;
  }
}
