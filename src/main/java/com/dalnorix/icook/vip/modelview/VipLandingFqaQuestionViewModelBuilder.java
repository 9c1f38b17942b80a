/*
 * Chainable setters for a question row: its key, the question's string resource id, its expanded
 * state and a click callback.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

public interface VipLandingFqaQuestionViewModelBuilder {
    VipLandingFqaQuestionViewModelBuilder setQuestionRes(int questionRes);

    VipLandingFqaQuestionViewModelBuilder setExpanded(boolean expanded);

    VipLandingFqaQuestionViewModelBuilder setKey(CharSequence key);

    VipLandingFqaQuestionViewModelBuilder setClickCallback(View.OnClickListener clickCallback);
}
