/*
 * Routes deep links through the dispatch base class, giving it a one-element list that holds only
 * the app's module registry.
 */
package com.dalnorix.icook.activities;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.dalnorix.icook.utils.AppDeepLinkModuleRegistry;

import java.util.Arrays;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {

    public DeepLinkDelegate(AppDeepLinkModuleRegistry appDeepLinkModuleRegistry) {
        super(Arrays.asList(appDeepLinkModuleRegistry));
    }

}
