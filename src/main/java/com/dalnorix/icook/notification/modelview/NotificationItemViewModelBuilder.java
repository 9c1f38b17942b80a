/*
 * Setters for one notification row, each returning the builder so that the avatar, image, date,
 * template values, read flag, deep link, type and the two click listeners can be set in a single
 * chained expression.
 */
package com.dalnorix.icook.notification.modelview;

import android.view.View;

import com.dalnorix.icook.notification.model.NotificationTemplateValues;

public interface NotificationItemViewModelBuilder {

    NotificationItemViewModelBuilder avatarUrl(String avatarUrl);

    NotificationItemViewModelBuilder imageUrl(String imageUrl);

    NotificationItemViewModelBuilder date(String date);

    NotificationItemViewModelBuilder id(CharSequence id);

    NotificationItemViewModelBuilder templateValues(NotificationTemplateValues values);

    /**
     * The parameter is a boxed Boolean, so callers may pass null as well as true or false.
     */
    NotificationItemViewModelBuilder isRead(Boolean isRead);

    NotificationItemViewModelBuilder deepLink(String deepLink);

    NotificationItemViewModelBuilder type(String type);

    NotificationItemViewModelBuilder primaryClickListener(View.OnClickListener listener);

    NotificationItemViewModelBuilder secondaryClickListener(View.OnClickListener listener);
}
