/*
 * Chainable setters for an answer row: its key and the answer text's string resource id.
 */
package com.dalnorix.icook.vip.modelview;

public interface VipLandingFqaAnswerViewModelBuilder {
    VipLandingFqaAnswerViewModelBuilder setAnswerRes(int answerRes);

    VipLandingFqaAnswerViewModelBuilder setKey(CharSequence key);
}
