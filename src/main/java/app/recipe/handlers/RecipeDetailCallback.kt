package app.recipe.handlers

/** A recipe page callback that FunctionConsumer kinds 2 and 3 hand each emitted item to. */
interface RecipeDetailCallback : Function1<Any?, Any?>
