package com.dalvovel.net.trek.sealed

/**
 * Tracker action of a report; Tracker.setActionType stores its action string.
 */
sealed class ActionType(val action: String)
