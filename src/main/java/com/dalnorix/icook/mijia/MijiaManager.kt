/*
 * Wraps the device SDK behind static helpers. init must run first: it copies the app id, key and
 * redirect URL into a MiConfig, then sets up and opens the MiDeviceManager singleton, which the
 * later calls all go through. Login, device listing, status reads and start/stop cooking each wrap
 * an SDK CommonHandler in one of the callback interfaces below. Those handlers forward the result,
 * or the failure code and message, unchanged. The IDevice taken by the status and cooking calls
 * has the same type that getDeviceList delivers.
 */
package com.dalnorix.icook.mijia

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import com.evnovo.device.MiDeviceManager
import com.evnovo.device.bean.CookerStatus
import com.evnovo.device.bean.MiAccount
import com.evnovo.device.common.CommonHandler
import com.evnovo.device.common.IDevice
import com.evnovo.device.config.MiConfig
import com.evnovo.device.http.NetWork
import com.evnovo.device.model.DeviceUtils
import com.evnovo.device.utils.Logger

class MijiaManager {

    companion object {
        /**
         * These three values are only read, by init and by their getters. Nothing in this class
         * reassigns them.
         */
        private var appId = 0L
        fun getAppId() = appId

        private var appKey = "YOUR_MI_APP_KEY"
        fun getAppKey() = appKey

        private var redirectUrl = "http://redirect.example/static/html/miback.html"
        fun getRedirectUrl() = redirectUrl

        /**
         * The builder chain must stay in order: the config is set before init, and open comes
         * after init. It also turns on logging in both the SDK's Logger and the miot Logger.
         * NetWork.getInstance() is called only for what getInstance does, since its return value
         * is discarded.
         */
        fun init(application: Application) {
            val miConfig = MiConfig()
            miConfig.setMiAppId(appId)
            miConfig.setMiAppKey(appKey)
            miConfig.setRedirectUrl(redirectUrl)
            MiDeviceManager.getInstance().setMiConfig(miConfig)
                    .init(application)
                    .open()

            Logger.debug(true)
            com.miot.common.utils.Logger.enableLog(true)
            NetWork.getInstance()
        }

        /**
         * This is a direct string comparison with the app's own package name, so a null argument
         * always gives false.
         */
        fun isPackageName(application: Application, packageName: String?): Boolean {
            return application.packageName == packageName
        }

        /**
         * This reports the SDK's login state as it is, with no caching here.
         */
        fun isLoggedIn(): Boolean {
            return MiDeviceManager.getInstance().isLogin
        }

        fun login(activity: Activity, loginCallback: LoginCallback) {
            MiDeviceManager.getInstance().accountLogin(activity, object : CommonHandler<MiAccount> {
                override fun onSucceed(result: MiAccount) {
                    loginCallback.onSucceed(result)
                }

                override fun onFailed(code: Int, mesg: String) {
                    loginCallback.onFailed(code, mesg)
                }
            })
        }

        fun logout() {
            MiDeviceManager.getInstance().acountLoginOut()
        }

        fun getDeviceList(deviceCallback: DeviceCallback) {
            MiDeviceManager.getInstance().queryWanDeviceList(object : CommonHandler<List<IDevice>> {
                override fun onSucceed(result: List<IDevice>) {
                    deviceCallback.onSucceed(result)
                }

                override fun onFailed(code: Int, mesg: String) {
                    deviceCallback.onFailed(code, mesg)
                }
            })
        }

        fun getDeviceState(iDevice: IDevice, cookerStatusCallBack: CookerStatusCallBack) {
            DeviceUtils.getCookerProp(iDevice, object : CommonHandler<CookerStatus> {
                override fun onSucceed(result: CookerStatus) {
                    cookerStatusCallBack.onSucceed(result)
                }

                override fun onFailed(code: Int, mesg: String) {
                    cookerStatusCallBack.onFailed(code, mesg)
                }
            })
        }

        /**
         * Scans the running process list for the given pid and returns its name. It returns null
         * when the system gives no list or when no entry has that pid.
         */
        fun getProcessName(context: Context, pid: Int): String? {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningApps = am.runningAppProcesses ?: return null
            for (procInfo in runningApps) {
                if (procInfo.pid == pid) {
                    return procInfo.processName
                }
            }
            return null
        }

        /**
         * The recipe id goes to DeviceUtils.setStart as given, with no check here. The result or
         * failure reaches cookingCallback unchanged.
         */
        fun startCooking(iDevice: IDevice, miRecipeId: String, cookingCallback: CookingCallback) {
            DeviceUtils.setStart(iDevice, miRecipeId, object : CommonHandler<String> {
                override fun onSucceed(message: String) {
                    cookingCallback.onSucceed(message)
                }

                override fun onFailed(code: Int, message: String) {
                    cookingCallback.onFailed(code, message)
                }
            })
        }

        /**
         * Same forwarding as startCooking, but through DeviceUtils.setEnd, which takes no recipe
         * id.
         */
        fun stopCooking(iDevice: IDevice, cookingCallback: CookingCallback) {
            DeviceUtils.setEnd(iDevice, object : CommonHandler<String> {
                override fun onSucceed(message: String) {
                    cookingCallback.onSucceed(message)
                }

                override fun onFailed(code: Int, message: String) {
                    cookingCallback.onFailed(code, message)
                }
            })
        }
    }

    /**
     * Failure handling is optional here: in the first three interfaces onFailed has an empty
     * default body, so a caller that does not override it ignores failures silently.
     */
    interface LoginCallback {
        fun onSucceed(account: MiAccount)
        fun onFailed(code: Int, mesg: String) {}
    }

    interface DeviceCallback {
        fun onSucceed(devices: List<IDevice>)
        fun onFailed(code: Int, mesg: String) {}
    }

    interface CookerStatusCallBack {
        fun onSucceed(status: CookerStatus)
        fun onFailed(code: Int, mesg: String) {}
    }

    /**
     * Unlike the other callbacks, both methods here are abstract, so every implementer must handle
     * the start and stop failures.
     */
    interface CookingCallback {
        fun onSucceed(message: String)
        fun onFailed(code: Int, message: String)
    }
}
