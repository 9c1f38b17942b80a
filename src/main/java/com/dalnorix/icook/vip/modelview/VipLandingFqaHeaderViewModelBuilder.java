/*
 * Builder for a question-list header row; its key is the only setting.
 */
package com.dalnorix.icook.vip.modelview;

public interface VipLandingFqaHeaderViewModelBuilder {
    VipLandingFqaHeaderViewModelBuilder setKey(CharSequence key);
}
