/*
 * Builder contract that lets callers set the empty-list model's id and chain further calls.
 */
package com.dalnorix.icook.mijia.list;

public interface DeviceListEmptyViewModelBuilder {

    DeviceListEmptyViewModelBuilder idBuilder(CharSequence id);

}
