/*
 * Describes the header of the new-recipe screen: title, subtitle, divider flag, id key, and
 * handlers for a tap and a learn-more action.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

public interface EditorNewRecipeHeaderViewModelBuilder {
    EditorNewRecipeHeaderViewModelBuilder setShowDivider(boolean showDivider);

    EditorNewRecipeHeaderViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    EditorNewRecipeHeaderViewModelBuilder setTitle(CharSequence charSequence);

    EditorNewRecipeHeaderViewModelBuilder setSubtitle(String str);

    EditorNewRecipeHeaderViewModelBuilder id(CharSequence key);
    /**
     * title takes a String, while setTitle accepts any CharSequence such as styled text;
     * isShowMore is a separate flag.
     */
    EditorNewRecipeHeaderViewModelBuilder title(String title);
    EditorNewRecipeHeaderViewModelBuilder isShowMore(boolean isShowMore);
    EditorNewRecipeHeaderViewModelBuilder onLearnMoreClick(View.OnClickListener listener);
}
