/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one endpoint, and
 * Retrofit builds the request from the annotations and arguments. Every method returns an RxJava
 * Single, except two suspend functions meant for coroutine callers. Bodies take three forms: form
 * fields, multipart parts for image uploads, and RequestBody objects the caller serializes
 * beforehand. Relative paths resolve against the base URL of the Retrofit instance, and BASE_URL
 * in the companion supplies one ending in a slash.
 */
package com.dalnorix.icook.network

import com.dalnorix.icook.collections.BookmarkResult
import com.dalnorix.icook.history.HistoryResult
import com.dalnorix.icook.meal.model.MealPlan
import com.dalnorix.icook.note.model.NotedRecipesResult
import com.dalnorix.icook.note.model.RecipeNote
import com.dalnorix.icook.recipelist.RecipeNavigationResult

import io.reactivex.Single

import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ICookService {
    @GET("accounts/me")
    fun getMe(): Single<LoginResult>

    @GET("accounts/profile")
    fun getProfile(): Single<ProfileResult>

    @PUT("accounts/social_profile")
    fun setSocialProfile(@Body request: RequestBody?): Single<SocialProfileResult>

    @GET("accounts/social_profile")
    fun getSocialProfile(): Single<SocialProfileResult>

    /**
     * Each argument becomes one multipart part, and a null argument adds no part, so callers fill
     * only the credentials that apply. The avatar part name is spliced into the
     * Content-Disposition header that Retrofit writes, so that header carries a filename and the
     * image is sent as a file upload.
     */
    @POST("accounts/signup")
    @Multipart
    fun signup(
        @Part("email") email: RequestBody?,
        @Part("password") password: RequestBody?,
        @Part("nickname") nickname: RequestBody?,
        @Part("facebook_access_token") facebookAccessToken: RequestBody?,
        @Part("firebase_id_token") firebaseIdToken: RequestBody?,
        @Part("google_id_token") googleIdToken: RequestBody?,
        @Part("phone_token") phoneToken: RequestBody?,
        @Part("email_magic_token") emailMagicToken: RequestBody?,
        @Part("name") name: RequestBody?,
        @Part("avatar\"; filename=image.jpg") avatar: RequestBody?
    ): Single<LoginResult>

    /**
     * The password goes in the form field raw_password, not password. Null fields are dropped from
     * the body, so name = null sends only email and raw_password.
     */
    @POST("accounts/login")
    @FormUrlEncoded
    fun login(@Field("email") email: String?, @Field("raw_password") password: String?, @Field("name") name: String?): Single<LoginResult>

    /**
     * Each token login has the same shape: one provider-specific token field plus an optional
     * name, answered with the same LoginResult as the password login.
     */
    @POST("accounts/facebook_login")
    @FormUrlEncoded
    fun facebookLogin(@Field("access_token") acessToken: String?, @Field("name") name: String?): Single<LoginResult>

    @POST("accounts/firebase_phone_auth")
    @FormUrlEncoded
    fun firebaseLogin(@Field("firebase_id_token") acessToken: String?, @Field("name") name: String?): Single<LoginResult>

    @POST("accounts/account_kit")
    @FormUrlEncoded
    fun accountKitLogin(@Field("account_kit_access_token") accessToken: String?, @Field("name") name: String?): Single<LoginResult>

    @POST("accounts/google")
    @FormUrlEncoded
    fun googleLogin(@Field("google_id_token") idToken: String?, @Field("name") name: String?): Single<LoginResult>

    @POST("accounts/forgot_password")
    @FormUrlEncoded
    fun forgotPassword(@Field("email") email: String?): Single<SimpleResult>

    /**
     * Like and unlike use different verbs on sibling paths: POST .../like and DELETE .../unlike.
     * Both recipe calls return the updated RecipeResult, while the dish pair below answers unlike
     * with only a SimpleResult.
     */
    @POST("recipes/{id}/like")
    fun likeRecipe(@Path("id") recipe_id: Int?): Single<RecipeResult>

    /**
     * The bracketed key recipe[name] is sent as the literal form field name. A null name leaves
     * the form with no fields.
     */
    @POST("recipes")
    @FormUrlEncoded
    fun createRecipe(@Field("recipe[name]") recipeName: String?): Single<RecipeResult>

    @PUT("recipes/{id}/publish")
    fun publishRecipe(@Path("id") id: Int?): Single<SimpleResult>

    @DELETE("recipes/{id}/unlike")
    fun unlikeRecipe(@Path("id") recipe_id: Int?): Single<RecipeResult>

    @POST("dishes/{id}/like")
    fun likeDish(@Path("id") id: Int): Single<DishResult>

    @DELETE("dishes/{id}/unlike")
    fun unlikeDish(@Path("id") id: Int): Single<SimpleResult>

    /**
     * modifyDishReply, modifyDishDescription and updateDish all PUT to dishes/{id}. They differ
     * only in which bracketed fields they send, so each changes just the attributes it names.
     */
    @PUT("dishes/{id}")
    @FormUrlEncoded
    fun modifyDishReply(@Path("id") dish_id: Int?, @Field("dish[reply]") message: String?): Single<DishesResult>

    @DELETE("dishes/{id}")
    fun deleteDish(@Path("id") dish_id: Int?): Single<SimpleResult>

    @PUT("dishes/{id}")
    @FormUrlEncoded
    fun modifyDishDescription(@Path("id") dish_id: Int?, @Field("dish[description]") message: String?): Single<DishResult>

    /**
     * The three report calls send the same report[reason] field to different resource paths. A
     * null reason omits the field.
     */
    @POST("comments/{id}/reports")
    @FormUrlEncoded
    fun reportComment(@Path("id") id: Int?, @Field("report[reason]") reason: String?): Single<SimpleResult>

    @POST("dishes/{id}/reports")
    @FormUrlEncoded
    fun reportDish(@Path("id") dish_id: Int?, @Field("report[reason]") reason: String?): Single<SimpleResult>

    @POST("recipes/{id}/reports")
    @FormUrlEncoded
    fun reportRecipe(@Path("id") id: Int?, @Field("report[reason]") reason: String?): Single<SimpleResult>

    @POST("campaigns/{id}/apply")
    fun applyCampaign(@Path("id") id: Int?, @Body entry: RequestBody?): Single<SimpleResult>

    /**
     * Paged lists take page as Int?: when it is null, no page parameter goes into the query
     * string.
     */
    @GET("recipes/{id}/comments")
    fun getRecipeComments(@Path("id") id: Int?, @Query("page") page: Int?): Single<CommentsResult>

    @GET("comments/{id}")
    fun getComment(@Path("id") id: Int?): Single<CommentResult>

    @DELETE("comments/{id}")
    fun deleteComment(@Path("id") comment_id: Int?): Single<SimpleResult>

    /**
     * parentId is sent as comment[parent_id] only when non-null. With null, the form carries just
     * the message.
     */
    @POST("recipes/{id}/comments")
    @FormUrlEncoded
    fun commentRecipe(@Path("id") id: Int?, @Field("comment[message]") message: String?, @Field("comment[parent_id]") parentId: Int?): Single<CommentResult>

    @PUT("comments/{id}")
    @FormUrlEncoded
    fun modifyComment(@Path("id") comment_id: Int?, @Field("comment[message]") message: String?): Single<CommentResult>

    @GET("recipes/{recipe_id}/videos/video_upload_url")
    fun getVideoUploadUrl(@Path("recipe_id") recipe_id: Int?): Single<VideoUploadUrlResult>

    @GET("recipes/{id}/likes")
    fun getRecipeLikes(@Path("id") id: Int?, @Query("page") page: Int?): Single<LikesResult>

    @GET("dishes/{id}")
    fun getDish(@Path("id") id: Int?): Single<DishResult>

    @GET("dishes/{id}/comments")
    fun getDishComments(@Path("id") id: Int, @Query("page") page: Int?): Single<DishCommentsResult>

    /**
     * For Kotlin callers, sort_type defaults to latest through the generated default-argument
     * path. A null hashtag omits that parameter.
     */
    @GET("dishes/feed")
    fun getDishes(@Query("page") page: Int?, @Query("hashtag") hashtag: String?, @Query("sort_type") order: String = "latest"): Single<DishesResult>

    @GET("dishes")
    fun getRecipeDishes(@Query("recipe_id") recipe_id: Int?, @Query("page") page: Int?): Single<DishesResult>

    /**
     * With an OkHttp cache installed, the request's max-stale=600 lets the cache answer with a
     * stored response up to 600 seconds past its expiry instead of contacting the server.
     */
    @GET("keywords/hot_keywords")
    @Headers("Cache-Control: private, max-stale=600")
    fun getKeyWords(): Single<KeywordsResult>

    @GET("keywords/hierarchy")
    @Headers("Cache-Control: private, max-stale=600")
    fun getKeywordHierarchy(): Single<KeywordHierarchyResult>

    @GET("categories/{id}")
    fun getCategory(@Path("id") categoryID: Int, @Query("page") page: Int?, @Query("order") order: String?): Single<CategoryResult>

    /**
     * forceNetwork goes out as a request header whose value is the string true or false. cursor is
     * left out of the query when null.
     */
    @GET("homepage_v3")
    @Headers("Cache-Control: private, max-stale=600")
    fun getHomepage(@Header("forceNetwork") isForceNetwork: Boolean, @Query("cursor") cursor: String?): Single<StoriesResult>

    @GET("categories")
    @Headers("Cache-Control: private, max-stale=600")
    fun getCategories(@Header("forceNetwork") forceNetwork: Boolean, @Query("subnav") subnav: String?): Single<CategoriesResult>

    /**
     * Single<Any> leaves the shape of the decoded body to the converter, so callers receive no
     * typed fields.
     */
    @GET("segments")
    fun segments(): Single<Any>

    @GET("autocomplete")
    fun getAutoCompleteOption(@Query("q") query: String?, @Query("type") type: String?): Single<AutoCompleteResult>

    @GET("recipes/following")
    fun getFeed(@Query("page") page: Int?): Single<RecipesResult>

    /**
     * The sort argument is sent under the query name order, not sort.
     */
    @GET("collections/{id}")
    fun getCollectionRecipes(
        @Path("id") id: Int,
    @Query("page") page: Int?,
    @Query("order") sort: String?
    ): Single<CollectionRecipesResult>

    @GET("notifications")
    fun getNotifications(@Query("page") page: Int?): Single<NotificationResult>

    @GET("collections")
    fun getCollections(@Query("recipe_id") recipeId: Int?): Single<CollectionsResult>

    /**
     * Unlike most paged calls here, sort and page are non-null, so both parameters are always
     * sent. recipe_id is omitted when null.
     */
    @GET("bookmarks")
    fun getBookmarks(@Query("recipe_id") recipeId: Int?, @Query("sort") sort: String, @Query("page") page: Int): Single<CollectionsResult>

    @POST("collections")
    @FormUrlEncoded
    fun createCollection(@Field("collection[name]") name: String?): Single<CollectionResult>

    @POST("collections/update")
    fun updateCollections(@Body collections: RequestBody?): Single<CollectionsResult>

    /**
     * Each list element becomes its own repeated field. For example, recipeIds [3, 8] and
     * collectionIds [5] encode, before URL-encoding, as
     * recipe_ids[]=3&recipe_ids[]=8&collection_ids[]=5. An empty list sends no field of that name.
     */
    @POST("collections/save_recipe")
    @FormUrlEncoded
    fun saveRecipeToCollections(@Field("recipe_ids[]") recipeIds: List<Int>, @Field("collection_ids[]") collectionIds: List<Int>): Single<CollectionsResult>

    @GET("recipes/history")
    fun getHistoryRecipes(@Query("page") page: Int?): Single<RecipesResult>
    /**
     * A suspend method returns the decoded body directly and throws HttpException on a non-2xx
     * status instead of emitting an error. page is a non-null Int, so it is always sent.
     */
    @GET("history")
    suspend fun getHistoryIndex(@Query("page") page: Int): HistoryResult

    @GET("recipes/noted")
    fun getNotedRecipes(@Query("page") page: Int): Single<NotedRecipesResult>

    /**
     * The note text goes as the form field content. Both arguments are non-null, so every call
     * sends a full replacement.
     */
    @PUT("recipes/{recipe_id}/note")
    @FormUrlEncoded
    fun saveRecipeNote(@Path("recipe_id") recipeId: Int, @Field("content") content: String): Single<RecipeNote>

    /**
     * Response<Void> hands every HTTP status to the caller as a value, so a 404 still completes
     * the Single successfully. The caller must check isSuccessful or code(), and only transport
     * failures become errors. No body is decoded.
     */
    @DELETE("recipes/{recipe_id}/note")
    fun deleteRecipeNote(@Path("recipe_id") recipeId: Int): Single<Response<Void>>

    @GET("recipes/latest")
    fun getLatestRecipes(@Query("page") page: Int?): Single<RecipesResult>

    @GET("recipes/explore")
    fun fetchExploreRecipes(@Query("page") page: Int?): Single<RecipesResult>

    /**
     * Both lists become repeated query parameters, such as keywords[]=a&keywords[]=b. An empty
     * list contributes nothing to the URL.
     */
    @GET("recipes/recommendations")
    fun fetchRecommendedRecipes(@Query("keywords[]") keywords: List<String>, @Query("exclude_ids[]") excludeIds: List<Int>): Single<RecipesResult>

    @GET("recipes/popular")
    fun getPopularRecipes(@Query("page") page: Int?): Single<RecipesResult>

    @GET("recipes/editor_selected")
    fun getEditorSelectedRecipes(@Query("page") page: Int?): Single<RecipesResult>

    @POST("dishes/{id}/comments")
    @FormUrlEncoded
    fun postDishComment(@Path("id") id: Int, @Field("comment[message]") comment: String?): Single<DishCommentResult>

    @GET("recipes/hashtag")
    fun getHashtagRecipes(@Query("page") page: Int?, @Query("hashtag") hashtag: String): Single<RecipesResult>

    @POST("dishes")
    @Multipart
    fun postDish(
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part("dish[photo]\"; filename=image.jpg ") photo: RequestBody,
        @Part("dish[hashtag_list][]") hashtags: ArrayList<String>?
    ): Single<DishResult>

    /**
     * This overload posts to the same endpoint with the usual parts as explicit parameters, and
     * Kotlin picks between the two by argument types. photo is required, while recipe_id,
     * description, cover_size, blurhash and the hashtag parts are dropped when null.
     */
    @POST("dishes")
    @Multipart
    fun postDish(
        @Part("recipe_id") recipe_id: RequestBody?,
        @Part("dish[description]") description: RequestBody?,
        @Part("dish[photo]\"; filename=image.jpg ") photo: RequestBody,
        @Part("dish[hashtag_list][]") hashtags: List<String>?,
        @Part("dish[cover_size]") coverSize: RequestBody?,
        @Part("dish[blurhash]") blurhash: RequestBody?,
    ): Single<DishResult>

    @GET("users/{username}")
    fun getUser(@Path("username") username: String?): Single<UserResult>

    /**
     * The user is named twice: in the path and again as the user_id form field, each from its own
     * argument. enable_notification is encoded as true or false.
     */
    @PUT("users/{username}/notifications")
    @FormUrlEncoded
    fun updateUserNotification(@Path("username") username: String?, @Field("user_id") userName: String?, @Field("enable_notification") isEnabled:
        Boolean): Single<UserNotificationResult>

    @GET("users/{username}/followers")
    fun getUserFollowers(@Path("username") username: String?, @Query("page") page: Int?): Single<FollowersResult>

    @GET("users/{username}/followings")
    fun getUserFollowings(@Path("username") username: String?, @Query("page") page: Int?): Single<FollowingsResult>

    @GET("users/{username}/recipes")
    fun getUserRecipes(@Path("username") username: String?, @Query("page") page: Int?): Single<RecipesResult>

    /**
     * The fixed scope=drafts query is part of the relative URL, and Retrofit appends page after
     * it. For page 2 the path becomes users/{username}/recipes?scope=drafts&page=2.
     */
    @GET("users/{username}/recipes?scope=drafts")
    fun getUserDraftRecipes(@Path("username") username: String?, @Query("page") page: Int?): Single<RecipesResult>

    @DELETE("recipes/{id}")
    fun deleteRecipe(@Path("id") id: Int?): Single<SimpleResult>

    /**
     * Follow and unfollow share one path and differ only in verb, POST versus DELETE. Both return
     * the updated UserResult.
     */
    @POST("users/{username}/followships")
    fun followUser(@Path("username") username: String?): Single<UserResult>

    @DELETE("users/{username}/followships")
    fun unfollowUser(@Path("username") username: String?): Single<UserResult>

    @GET("users/recommend")
    fun getRecommendUsers(): Single<RecommendUsersResult>

    /**
     * Avatar and cover use the same filename splice as signup, so they go as file parts. Any null
     * argument is left out, so a call can send only the parts it has.
     */
    @Multipart
    @PUT("accounts")
    fun updateUserPageProfile(
        @Part("user[nickname]") nickname: RequestBody?, @Part("user[description]") description: RequestBody?,
        @Part("user[avatar]\"; filename=image.jpg") avatar: RequestBody?, @Part("user[cover]\"; filename=image.jpg") cover: RequestBody?
    ): Single<SimpleResult>

    @GET("users/{username}/profile")
    fun getUserProfile(@Path("username") username: String?, @Query("mode") mode: String): Single<PersonalPageResult>

    @PUT("users/{username}/profile")
    fun updateUserProfile(@Path("username") username: String?, @Body sections: RequestBody?): Single<PersonalPageResult>

    @GET("users/{username}/likes")
    fun getLikeRecipes(@Path("username") username: String, @Query("page") page: Int?): Single<RecipesResult>

    @GET("users/{username}/favorites/search")
    fun searchUserFavorites(@Path("username") username: String?, @Query("q") query: String?, @Query("page") page: Int?): Single<RecipesResult>

    @GET("users/{username}/recipes/search")
    fun searchUserRecipes(@Path("username") username: String?, @Query("q") query: String?, @Query("page") page: Int?): Single<RecipesResult>
    @GET("users/{username}/dishes")
    fun getUserDishes(@Path("username") username: String?, @Query("page") page: Int?): Single<DishesResult>

    /**
     * Every filter is a nullable query parameter, and null ones are omitted, so the caller passes
     * only the filters in use. For example, query soup, page 1 and all else null yields
     * recipes/search?q=soup&page=1. ingredients and the other text filters each go out as one
     * string, so any list encoding is done by the caller.
     */
    @GET("recipes/search")
    fun searchRecipes(
        @Query("q") query: String?,
    @Query("ingredients") ingredients: String?,
    @Query("order") order: String?,
    @Query("page") page: Int?,
    @Query("time") time: Int?,
    @Query("vego") vego: String?,
    @Query("video") video: Int?,
    @Query("excluded_ingredients") excludedIngredients: String?,
    @Query("steps_count_range") stepCountRange: String?,
    @Query("cooking_methods") cookingMethods: String?,
    @Query("cooking_tools") cookingTools: String?,
    @Query("campaign_slug") campaignSlug: String?
    ): Single<RecipesResult>

    @GET("users/search")
    fun searchAuthor(@Query("q") query: String?, @Query("page") page: Int?): Single<SearchAuthorResult>

    /**
     * The DELETE carries the collection ids as repeated collection_ids[] query parameters. Null
     * elements in the list are skipped.
     */
    @DELETE("recipes/{id}/delete_from_collections")
    fun deleteFromCollections(@Path("id") recipe_id: Int?, @Query("collection_ids[]") collectionIds: java.util.ArrayList<Int?>): Single<RecipeResult>

    // The full request URL is supplied by the caller
    @GET
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun getRecipeNavigation(@Url url: String?, @QueryMap map: HashMap<String, Any?>): Single<RecipeNavigationResult>

    @GET("collections/{hashid}/recipes")
    fun getCollectionShareRecipes(@Path("hashid") hashid: String, @Query("page") page: Int): Single<CollectionShareListRecipesResult>

    /**
     * save[] and remove[] are repeated form fields. Null elements are skipped, and an empty list
     * contributes no field, so one request can both add and remove ids for the recipe.
     */
    @FormUrlEncoded
    @PUT("recipes/{id}/bookmarks/batch")
    fun setRecipeBookmarksBatch(@Path("id") recipe_id: Int?, @Field("save[]") saveList: java.util.ArrayList<Int?>, @Field("remove[]") removeList:
    java.util.ArrayList<Int?>): Single<BookmarkResult>

    /**
     * The body is non-null and built by the caller, which decides both the JSON content and the
     * media type.
     */
    @POST("shopping_list_items/sync")
    fun syncShoppingListItems(@Body request: RequestBody): Single<SyncShoppingListResult>

    @FormUrlEncoded
    @PUT("devices/{id}")
    fun updateDevice(@Path("id") deviceId: String?, @Field("token_type") tokenType: String?): Single<SimpleResult>

    /**
     * device_id is omitted from the query when null.
     */
    @DELETE("accounts/logout")
    fun logout(@Query("device_id") deviceId: String?): Single<SimpleResult>

    /**
     * The account edits below all PUT to accounts, and each sends a single attribute. Avatar and
     * cover go as multipart file parts, while nickname, description, the avatar flag and password
     * go form-encoded.
     */
    @PUT("accounts")
    @Multipart
    fun modifyAvatar(@Part("user[avatar]\"; filename=image.jpg") avatar: RequestBody): Single<SimpleResult>

    @PUT("accounts")
    @FormUrlEncoded
    fun modifyNickname(@Field("user[nickname]") nickname: String?): Single<SimpleResult>

    @PUT("accounts")
    @Multipart
    fun modifyCover(@Part("user[cover]\"; filename=image.jpg") cover: RequestBody): Single<SimpleResult>

    @PUT("accounts")
    @FormUrlEncoded
    fun modifyDescription(@Field("user[description]") description: String?): Single<SimpleResult>

    /**
     * The Boolean is encoded as the text true or false in the user[remove_avatar] field.
     */
    @PUT("accounts")
    @FormUrlEncoded
    fun defaultAvatar(@Field("user[remove_avatar]") changeToDefaultAvatar: Boolean): Single<SimpleResult>

    /**
     * All three strings are non-null, so every call sends the current password, the new one and
     * its confirmation together.
     */
    @PUT("accounts")
    @FormUrlEncoded
    fun modifyPassword(
        @Field("user[current_password]") currentPassword: String,
        @Field("user[password]") password: String,
        @Field("user[password_confirmation]") passwordConfirmation: String
    ): Single<SimpleResult>

    @PUT("accounts/profile")
    fun modifyProfile(@Body profile: RequestBody?): Single<SimpleResult>

    /**
     * Both step uploads send the same three required parts. POST targets the steps collection of a
     * recipe, while PUT targets one step by its id.
     */
    @Multipart
    @POST("recipes/{recipe_id}/steps")
    fun uploadNewStepPicture(
        @Path("recipe_id") recipe_id: Int?,
        @Part("step[cover]\"; filename=image.jpg ") cover: RequestBody,
        @Part("step[cover_size]") coverSize: RequestBody,
        @Part("step[blurhash]") blurhash: RequestBody
    ): Single<StepResult>

    @Multipart
    @PUT("recipes/{recipe_id}/steps/{id}")
    fun uploadStepPicture(
        @Path("recipe_id") recipe_id: Int?,
        @Path("id") step_id: Int?,
        @Part("step[cover]\"; filename=image.jpg ") cover: RequestBody,
        @Part("step[cover_size]") coverSize: RequestBody,
        @Part("step[blurhash]") blurhash: RequestBody
    ): Single<StepResult>

    /**
     * Shares PUT recipes/{id} with modifyRecipe. This call sends a multipart cover image with its
     * size and blurhash, while modifyRecipe sends a caller-built body.
     */
    @Multipart
    @PUT("recipes/{id}")
    fun uploadRecipeCover(
        @Path("id") id: Int?,
        @Part("recipe[cover]\"; filename=image.jpg ") cover: RequestBody,
        @Part("recipe[cover_size]") coverSize: RequestBody,
        @Part("recipe[blurhash]") blurhash: RequestBody
    ): Single<ModifyRecipeResult>

    @PUT("recipes/{id}")
    fun modifyRecipe(@Path("id") id: Int?, @Body recipe: RequestBody?): Single<ModifyRecipeResult>

    @GET("brands")
    fun getBrands(@Query("page") page: Int?): Single<BrandsResult>

    @GET("brands/{brand_name}")
    fun getBrandHeader(@Path("brand_name") brandName: String?): Single<BrandHeaderResult>

    @GET("campaigns/{id}")
    fun getCampaign(@Path("id") id: Int?): Single<CampaignResult>

    @GET("campaigns/{campaign_name}")
    fun getCampaignHeader(@Path("campaign_name") campaign: String?): Single<CampaignHeaderResult>

    @GET("campaigns")
    fun getCampaigns(@Query("type") type: String): Single<CampaignsResult>

    /**
     * The result is decoded straight into MealPlan rather than a wrapper result type.
     */
    @POST("meal_plans")
    fun addMealPlanCourse(@Body course: RequestBody): Single<MealPlan>

    @GET("meal_plans/{id}")
    fun getMealPlanCourses(@Path("id") id: Int): Single<MealPlanCoursesResult>

    /**
     * from and to are required and passed through as given, so the caller owns their format.
     */
    @GET("meal_plans")
    fun getMealPlans(@Query("from") startDate: String, @Query("to") endDate: String): Single<MealPlansResult>

    /**
     * Courses are deleted through meal_plan_courses/{id}, a separate path from the meal_plans
     * resource used to add them.
     */
    @DELETE("meal_plan_courses/{id}")
    fun deleteMealPlanCourse(@Path("id") courseId: Int): Single<EmptyResult>

    @GET("recipes/{id}/related")
    fun getRecipeRelated(@Path("id") recipe_id: Int?): Single<RecipesResult>

    /**
     * dc is added to the query only when non-null.
     */
    @GET("recipes/{id}")
    fun getRecipe(@Path("id") recipe_id: Int?, @Query("dc") dc: String?): Single<RecipeResult>

    @GET("accounts/settings")
    fun getNotificationSettings(): Single<NotificationSettingsResult>

    /**
     * Reads use GET and writes use POST on the same accounts/settings path. Both return the
     * settings as NotificationSettingsResult.
     */
    @POST("accounts/settings")
    fun setNotificationsSettings(@Body notificationSettings: RequestBody?): Single<NotificationSettingsResult>

    @GET("collections/search")
    fun searchCollections(@Query("q") query: String?, @Query("page") page: Int?): Single<RecipesResult>

    @DELETE("collections/{id}")
    fun deleteCollection(@Path("id") collectionId: Int?): Single<CollectionResult>

    /**
     * The recipe ids travel as repeated recipe_ids[] query parameters on a DELETE, and null
     * elements are skipped.
     */
    @DELETE("collections/{id}/delete_recipe")
    fun deleteRecipesInCollection(@Path("id") collectionId: Int?, @Query("recipe_ids[]") recipeIds: java.util.ArrayList<Int?>):
        Single<CollectionResult>

    @DELETE("meal_plans/{id}")
    fun deleteMealPlan(@Path("id") planId: Int?): Single<EmptyResult>

    @DELETE("accounts/social_profile")
    fun deleteSocialProfile(@Query("id") id: Int?): Single<EmptyResult>

    @GET("accounts/subscription")
    fun getSubscription(): Single<SubscriptionResult>

    /**
     * The price is an Int count of cents with a separate currency string. Each null field is
     * dropped from the form, and the reply is a LoginResult like the login calls.
     */
    @POST("accounts/subscription")
    @FormUrlEncoded
    fun purchase(
        @Field("price_cents") price_cents: Int?, @Field("price_currency") price_currency: String?, @Field("purchase_token") purchase_token: String?,
        @Field("subscription_id") subscription_id: String?, @Field("pending_renewal_subscription_id") pending_renewal_subscription_id: String?
    ): Single<LoginResult>

    /**
     * Takes a device name in place of a login, plus the same price and purchase fields as
     * purchase, minus the pending renewal id.
     */
    @POST("accounts/subscription/guest_create")
    @FormUrlEncoded
    fun guestCreate(
        @Field("device_name") device_name: String?, @Field("price_cents") price_cents: Int?, @Field("price_currency") price_currency: String?,
        @Field("purchase_token") purchase_token: String?, @Field("subscription_id") subscription_id: String?
    ): Single<GuestCreateResult>

    @GET("recipes/unit_advise")
    fun getUnitAdvise(@Query("ingredient_name") ingredientName: String): Single<UnitAdviseResult>

    @GET("hashtags/recommended")
    fun getTagRecommended(): Single<TagAutoCompleteResult>

    /**
     * The CharSequence is sent through its toString value, and a null query omits q.
     */
    @GET("hashtags/autocomplete")
    fun getTagAutoComplete(@Query("q") query: CharSequence?): Single<TagAutoCompleteResult>

    @DELETE("accounts")
    fun removeAccount(@Query("reason") reason: String?): Single<SimpleResult>

    @POST("accounts/send_confirmation")
    fun sendConfirmation(): Single<ConfirmationResult>

    /**
     * With a Unit return, the response body is discarded, and a non-2xx status is thrown as
     * HttpException.
     */
    @DELETE("history")
    suspend fun deleteHistoryRecipes()

    @PUT("dishes/{id}")
    @FormUrlEncoded
    fun updateDish(@Path("id") dish_id: Int?, @Field("dish[description]") description: String?, @Field("dish[hashtag_list][]") hashtags: List<String?>): Single<DishResult>

    /**
     * Ingredients and steps go as repeated query parameters on a GET, so the whole draft travels
     * in the URL. stepIndex is sent as completion_step.
     */
    @GET("recipes/step_autocompletion")
    fun autoCompletionStep(@Query("ingredients[]") ingredients: java.util.ArrayList<String?>, @Query("steps[]") steps: java.util.ArrayList<String?>, @Query("title") title: String, @Query("completion_step") stepIndex: Int): Single<CopilotAutoCompleteResult>

    @GET("recipes/description_autocompletion")
    fun autoCompletionDescription(@Query("ingredients[]") ingredients: java.util.ArrayList<String?>, @Query("title") title: String, @Query("completion_description") completionDescription: String): Single<CopilotAutoCompleteResult>

    @FormUrlEncoded
    @POST("accounts/sms_auths")
    fun phoneLogin(@Field("phone_token") phoneToken: String, @Field("otp") otp: String): Single<LoginResult>

    /**
     * The device name is sent under the form field name, not device_name as in guestCreate.
     */
    @FormUrlEncoded
    @POST("accounts/sms")
    fun verifyPhone(@Field("phone") phone: String, @Field("name") deviceName: String): Single<SmsResult>

    /** Sends a batch of buffered log records (a JSON array) to the log collector under [tag]. */
    @POST("fluentd/{tag}")
    fun sendFluentdLog(@Path("tag") tag: String, @Body body: RequestBody): Single<ResponseBody>

    /**
     * BASE_URL is a getter, so every read looks up the system property again and falls back to the
     * default when it is unset.
     */
    companion object {

        // Retrofit requires a base URL that ends in a slash. The relative paths above have no
        // leading slash, so they resolve beneath this prefix.
        // The system property "icook.api.url" points the app at another server (the stand-in).
        val BASE_URL: String get() = System.getProperty("icook.api.url", "https://recipes.example/api/v1/")
    }
}
