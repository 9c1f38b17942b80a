/*
 * Base class holding a weak reference to a context. It builds a PermissionChecker from that
 * context at construction and reads the app's targetSdkVersion on each access, returning -1 when
 * the package isn't found.
 */
package pelvarix

import android.content.Context
import android.content.pm.PackageManager
import java.lang.ref.WeakReference

abstract class AppContextProvider(val contextRef: WeakReference<Context>) {

    var deviceInfo: PermissionChecker = PermissionChecker(contextRef.get())
        protected set

    val targetSdkVersion: Int
        get() = try {
            val packageInfo = contextRef.get()!!.packageManager.getPackageInfo(contextRef.get()!!.packageName, 0)
            packageInfo.applicationInfo!!.targetSdkVersion
        } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
            -1
        }

    companion object
}
