package com.dalnorix.icook.network.retry

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

object RetryConditionFactor {

    /**
     * Retries on connection errors and on HTTP errors outside the 4xx range, at most
     * [retryTimes] times, waiting [retryInterval] milliseconds before each retry.
     */
    @JvmStatic
    fun whenConnectionError(retryTimes: Int, retryInterval: Long): Function<Flowable<Throwable>, Publisher<*>> {
        return Function { errors ->
            buildRetryPublisher(
                retryTimes,
                retryInterval,
                errors
            )
        }
    }

    private fun buildRetryPublisher(retryTimes: Int, retryInterval: Long, errors: Flowable<Throwable>): Publisher<*> {
        val errorObservable = errors.flatMap { throwable -> toRetryPublisher(throwable) }
        // Each upstream error is paired with the next count from 1 to retryTimes + 1. With
        // retryTimes 3, the first three retryable errors each trigger a resubscribe, and the fourth
        // fails the stream.
        val retryTimesObservable = Flowable.range(1, retryTimes + 1)
        val repeatWhen = Flowable.zip(
            errorObservable, retryTimesObservable
        ) { o: Throwable, count: Int ->
            throwOnRetryLimit(
                retryTimes,
                o,
                count - 1
            )
        }.delay(retryInterval, TimeUnit.MILLISECONDS)
        return repeatWhen
    }

    private fun toRetryPublisher(throwable: Throwable): Publisher<Throwable> {
        // SocketTimeoutException is an IOException, so both cases are retried the same way.
        return when (throwable) {
            is SocketTimeoutException, is IOException -> Flowable.just(throwable)
            is HttpException -> if (!throwable.code().toString().matches("^4\\d{2}".toRegex())) {
                Flowable.just(throwable)
            } else {
                Flowable.error<Throwable>(throwable)
            }
            else -> Flowable.error<Throwable>(throwable)
        }
    }

    @JvmStatic
    fun throwOnRetryLimit(retryLimit: Int, latestRetryConditionPublisher: Any?, retryTimes: Int): Throwable {
        if (retryTimes == retryLimit) {
            Timber.e("Observable.error((Throwable) o)")
            throw latestRetryConditionPublisher as Throwable
        } else {
            return latestRetryConditionPublisher as Throwable
        }
    }
}
