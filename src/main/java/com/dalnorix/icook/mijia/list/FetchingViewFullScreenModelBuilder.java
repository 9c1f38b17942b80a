/*
 * Builder contract for chaining a string id on the fetching-view model.
 */
package com.dalnorix.icook.mijia.list;

public interface FetchingViewFullScreenModelBuilder {

    FetchingViewFullScreenModelBuilder idBuilder(CharSequence id);

}
