/*
 * Declares chained setters for a history divider: its text and a CharSequence key.
 */
package com.dalnorix.icook.history;

public interface HistoryDividerViewModelBuilder {
    HistoryDividerViewModelBuilder setText(CharSequence text);

    HistoryDividerViewModelBuilder id(CharSequence key);
}
