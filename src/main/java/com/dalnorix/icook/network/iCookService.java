/*
 * Declares the HTTP endpoints of the cooking service as Retrofit methods that each return an
 * RxJava Observable; no request goes out until that Observable is subscribed.
 * iCookClient.createClient supplies the implementation, resolves relative paths against BASE_URL
 * and decodes each response with its Gson instance. Form methods send URL-encoded fields,
 * multipart methods send image bytes, and bracketed names such as recipe[name] group values under
 * one resource key. Retrofit leaves out a @Query or @Field whose value is null, so callers can
 * pass null for any optional page, order or filter.
 */
package com.dalnorix.icook.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * iCookService
 */
public interface iCookService {

    /**
     * Retrofit requires a base URL that ends in a slash; relative paths below such as homepage
     * resolve to BASE_URL plus the path.
     */
    String BASE_URL =  "https://app.example/api/v1/";

    // region Homepage

    @GET("homepage")
    Observable<StoriesResult> getHomePage();

    /**
     * An absolute URL here replaces BASE_URL for this one call; the body goes out exactly as the
     * caller built it, and the raw ResponseBody comes back unparsed.
     */
    @POST("https://logs.example/icook.homepage-event.android")
    Observable<ResponseBody> sendLog(@Body RequestBody log);
    // endregion

    // region Authorization

    @FormUrlEncoded
    @POST("accounts/login")
    Observable<LoginResult> login(
            @Field("email") String email,
            @Field("raw_password") String password,
            @Field("name") String clubName
    );

    /**
     * Sends no parameters of its own; the session is identified by the auth_token the client
     * interceptor adds.
     */
    @DELETE("accounts/logout")
    Observable<SimpleResult> logout();

    /**
     * Null arguments are dropped from the form, so a signup without an access token sends no
     * access_token field at all.
     */
    @FormUrlEncoded
    @POST("accounts/signup")
    Observable<LoginResult> signup(
            @Field("email") String email,
            @Field("password") String passwordEncrypted,
            @Field("username") String username,
            @Field("nickname") String nickname,
            @Field("access_token") String facebook,
            @Field("name") String clubName
    );

    /**
     * Takes an access token in place of email and password and returns the same LoginResult shape
     * as login and signup.
     */
    @FormUrlEncoded
    @POST("accounts/facebook_login")
    Observable<LoginResult> facebookLogin(
            @Field("access_token") String token,
            @Field("name") String clubName
    );

    @FormUrlEncoded
    @POST("accounts/forgot_password")
    Observable<SimpleResult> forgotPassword(
            @Field("email") String email
    );

    /**
     * Has no parameters; which account comes back depends only on the auth_token added by the
     * client.
     */
    @GET("accounts/me")
    Observable<LoginResult> getMe();

    // endregion

    // region Category

    @GET("categories")
    Observable<CategoriesResult> getCategories();

    @GET("categories/{id}/related_blog_posts")
    Observable<BlogsResult> getRelatedBlog(@Path("id") @NonNull Integer id);

    /**
     * Example: getCategory(5, 2, null) requests categories/5?page=2, since the null order is left
     * out.
     */
    @GET("categories/{id}")
    Observable<CategoryResult> getCategory(
            @Path("id") @NonNull Integer id,
            @Query("page") Integer page,
            @Query("order") String order
    );

    // endregion

    // region Brand
    @GET("brands")
    Observable<BrandsResult> getBrands(@Query("page") Integer page);
    // endregion

    // region Recipe
    @GET("recipes/popular")
    Observable<RecipesResult> getPopularRecipes(
            @Query("page") Integer page
    );

    @GET("recipes/latest")
    Observable<RecipesResult> getLatestRecipes(
            @Query("page") Integer page
    );

    @GET("recipes/history")
    Observable<RecipesResult> getHistoryRecipes(
            @Query("page") Integer page
    );

    /**
     * Shares its path with getHistoryRecipes and differs only by the DELETE method.
     */
    @DELETE("recipes/history")
    Observable<SimpleResult> deleteHistoryRecipes();

