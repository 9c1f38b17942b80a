package com.dalnorix.icook.ad.ixvinix

import android.graphics.drawable.Drawable
import android.net.Uri

import com.google.android.gms.ads.formats.NativeAd

/**
 * A simple [NativeAd.Image] with a fixed drawable, URI and a scale of 1.
 */
internal class TAmediaGAMNativeMappedImage(private val drawable: Drawable, private val uri: Uri) : NativeAd.Image() {
  override fun getDrawable() = drawable

  /**
   * Fixed at 1.0 for every image, whatever the drawable's density.
   */
  override fun getScale() = 1.0

  override fun getUri() = uri
}
