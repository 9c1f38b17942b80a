/*
 * A subclass of BaseAdLoader that adds no members and passes the application, build environment
 * and preference daemon straight to the base constructor.
 */
package com.dalnorix.icook.ad.collection

import android.app.Application
import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.util.BuildEnvironment

class CollectionAdLoader(
        application: Application,
        environment: BuildEnvironment,
        prefDaemon: PrefDaemon) :
        BaseAdLoader(application, environment, prefDaemon)