    /**
     * A null dc leaves the query out and requests just recipes/{id}.
     */
    @GET("recipes/{id}")
    Observable<RecipeResult> getRecipe(
            @Path("id") Integer id,
            @Query("dc") @Nullable String dc
    );

    @DELETE("recipes/{id}")
    Observable<SimpleResult> deleteRecipe(
            @Path("id") Integer id
    );

    /**
     * Declares no body, so Retrofit sends an empty one for the PUT.
     */
    @PUT("recipes/{id}/publish")
    Observable<SimpleResult> publishRecipe(
            @Path("id") Integer id
    );

    @GET("users/{username}/recipes")
    Observable<RecipesResult> getUserRecipes(
            @Path("username") String username,
            @Query("page") Integer page
    );

    @GET("users/{username}/recipes/favorites")
    Observable<RecipesResult> getFavoriteRecipes(
            @Path("username") @NonNull String username,
            @Query("page") Integer page,
            @Query("order") String order
    );

    /**
     * Each filter is optional; nulls drop out, so a call with only query set sends just q.
     */
    @GET("recipes/search")
    Observable<RecipesResult> searchRecipes(
            @Query("q") String query,
            @Query("ingredients") String ingredients,
            @Query("order") String order,
            @Query("page") Integer page
    );

    /**
     * Creates a recipe from its name alone; the later edit, cover and step calls address that
     * recipe by its id in the path.
     */
    @FormUrlEncoded
    @POST("recipes")
    Observable<RecipeResult> createRecipe(
            @Field("recipe[name]") String name
    );

    /**
     * The body is sent as the caller built it, content type included, to the same URL that
     * uploadRecipeCover uses as multipart.
     */
    @PUT("recipes/{id}")
    Observable<ModifyRecipeResult> modifyRecipe(
            @Path("id") Integer id,
            @Body RequestBody recipe
    );

    /**
     * Retrofit writes the part header as form-data; name="<value>", so the escaped quote closes
     * the name and adds filename=image.jpg, which makes the part a file upload.
     */
    @Multipart
    @PUT("recipes/{id}")
    Observable<ModifyRecipeResult> uploadRecipeCover(
            @Path("id") Integer id,
            @Part("recipe[cover]\"; filename=image.jpg ") @NonNull RequestBody cover
    );
    // endregion

    // region Auto Suggestion
    @GET("autocomplete")
    Observable<AutoCompleteResult> getAutoCompleteOption(
            @Query("q") String query,
            @Query("type") String type
    );

    @GET("keywords/hot_keywords")
    Observable<KeywordsResult> getHotKeywords();

    /**
     * The term is sent as-is; a null term leaves the query out.
     */
    @GET("ingredients/keyword_suggestions")
    Observable<KeywordsResult> getKeywordSuggestions(@Query("term") String term);
    // endregion

    //region Recipe Step PhotoSection

    @Multipart
    @POST("recipes/{recipe_id}/steps")
    Observable<StepResult> uploadNewStepPicture(
            @Path("recipe_id") Integer recipeId,
            @Part("step[cover]\"; filename=image.jpg ") @NonNull RequestBody cover
    );

    /**
     * Replaces the picture of an existing step by PUT, while uploadNewStepPicture creates a step
     * by POST with the same part name.
     */
    @Multipart
    @PUT("recipes/{recipe_id}/steps/{id}")
    Observable<StepResult> uploadStepPicture(
            @Path("recipe_id") Integer recipeId,
            @Path("id") Integer stepId,
            @Part("step[cover]\"; filename=image.jpg ") @NonNull RequestBody cover
    );

    // endregion

    // region List

    @GET("users/{username}/lists")
    Observable<ListsResult> getLists(
            @Path("username") @NonNull String username,
            @Query("recipe_id") @Nullable Integer recipeId,
            @Query("page") @Nullable Integer page
    );

