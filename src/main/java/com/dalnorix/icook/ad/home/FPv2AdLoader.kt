/*
 * A subclass of BaseAdLoader that declares nothing itself and hands its application, build
 * environment and preference daemon to the base constructor.
 */
package com.dalnorix.icook.ad.home

import android.app.Application
import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.util.BuildEnvironment

class FPv2AdLoader(application: Application,
                   buildEnvironment: BuildEnvironment,
                   prefDaemon: PrefDaemon)
    : BaseAdLoader(application, buildEnvironment, prefDaemon)
