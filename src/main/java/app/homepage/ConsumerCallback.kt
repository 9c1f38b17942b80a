package app.homepage

/** The result callback type that CallbackRouter kind 0 hands each item to. */
typealias ConsumerCallback = app.recipe.handlers.ConsumerCallback