    /**
     * Annotation order does not matter to Retrofit; this form-encodes list[name] like updateList
     * does.
     */
    @POST("lists")
    @FormUrlEncoded
    Observable<ListResult> createList(
            @Field("list[name]") String name
    );

    /**
     * Uses PATCH and returns the updated list in a ListResult.
     */
    @FormUrlEncoded
    @PATCH("lists/{id}")
    Observable<ListResult> updateList(
            @Path("id") Integer id,
            @Field("list[name]") String name
    );

    @DELETE("lists/{id}")
    Observable<SimpleResult> deleteList(
            @Path("id") Integer id
    );

    @FormUrlEncoded
    @PUT("lists/{id}/insert_after")
    Observable<SimpleResult> insertAfterList(
            @Path("id") Integer id,
            @Field("list_id") Integer listId
    );

    /**
     * The recipe goes in the form body here, but in the path when it is removed below.
     */
    @FormUrlEncoded
    @POST("lists/{id}/recipes")
    Observable<ListResult> addRecipeToList(
            @Path("id") Integer id,
            @Field("recipe_id") Integer recipeId
    );

    @DELETE("lists/{id}/recipes/{recipe_id}")
    Observable<ListResult> removeRecipeFromList(
            @Path("id") Integer id,
            @Path("recipe_id") Integer recipeId
    );

    /**
     * page and order may be null and are then left out of the query string.
     */
    @GET("lists/{id}/recipes")
    Observable<RecipesResult> getListRecipes(
            @Path("id") @NonNull Integer id,
            @Query("page") Integer page,
            @Query("order") String order
    );
    // endregion

    // region Recipe Actions
    @FormUrlEncoded
    @POST("recipes/{id}/reports")
    Observable<SimpleResult> reportRecipe(
            @Path("id") Integer id,
            @Field("report[reason]") String reason
    );

    /**
     * Favoriting and unfavoriting share one path and differ only by POST and DELETE; both send no
     * body and return the recipe.
     */
    @POST("recipes/{id}/favorites")
    Observable<RecipeResult> favoriteRecipe(@Path("id") Integer id);

    @DELETE("recipes/{id}/favorites")
    Observable<RecipeResult> unfavoriteRecipe(@Path("id") Integer id);
    // endregion

    // region User Actions
    @GET("users/{username}")
    Observable<UserResult> getUser(
            @Path("username") String username
    );

    @GET("users/search")
    Observable<SearchAuthorResult> searchAuthor(
            @Query("q") String query,
            @Query("page") Integer page
    );

    @GET("users/{username}/favorites/search")
    Observable<RecipesResult> searchUserFavorites(
            @Path("username") String username,
            @Query("q") String query,
            @Query("page") Integer page
    );

    /**
     * Follow and unfollow share a path and differ only by method; each returns the user.
     */
    @POST("users/{username}/followships")
    Observable<UserResult> followUser(
            @Path("username") String username
    );

    @DELETE("users/{username}/followships")
    Observable<UserResult> unfollowUser(
            @Path("username") String username
    );

    /**
     * modifyNickname, modifyAvatar and defaultAvatar all PUT to accounts, each sending the single
     * user field it changes.
     */
    @FormUrlEncoded
    @PUT("accounts")
    Observable<SimpleResult> modifyNickname(
            @Field("user[nickname]") String nickname
    );

    /**
     * Same filename trick as the recipe cover, so the server receives the avatar as a file part.
     */
    @Multipart
    @PUT("accounts")
    Observable<SimpleResult> modifyAvatar(
            @Part("user[avatar]\"; filename=image.jpg") @NonNull RequestBody avatar
    );

    /**
     * Retrofit sends the boolean as the text true or false.
     */
    @FormUrlEncoded
    @PUT("accounts")
    Observable<SimpleResult> defaultAvatar(
            @Field("user[remove_avatar]") boolean bool
    );

