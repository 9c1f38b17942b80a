/*
 * Epoxy model for the logout menu row, which holds one click listener and puts it on a
 * MenuLogoutView inflated from model_menu_logout. The listener is set through onBtnClick or
 * through setOnClickListener, which forwards to it, so either path runs onMutation before the
 * field changes. Equality, hash and the diff rebind look only at whether the listener is null,
 * never at which listener it is. unbind clears the listener so a recycled view keeps no handler
 * from this model.
 */
package com.dalnorix.icook.account.fb_friend.view;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;


public class MenuLogoutViewModel_ extends EpoxyModel<MenuLogoutView> implements GeneratedModel<MenuLogoutView>, MenuLogoutViewModelBuilder {
   /**
    * May be null; bind then passes null to the view, which clears any click handler on it.
    */
   public View.OnClickListener onBtnClick;

   public MenuLogoutViewModel_ onBtnClick(View.OnClickListener onBtnClick) {
      // onMutation runs before the write so Epoxy can reject a change to a model already added to
      // a controller.
      onMutation();
      this.onBtnClick = onBtnClick;
      return this;
   }

   public MenuLogoutViewModel_ id(CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public final void handlePostBind(MenuLogoutView view, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, MenuLogoutView view, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController epoxyController) {
      super.addTo(epoxyController);
      addWithDebugValidation(epoxyController);
   }

   @Override
   public final void bind(MenuLogoutView object) {
      object.setOnClickListener(this.onBtnClick);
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
         View.OnClickListener listener = this.onBtnClick;
         boolean isNull;
         if(listener == null) {
            isNull = true;
         } else {
            isNull = false;
         }
         View.OnClickListener otherListener = other.onBtnClick;
         boolean otherIsNull;
         if(otherListener == null) {
            otherIsNull = true;
         } else {
            otherIsNull = false;
         }
         // Only nullness is compared, so two models with different non-null listeners are equal
         // once the base checks pass.
         return isNull == otherIsNull;
      }
   }

   @Override
   public final void bind(MenuLogoutView view, EpoxyModel epoxyModel) {
      // A previous model of another type gives nothing to compare against, so the listener is
      // always set.
      if (!(epoxyModel instanceof MenuLogoutViewModel_)) {
         view.setOnClickListener(this.onBtnClick);
      } else {
         MenuLogoutViewModel_ other = (MenuLogoutViewModel_)epoxyModel;
         View.OnClickListener listener = this.onBtnClick;
         boolean isNull;
         if(listener == null) {
            isNull = true;
         } else {
            isNull = false;
         }
         View.OnClickListener otherListener = other.onBtnClick;
         boolean otherIsNull;
         if(otherListener == null) {
            otherIsNull = true;
         } else {
            otherIsNull = false;
         }
         // Example: the previous model had null and this one has a listener, so the flags differ
         // and the setter runs; two non-null listeners give equal flags and no call.
         if (isNull != otherIsNull) {
            view.setOnClickListener(this.onBtnClick);
         }

      }
   }

   @Override
   protected final int getDefaultLayout() {
      return R.layout.model_menu_logout;
   }

   @Override
   public final int hashCode() {
      int hashCode = super.hashCode() * 28629151;
      // Adds 1 when a listener is set and 0 when not, matching the nullness-only equality.
      int hashCode2 = onBtnClick == null ? 0 : 1;
      return (hashCode + hashCode2);
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      return totalSpanCount;
   }

   @Override
   public final MenuLogoutViewModel_ id(long longValue) {
      super.id(longValue);
      return this;
   }

   @Override
   public final void unbind(MenuLogoutView object) {
      object.setOnClickListener(null);
   }

   @Override
   public final String toString() {
      return "MenuLogoutViewModel_{onBtnClick_OnClickListener=" + this.onBtnClick + "}" + super.toString();
   }

   public final MenuLogoutViewModel_ withLogout() {
      super.id("logout");
      return this;
   }

   @Override
   public MenuLogoutViewModel_ setOnClickListener(View.OnClickListener clickListener) {
      return onBtnClick(clickListener);
   }

   /** The button's text is fixed in its layout. */
   @Override
   public MenuLogoutViewModel_ setText(CharSequence text) {
      // Any call fails at runtime, so code building this row must not pass text through the
      // builder.
      throw new UnsupportedOperationException("MenuLogoutView has no text to set");
   }
}
