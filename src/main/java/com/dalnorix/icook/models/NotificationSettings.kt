/*
 * Carries on/off choices for email, push and SMS notifications as one immutable value that Gson
 * maps through the snake_case keys given in each @SerializedName. Email has nine flags, push ten
 * and SMS one, and the lists differ: newsletter exists only for email, while editor selection and
 * recommendation exist only for push. Being Serializable, an instance can also be written and read
 * with Java serialization.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every flag is a non-null Boolean with no default, so building one in code needs all twenty
 * values; because the properties are val, change a single flag through copy with that named
 * argument.
 */
data class NotificationSettings(
    @SerializedName("email_notification_of_new_recipe") val emailNotificationOfNewRecipe: Boolean,
    @SerializedName("email_notification_of_new_follower") val emailNotificationOfNewFollower: Boolean,
    @SerializedName("email_notification_of_new_dish") val emailNotificationOfNewDish: Boolean,
    @SerializedName("email_notification_of_dish_reply") val emailNotificationOfDishReply: Boolean,
    @SerializedName("email_notification_of_new_comment") val emailNotificationOfNewComment: Boolean,
    @SerializedName("email_notification_of_comment_reply") val emailNotificationOfCommentReply: Boolean,
    @SerializedName("email_notification_of_newsletter") val emailNotificationOfNewsletter: Boolean,
    @SerializedName("email_notification_of_vip_benefit") val emailNotificationOfVipBenefit: Boolean,
    @SerializedName("email_notification_of_market_promotion") val emailNotificationOfMarketPromotion: Boolean,
    @SerializedName("push_notification_of_new_recipe") val pushNotificationOfNewRecipe: Boolean,
    @SerializedName("push_notification_of_new_follower") val pushNotificationOfNewFollower: Boolean,
    @SerializedName("push_notification_of_new_dish") val pushNotificationOfNewDish: Boolean,
    @SerializedName("push_notification_of_dish_reply") val pushNotificationOfDishReply: Boolean,
    @SerializedName("push_notification_of_new_comment") val pushNotificationOfNewComment: Boolean,
    @SerializedName("push_notification_of_comment_reply") val pushNotificationOfCommentReply: Boolean,
    @SerializedName("push_notification_of_vip_benefit") val pushNotificationOfVipBenefit: Boolean,
    @SerializedName("push_notification_of_editor_selection") val pushNotificationOfEditorSelection: Boolean,
    @SerializedName("push_notification_of_recommendation") val pushNotificationOfRecommendation: Boolean,
    @SerializedName("push_notification_of_market_promotion") val pushNotificationOfMarketPromotion: Boolean,
    @SerializedName("sms_of_market_promotion") val smsOfMarketPromotion: Boolean
) : Serializable
