/*
 * Chainable setters for a section header row: ids as varargs Number values, and the title as text,
 * a String or a string resource id.
 */
package com.dalnorix.icook.views;

public interface SectionHeaderViewModelBuilder {
    SectionHeaderViewModelBuilder setIds(Number... ids);

    SectionHeaderViewModelBuilder setTitle(CharSequence title);

    SectionHeaderViewModelBuilder setTitleRes(int titleRes);

    SectionHeaderViewModelBuilder id(Number... ids);
    SectionHeaderViewModelBuilder title(String title);
    SectionHeaderViewModelBuilder title(int titleRes);
}
