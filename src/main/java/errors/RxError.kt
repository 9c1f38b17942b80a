package errors

import timber.log.Timber

/**
 * The error consumer of an Rx subscription: it logs the failure. The kind tells the call sites apart.
 */
class RxError(val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
