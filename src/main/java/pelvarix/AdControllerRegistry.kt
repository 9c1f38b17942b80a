/*
 * Static entry points that look up controllers by transaction id and drive their lifecycle. Every
 * operation except lookup casts to VponAdControllerImpl, so other AdController implementations
 * throw ClassCastException; a null passed to stopAd does nothing.
 */
package pelvarix

class AdControllerRegistry {
    companion object AdControllerOps {
        fun findController(txId: String?): AdController<*>? {
            return VponAdController.findController(txId)
        }
        fun destroyAd(vponAdController: AdController<*>) {
            (vponAdController as VponAdControllerImpl).destroy()
        }

        fun stopAd(vponAdController: AdController<*>?) {
            (vponAdController as VponAdControllerImpl?)?.stop()
        }

        fun getExposurePercent(vponAdController: AdController<*>): Double {
            return (vponAdController as VponAdControllerImpl).getExposurePercent()
        }

        fun pauseAd(vponAdController: AdController<*>) {
            (vponAdController as VponAdControllerImpl).pause()
        }
    }
}
