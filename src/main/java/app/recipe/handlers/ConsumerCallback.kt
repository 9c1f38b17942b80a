package app.recipe.handlers

/** A result or error callback that FunctionConsumer hands each emitted item to. */
interface ConsumerCallback : Function1<Any?, Any?>
