package com.dalnorix.icook.comment

/**
 * A campaign's change of state, posted on EventBus.campaignBus. The comment screens close on
 * UPDATED; the campaign page reloads on LOGIN (a sign-in begun from it has ended).
 */
data class CampaignEvent(val state: State) {
    enum class State { UPDATED, LOGIN }

    companion object {
        @JvmField
        val LOGIN = CampaignEvent(State.LOGIN)
    }
}
