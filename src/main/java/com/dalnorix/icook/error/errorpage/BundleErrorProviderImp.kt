/*
 * Supplies an ErrorViewModel with the ErrorWrap stored under the "error" key of the wrapped
 * Bundle, read afresh on each access.
 */
package com.dalnorix.icook.error.errorpage

import android.os.Bundle

class BundleErrorProviderImp(private val bundle: Bundle) : ErrorViewModel.ErrorProvider {
    override val error: ErrorWrap
        get() =
            bundle.getParcelable<ErrorWrap>("error") as ErrorWrap
}
