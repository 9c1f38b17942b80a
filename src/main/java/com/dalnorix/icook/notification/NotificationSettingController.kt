/*
 * Builds the notification settings screen as an Epoxy list from the settings object the view model
 * holds. The list has a push group, an email group and an SMS group, each under a section header,
 * and ends with a blank header. Each switch takes its starting state from one boolean field of
 * that object. Toggling a switch sends a string key and the new value back through updateSetting.
 * Two extra rows appear only for VIP users, and the controller requests just one build itself,
 * from its constructor.
 */
package com.dalnorix.icook.notification

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.notification.modelview.SwitchViewModel_
import com.dalnorix.icook.views.SectionHeaderViewModel_
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The context is used only to look up label strings. The view model is both the read source for
 * every switch state and the write path for every toggle, so this class holds no settings state of
 * its own.
 */
class NotificationSettingController(
    val context: Context,
    private val notificationSettingsVM: NotificationSettingsVM
) : EpoxyController(), KoinComponent {
    /**
     * Injected lazily through Koin and read on every build. A change in VIP status therefore shows
     * only after the next model build.
     */
    private val prefDaemon: PrefDaemon by inject()

    /**
     * This is the only build the controller asks for itself. If notificationSettings is still null
     * by the time this build runs, the list stays empty, and another requestModelBuild call is
     * needed to fill it once settings arrive.
     */
    init {
        requestModelBuild()
    }

    override fun buildModels() {
        // Returning here leaves the list with no rows at all, not even headers. Every later read
        // uses !! on the same property, so the property must stay non-null for the whole build, or
        // those reads throw.
        if (notificationSettingsVM.notificationSettings == null) return
        // Model ids are handed out in order, so the ids after a VIP row shift when it is shown
        var modelId = 0
            // Section titles are literal strings set directly, while switch labels come from
            // string resources through the context.
            add(
                SectionHeaderViewModel_()
                    .id(modelId++)
                    .title("推播通知")
            )
            // In each switch row, the settingKey value and the key passed to updateSetting are
            // written out separately and are identical. Renaming a setting means editing both
            // strings in that row. The first lambda argument is ignored, and only the new checked
            // state is forwarded.
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_new_dish))
                    .checked(notificationSettingsVM.notificationSettings!!.pushNotificationOfNewDish)
                    .settingKey("push_notification_of_new_dish")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "push_notification_of_new_dish",
                            isChecked
                        )
                    }
            )
            // The checked value is read from the settings object on every build, so after a
            // rebuild each switch shows whatever the view model then holds, not the last tap
            // alone.
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_new_comment))
                    .checked(notificationSettingsVM.notificationSettings!!.pushNotificationOfNewComment)
                    .settingKey("push_notification_of_new_comment")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "push_notification_of_new_comment",
                            isChecked
                        )
                    }
            )
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_dish_reply))
                    .checked(notificationSettingsVM.notificationSettings!!.pushNotificationOfDishReply)
                    .settingKey("push_notification_of_dish_reply")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "push_notification_of_dish_reply",
                            isChecked
                        )
                    }
            )
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_comment_reply))
                    .checked(notificationSettingsVM.notificationSettings!!.pushNotificationOfCommentReply)
                    .settingKey("push_notification_of_comment_reply")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "push_notification_of_comment_reply",
                            isChecked
                        )
                    }
            )
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_new_recipe))
                    .checked(notificationSettingsVM.notificationSettings!!.pushNotificationOfNewRecipe)
                    .settingKey("push_notification_of_new_recipe")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "push_notification_of_new_recipe",
                            isChecked
                        )
                    }
            )
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_new_follower))
                    .checked(notificationSettingsVM.notificationSettings!!.pushNotificationOfNewFollower)
                    .settingKey("push_notification_of_new_follower")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "push_notification_of_new_follower",
                            isChecked
                        )
                    }
            )

            // Without VIP, the nine push switches take ids 1 through 9, right after the header's
            // id 0.
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_editor_selection))
                    .checked(notificationSettingsVM.notificationSettings!!.pushNotificationOfEditorSelection)
                    .settingKey("push_notification_of_editor_selection")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "push_notification_of_editor_selection",
                            isChecked
                        )
                    }
            )

            // The row order here fixes the on-screen order. Moving a row changes both its position
            // and the ids of every row after it.
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_recommendation))
                    .checked(notificationSettingsVM.notificationSettings!!.pushNotificationOfRecommendation)
                    .settingKey("push_notification_of_recommendation")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "push_notification_of_recommendation",
                            isChecked
                        )
                    }
            )

            // This is the last push switch for non-VIP users, with id 9. For a VIP user, the VIP
            // benefit row after it takes id 10.
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_market_promotion))
                    .checked(notificationSettingsVM.notificationSettings!!.pushNotificationOfMarketPromotion)
                    .settingKey("push_notification_of_market_promotion")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "push_notification_of_market_promotion",
                            isChecked
                        )
                    }
            )

            // This row is only added when isVip is true. Because modelId only advances when a row
            // is added, a VIP user's email header gets id 11 instead of 10. Every later id moves
            // up by one, and by two after the second VIP row.
            if (prefDaemon.isVip) {
                add(
                    SwitchViewModel_()
                        .id(modelId++)
                        .label(context.getString(R.string.notification_of_vip_benefit))
                        .checked(notificationSettingsVM.notificationSettings!!.pushNotificationOfVipBenefit)
                        .settingKey("push_notification_of_vip_benefit")
                        .onCheckedChange { _, isChecked ->
                            notificationSettingsVM.updateSetting(
                                "push_notification_of_vip_benefit",
                                isChecked
                            )
                        }
                )
            }

            // The email header takes id 10 without VIP and id 11 with VIP. The email switches that
            // follow run 11 to 18 without VIP and 12 to 19 with it.
            add(
                SectionHeaderViewModel_()
                    .id(modelId++)
                    .title("電子郵件通知")
            )
            // The email rows reuse the push label resources for matching topics. Only the field
            // read and the email_ prefixed key tell the two groups apart.
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_new_dish))
                    .checked(notificationSettingsVM.notificationSettings!!.emailNotificationOfNewDish)
                    .settingKey("email_notification_of_new_dish")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "email_notification_of_new_dish",
                            isChecked
                        )
                    }
            )
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_new_comment))
                    .checked(notificationSettingsVM.notificationSettings!!.emailNotificationOfNewComment)
                    .settingKey("email_notification_of_new_comment")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "email_notification_of_new_comment",
                            isChecked
                        )
                    }
            )
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_dish_reply))
                    .checked(notificationSettingsVM.notificationSettings!!.emailNotificationOfDishReply)
                    .settingKey("email_notification_of_dish_reply")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "email_notification_of_dish_reply",
                            isChecked
                        )
                    }
            )
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_comment_reply))
                    .checked(notificationSettingsVM.notificationSettings!!.emailNotificationOfCommentReply)
                    .settingKey("email_notification_of_comment_reply")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "email_notification_of_comment_reply",
                            isChecked
                        )
                    }
            )
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_new_recipe))
                    .checked(notificationSettingsVM.notificationSettings!!.emailNotificationOfNewRecipe)
                    .settingKey("email_notification_of_new_recipe")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "email_notification_of_new_recipe",
                            isChecked
                        )
                    }
            )

            // The email group has no editor selection or recommendation rows. It adds a newsletter
            // row that has no push counterpart, so the two groups differ in length as well as in
            // keys.
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_new_follower))
                    .checked(notificationSettingsVM.notificationSettings!!.emailNotificationOfNewFollower)
                    .settingKey("email_notification_of_new_follower")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "email_notification_of_new_follower",
                            isChecked
                        )
                    }
            )
            // This row reads emailNotificationOfNewsletter and sends
            // email_notification_of_newsletter. Neither field nor key exists in the push group.
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_newsletter))
                    .checked(notificationSettingsVM.notificationSettings!!.emailNotificationOfNewsletter)
                    .settingKey("email_notification_of_newsletter")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "email_notification_of_newsletter",
                            isChecked
                        )
                    }
            )
            // The field read and the key sent both follow the market promotion pattern used in the
            // push and SMS groups.
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_market_newsletter))
                    .checked(notificationSettingsVM.notificationSettings!!.emailNotificationOfMarketPromotion)
                    .settingKey("email_notification_of_market_promotion")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "email_notification_of_market_promotion",
                            isChecked
                        )
                    }
            )
            // This is the second VIP-only row. When shown it takes id 20, after the eight VIP
            // email switches at 12 to 19.
            if (prefDaemon.isVip) {
                add(
                    SwitchViewModel_()
                        .id(modelId++)
                        .label(context.getString(R.string.notification_of_vip_benefit))
                        .checked(notificationSettingsVM.notificationSettings!!.emailNotificationOfVipBenefit)
                        .settingKey("email_notification_of_vip_benefit")
                        .onCheckedChange { _, isChecked ->
                            notificationSettingsVM.updateSetting(
                                "email_notification_of_vip_benefit",
                                isChecked
                            )
                        }
                )
            }

            // The SMS header takes id 19 without VIP and id 21 with VIP, because two VIP rows come
            // before it.
            add(
                SectionHeaderViewModel_()
                    .id(modelId++)
                    .title("簡訊通知")
            )
            // The SMS group has this single switch. Its label resource is the same one the push
            // market promotion row uses, but it reads smsOfMarketPromotion and sends its own key,
            // sms_of_market_promotion.
            add(
                SwitchViewModel_()
                    .id(modelId++)
                    .label(context.getString(R.string.notification_of_market_promotion))
                    .checked(notificationSettingsVM.notificationSettings!!.smsOfMarketPromotion)
                    .settingKey("sms_of_market_promotion")
                    .onCheckedChange { _, isChecked ->
                        notificationSettingsVM.updateSetting(
                            "sms_of_market_promotion",
                            isChecked
                        )
                    }
            )
            // No row follows this one, so modelId is read without being advanced. Its final value
            // is 21 without VIP and 23 with VIP. The title is a single space, not empty text.
            add(
                SectionHeaderViewModel_()
                    .id(modelId)
                    .title(" ")
            )
    }
}
