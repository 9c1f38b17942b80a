/*
 * An Epoxy model that binds an AdWrapV3 into a RecipesHybridAdView and, after each bind, lays the
 * view out for the ad type the wrapper resolves to: hidden for no ad, an inflated native template,
 * or a publisher banner moved into its container. bind copies the wrapper and ready listener onto
 * the view, handlePostBind builds the layout from them, and unbind clears the listener and
 * releases the wrapper. equals and hashCode cover the wrapper and only whether a listener is set,
 * and Epoxy uses them to decide whether to rebind. adWrapV3 must be set before the model is added
 * to a controller.
 */
package com.dalnorix.icook.ad.recipes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.google.android.gms.ads.nativead.NativeAdView
import com.dalnorix.icook.R
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.ad.AdWrapV3.AdType
import com.dalnorix.icook.ad.AdvertiseDebugTool
import com.dalnorix.icook.ad.ImpressionHelper
import com.dalnorix.icook.ad.bindAdvertiser
import com.dalnorix.icook.detachFromParent
import com.dalnorix.icook.hide
import com.dalnorix.icook.show
import timber.log.Timber
import java.util.BitSet

/**
 * A Model is a separate, testable unit representing a view in a layout.
 */
open class RecipesHybridAdViewModel_() : EpoxyModel<RecipesHybridAdView>(), GeneratedModel<RecipesHybridAdView> {

  /**
   * Required: addTo throws unless the adWrapV3 setter below has run.
   */
  var adWrapV3: AdWrapV3? = null

  /**
   * Bit 1 records that adWrapV3(...) was called, and addTo checks that bit.
   */
  val assignedAttributes = BitSet(2)

  var adReadyListener: AdWrapV3.OnAdReadyListener? = null

  /**
   * Runs after bind, so view.adWrapV3 and view.listener already hold this model's values.
   */
  override fun handlePostBind(view: RecipesHybridAdView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    when (view.adWrapV3.resolveAdType()) {
      AdType.NO_AD -> {
        // When the debug impression message is enabled, the empty slot stays visible so the debug
        // text can be drawn on it.
        if (!view.prefDaemon.isShowAdImpressionMessage()) {
          view.hide()
        }
        // Hands the listener to the wrapper's cache observation; nothing is registered when the
        // model has no listener.
        view.listener?.let { view.adWrapV3.observeCache(it) }
      }
      AdType.NATIVE_AD -> {
        val nativeAdView = view.findViewById<NativeAdView>(R.id.ad_native_container)
        // Inflates only when the view is empty or holds some other layout, such as a publisher
        // container from an earlier bind; otherwise the existing native template is reused.
        if (view.childCount == 0 || nativeAdView == null) {
          view.removeAllViews()
          LayoutInflater.from(view.context).inflate(R.layout.recipes_native_ad_container,
              view, false).apply {
            view.addView(this, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
          }
          // Registers the asset views with NativeAdView so the ads SDK can tie clicks and
          // impressions to them.
          view.findViewById<NativeAdView>(R.id.ad_native_container)!!.apply {
            headlineView = view.findViewById(R.id.home_ad_head_line)
            callToActionView = view.findViewById(R.id.home_ad_call_to_action)
            bodyView = view.findViewById(R.id.home_ad_body)
            adChoicesView = view.findViewById(R.id.home_ad_choices)
            mediaView = view.findViewById(R.id.home_ad_media)
            // An ImageView added later as media content gets adjustViewBounds, so its height
            // follows the image's aspect ratio.
            mediaView!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
              override fun onChildViewAdded(parent: View?, child: View?) {
                (child as? ImageView)?.adjustViewBounds = true
              }

              override fun onChildViewRemoved(parent: View?, child: View?) {
              }
            })
          }
        }
        // Any failure here, such as a missing view or a null nativeAd reaching !!, is logged and
        // the view is still shown.
        try {
          val nativeContainer = view.findViewById<NativeAdView>(R.id.ad_native_container)!!
          val nativeAd = view.adWrapV3.nativeAd
          nativeContainer.bindAdvertiser(
              nativeAd,
              view.findViewById<View>(R.id.advertiser)!!,
              view.findViewById<ImageView>(R.id.minevel_privacy_icon)!!
          )
          with(view.adWrapV3.nativeAd!!) {
            view.findViewById<TextView>(R.id.home_ad_head_line)!!.text = headline
            view.findViewById<TextView>(R.id.home_ad_body)!!.text = body
            view.findViewById<TextView>(R.id.home_ad_call_to_action)!!.text =
                callToAction

            // setNativeAd is called after the texts are filled, so the ad is bound to a template
            // that is already populated.
            view.findViewById<NativeAdView>(R.id.ad_native_container)!!.setNativeAd(this)
          }
        } catch (e: Exception) {
          Timber.d(e)
        }
        view.show()
      }
      AdType.PUBLISHER_AD -> {
        // Inflates the publisher container only when it is absent, for example when the view last
        // showed the no-ad or native layout.
        if (view.findViewById<View>(R.id.ad_publisher_container) == null) {
          view.removeAllViews()
          LayoutInflater.from(view.context).inflate(R.layout.recipes_publisher_ad_container,
              view, false).apply {
            view.addView(this, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
          }
        }
        // Swap only when there is an ad view whose id differs from the one last added here. The
        // same view is not re-added on rebind.
        if (view.adWrapV3.publisherAd != null && view.adWrapV3.publisherAd?.id != view.adViewId) {
          // 要移除已存在於container中的任何view
          view.adViewId?.takeIf { it != 0 }?.let { id ->
            view.findViewById<View>(id)?.detachFromParent()
          }

          when {
            // A banner without an id gets a generated one so that adViewId can find it again
            // later; a banner that already has an id is detached from whatever parent it currently
            // has before it is added here.
            view.adWrapV3.publisherAd?.id == View.NO_ID -> {
              view.adWrapV3.publisherAd!!.id = View.generateViewId()
            }
            view.adWrapV3.publisherAd != null -> {
              view.adWrapV3.publisherAd!!.detachFromParent()
            }
          }
          // Recorded so the next swap can find and detach this banner, and so a rebind with the
          // same ad skips the swap.
          view.adViewId = view.adWrapV3.publisherAd!!.id
          view.findViewById<FrameLayout>(R.id.ad_container)!!.addView(view.adWrapV3.publisherAd)

          // The VIP action opens the VIP landing page from the "noad" entry (as app/ads/handlers/ClickDispatcher case 2
          // does; that dispatcher is not built).
          view.findViewById<View>(R.id.text_vip_action)!!.setOnClickListener {
            it.context.startActivity(android.content.Intent(it.context, com.dalnorix.icook.vip.VIPLandingActivity::class.java)
                .putExtra("VIPEntry", "noad"))
          }
        }
        view.show()

      }
    }
    // The debug overlay is added for every ad type, after the layout above is in place.
    if (view.prefDaemon.isShowAdImpressionMessage())
      AdvertiseDebugTool.showDebugMessage(view, view.adWrapV3)

  }

