/*
 * Immutable set of resource ids that names the layout for a native ad and the views inside it that
 * receive each asset. The fields are public and final, so one instance can be shared between ads.
 */
package com.minevel.ads;

/** Layout and view ids into which a native ad's assets are bound (0: no such view). */
public final class MinevelNativeViewBinder {
    public final int layoutId;
    public final int titleId;
    public final int textId;
    public final int callToActionId;
    public final int mainImageId;
    public final int mediaViewId;
    public final int iconImageId;
    public final int privacyInformationIconImageId;

    /**
     * All eight arguments are ints, so swapping two still compiles. The order is layout, title,
     * text, call to action, main image, media view, icon, privacy icon, with 0 for an absent view.
     */
    public MinevelNativeViewBinder(int layoutId, int titleId, int textId, int callToActionId,
            int mainImageId, int mediaViewId, int iconImageId, int privacyInformationIconImageId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.textId = textId;
        this.callToActionId = callToActionId;
        this.mainImageId = mainImageId;
        this.mediaViewId = mediaViewId;
        this.iconImageId = iconImageId;
        this.privacyInformationIconImageId = privacyInformationIconImageId;
    }
}
