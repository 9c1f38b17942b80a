/*
 * Runs the repository's generate and refresh flows on a main-dispatcher coroutine scope and passes
 * each emitted Resource to an optional listener. Each call launches one coroutine, and the flow is
 * collected inside it, so the returned Job covers the whole collection.
 */
package com.dalvovel.net.controller.eids

import com.dalvovel.net.dto.eids.request.EidsGenerationRequestBody
import com.dalvovel.net.dto.eids.request.EidsRefreshRequestBody
import com.dalvovel.net.dto.eids.response.UserEids
import com.dalvovel.net.model.repository.eids.EidsRepository
import com.dalvovel.net.network.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class EidsController constructor(
    private val eidsRepository: EidsRepository,
) {
    private val TAG: String = EidsController::class.java.simpleName

    /**
     * Created on first call. The SupervisorJob keeps one failed launch from cancelling the scope
     * or the other running requests.
     */
    private val scope by lazy {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    fun generateEids(request: EidsGenerationRequestBody, listener: OnGenerateListener?): Job =
        scope.launch {
            // launchIn(this) collects the flow as a child of the launched Job, so cancelling the
            // returned Job stops further callbacks. With a null listener the flow is still
            // collected.
            eidsRepository
                .generate(request)
                .onEach { listener?.onGenerate(it) }
                .launchIn(this)
        }

    fun refreshEids(request: EidsRefreshRequestBody, listener: OnRefreshListener?): Job =
        scope.launch {
            eidsRepository
                .refresh(request)
                .onEach { listener?.onRefresh(it) }
                .launchIn(this)
        }

    fun interface OnGenerateListener {
        fun onGenerate(userData: Resource<ArrayList<UserEids>>)
    }

    fun interface OnRefreshListener {
        fun onRefresh(userData: Resource<UserEids>)
    }

}
