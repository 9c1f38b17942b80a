package com.dalnorix.icook.analytic

import org.koin.core.component.KoinComponent

/**
 * Only makes implementers KoinComponents; it declares no members.
 */
interface AnalyticsDaemon : KoinComponent
