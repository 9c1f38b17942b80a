/*
 * Screen that lists friends page by page. onCreate wires the list to an FbFriendListController and
 * fetches page 1. Each successful response appends users to the controller and then either arms
 * the load-more listener or stops paging, after which onMoreAsked drives further fetches. The
 * state shared across these steps is page, the controller's isLoading flag and the single current
 * disposable. onDestroy disposes the last fetch and the controller's follow requests.
 */
package com.dalnorix.icook.account.fb_friend

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.malinskiy.superrecyclerview.OnMoreListener
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.ActivityFacebookFriendsListBinding
import com.dalnorix.icook.network.retry.RetryConditionFactor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class FacebookFriendsListActivity : BaseActivity(), OnMoreListener {
    lateinit var controller: FbFriendListController
    lateinit var disposable: Disposable
    /**
     * Next page to request. It advances only after a successful response, so a failed page is
     * requested again with the same number.
     */
    var page: Int = 1
    lateinit var bind: ActivityFacebookFriendsListBinding

    private fun fetchFriends() {
        // Setting the flag makes the controller rebuild, which keeps its empty-state message
        // hidden while the request is in flight.
        controller.isLoading = true

        disposable = iCookService.findFriends(page)
            .subscribeOn(Schedulers.c())
            .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                page += 1
                controller.friendsCount = it.userCount
                if ((it.users.isNullOrEmpty()).not()) {
                    controller.applyFriends(requireNotNull(it.users))
                }

                // More pages are expected while fewer users are held than the server total and the
                // last page was not empty. For example, a total of 25 with 20 held keeps paging,
                // while an empty page stops it even if the total is higher.
                if (controller.currentSize() < it.userCount
                    && (it.users.isNullOrEmpty()).not()
                ) {

                    bind.recyclerView.setupMoreListener(this, 4)
                } else {
                    bind.recyclerView.n()
                    bind.recyclerView.g()
                    bind.recyclerView.h()
                    // isLoading stays true while paging continues and is cleared only here or on
                    // error, so the empty-state message cannot appear between pages.
                    controller.isLoading = false
                }
            }, { throwable ->
                Timber.d(throwable)
                bind.recyclerView.n()
                bind.recyclerView.g()
                bind.recyclerView.h()
                controller.isLoading = false
            })
    }

    private fun setupRecyclerView() {
        controller = FbFriendListController(this)
        bind.recyclerView.layoutManager = LinearLayoutManager(this)
        bind.recyclerView.adapter = controller.adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityFacebookFriendsListBinding.inflate(layoutInflater)
        setContentView(bind.root)
        setupToolbar(true)
        toolbarTitle = getString(R.string.my_fb_friends)
        setupRecyclerView()
        fetchFriends()
    }

    override fun onDestroy() {
        super.onDestroy()
        controller.dispose()
        // disposable is always assigned by the fetch started in onCreate, so it is initialised by
        // this point.
        if (!disposable.isDisposed) disposable.dispose()
    }

    override fun onMoreAsked(overallItemsCount: Int, itemsBeforeMore: Int, maxLastVisiblePosition: Int) {
        // Ignores load-more events until the first page has succeeded and moved page past 1.
        if (page != 1)
            fetchFriends()
    }
}
