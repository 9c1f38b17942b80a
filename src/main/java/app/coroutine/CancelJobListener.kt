/*
 * Cancels the wrapped coroutine Job whenever an Android CancellationSignal fires.
 */
package app.coroutine

import android.os.CancellationSignal
import kotlinx.coroutines.Job

class CancelJobListener(
    val job: Job,
) : CancellationSignal.OnCancelListener {

    override fun onCancel() {
        job.cancel()
    }
}
