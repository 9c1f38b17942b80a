package com.dalnorix.icook.recipe

/**
 * Holds only the activity reference and declares no members of its own.
 */
class PlanOptionsHandler(val activity: RecipeDetailActivity)

/** The plan options sheet's listener is this handler: it gives the sheet the recipe page. */
typealias PlanOptionsDialogListener = PlanOptionsHandler
