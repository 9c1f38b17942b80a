package com.dalnorix.icook.main

/**
 * Name and id are both optional and may be null.
 */
data class Target(
    val name: String?,
    val id: Int?,
) {
    /**
     * The plan page a target opens: "meal" for the launcher's `mealPlan`, "shopping" for its
     * `shoppingList`; any other name is its own value.
     */
    val value: String?
        get() = when (name) {
            "mealPlan" -> "meal"
            "shoppingList" -> "shopping"
            else -> name
        }
}
