package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

/**
 * Binds hint text resolved against the view's context; unbinding leaves the hint in place.
 */
public class UserPageFeaturedRecipesHintViewModel_ extends EpoxyModel<UserPageFeaturedRecipesHintView> implements GeneratedModel<UserPageFeaturedRecipesHintView> {
   public StringAttributeData hint;

   @Override
   public final void a(int position, Object object) {
      UserPageFeaturedRecipesHintView view = (UserPageFeaturedRecipesHintView)object;
      this.t(position, "The model was changed during the bind call.");
   }

   @Override
   public final void b(int position, Object object) {
      UserPageFeaturedRecipesHintView view = (UserPageFeaturedRecipesHintView)object;
      this.t(position, "The model was changed between being added to the controller and being bound.");
   }

   @Override
   public final void c(EpoxyController epoxyController) {
      epoxyController.addInternal(this);
      this.d(epoxyController);
   }

   @Override
   public final void e(Object object) {
      UserPageFeaturedRecipesHintView view = (UserPageFeaturedRecipesHintView)object;
      // hint must be set before binding; a null hint throws here because c is called on it.
      view.setHint(this.hint.c(view.getContext()));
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
         // Null-safe equality: two nulls match, and null against a value does not.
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
   public final void f(Object object, EpoxyModel epoxyModel) {
      UserPageFeaturedRecipesHintView view = (UserPageFeaturedRecipesHintView)object;
      StringAttributeData hint = this.hint;
      // A different model type always re-resolves the hint; otherwise it is resolved only when the
      // hint data differs.
      if (!(epoxyModel instanceof UserPageFeaturedRecipesHintViewModel_)) {
         view.setHint(hint.c(view.getContext()));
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
         // The comparison uses StringAttributeData.equals, so equal data skips re-resolving even
         // if the context changed.
         if (!same) {
            view.setHint(hint.c(view.getContext()));
         }

      }
   }

   @Override
   public final int h() {
      return R.layout.model_user_page_featured_recipes_hint;
   }

   @Override
   public final int hashCode() {
      // 28629151 is 31 to the fifth; the hint hash is added once, with 0 for a null hint.
      int hashCode = super.hashCode() * 28629151;
      StringAttributeData hint = this.hint;
      int hintHash;
      if(hint != null) {
         hintHash = hint.hashCode();
      } else {
         hintHash = 0;
      }
      return hashCode + hintHash;
   }

   @Override
   public final int i(int width) {
      return width;
   }

   @Override
   public final EpoxyModel k(long longValue) {
      super.k(longValue);
      return this;
   }

   @Override
   public final void p(Object object) {
      UserPageFeaturedRecipesHintView view = (UserPageFeaturedRecipesHintView)object;
   }

   @Override
   public final void q(int width, Object object) {
      UserPageFeaturedRecipesHintView view = (UserPageFeaturedRecipesHintView)object;
   }

   @Override
   public final void s(View view) {
      UserPageFeaturedRecipesHintView object = (UserPageFeaturedRecipesHintView)view;
   }

   @Override
   public final String toString() {
      StringAttributeData hint = this.hint;
      // A null hint prints as "null".
      return "UserPageFeaturedRecipesHintViewModel_{hint_StringAttributeData=" + hint + "}" + super.toString();
   }

   public final UserPageFeaturedRecipesHintViewModel_ withHint() {
      // Passes the fixed key "hint" to l and returns this for chaining.
      super.l("hint");
      return this;
   }
}
