/*
 * Declares the recipe, rice, comment and device-registration requests that RecipApi_imp
 * implements. Every method returns an okhttp3 Call, and most also take a CommonHandler that
 * receives either raw String replies or parsed Recipe objects. The regDevice and appCookingPush
 * methods take no handler; in RecipApi_imp their Calls come back unqueued, except
 * regDevice(CookerBase), which queues its own.
 */
package com.evnovo.device.http.api;

import com.evnovo.device.common.CommonHandler;
import com.evnovo.device.common.IDevice;
import com.evnovo.device.model.CookerBase;
import com.evnovo.device.recipe.Recipe;

import java.util.List;

import okhttp3.Call;

public interface RecipApi {

    Call canUncapRecipe(String recipeid, CommonHandler<String> handler);

    Call getUncapRecipeStep(String recipeid, String deviceid, CommonHandler<String> handler);

    /**
     * In RecipApi_imp the returned Call is already queued, so it must not be executed again.
     */
    Call regDevice(CookerBase device);


    /**
     * RecipApi_imp leaves out any null argument instead of sending it, and it returns the Call
     * unqueued.
     */
    Call regDevice(String address, String name, String userid, String deviceId, String modelName, String isOnline, String ownerId, String ownerName, String cityName, String longitude, String latitude);

    /**
     * The page size is passed as a String in count, and RecipApi_imp sends it unchanged as
     * "perpage".
     */
    Call getRecipeList(int mModelPage, String mSearchString, String mModelName, String mTypeName, String count, CommonHandler<String> handler);

    Call getDeviceModelList(CommonHandler<String> handler);

    Call getRecipeTypeList(CommonHandler<String> handler);

    Call getRiceList(String deviceId, int pageNum, int pageSize, final CommonHandler<String> handler);

    Call delRice(String riceId, String deviceId, CommonHandler<String> handler);

    Call getRecipe(IDevice cooker, String recipeId, final com.evnovo.device.common.CommonHandler<Recipe> handler);

    Call getRecipeInfo(String recipeId, final CommonHandler<String> handler);

    Call getRecipeTags(String recipeId, final CommonHandler<String> handler);

    /**
     * RecipApi_imp derives the cook style and taste ids from the recipe before sending the
     * request.
     */
    Call getRiceRecipe(Recipe recipe, IDevice cooker, final CommonHandler<Recipe> handler);

    Call appCookingPush(String reciepeId, int duration, boolean bSchedule, String uid, String did, String phoneBrand);

    Call barcodeRice(String bar_code, final CommonHandler<String> handler);

    Call addRice(String riceId, String deviceId, CommonHandler<String> handler);

    Call addRice(String bar_code, String nane, String deviceId, String imageUrls, CommonHandler<String> handler);

    Call getRecipeHotCommit(String id, final CommonHandler<String> handler);

    Call getRecipeProd(String recipeId, CommonHandler<String> handler);

    Call getRecipeCommentList(String recipeId, int pageNo, int perPage, CommonHandler<String> handler);

    Call getRecipeProdList(String recipeId, int pageNo, int perPage, CommonHandler<String> handler);

    Call getRecipeProdInfo(String showId, CommonHandler<String> handler);

    Call getRecipeModels(String recipeId, final CommonHandler<String> handler);

    Call getAutoDefaultRecipe(IDevice cooker, final CommonHandler<List<Recipe>> handler);
}
