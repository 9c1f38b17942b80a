package com.dalnorix.icook.account.fb_friend.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import app.account.ui.UserMenuClickListener;

/**
 * Binds onBtnClick as the view's click listener; unbinding clears it.
 */
public class MenuLogoutViewModel_ extends EpoxyModel<MenuLogoutView> implements GeneratedModel<MenuLogoutView> {
   public UserMenuClickListener onBtnClick;

   @Override
   public final void a(int position, Object object) {
      MenuLogoutView view = (MenuLogoutView)object;
      this.t(position, "The model was changed during the bind call.");
   }

   @Override
   public final void b(int position, Object object) {
      MenuLogoutView view = (MenuLogoutView)object;
      this.t(position, "The model was changed between being added to the controller and being bound.");
   }

   @Override
   public final void c(EpoxyController epoxyController) {
      epoxyController.addInternal(this);
      this.d(epoxyController);
   }

   @Override
   public final void e(Object object) {
      ((MenuLogoutView)object).setOnClickListener(this.onBtnClick);
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof MenuLogoutViewModel_)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         MenuLogoutViewModel_ other = (MenuLogoutViewModel_)object;
         // Only the nullness of onBtnClick is compared, so two models with different non-null
         // listeners are equal.
         UserMenuClickListener listener = this.onBtnClick;
         boolean isNull;
         if(listener == null) {
            isNull = true;
         } else {
            isNull = false;
         }
         UserMenuClickListener otherListener = other.onBtnClick;
         boolean otherIsNull;
         if(otherListener == null) {
            otherIsNull = true;
         } else {
            otherIsNull = false;
         }
         return isNull == otherIsNull;
      }
   }

   @Override
   public final void f(Object object, EpoxyModel epoxyModel) {
      View view = (MenuLogoutView)object;
      // A different model type gets a full rebind; otherwise the listener is reset only when its
      // nullness changed.
      if (!(epoxyModel instanceof MenuLogoutViewModel_)) {
         view.setOnClickListener(this.onBtnClick);
      } else {
         MenuLogoutViewModel_ other = (MenuLogoutViewModel_)epoxyModel;
         UserMenuClickListener listener = this.onBtnClick;
         boolean isNull;
         if(listener == null) {
            isNull = true;
         } else {
            isNull = false;
         }
         UserMenuClickListener otherListener = other.onBtnClick;
         boolean otherIsNull;
         if(otherListener == null) {
            otherIsNull = true;
         } else {
            otherIsNull = false;
         }
         // Swapping one non-null listener for another leaves the old one on the view.
         if (isNull != otherIsNull) {
            view.setOnClickListener(this.onBtnClick);
         }

      }
   }

   @Override
   public final int h() {
      return R.layout.model_menu_logout;
   }

   @Override
   public final int hashCode() {
      // 28629151 is 31 to the fifth, and adding 1 for a set listener keeps the hash in step with
      // equals. For example, super hash 3 with a listener gives 85887454.
      int hashCode = super.hashCode() * 28629151;
      int hashCode2 = onBtnClick == null ? 0 : 1;
      return (hashCode + hashCode2);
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
      MenuLogoutView view = (MenuLogoutView)object;
   }

   @Override
   public final void q(int width, Object object) {
      MenuLogoutView view = (MenuLogoutView)object;
   }

   @Override
   public final void s(View view) {
      MenuLogoutView object = (MenuLogoutView)view;
      // Clears the listener so a recycled view does not fire this model's handler.
      object.setOnClickListener(null);
   }

   @Override
   public final String toString() {
      String string = "MenuLogoutViewModel_{onBtnClick_OnClickListener=" + this.onBtnClick + "}" + super.toString();
      return string;
   }

   public final MenuLogoutViewModel_ withLogout() {
      // Passes the fixed key "logout" to l and returns this for chaining.
      super.l("logout");
      return this;
   }
}
