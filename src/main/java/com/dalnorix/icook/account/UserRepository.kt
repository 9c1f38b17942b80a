/*
 * Wraps ICookService calls for profiles, following, collection recipes and user recipe search.
 * Each returned stream subscribes on the io scheduler and delivers results on the Android main
 * thread. The service is taken from Koin only when first needed.
 */
package com.dalnorix.icook.account

import com.dalnorix.icook.network.ICookService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent

class UserRepository : KoinComponent {

    /**
     * Looked up from Koin on the first read of service and reused afterwards, so building the
     * repository never touches Koin.
     */
    private val apiLazy = lazy {
        getKoin().get<ICookService>()
    }
    val service: ICookService
        get() = apiLazy.value

    fun getUserProfile(username: String, mode: String) = service
            .getUserProfile(username, mode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun followUser(username: String) = service
            .followUser(username)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun unfollowUser(username: String) = service
            .unfollowUser(username)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun getCollectionRecipes(id: Int, page: Int, order: String) = service
            .getCollectionRecipes(id, page, order)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun searchUserRecipes(username: String?, query: String, page: Int) = service
            .searchUserRecipes(username, query, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
