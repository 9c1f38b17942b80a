package com.dalnorix.icook.account.fb_friend;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * Model for the loading view. It has no bound fields, so binding, partial binding and unbinding
 * leave the view untouched.
 */
public class FullContainerLoadingViewModel_ extends EpoxyModel<FullContainerLoadingView> implements GeneratedModel<FullContainerLoadingView> {
   @Override
   public final void a(int position, Object object) {
      FullContainerLoadingView view = (FullContainerLoadingView)object;
      this.t(position, "The model was changed during the bind call.");
   }

   @Override
   public final void b(int position, Object object) {
      FullContainerLoadingView view = (FullContainerLoadingView)object;
      this.t(position, "The model was changed between being added to the controller and being bound.");
   }

   @Override
   public final void c(EpoxyController epoxyController) {
      // The model is added to the controller before d runs with it.
      epoxyController.addInternal(this);
      this.d(epoxyController);
   }

   @Override
   public final void e(Object object) {
      FullContainerLoadingView view = (FullContainerLoadingView)object;
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof FullContainerLoadingViewModel_)) {
         return false;
      } else {
         // No fields of its own, so equality rests entirely on super.equals.
         return super.equals(object);
      }
   }

   @Override
   public final void f(Object object, EpoxyModel epoxyModel) {
      FullContainerLoadingView view = (FullContainerLoadingView)object;
   }

   @Override
   public final int h() {
      return R.layout.load_more_view;
   }

   @Override
   public final int hashCode() {
      // 923521 is 31 to the fourth power; for example, a super hash of 2 gives 1847042.
      return super.hashCode() * 923521;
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
      FullContainerLoadingView view = (FullContainerLoadingView)object;
   }

   @Override
   public final void q(int width, Object object) {
      FullContainerLoadingView view = (FullContainerLoadingView)object;
   }

   @Override
   public final void s(View view) {
      FullContainerLoadingView loadingView = (FullContainerLoadingView)view;
   }

   public final FullContainerLoadingViewModel_ withLoading() {
      // Passes the fixed key "loading" to l and returns this for chaining.
      super.l("loading");
      return this;
   }

   @Override
   public final String toString() {
      return "FullContainerLoadingViewModel_{}" + super.toString();
   }
}
