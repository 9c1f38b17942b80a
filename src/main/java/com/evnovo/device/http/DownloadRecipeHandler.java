/*
 * Parses a recipe download response into a Recipe. Gson reads a Result wrapping a list of
 * RecipeInfo, then the first entry's cook code and the stored model build the Recipe. Every
 * failure path ends in the abstract onFailure.
 */
package com.evnovo.device.http;

import com.evnovo.device.bean.RecipeInfo;
import com.evnovo.device.bean.Result;
import com.evnovo.device.common.CommonHandler;
import com.evnovo.device.recipe.Recipe;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public abstract class DownloadRecipeHandler implements CommonHandler<String> {
    Gson gson = new Gson();
    /**
     * TypeToken captures the full nested generic type, so Gson builds RecipeInfo objects inside
     * the list instead of plain maps.
     */
    Type type = new TypeToken<Result<List<RecipeInfo>>>(){}.getType();

    private String model;

    public void onSucceed(RecipeInfo recipeInfo) {
    }

    @Override
    public void onSucceed(String s){
        Result<List<RecipeInfo>> result = gson.fromJson(s, type);
        int state = result.getState();
        // Only state 1 with a non-empty list succeeds; state 1 with an empty list still ends in
        // onFailure(1, message).
        if (state == 1 && result.getResult() != null && result.getResult().size() > 0) {
            RecipeInfo recipeInfo = result.getResult().get(0);
            String code = recipeInfo.getCookCode();
            if (code == null || "".equals(code)) {
                // Goes through onFailed, which forwards to onFailure, so a missing or empty cook
                // code yields code -5 and no Recipe.
                onFailed(-5, "不支持此设备");
                return;
            }
            Recipe.Builder builder = new Recipe.Builder(code, model);
            builder.setName(recipeInfo.getName());
            builder.setDescription(recipeInfo.getContent());
            onSucceed(builder.build());
        } else {
            onFailure(state, result.getMessage());
        }
    }

    @Override
    public void onFailed(int code, String message) {
        onFailure(code, message);
    }

    public DownloadRecipeHandler(String model) {
        this.model = model;
    }

    public abstract void onSucceed(Recipe recipe);
    public abstract void onFailure(int code, String message);
}
