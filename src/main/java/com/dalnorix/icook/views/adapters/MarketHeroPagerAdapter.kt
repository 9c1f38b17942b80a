/*
 * Pages through market sliders, showing each as a hero view with a cover image that opens the
 * slider's link when tapped. The constructor inflates one view per slider up front, so heroViews,
 * firstBindFlags and sliders share indices and must stay the same length. The sliders list is
 * never re-read for size after construction. instantiateItem binds a cached view and attaches it,
 * and destroyItem only detaches it, so views are reused rather than inflated again.
 */
package com.dalnorix.icook.views.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.viewpager.widget.PagerAdapter

import com.facebook.drawee.view.SimpleDraweeView
import com.dalnorix.icook.R
import com.dalnorix.icook.market.Slider
import com.dalnorix.icook.utils.FrescoUtils

class MarketHeroPagerAdapter(
        private val context: Context,
        private val sliders: List<Slider>
) : PagerAdapter() {

    private val heroViews = ArrayList<View>()
    private val firstBindFlags = ArrayList<Boolean>()
    private val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    init {
        for (i in sliders.indices) {
            // Inflated with a null root, so the XML root's layout params are not applied and the
            // container supplies defaults when the view is added.
            val heroItemView = inflater.inflate(R.layout.market_hero_item, null)
            heroViews.add(heroItemView)
            firstBindFlags.add(true)
        }
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        // Pages are keyed by the view itself, because instantiateItem returns the view as the page
        // object.
        return view == o
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only detaches the cached view; it stays in heroViews for the next bind of this position.
        container.removeView(heroViews[position])
    }

    override fun getCount(): Int {
        return sliders.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val root = heroViews[position] as ViewGroup
        val slider = sliders[position]

        val cover = slider.image
        val content = slider.link
        val firstBind = firstBindFlags[position]

        val imgCover = root.findViewById<SimpleDraweeView>(R.id.img_cover)!!
        // The image and click listener are set again on every bind, replacing the ones from
        // earlier binds.
        FrescoUtils.loadImage(imgCover, cover.url)

        val layoutHeroItem = root.findViewById<RelativeLayout>(R.id.layout_hero_item)!!
        layoutHeroItem.setOnClickListener {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(content)))
        }

        // A view can have only one parent, so destroyItem must have removed this cached view
        // before it is added again.
        container.addView(heroViews[position])
        if (firstBind) {
            firstBindFlags[position] = false
        }

        return heroViews[position]
    }
}
