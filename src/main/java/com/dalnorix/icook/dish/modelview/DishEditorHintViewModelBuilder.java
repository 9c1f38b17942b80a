/*
 * Describes a hint row through chained setters for a title, a tap handler, and three independent
 * flags for visibility, enabled state and divider.
 */
package com.dalnorix.icook.dish.modelview;

import android.view.View;

public interface DishEditorHintViewModelBuilder {
    DishEditorHintViewModelBuilder setVisible(boolean visible);

    DishEditorHintViewModelBuilder setEnabled(boolean enabled);

    DishEditorHintViewModelBuilder setShowDivider(boolean showDivider);

    DishEditorHintViewModelBuilder setTitle(CharSequence charSequence);

    DishEditorHintViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);
}
