/*
 * Sends a notification-center click to NotificationCenterController with the stored view model,
 * notification and clicked view.
 */
package app.notification;

import android.view.View;

import com.dalnorix.icook.notification.NotificationCenterController;
import com.dalnorix.icook.notification.NotificationCenterVM;
import com.dalnorix.icook.notification.model.Notification;

public final class NotificationClickListener implements View.OnClickListener {
   // Set by the constructor used: 0 or 1
   public final int kind;
   public final NotificationCenterVM viewModel;
   public final Notification notification;

   /**
    * View model first sets kind 0, which reaches the notification handler.
    */
   public NotificationClickListener(NotificationCenterVM viewModel, Notification notification) {
      this.kind = 0;
      this.viewModel = viewModel;
      this.notification = notification;
   }

   /**
    * Notification first sets kind 1, which falls to the default branch and the avatar handler.
    */
   public NotificationClickListener(Notification notification, NotificationCenterVM viewModel) {
      this.kind = 1;
      this.notification = notification;
      this.viewModel = viewModel;
   }

   @Override
   public final void onClick(View view) {
      // These two constructors are the only ones, so kind is always 0 or 1 here.
      switch(this.kind) {
      case 0:
         NotificationCenterController.onNotificationClick(this.viewModel, this.notification, view);
         break;
      default:
         Notification notification = this.notification;
         NotificationCenterController.onAvatarClick(this.viewModel, notification, view);
      }

   }
}
