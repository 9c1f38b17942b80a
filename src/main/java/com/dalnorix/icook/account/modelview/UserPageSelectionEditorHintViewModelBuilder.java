/*
 * Configures a hint whose text can be set as an int resource or as a CharSequence, with each
 * setter returning the builder.
 */
package com.dalnorix.icook.account.modelview;

public interface UserPageSelectionEditorHintViewModelBuilder {
    UserPageSelectionEditorHintViewModelBuilder setTextRes(int textRes);

    UserPageSelectionEditorHintViewModelBuilder setText(CharSequence text);
}
