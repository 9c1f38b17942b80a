/*
 * Reads isRewarded from an optional JSON object; a null object or a missing key means not
 * rewarded.
 */
package com.minevel.internal.ads.video;

import org.json.JSONObject;

public final class RewardInfo {
    public final boolean isRewarded;

    public RewardInfo(JSONObject rewardInfo) {
        if(rewardInfo==null) this.isRewarded = false;
        else this.isRewarded = rewardInfo.optBoolean("isRewarded", false);
    }
}
