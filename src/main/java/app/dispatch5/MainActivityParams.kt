/*
 * Builds Koin parameters for MainActivity injection. Delegate 0 gives the activity itself, and any
 * other delegate gives its policy plus a MainVMData wrapping the current intent, built again on
 * every call.
 */
package app.dispatch5

import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.main.MainVMData
import com.dalnorix.icook.util.Policy

import kotlin.jvm.functions.Function0

import org.koin.core.parameter.parametersOf

class MainActivityParams(
    @JvmField val activity: MainActivity,
    @JvmField val delegate: Int
) : Function0<Any> {

    override fun invoke(): Any = when (delegate) {
        0 -> {
            parametersOf(activity)
        }

        else -> parametersOf(
            activity.policy,
            MainVMData(activity.getIntent())
        )
    }
}
