/*
 * Epoxy controller that renders the friend rows and runs follow and unfollow requests for them.
 * The activity feeds it pages through applyFriends and sets friendsCount and isLoading. These
 * calls lead buildModels to produce either an empty-state message or a count header followed by
 * one row per accumulated user. A row's follow button calls follow or unfollow, and on a success
 * code these flip the user's followedByLoginUser and rebuild. Every such subscription is kept in
 * disposableList until dispose is called.
 */
package com.dalnorix.icook.account.fb_friend

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.airbnb.epoxy.AsyncEpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserPageActivity
import com.dalnorix.icook.account.fb_friend.view.FriendsCountViewModel_
import com.dalnorix.icook.models.User
import com.dalnorix.icook.network.ICookService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class FbFriendListController(val context: Context) : AsyncEpoxyController(false), KoinComponent {

    /**
     * Assigning this does not rebuild by itself. The activity sets it before applyFriends or
     * isLoading, and their rebuilds pick it up.
     */
    var friendsCount = 0
    /**
     * Every assignment requests a rebuild, because buildModels uses this flag to choose between
     * the empty-state message and the list.
     */
    var isLoading = false
        set(value) {
            field = value
            requestModelBuild()
        }

    val service by inject<ICookService>()

    private val friends: MutableList<User> = mutableListOf()
    private val disposableList: MutableList<Disposable> = mutableListOf()

    init {
        // Row ids are usernames, so with duplicate filtering a user returned on two pages is drawn
        // once, though friends still holds both entries.
        setFilterDuplicates(true)
    }

    private fun follow(user: User) {
        service.followUser(user.username)
            .subscribeOn(Schedulers.c())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { Timber.d(it) }
            .subscribe({
                // Only these two codes count as success. Any other code, or a request error,
                // leaves the flag unchanged and shows the retry toast.
                when (it.code) {
                    "119", "017" -> {
                        // success
                        Toast.makeText(
                            context,
                            R.string.subscribe_success,
                            Toast.LENGTH_SHORT
                        ).show()
                        // Mutates the same User instance held in friends, so the rebuild redraws
                        // that row as followed.
                        user.followedByLoginUser = true
                        requestModelBuild()
                    }
                    else -> {
                        Toast.makeText(
                            context,
                            R.string.subscribe_error_please_retry,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }, {
                Toast.makeText(
                    context,
                    R.string.subscribe_error_please_retry,
                    Toast.LENGTH_SHORT
                ).show()
            })
            .also { disposableList.add(it) }
    }

    private fun unfollow(user: User) {
        service.unfollowUser(user.username)
            .subscribeOn(Schedulers.c())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { Timber.d(it) }
            .subscribe({
                // Mirror of follow: these two codes mean success, and anything else leaves the
                // user marked as followed.
                when (it.code) {
                    "120", "018" -> {
                        // success
                        Toast.makeText(
                            context,
                            R.string.unsubscribe_success,
                            Toast.LENGTH_SHORT
                        ).show()
                        user.followedByLoginUser = false
                        requestModelBuild()
                    }
                    else -> {
                        Toast.makeText(
                            context,
                            R.string.unsubscribe_error_please_retry,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }, {
                Toast.makeText(
                    context,
                    R.string.unsubscribe_error_please_retry,
                    Toast.LENGTH_SHORT
                ).show()
            })
            .also { disposableList.add(it) }
    }

    /**
     * Appends without checking for repeats, so currentSize can exceed the number of rows drawn.
     */
    fun applyFriends(users: List<User>) {
        this.friends.addAll(users)
        this.requestModelBuild()
    }

    override fun buildModels() {
        Timber.a("buildModels, currentSize = ${friends.size}")
        // With no friends, the message appears only once loading has ended. During the first fetch
        // the else branch runs and shows at most the count header.
        if (friends.isEmpty() && !isLoading) {
            FullScreenMessageViewModel_().run {
                id("empty")
                messageRes(R.string.no_friend)
                add(this)
            }
        } else {
            // The header is skipped while the total is zero.
            if (friendsCount != 0) {
                FriendsCountViewModel_().apply {
                    id("count")
                    count(friendsCount)
                }.also { add(it) }
            }

            for (user in friends) {
                FbFriendViewModel_().also { friend ->
                    friend.id(user.username)
                    friend.nickName(user.nickname)
                    friend.avatar(user.getAvatarImageUrl())
                    friend.isFollow(user.followedByLoginUser)
                    // Reads followedByLoginUser at click time, so each tap sends whichever request
                    // matches the row's last confirmed state.
                    friend.followClick { _ ->
                        if (user.followedByLoginUser) {
                            unfollow(user)
                        } else {
                            follow(user)
                        }
                    }
                    friend.itemClick { view ->
                        view.context.run {
                            // Opens the profile screen without a transition animation, passing the
                            // avatar, username and nickname as extras.
                            val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            this.startActivity(intent.setClass(this, UserPageActivity::class.java)
                                .putExtra("imageUrl", user.avatarImageUrl)
                                .putExtra("username", user.username)
                                .putExtra("nickname", user.nickname))
                        }
                    }
                }.also { add(it) }
            }
        }
    }

    /**
     * With isLoading false, the next build shows the empty-state message.
     */
    fun clear() {
        friends.clear()
        requestModelBuild()
    }

    /**
     * Counts accumulated entries, including any repeated users; the activity compares this with
     * the server total to decide on paging.
     */
    fun currentSize(): Int {
        return friends.size
    }

    /**
     * Disposes every subscription that is not yet disposed. disposableList itself is left as is,
     * so its entries are not removed.
     */
    fun dispose() {
        val disposable = mutableListOf<Disposable>()
        // map is used only for its side effect of copying live entries into the local list.
        disposableList
            .filter { it.isDisposed.not() }
            .map { disposable.add(it) }

        disposable.forEach { it.dispose() }
    }
}
