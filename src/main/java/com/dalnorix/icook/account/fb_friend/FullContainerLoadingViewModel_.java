/*
 * Epoxy model for a loading row that uses the load_more_view layout and fills every span of a
 * grid. It has no fields, so binding, unbinding and the diff rebind do nothing, and equality and
 * hash come only from the base model. Callers give it an id through id(long) or the fixed key set
 * by withLoading, then add it to a controller. addTo also registers the debug checks that the pre-
 * and post-bind hooks use to report a model changed after it was added.
 */
package com.dalnorix.icook.account.fb_friend;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class FullContainerLoadingViewModel_ extends EpoxyModel<FullContainerLoadingView> implements GeneratedModel<FullContainerLoadingView> {
   @Override
   public final void handlePostBind(FullContainerLoadingView view, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public final void handlePreBind(EpoxyViewHolder holder, FullContainerLoadingView view, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public final void addTo(EpoxyController epoxyController) {
      super.addTo(epoxyController);
      this.addWithDebugValidation(epoxyController);
   }

   @Override
   public final void bind(FullContainerLoadingView view) {
   }

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof FullContainerLoadingViewModel_)) {
         return false;
      } else {
         return super.equals(object);
      }
   }

   @Override
   public final void bind(FullContainerLoadingView view, EpoxyModel<?> previouslyBoundModel) {
   }

   @Override
   protected final int getDefaultLayout() {
      return R.layout.load_more_view;
   }

   @Override
   public final int hashCode() {
      // With no fields of its own, the hash is the base hash times a fixed constant, and int
      // overflow simply wraps.
      return super.hashCode() * 923521;
   }

   @Override
   public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Returning the full span count makes the row take the whole width whatever the column
      // count.
      return totalSpanCount;
   }

   @Override
   public final FullContainerLoadingViewModel_ id(long longValue) {
      super.id(longValue);
      return this;
   }

   @Override
   public final void unbind(FullContainerLoadingView view) {
   }

   public final FullContainerLoadingViewModel_ withLoading() {
      super.id("loading");
      return this;
   }

   @Override
   public final String toString() {
      return "FullContainerLoadingViewModel_{}" + super.toString();
   }
}
