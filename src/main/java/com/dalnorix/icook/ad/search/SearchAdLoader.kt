package com.dalnorix.icook.ad.search

import android.app.Application
import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.util.BuildEnvironment

/**
 * Adds nothing to BaseAdLoader and serves only as a separate type.
 */
class SearchAdLoader(
        application: Application,
        environment: BuildEnvironment,
        daemon: PrefDaemon) :
        BaseAdLoader(application, environment, daemon)
