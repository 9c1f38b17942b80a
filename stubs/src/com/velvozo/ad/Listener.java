// Stand-in for part of the VelvoZo (ClickForce) ad SDK 3.10.0, com.velvozo.ad, which no registry serves: only the members
// that the SDK files of the tree (AdManage, CFNativeAd) and the app's ad/velvozo mediation adapter call.
package com.velvozo.ad;

public class Listener {
    /** Answers of an ad request (AdManage.AdRequest and its fetch task). */
    public interface AdManageListener {
        void onResult(WebServiceDO.ResultDO result, String adId);

        void onThirdPartyItem(WebServiceDO.thirdPartyItem thirdPartyItem);

        void onError(String message);
    }

    /** Events of a banner AdView. */
    public interface AdViewListener {
        void onSuccessToLoad();

        void onFailToLoad();

        void onClickAd();
    }
}
