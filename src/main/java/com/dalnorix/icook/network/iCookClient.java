/*
 * Builds the Retrofit implementation of iCookService that the app's network calls go through. Gson
 * parses JSON with underscore field names and a fixed date pattern, and custom deserializers
 * handle three model types. OkHttp first passes every request through an interceptor that sets the
 * app's User-Agent and instance ID and appends the stored auth token as a query parameter. The
 * RxJava adapter turns each service method into an Observable.
 */
package com.dalnorix.icook.network;

import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Cover;
import com.dalnorix.icook.models.CoverDeserializer;
import com.dalnorix.icook.models.Photos;
import com.dalnorix.icook.models.PhotosDeserializer;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * iCookClient
 */
public class iCookClient {

    /**
     * Each call builds a new Gson, OkHttpClient and Retrofit, so callers that call it repeatedly
     * get separate connection pools.
     */
    public static iCookService createClient() {

        // Z in the date pattern expects a numeric offset such as +0800; Cover, Photos and
        // UserResult go through their own deserializers instead of plain field reflection.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapter(Cover.class, new CoverDeserializer())
                .registerTypeAdapter(Photos.class, new PhotosDeserializer())
                .registerTypeAdapter(UserResult.class, new UserResultDeserializer())
                .create();

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(
                        chain -> {
                            // Runs on every request and reads iCook's values each time, so a new
                            // or cleared auth token applies from the next request on without
                            // rebuilding the client.
                            Request original = chain.request();
                            Request.Builder requestBuilder = original.newBuilder();
                            // Removing first leaves exactly one User-Agent value; addHeader alone
                            // would keep OkHttp's default next to the app's.
                            requestBuilder.removeHeader("User-Agent");
                            requestBuilder.addHeader("User-Agent", iCook.getUserAgent());
                            requestBuilder.addHeader("X-Instance-ID", iCook.getInstanceID());
                            // When no token is stored the URL stays as it was, so signed-out calls
                            // carry no auth_token parameter.
                            if (!TextUtils.isEmpty(iCook.getAuthToken())) {
                                HttpUrl.Builder urlBuilder = original.url().newBuilder();
                                urlBuilder.addQueryParameter("auth_token", iCook.getAuthToken());
                                requestBuilder.url(urlBuilder.build());
                            }
                            return chain.proceed(requestBuilder.build());
                        }

                )
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                // request URLs carry the auth token as a query parameter, so they are not logged
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        // RxJavaCallAdapterFactory.create() sets no scheduler, so each request runs on whatever
        // thread subscribes to its Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(iCookService.BASE_URL)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(iCookService.class);
    }

}
