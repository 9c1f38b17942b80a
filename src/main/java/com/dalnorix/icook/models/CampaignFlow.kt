/*
 * Mutable, serializable holder that gathers a dish, recipe, campaign and profile; each stays null
 * until set.
 */
package com.dalnorix.icook.models

import java.io.Serializable

class CampaignFlow : Serializable {
    var dish: Dish? = null
    var recipe: Recipe? = null
    var campaign: Campaign? = null
    var profile: Profile? = null
    /**
     * Prints each field through its own toString, showing null for unset ones.
     */
    override fun toString(): String {
        return "CampaignFlow{" +
                "dish=" + dish +
                ", recipe=" + recipe +
                ", campaign=" + campaign +
                ", profile=" + profile +
                '}'
    }
}
