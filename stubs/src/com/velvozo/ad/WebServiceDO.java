// Stand-in for part of the VelvoZo (ClickForce) ad SDK 3.10.0, com.velvozo.ad, which no registry serves: only the members
// that the SDK files of the tree (AdManage, CFNativeAd) and the app's ad/velvozo mediation adapter call.
package com.velvozo.ad;

import java.util.ArrayList;

public class WebServiceDO {
    public static class ResultDO {
        /** "0" when the server has no ad for the zone. */
        public String code;
        public ItemDO item;
    }

    public static class ItemDO {
        /** 9 is a native ad. */
        public int type;
        public String info;
        public String headline;
        public String body;
        public String advertiser;
        public String callToAction;
        public String imageUrl;
        public String pixelUrl;
        public String clickUrl;
        public String stageFlag;
        public String stageUrl = "";
        public String bannerUrlType;
        public String bannerUrl;
        public String bannerContent;
        public String topUrl;
        public String impTrack;
        public String icon;
        public String iconDisplay;
        public String sizeId;
        public String video;
        public String videoImage;
        public String thirdPartyTrack;
        public String thirdPartyTrackUrl;
        public String clickMacro;
    }

    /** Third-party tracking of an ad: impression urls sent at once, click urls kept for the click. */
    public static class thirdPartyItem {
        public ArrayList<String> urls = new ArrayList<>();
        public ArrayList<String> deferredUrls = new ArrayList<>();
    }
}
