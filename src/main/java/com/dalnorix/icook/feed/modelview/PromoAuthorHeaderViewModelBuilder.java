/*
 * Declares the single chainable setter, a text id, for the promo author header model.
 */
package com.dalnorix.icook.feed.modelview;

public interface PromoAuthorHeaderViewModelBuilder {
    PromoAuthorHeaderViewModelBuilder id(CharSequence key);
}
