package app.listeners

/** The recipe page's tooltip and Rx callbacks, selected by kind. */
typealias RecipeCallback = listeners.ActionHandler
