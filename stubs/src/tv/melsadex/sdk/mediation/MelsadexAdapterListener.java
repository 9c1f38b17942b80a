// Stand-in for the Melsadex ad SDK and its AdMob adapter (tv.melsadex, a renamed vendor SDK that no registry
// here serves): only what the app's ad positions call. No Melsadex ad is ever served.
package tv.melsadex.sdk.mediation;

import tv.melsadex.sdk.AdOpportunityTrackerView;
import tv.melsadex.sdk.AdRatio;

public interface MelsadexAdapterListener {
    void adOpportunityTrackerView(AdOpportunityTrackerView trackerView);

    void onRatioUpdated(AdRatio adRatio);
}
