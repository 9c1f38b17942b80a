/*
 * Wraps the follow, unfollow and notification calls of ICookService so their work runs on the
 * RxJava io scheduler and results arrive on the Android main thread. The service and PrefDaemon
 * are injected lazily by Koin on first use, so Koin must already be started when any of these
 * methods is called.
 */
package com.dalnorix.icook.recipe

import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecipeDetailRepository : KoinComponent {
    val service: ICookService by inject()

    val prefDaemon: PrefDaemon by inject()

    fun followUser(username: String) = service.followUser(username)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun unfollowUser(username: String) = service.unfollowUser(username)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    // The signed-in user's name goes as user_id, the followed user's in the path.
    fun updateUserNotification(username: String, isEnabled: Boolean) = service
        .updateUserNotification(username, prefDaemon.getUsername, isEnabled)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
