/*
 * Builder for a divider row; its key is the only setting.
 */
package com.dalnorix.icook.views;

public interface DividerViewModelBuilder {
    DividerViewModelBuilder setKey(CharSequence key);
}
