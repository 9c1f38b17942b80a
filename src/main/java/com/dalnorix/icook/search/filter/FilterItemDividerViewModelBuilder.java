/*
 * Declares one chainable id setter taking any number of Number values.
 */
package com.dalnorix.icook.search.filter;

public interface FilterItemDividerViewModelBuilder {

  FilterItemDividerViewModelBuilder id(Number... ids);
}
