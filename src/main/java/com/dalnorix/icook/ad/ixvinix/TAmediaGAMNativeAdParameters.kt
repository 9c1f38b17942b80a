package com.dalnorix.icook.ad.ixvinix

/**
 * Declares no members and cannot be instantiated.
 */
abstract class TAmediaGAMNativeAdParameters