    /**
     * The fixed scope stays in the path and page is appended, e.g.
     * users/{username}/recipes?scope=drafts&page=2.
     */
    @GET("users/{username}/recipes?scope=drafts")
    Observable<RecipesResult> getUserDraftRecipes(
            @Path("username") String username,
            @Query("page") Integer page
    );

    @GET("users/{username}/followers")
    Observable<FollowersResult> getUserFollowers(
            @Path("username") String username,
            @Query("page") Integer page
    );

    @GET("users/{username}/followings")
    Observable<FollowingsResult> getUserFollowings(
            @Path("username") String username,
            @Query("page") Integer page
    );
    // endregion

    // region Subscription

    @GET("accounts/subscription")
    Observable<SubscriptionResult> getSubscription();

    /**
     * The price travels as whole cents plus a currency code, e.g. 150 with a three-letter code for
     * 1.50 in that currency; the account comes back as a LoginResult.
     */
    @FormUrlEncoded
    @POST("accounts/subscription")
    Observable<LoginResult> purchase(@Field("price_cents") Integer priceCents,
                                     @Field("price_currency") String priceCurrency,
                                     @Field("purchase_token") String token);

    // endregion

    // region Dish photo & delete & reply & report

    @Multipart
    @POST("dishes")
    Observable<DishResult> postDish(
            @Part("recipe_id") @NonNull RequestBody rid,
            @Part("dish[description]") RequestBody description,
            @Part("dish[photo]\"; filename=image.jpg ") @NonNull RequestBody photo
    );

    /**
     * Sends only dish[reply]; the response is a DishesResult rather than a single DishResult.
     */
    @FormUrlEncoded
    @PUT("dishes/{id}")
    Observable<DishesResult> modifyDishReply(
            @Path("id") Integer id,
            @Field("dish[reply]") String reply
    );

    @DELETE("dishes/{id}")
    Observable<SimpleResult> deleteDish(@Path("id") Integer id);

    @GET("dishes/{id}")
    Observable<DishResult> getDish(@Path("id") Integer id);

    @FormUrlEncoded
    @POST("dishes/{id}/reports")
    Observable<SimpleResult> reportDish(
            @Path("id") Integer id,
            @Field("report[reason]") String reason
    );

    /**
     * Lists dishes by recipe through a query parameter; a null recipe id drops that filter from
     * the URL.
     */
    @GET("dishes")
    Observable<DishesResult> getRecipeDishes(
            @Query("recipe_id") Integer rid,
            @Query("page") Integer page
    );

    @GET("users/{username}/dishes")
    Observable<DishesResult> getUserDishes(
            @Path("username") String username,
            @Query("page") Integer page
    );

    // endregion

    // region Comments
    @GET("recipes/{id}/comments")
    Observable<CommentsResult> getRecipeComments(
            @Path("id") Integer id,
            @Query("page") Integer page
    );

    /**
     * A null parent_id leaves comment[parent_id] out of the form.
     */
    @FormUrlEncoded
    @POST("recipes/{id}/comments")
    Observable<CommentResult> commentRecipe(
            @Path("id") Integer id,
            @Field("comment[message]") String message,
            @Field("comment[parent_id]") Integer parent_id
    );
    @DELETE("comments/{id}")
    Observable<SimpleResult> deleteComment(@Path("id") Integer id);

    @FormUrlEncoded
    @POST("comments/{id}/reports")
    Observable<SimpleResult> reportComment(
            @Path("id") Integer id,
            @Field("report[reason]") String reason
    );

    /**
     * Sends the same request as modifyCommentReply to the same URL with the same field; the two
     * differ only in the parameter name.
     */
    @FormUrlEncoded
    @PUT("comments/{id}")
    Observable<CommentResult> modifyComment(
            @Path("id") Integer id,
            @Field("comment[message]") String message
    );

    /**
     * Like modifyComment, it returns a CommentResult.
     */
    @FormUrlEncoded
    @PUT("comments/{id}")
    Observable<CommentResult> modifyCommentReply(
            @Path("id") Integer id,
            @Field("comment[message]") String reply
    );

    // endregion
}
