/*
 * Builds the object chosen by a fixed integer index whenever Koin calls this lambda with a scope
 * and definition parameters. Most branches call a no-argument constructor; a few pull their
 * dependencies from the scope, and one reads a caller-supplied parameter.
 */
package app.koin.definitions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition lambda shared by several modules.
 * The index selects which instance is created.
 */
class DefinitionLambda(val definitionIndex: Int) : Function2<Scope, ParametersHolder, Any?> {

    /**
     * The branches produce unrelated types, so the when expression is inferred as Any; the return
     * type is non-null Any even though Function2 allows Any?.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun invoke(scope: Scope, paramsHolder: ParametersHolder): Any {
        // The index never changes after construction, so every call on one instance takes the same
        // branch and builds a new object each time.
        return when (definitionIndex) {
            0 -> {
                com.dalnorix.icook.market.list.MarketHomePageVM()
            }
            1 -> {
                com.dalnorix.icook.market.MarketRepository()
            }
            2 -> {
                com.dalnorix.icook.note.data.NoteRepository()
            }
            3 -> {
                com.dalnorix.icook.note.NoteListVM()
            }
            4 -> {
                com.dalnorix.icook.note.RecipeNoteVM()
            }
            5 -> {
                com.dalnorix.icook.notification.NotificationRepository()
            }
            6 -> {
                com.dalnorix.icook.notification.NotificationSettingsVM()
            }
            7 -> {
                com.dalnorix.icook.notification.NotificationCenterVM()
            }
            8 -> {
                com.dalnorix.icook.onboarding.OnboardingVM()
            }
            9 -> {
                com.dalnorix.icook.onboarding.OnboardingMgr()
            }
            10 -> {
                com.dalnorix.icook.onboarding.data.OnboardingRepository()
            }
            11 -> {
                com.dalnorix.icook.planner.PlannerPreference()
            }
            12 -> {
                com.dalnorix.icook.planner.TabPlanVM()
            }
            13 -> {
                com.dalnorix.icook.meal.MealPlanVM()
            }
            14 -> {
                com.dalnorix.icook.meal.data.MealPlanRepository()
            }
            15 -> {
                com.dalnorix.icook.recipe.IngredientSelectorVM()
            }
            // Each scope.get() infers its requested type from the constructor parameter it fills,
            // so these two lookups resolve two dependencies in parameter order; an unregistered
            // type makes Koin throw here.
            16 -> {
                com.dalnorix.icook.shop.data.ShoppingListItemRepository(
                    scope.get(),
                    scope.get()
                )
            }
            17 -> {
                com.dalnorix.icook.shop.data.ShoppingListSyncPreferences(
                    scope.get()
                )
            }
            // Four dependencies are resolved from the same scope, one per constructor parameter,
            // so changing that constructor's parameter list changes what is looked up.
            18 -> {
                com.dalnorix.icook.shop.data.ShoppingListSyncRepository(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get()
                )
            }
            // The single argument comes from the scope, so this object can only be built when a
            // definition for that parameter's type is registered.
            19 -> {
                com.dalnorix.icook.shop.ShoppingListItemVM(
                    scope.get()
                )
            }
            20 -> {
                com.dalnorix.icook.recipe.RecipeLikesVM()
            }
            21 -> {
                com.dalnorix.icook.recipelist.RecipeGridVM()
            }
            22 -> {
                com.dalnorix.icook.recipelist.RecipeGridRepository()
            }
            23 -> {
                com.dalnorix.icook.recipelist.RecipeItemMgr()
            }
            // Destructuring reads element 0 of the holder as a Provider; invoking with no
            // parameters or a different type there throws before the constructor runs.
            24 -> {
                // first definition parameter is the provider
                val (provider: com.dalnorix.icook.recipelist.RecipeItemLiveDataHandler.Provider) = paramsHolder
                com.dalnorix.icook.recipelist.RecipeItemLiveDataHandler(provider)
            }
            25 -> {
                com.dalnorix.icook.editor.data.EditorRepository()
            }
            26 -> {
                com.dalnorix.icook.editor.EditorNewRecipeVM()
            }
            27 -> {
                com.dalnorix.icook.editor.EditorRecipeDetailVM()
            }
            28 -> {
                com.dalnorix.icook.recipe.RecipeDetailRepository()
            }
            else -> {
                // Every index other than 0 through 28, such as 29 or -1, lands here and builds
                // this object.
                com.dalnorix.icook.recipe.RecipeDetailVM()
            }
        }
    }
}
