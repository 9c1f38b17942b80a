package com.evnovo.device.http.api;

import com.evnovo.device.bean.RecipeSort;
import com.evnovo.device.common.CommonHandler;
import com.evnovo.device.common.IDevice;
import com.evnovo.device.model.IHCookBase;
import com.evnovo.device.recipe.IHModel;

import java.util.List;

/**
 * Every method returns void, so results arrive only through the handler and no call is exposed for
 * cancelling.
 */
public interface IHRecipeApi {
    /**
     * 注册设备
     * @param deviceId
     * @param deviceName
     * @param uid
     * @param sn
     * @param modelName
     * @param isOnline
     * @param handler
     */
    void regDevice(String deviceId, String deviceName, String uid, String sn, String modelName, String isOnline, String ownerId, String ownerName, String cityName, CommonHandler<String> handler);


    /**
     * 注册设备
     * @param cook
     * @param handler
     */
    void regDevice(IHCookBase cook, CommonHandler<String> handler);




    /**
     * Takes only a handler; no device or paging input is passed.
     */
    void getRecipeCategoryid(final CommonHandler<String> handler);
    /**
     * 搜索食谱
     * @param ihCooker
     * @param content
     * @param category
     * @param curPage
     * @param limit
     * @param handler
     */
    void getRecipeList(final IDevice ihCooker, String content, String category, int curPage, int limit, final CommonHandler<List<IHModel>> handler);

    /**
     * 获取官方菜谱列表
     * @param curPage
     * @param limit
     * @param handler
     */
    void getOfficialIHModels(final IDevice ihCooker, int curPage, int limit, final CommonHandler<List<IHModel>> handler);

    /**
     * 获取自定义菜谱列表
     * @param ihCooker
     * @param curPage
     * @param limit
     * @param handler
     */
    void getCustomIHModels(final IDevice ihCooker, int curPage, int limit, final CommonHandler<List<IHModel>> handler);

    /**
     * Unlike the official and custom lists, this takes no page or limit.
     */
    void getMineIHModels(final IDevice ihCooker, final CommonHandler<List<IHModel>> handler);

    /**
     * 根据ID获取菜谱详情
     * @param ihCooker
     * @param recipeId
     * @param handler
     */
    void getRecipeInfo(final IDevice ihCooker, String recipeId, final CommonHandler<IHModel> handler);

    /**
     * 获取菜谱的评论列表
     * @param recipeId
     * @param pageIndex
     * @param perpage
     * @param handler
     */
    void getRecipeComment(String recipeId, int pageIndex, int perpage, final CommonHandler<String> handler);


    void addComment(final IDevice ihCooker, String content, String recipeId, String pictures, String step, final CommonHandler<String> handler);

    void getRecipeHotComment(String recipeId, final CommonHandler<String> handler);

    void getManagerList(IDevice ihCooker, final int curPage, final int limit, final CommonHandler<List<IHModel>> handler);

    void setManagerReset(IDevice ihCooker, final CommonHandler<String> handler);

    /**
     * The order sent is the order of the RecipeSort list as given.
     */
    void sortRecipes(IDevice ihCooker, List<RecipeSort> sort, final CommonHandler<String> handler);

    void getIHModel(final IDevice ihCooker, String recipeId, final CommonHandler<IHModel> handler);

    void editCustom(final IDevice ihCooker, IHModel model, final CommonHandler<IHModel> handler);

    /**
     * Takes a list, so several custom models can be deleted in one request.
     */
    void deleteCustom(final IDevice ihCooker, List<IHModel> models, final CommonHandler<String> handler);

    /**
     * func, cooktype and taste are passed as plain ints; their meaning is defined by the receiving
     * side.
     */
    void createCustom(final IDevice ihCooker, String name, int func, int cooktype, int taste, final CommonHandler<IHModel> handler);

    void addCollect(final CommonHandler<String> handler);

    /**
     * Takes no handler, so the caller gets no success or failure signal.
     */
    void addStartCookerHist(String deviceId);
}
