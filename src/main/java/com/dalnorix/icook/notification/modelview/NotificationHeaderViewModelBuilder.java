/*
 * Fluent builder contract for a notification header: its id and its text.
 */
package com.dalnorix.icook.notification.modelview;

public interface NotificationHeaderViewModelBuilder {

    NotificationHeaderViewModelBuilder id(CharSequence id);

    NotificationHeaderViewModelBuilder text(String text);
}
