/*
 * Has one chainable setter, for the header's text.
 */
package com.dalnorix.icook.account.modelview;

public interface UserPageSelectionEditorHeaderViewModelBuilder {
    UserPageSelectionEditorHeaderViewModelBuilder setText(CharSequence text);
}
