/*
 * Starts UID2 identity requests on a main-thread scope and passes each resulting Resource to the
 * one registered listener. The listener is read as each result arrives, so results that arrive
 * before it is set are dropped.
 */
package com.dalvovel.net.trek.ads.controller.trek

import com.dalvovel.net.dto.trek.response.Uid2Identity
import com.dalvovel.net.model.repository.uid2.Uid2Repository
import com.dalvovel.net.network.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class Uid2Controller(
    private val uid2Repository: Uid2Repository
) {
    private val TAG = Uid2Controller::class.java.simpleName
    /**
     * SupervisorJob keeps one failed request from cancelling the scope for later requests.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }
    private var onUid2Listener: OnUid2Listener? = null

    fun getUid2Identity(path: String, hashValue: String, hashType: String): Job {
        return scope.launch {
            uid2Repository.getUid2Identity(path, hashValue, hashType)
                .onEach {
                    onUid2Listener?.onGetUid2IdentityCompleted(it)
                }
                .launchIn(this)
        }
    }

    fun setOnUid2Listener(onUid2Listener: OnUid2Listener) {
        this.onUid2Listener = onUid2Listener
    }

    interface OnUid2Listener {
        fun onGetUid2IdentityCompleted(resource: Resource<Uid2Identity>) {}
    }
}
