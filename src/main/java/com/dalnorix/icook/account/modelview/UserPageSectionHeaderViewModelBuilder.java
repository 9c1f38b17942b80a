/*
 * Configures a section header through chained setters for title, subtitle, text, a divider flag
 * and an action click listener.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

public interface UserPageSectionHeaderViewModelBuilder {
    UserPageSectionHeaderViewModelBuilder setText(CharSequence text);

    UserPageSectionHeaderViewModelBuilder setTitle(String title);

    UserPageSectionHeaderViewModelBuilder setOnActionClickListener(View.OnClickListener onAddClickListener);

    /**
     * The parameter is named description, but this method sets the subtitle.
     */
    UserPageSectionHeaderViewModelBuilder setSubtitle(String description);

    UserPageSectionHeaderViewModelBuilder setShowDivider(boolean showDivider);
}
