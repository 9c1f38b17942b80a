package com.dalnorix.icook.comment

/**
 * A campaign's change of state, posted on EventBus.campaignBus. The comment screens close on
 * UPDATED.
 */
data class CampaignEvent(val state: State) {
    enum class State { UPDATED }
}
