package app.listeners

/** The main screen's consent form callback, under the name its callers use. */
typealias MultiCallback = listeners.ChainedCallback
