// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker.
package com.miot.common.share;

public class SharedUser {
    private final String userId;

    public SharedUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
