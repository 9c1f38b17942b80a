/*
 * Epoxy model for the user page description row, carrying one string that it pushes into a
 * UserPageDescriptionView inflated from model_user_page_description_view. The string is set
 * through description, which calls onMutation first, and the row gets an id from id(long) or from
 * the fixed key in withDescription. Equality and hash combine the base model with the string, and
 * the diff rebind uses the same null-aware comparison to skip setDescription when the text is
 * unchanged. The row always spans the full grid width, and unbind and the detach and visibility
 * hooks do nothing.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class UserPageDescriptionViewModel_ extends EpoxyModel<UserPageDescriptionView> implements GeneratedModel<UserPageDescriptionView> {
   /**
    * May be null; bind passes it to setDescription unchanged.
    */
   public String description;

   @Override
   public final void handlePostBind(UserPageDescriptionView object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, UserPageDescriptionView object, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController epoxyController) {
      super.addTo(epoxyController);
      addWithDebugValidation(epoxyController);
   }

   @Override
   public final void bind(UserPageDescriptionView object) {
      object.setDescription(this.description);
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof UserPageDescriptionViewModel_)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         UserPageDescriptionViewModel_ other = (UserPageDescriptionViewModel_)object;
         String description = this.description;
         String otherDescription = other.description;
         boolean same;
         // A null value equals only null; otherwise String.equals decides, so two distinct "abc"
         // instances count as the same.
         if(description != null) {
            same = description.equals(otherDescription);
         } else if(otherDescription == null) {
            same = true;
         } else {
            same = false;
         }
         return same;
      }

   }

   @Override
   public final void bind(UserPageDescriptionView view, EpoxyModel<?> epoxyModel) {
      // A previous model of another type gives no basis for comparison, so the text is set
      // outright.
      if (!(epoxyModel instanceof UserPageDescriptionViewModel_)) {
         view.setDescription(this.description);
      } else {
         UserPageDescriptionViewModel_ other = (UserPageDescriptionViewModel_)epoxyModel;
         String description = this.description;
         String otherDescription = other.description;
         boolean same;
         if(description != null) {
            same = description.equals(otherDescription);
         } else if(otherDescription == null) {
            same = true;
         } else {
            same = false;
         }
         // Example: previous "Hi" and new "Hi" skip the call; previous null and new "Hi" set the
         // text.
         if (!same) {
            view.setDescription(this.description);
         }

      }
   }

   @Override
   public final int getDefaultLayout() {
      return R.layout.model_user_page_description_view;
   }

   @Override
   public final int hashCode() {
      int hashCode = super.hashCode() * 28629151;
      String description = this.description;
      int descriptionHash;
      if(description != null) {
         descriptionHash = description.hashCode();
      } else {
         descriptionHash = 0;
      }
      // A null description adds 0, and equal strings add equal hashes, which keeps hashCode
      // consistent with equals.
      return hashCode + descriptionHash;
   }

   @Override
   public final int getSpanSize(int width, int position, int itemCount) {
      // Returning the first argument, the grid's total span count, makes the row span the full
      // width.
      return width;
   }

   @Override
   public final EpoxyModel id(long longValue) {
      super.id(longValue);
      return this;
   }

   @Override
   public final void onViewDetachedFromWindow(UserPageDescriptionView object) {
   }

   @Override
   public final void onVisibilityStateChanged(int width, UserPageDescriptionView object) {
   }

   @Override
   public final void unbind(UserPageDescriptionView view) {
   }

   @Override
   public final String toString() {
      String description = this.description;
      return "UserPageDescriptionViewModel_{description_String=" + description + "}" + super.toString();
   }

   public final UserPageDescriptionViewModel_ withDescription() {
      super.id("description");
      return this;
   }

    public final UserPageDescriptionViewModel_ description(String value) {
        onMutation();
        this.description = value;
        return this;
    }

}
