/*
 * Forwards a compound button toggle to one NotificationSettingController handler, passing the
 * stored view model, the button and the new checked state unchanged. Kind names the setting: 0 is
 * the all-push setting, 1 to 10 are per-topic push settings, 11 to 18 per-topic email settings,
 * and any other value the newsletter email.
 */
package app.notification;

import android.widget.CompoundButton;

import com.dalnorix.icook.notification.NotificationSettingController;
import com.dalnorix.icook.notification.NotificationSettingsVM;

public final class NotificationSettingChangeListener implements CompoundButton.OnCheckedChangeListener {
   // Selects which setting the switch updates
   public final int kind;
   public final NotificationSettingsVM viewModel;

   /**
    * Kind is stored without a range check, and the switch has no error path for unknown values.
    */
   public NotificationSettingChangeListener(NotificationSettingsVM viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch(this.kind) {
      case 0:
         NotificationSettingController.onAllPushChanged(this.viewModel, button, isChecked);
         break;
      case 1:
         NotificationSettingController.onRecipeCommentPushChanged(this.viewModel, button, isChecked);
         break;
      case 2:
         NotificationSettingController.onRecipeLikePushChanged(this.viewModel, button, isChecked);
         break;
      case 3:
         NotificationSettingController.onRecipeFavoritePushChanged(this.viewModel, button, isChecked);
         break;
      case 4:
         NotificationSettingController.onDishCommentPushChanged(this.viewModel, button, isChecked);
         break;
      case 5:
         NotificationSettingController.onDishLikePushChanged(this.viewModel, button, isChecked);
         break;
      case 6:
         NotificationSettingController.onFollowerPushChanged(this.viewModel, button, isChecked);
         break;
      case 7:
         NotificationSettingController.onFollowingRecipePushChanged(this.viewModel, button, isChecked);
         break;
      case 8:
         NotificationSettingController.onReplyPushChanged(this.viewModel, button, isChecked);
         break;
      case 9:
         NotificationSettingController.onMentionPushChanged(this.viewModel, button, isChecked);
         break;
      case 10:
         NotificationSettingController.onAnnouncementPushChanged(this.viewModel, button, isChecked);
         break;
      // Email cases follow the topic order of push cases 1 to 8, so a topic's email kind is its
      // push kind plus 10: recipe like is 2 for push and 12 for email. Mention and announcement
      // have push cases only.
      case 11:
         NotificationSettingController.onRecipeCommentEmailChanged(this.viewModel, button, isChecked);
         break;
      case 12:
         NotificationSettingController.onRecipeLikeEmailChanged(this.viewModel, button, isChecked);
         break;
      case 13:
         NotificationSettingController.onRecipeFavoriteEmailChanged(this.viewModel, button, isChecked);
         break;
      case 14:
         NotificationSettingController.onDishCommentEmailChanged(this.viewModel, button, isChecked);
         break;
      case 15:
         NotificationSettingController.onDishLikeEmailChanged(this.viewModel, button, isChecked);
         break;
      case 16:
         NotificationSettingController.onFollowerEmailChanged(this.viewModel, button, isChecked);
         break;
      case 17:
         NotificationSettingController.onFollowingRecipeEmailChanged(this.viewModel, button, isChecked);
         break;
      case 18:
         NotificationSettingController.onReplyEmailChanged(this.viewModel, button, isChecked);
         break;
      // Newsletter has no numbered case: 19 and every value outside 0 to 18, negatives included,
      // land here.
      default:
         NotificationSettingController.onNewsletterEmailChanged(this.viewModel, button, isChecked);
      }

   }
}
