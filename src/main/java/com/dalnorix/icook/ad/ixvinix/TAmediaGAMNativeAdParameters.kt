package com.dalnorix.icook.ad.ixvinix

/**
 * The native slot's server parameter, a JSON object: the TWM placement to request and the media
 * type the mapper sizes the ad's media by.
 */
class TAmediaGAMNativeAdParameters(
    val placement: String,
    val mediaType: TAmediaGAMCustomEvent.MediaType
)
