/*
 * Chainable setters for a members-only row: its key and click callback.
 */
package com.dalnorix.icook.views;

import android.view.View;

public interface MemberOnlyViewModelBuilder {
    MemberOnlyViewModelBuilder setClickCallback(View.OnClickListener clickCallback);

    MemberOnlyViewModelBuilder setKey(CharSequence key);
}
