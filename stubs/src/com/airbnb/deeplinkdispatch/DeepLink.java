// Stand-in for com.airbnb:deeplinkdispatch (base classes of the generated DeepLinkDelegate and module
// registry), which no registry here serves.
// @DeepLink marks an Activity or a static factory method with the URI templates it handles.
package com.airbnb.deeplinkdispatch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface DeepLink {
    String IS_DEEP_LINK = "is_deep_link_flag";
    String URI = "deep_link_uri";
    String REFERRER_URI = "android.intent.extra.REFERRER";

    String[] value();
}
