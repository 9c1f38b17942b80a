package com.dalnorix.icook.ad.search

import android.app.Application
import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.util.BuildEnvironment

/**
 * BaseAdLoader for the search screens, with the remote config key of their search box slot.
 */
class SearchAdLoader(
        application: Application,
        environment: BuildEnvironment,
        daemon: PrefDaemon) :
        BaseAdLoader(application, environment, daemon) {

    fun configKeySearchboxTop(): String = "Ad_V2_Searchbox_Top"
}
