/*
 * Epoxy model for the user page edit-button row, holding two click listeners that bind and the
 * diff rebind pass to matching setters on a UserPageEditButtonView inflated from
 * model_user_page_edit_button_view. Each listener has its own setter, which calls onMutation
 * before writing. Equality, hash and the diff rebind look only at whether each listener is null,
 * so replacing one non-null listener with another is not seen as a change. unbind clears both
 * listeners, and the row spans the full grid width.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;


public class UserPageEditButtonViewModel_ extends EpoxyModel<UserPageEditButtonView> implements GeneratedModel<UserPageEditButtonView> {
   /**
    * Both fields may be null; a null is passed straight to the view's setter.
    */
   public android.view.View.OnClickListener onEditProfileClickListener;
   public android.view.View.OnClickListener onEditSelectedClickListener;

   @Override
   public final void handlePostBind(UserPageEditButtonView object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, UserPageEditButtonView object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController epoxyController) {
      super.addTo(epoxyController);
      addWithDebugValidation(epoxyController);
   }

   @Override
   public final void bind(UserPageEditButtonView view) {
      view.setOnEditSelectedClickListener(this.onEditSelectedClickListener);
      view.setOnEditProfileClickListener(this.onEditProfileClickListener);
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof UserPageEditButtonViewModel_)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         UserPageEditButtonViewModel_ other = (UserPageEditButtonViewModel_)object;
         android.view.View.OnClickListener listener = this.onEditProfileClickListener;
         boolean result;
         if(listener == null) {
            result = true;
         } else {
            result = false;
         }
         android.view.View.OnClickListener otherListener = other.onEditProfileClickListener;
         boolean isNull;
         if(otherListener == null) {
            isNull = true;
         } else {
            isNull = false;
         }
         // The profile listener is checked first, and a nullness mismatch there returns false
         // without looking at the selected listener.
         if (result != isNull) {
            return false;
         } else {
            listener = this.onEditSelectedClickListener;
            // result is reset here and becomes true only when both selected listeners are null or
            // both are set.
            result = false;
            if(listener == null) {
               isNull = true;
            } else {
               isNull = false;
            }
            otherListener = other.onEditSelectedClickListener;
            boolean otherIsNull;
            if(otherListener == null) {
               otherIsNull = true;
            } else {
               otherIsNull = false;
            }
            // Example: this model has both listeners and the other has only the profile one, so
            // the first check passes, then true differs from false and result stays false.
            if (isNull == otherIsNull) {
               result = true;
            }

            return result;
         }
      }
   }

   @Override
   public final void bind(UserPageEditButtonView view, EpoxyModel<?> epoxyModel) {
      // Without a comparable previous model both listeners are set, the selected one first, then
      // the profile one.
      if (!(epoxyModel instanceof UserPageEditButtonViewModel_)) {
         view.setOnEditSelectedClickListener(this.onEditSelectedClickListener);
         view.setOnEditProfileClickListener(this.onEditProfileClickListener);
      } else {
         UserPageEditButtonViewModel_ other = (UserPageEditButtonViewModel_)epoxyModel;
         android.view.View.OnClickListener listener = this.onEditSelectedClickListener;
         boolean isNull;
         if(listener == null) {
            isNull = true;
         } else {
            isNull = false;
         }
         android.view.View.OnClickListener otherListener = other.onEditSelectedClickListener;
         // Starts false and turns true below only when the previous profile listener is null, so
         // no else branch is needed.
         boolean otherProfileIsNull = false;
         boolean otherIsNull;
         if(otherListener == null) {
            otherIsNull = true;
         } else {
            otherIsNull = false;
         }
         // Each listener is updated on its own, so a change in one does not touch the other.
         if (isNull != otherIsNull) {
            view.setOnEditSelectedClickListener(this.onEditSelectedClickListener);
         }

         listener = this.onEditProfileClickListener;
         if(listener == null) {
            isNull = true;
         } else {
            isNull = false;
         }
         otherListener = other.onEditProfileClickListener;
         if(otherListener == null) {
            otherProfileIsNull = true;
         }
         // Example: the previous profile listener was null and this one is set, so isNull is
         // false, otherProfileIsNull is true and the setter runs.
         if (isNull != otherProfileIsNull) {
            view.setOnEditProfileClickListener(this.onEditProfileClickListener);
         }

      }
   }

   @Override
   public final int getDefaultLayout() {
      return R.layout.model_user_page_edit_button_view;
   }

   @Override
   public final int hashCode() {
      int hashCode = super.hashCode() * 28629151;
      int selectedHash = 0;
      int profileHash;
      if(this.onEditProfileClickListener != null) {
         profileHash = 1;
      } else {
         profileHash = 0;
      }
      // Fields are folded in with a factor of 31, profile first. Example: base hash h, profile
      // set, selected null gives (h * 28629151 + 1) * 31 + 0, with int overflow wrapping.
      int result = (hashCode + profileHash) * 31;
      if(this.onEditSelectedClickListener != null) {
         selectedHash = 1;
      }
      return result + selectedHash;
   }

   @Override
   public final int getSpanSize(int width, int position, int itemCount) {
      return width;
   }

   @Override
   public final EpoxyModel id(long longValue) {
      super.id(longValue);
      return this;
   }

   @Override
   public final void onViewDetachedFromWindow(UserPageEditButtonView object) {
   }

   @Override
   public final void onVisibilityStateChanged(int width, UserPageEditButtonView object) {
   }

   @Override
   public final void unbind(UserPageEditButtonView view) {
      // Both listeners are cleared so a recycled view cannot fire handlers from this model.
      view.setOnEditProfileClickListener(null);
      view.setOnEditSelectedClickListener(null);
   }

   @Override
   public final String toString() {
      android.view.View.OnClickListener profileListener = this.onEditProfileClickListener;
      String prefix = "UserPageEditButtonViewModel_{onEditProfileClickListener_OnClickListener=" + profileListener;
      // The text reads
      // UserPageEditButtonViewModel_{onEditProfileClickListener_OnClickListener=...,
      // onEditSelectedClickListener_OnClickListener=...} followed by the base model's text.
      StringBuilder builder = new StringBuilder();
      String separator = ", onEditSelectedClickListener_OnClickListener=";
      builder.append(prefix);
      builder.append(separator);
      android.view.View.OnClickListener selectedListener = this.onEditSelectedClickListener;
      builder.append(selectedListener);
      builder.append("}");
      builder.append(super.toString());
      return builder.toString();
   }

   public final UserPageEditButtonViewModel_ withEditButton() {
      // The fixed key gives this row the same id on every build, so the diff can match it with its
      // previous version.
      super.id("edit_buttton");
      return this;
   }

    /**
     * onMutation runs before the write so that Epoxy can catch a change made after the model was
     * added.
     */
    public final UserPageEditButtonViewModel_ onEditProfileClickListener(android.view.View.OnClickListener value) {
        onMutation();
        this.onEditProfileClickListener = value;
        return this;
    }

    public final UserPageEditButtonViewModel_ onEditSelectedClickListener(android.view.View.OnClickListener value) {
        onMutation();
        this.onEditSelectedClickListener = value;
        return this;
    }

}
