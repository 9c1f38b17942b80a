/*
 * Chainable setters for a grace-period row, identified by a key or by varargs Number ids.
 */
package com.dalnorix.icook.vip.modelview;

public interface GracePeriodViewModelBuilder {
    GracePeriodViewModelBuilder setKey(CharSequence key);

    GracePeriodViewModelBuilder id(Number... ids);
}
