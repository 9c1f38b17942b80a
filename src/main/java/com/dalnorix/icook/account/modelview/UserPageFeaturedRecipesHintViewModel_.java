/*
 * Epoxy model for the featured-recipes hint row, which stores its text as StringAttributeData and
 * resolves it against the view's Context when it binds a UserPageFeaturedRecipesHintView inflated
 * from model_user_page_featured_recipes_hint. hint(CharSequence) calls onMutation and then wraps
 * the text in a fresh StringAttributeData, while hintId or either id overload sets the id.
 * Equality, hash and the diff rebind compare the wrapped data with its own equals, so setHint runs
 * again only when that data differs. The row spans the full grid width.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

public class UserPageFeaturedRecipesHintViewModel_ extends EpoxyModel<UserPageFeaturedRecipesHintView> implements GeneratedModel<UserPageFeaturedRecipesHintView> {
   /**
    * Holds the text unresolved; the Context-dependent conversion happens at bind time through
    * toString(Context).
    */
   public StringAttributeData hint;

   @Override
   public final void handlePostBind(UserPageFeaturedRecipesHintView view, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, UserPageFeaturedRecipesHintView view, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController epoxyController) {
      super.addTo(epoxyController);
      this.addWithDebugValidation(epoxyController);
   }

   @Override
   public final void bind(UserPageFeaturedRecipesHintView view) {
      // hint must be set before binding; a null hint throws here because it is resolved.
      view.setHint(this.hint.toString(view.getContext()));
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof UserPageFeaturedRecipesHintViewModel_)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         StringAttributeData hint = this.hint;
         StringAttributeData otherHint = ((UserPageFeaturedRecipesHintViewModel_)object).hint;
         boolean same;
         // A null-aware comparison that delegates to StringAttributeData.equals; two nulls count
         // as equal.
         if(hint != null) {
            same = hint.equals(otherHint);
         } else if(otherHint == null) {
            same = true;
         } else {
            same = false;
         }
         return same;
      }
   }

   @Override
   public final void bind(UserPageFeaturedRecipesHintView view, EpoxyModel<?> epoxyModel) {
      StringAttributeData hint = this.hint;
      // The hint is read once into a local before the type check, and it is applied outright when
      // the previous model is of another type.
      if (!(epoxyModel instanceof UserPageFeaturedRecipesHintViewModel_)) {
         view.setHint(hint.toString(view.getContext()));
      } else {
         StringAttributeData otherHint = ((UserPageFeaturedRecipesHintViewModel_)epoxyModel).hint;
         boolean same;
         if(hint != null) {
            same = hint.equals(otherHint);
         } else if(otherHint == null) {
            same = true;
         } else {
            same = false;
         }
         // Example: the previous hint wraps "Try this" and the new one wraps "Try that", so equals
         // fails and setHint gets the new text resolved with the view's Context.
         if (!same) {
            view.setHint(hint.toString(view.getContext()));
         }

      }
   }

   @Override
   public final int getDefaultLayout() {
      return R.layout.model_user_page_featured_recipes_hint;
   }

   @Override
   public final int hashCode() {
      int hashCode = super.hashCode() * 28629151;
      StringAttributeData hint = this.hint;
      int hintHash;
      if(hint != null) {
         hintHash = hint.hashCode();
      } else {
         hintHash = 0;
      }
      // A null hint adds 0 to the scaled base hash; otherwise StringAttributeData's own hash is
      // added, so hash and equals agree.
      return hashCode + hintHash;
   }

   @Override
   public final int getSpanSize(int width, int position, int itemCount) {
      return width;
   }

   @Override
   public final UserPageFeaturedRecipesHintViewModel_ id(long longValue) {
      super.id(longValue);
      return this;
   }

   @Override
   public final UserPageFeaturedRecipesHintViewModel_ id(CharSequence key) {
      super.id(key);
      return this;
   }

   /** Sets the hint text; required before the model is bound. */
   public final UserPageFeaturedRecipesHintViewModel_ hint(CharSequence hint) {
      onMutation();
      // A fresh wrapper replaces any earlier one, so the last call wins.
      this.hint = new StringAttributeData();
      this.hint.setValue(hint);
      return this;
   }


   @Override
   public final String toString() {
      StringAttributeData hint = this.hint;
      return "UserPageFeaturedRecipesHintViewModel_{hint_StringAttributeData=" + hint + "}" + super.toString();
   }

   public final UserPageFeaturedRecipesHintViewModel_ hintId() {
      // Passes the fixed key "hint" as the id and returns this for chaining.
      super.id("hint");
      return this;
   }
}
