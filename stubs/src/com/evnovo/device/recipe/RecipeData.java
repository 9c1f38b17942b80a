// Stand-in for a class of the evnovo cooker SDK that is absent from the tree, written from its callers (Recipe.createRice
// and the other built-in recipes): the built-in recipe data by model and index. The tables are not in the tree, so
// every model has none: "" (the callers then give no built-in recipe).
package com.evnovo.device.recipe;

class RecipeData {
    static String getData(String model, int index) {
        return "";
    }
}
