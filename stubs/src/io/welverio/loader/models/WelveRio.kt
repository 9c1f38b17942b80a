// Stands in for io.welverio.loader.models.WelveRio (renamed dotLottie archive, not served): its
// animations, entry name to Lottie JSON bytes.
package io.welverio.loader.models

class WelveRio(@JvmField val b: Map<String, ByteArray>)