  /**
   * Epoxy compares the model's current hashCode with the one it captured when the model was added,
   * and throws if they differ.
   */
  override fun handlePreBind(
      holder: EpoxyViewHolder,
      view: RecipesHybridAdView,
      position: Int
  ) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // Checked at add time so a missing wrapper fails while the model list is being built rather
    // than at bind, where adWrapV3!! would throw.
    if (!assignedAttributes.get(1)) {
      throw IllegalStateException("A value is required for adWrapV3")
    }
  }

  override fun bind(view: RecipesHybridAdView) {
    view.adWrapV3 = adWrapV3!!
    view.listener = adReadyListener
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is RecipesHybridAdViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    // Only the presence of a listener counts, so replacing one non-null listener with another
    // leaves the two models equal.
    if ((adReadyListener == null) != (other.adReadyListener == null)) {
      return false
    }
    if (adWrapV3 != other.adWrapV3) {
      return false
    }
    return true
  }

  /**
   * A partial rebind pushes only the fields that differ from the previous model; a swap between
   * two non-null listeners is not pushed, which matches equals.
   */
  override fun bind(view: RecipesHybridAdView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is RecipesHybridAdViewModel_) {
      bind(view)
      return
    }
    if (adWrapV3 != previouslyBoundModel.adWrapV3) {
      view.adWrapV3 = adWrapV3!!
    }
    if ((adReadyListener == null) != (previouslyBoundModel.adReadyListener
        == null)) {
      view.listener = adReadyListener
    }
  }

  override fun getDefaultLayout(): Int {
    return R.layout.model_recipes_hybrid_ad_large
  }

  override fun hashCode(): Int {
    // Combines the parent hash, a 1/0 flag for whether a listener is set, and the wrapper's hash,
    // which are the same fields equals compares.
    val result = (super.hashCode() * 28629151 + (if (adReadyListener != null) 1 else 0)) * 31
    return result + (adWrapV3?.hashCode() ?: 0)
  }

  /**
   * Always returns the full span count, so the ad fills a whole grid row; with 2 spans, for
   * example, it returns 2.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  override fun id(id: Long): RecipesHybridAdViewModel_ {
    super.id(id)
    return this
  }

  override fun onVisibilityChanged(
      percentVisibleHeight: Float,
      percentVisibleWidth: Float,
      visibleHeight: Int,
      visibleWidth: Int,
      view: RecipesHybridAdView
  ) {
  }

  /**
   * The helper is created on the first visibility event and then reused, and each Epoxy visibility
   * state is forwarded to it.
   */
  override fun onVisibilityStateChanged(visibilityState: Int, view: RecipesHybridAdView) {
    if(view.impressionHelper == null)
      view.impressionHelper = ImpressionHelper(view.adWrapV3)
    view.impressionHelper?.onScrollStateChanged(visibilityState)
  }

  /**
   * Drops the listener so the recycled view stops referring to it, then calls release on the
   * wrapper.
   */
  override fun unbind(view: RecipesHybridAdView) {
    view.listener = null
    view.adWrapV3.release()
  }

  override fun toString(): String {
    return "RecipesHybridAdViewModel_{" +
        "adReady_OnAdReadyListener=" + adReadyListener +
        ", adWrapV3_AdWrapV3=" + adWrapV3 +
        "}" +
         super.toString()
  }

  /**
   * onMutation runs before the field changes, so Epoxy's check against mutating a model that is
   * already added fires first.
   */
  fun adWrapV3(adWrapV3: AdWrapV3): RecipesHybridAdViewModel_ {
    assignedAttributes.set(1)
    onMutation()
    this.adWrapV3 = adWrapV3
    return this
  }

  fun adWrapV3(): AdWrapV3? = adWrapV3

  /**
   * Optional, so it sets no attribute bit.
   */
  fun adReadyListener(adReadyListener: AdWrapV3.OnAdReadyListener?): RecipesHybridAdViewModel_ {
    onMutation()
    this.adReadyListener = adReadyListener
    return this
  }

  /**
   * Unlike the id overloads, this returns nothing and cannot be chained.
   */
  fun idString(id: String?) {
    super.id(id)
  }

  override fun id(id: CharSequence?): RecipesHybridAdViewModel_ {
    super.id(id)
    return this
  }

  override fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?): RecipesHybridAdViewModel_ {
    super.spanSizeOverride(spanSizeCallback)
    return this
  }
}
