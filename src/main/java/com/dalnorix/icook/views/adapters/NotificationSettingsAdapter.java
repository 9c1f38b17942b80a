/*
 * Builds a fixed settings screen from a NotificationSettings snapshot: a push section with six
 * switches, an email section with seven, then a trailing header. Each switch gets the context, a
 * label string resource, its starting checked state and a key name. The key name mirrors the
 * getter the state came from; for example, getEmailNotificationOfNewRecipe pairs with
 * email_notification_of_new_recipe. The values are read once in the constructor, so later changes
 * to the passed settings object do not reach the switches.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.NotificationSettings;
import com.dalnorix.icook.views.SectionHeaderViewModel_;
import com.dalnorix.icook.views.models.SwitchModel_;

/**
 * Holds no state of its own; everything is set up in the constructor.
 */
public class NotificationSettingsAdapter extends EpoxyAdapter{
    /**
     * Both notificationSettings and context must be non-null, because their methods are called
     * while the models are built.
     */
    public NotificationSettingsAdapter(Context context, NotificationSettings notificationSettings) {
        f();
        // Models are passed to a in display order, so each header sits directly above its group:
        // the push header, six push switches, the email header, seven email switches, and a header
        // titled with one space. The two groups reuse the same six label resources in the same
        // order, so those labels appear twice and only the section header and key prefix tell them
        // apart. Newsletter exists only as an email switch. Adding a setting means adding a switch
        // in each group whose key matches its getter.
        a(
                new SectionHeaderViewModel_()
                        .setTitle("推播通知"),
                new SwitchModel_()
                        .setContext(context)
                        .setText(context.getString(R.string.new_dish_notification_setting))
                        .setChecked(notificationSettings.getPushNotificationOfNewDish())
                        .setKeyName("push_notification_of_new_dish"),
                new SwitchModel_()
                        .setContext(context)
                        .setText(context.getString(R.string.new_comment_notification_setting))
                        .setChecked(notificationSettings.getPushNotificationOfNewComment())
                        .setKeyName("push_notification_of_new_comment"),
                new SwitchModel_()
                        .setContext(context)
                        .setText(context.getString(R.string.dish_reply_notification_setting))
                        .setChecked(notificationSettings.getPushNotificationOfDishReply())
                        .setKeyName("push_notification_of_dish_reply"),
                new SwitchModel_()
                        .setContext(context)
                        .setText(context.getString(R.string.comment_reply_notification_setting))
                        .setChecked(notificationSettings.getPushNotificationOfCommentReply())
                        .setKeyName("push_notification_of_comment_reply"),
                new SwitchModel_()
                        .setContext(context)
                        .setText(context.getString(R.string.new_recipe_notification_setting))
                        .setChecked(notificationSettings.getPushNotificationOfNewRecipe())
                        .setKeyName("push_notification_of_new_recipe"),
                new SwitchModel_()
                        .setContext(context)
                        .setText(context.getString(R.string.new_follower_notification_setting))
                        .setChecked(notificationSettings.getPushNotificationOfNewFollower())
                        .setKeyName("push_notification_of_new_follower"),
                new SectionHeaderViewModel_()
                        .setTitle("電子郵件通知"),
                new SwitchModel_()
                        .setContext(context)
                        .setText(context.getString(R.string.new_dish_notification_setting))
                        .setChecked(notificationSettings.getEmailNotificationOfNewDish())
                        .setKeyName("email_notification_of_new_dish"),
                new SwitchModel_()
                        .setContext(context)
                        .setText(context.getString(R.string.new_comment_notification_setting))
                        .setChecked(notificationSettings.getEmailNotificationOfNewComment())
                        .setKeyName("email_notification_of_new_comment"),
                new SwitchModel_()
                        .setContext(context)
                        .setText(context.getString(R.string.dish_reply_notification_setting))
                        .setChecked(notificationSettings.getEmailNotificationOfDishReply())
                        .setKeyName("email_notification_of_dish_reply"),
                new SwitchModel_()
                        .setContext(context)
                        .setText(context.getString(R.string.comment_reply_notification_setting))
                        .setChecked(notificationSettings.getEmailNotificationOfCommentReply())
                        .setKeyName("email_notification_of_comment_reply"),
                new SwitchModel_()
                        .setContext(context)
                        .setText(context.getString(R.string.new_recipe_notification_setting))
                        .setChecked(notificationSettings.getEmailNotificationOfNewRecipe())
                        .setKeyName("email_notification_of_new_recipe"),
                new SwitchModel_()
                        .setContext(context)
                        .setText(context.getString(R.string.new_follower_notification_setting))
                        .setChecked(notificationSettings.getEmailNotificationOfNewFollower())
                        .setKeyName("email_notification_of_new_follower"),
                new SwitchModel_()
                        .setContext(context)
                        .setText(context.getString(R.string.newsletter_notification_setting))
                        .setChecked(notificationSettings.getEmailNotificationOfNewsletter())
                        .setKeyName("email_notification_of_newsletter"),
                new SectionHeaderViewModel_()
                        .setTitle(" ")
        );
    }
}
