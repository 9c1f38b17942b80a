/*
 * Pager adapter backed by parallel fragment and title lists that addPage and clear keep in step.
 * Callers change the lists and then call notifyDataSetChanged, which refreshes the pager and then
 * tells the optional listener. Pages are looked up with indexOf, so a fragment no longer in the
 * list reports POSITION_NONE and is rebuilt. Only the third title can carry an image badge, chosen
 * by comparing the current time with a fixed cutoff.
 */
package com.dalnorix.icook.views.adapters

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalnorix.icook.R
import java.text.SimpleDateFormat
import java.util.Date

class HomePagerAdapter(private val context: Context, manager: FragmentManager) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private var pageChangeListener: PageChangeListener? = null

    fun addPage(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    fun clear() {
        fragments.clear()
        titles.clear()
    }

    fun setPageChangeListener(pageChangeListener: PageChangeListener?) {
        this.pageChangeListener = pageChangeListener
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        val index = fragments.indexOf(`object`)
        // A missing page (-1) reports POSITION_NONE, so the pager recreates it on
        // notifyDataSetChanged.
        return if (index < 0) POSITION_NONE else index
    }

    override fun getPageTitle(position: Int): CharSequence {
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        val date = sdf.parse("2023/01/01")!!
        val currentDate = Date()

        // Show a "new" badge after the third tab title until 2023/01/01
        if (currentDate.before(date) && position == 2) {
            // A trailing space is appended for the ImageSpan to replace: with a three-character
            // title, the span covers index 3 to 4 and leaves the text visible.
            val fullTitle = titles[position] + " "
            val spannableString = SpannableString(fullTitle)
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_new_badge_20dp)
            // Bounds are set to the intrinsic size so the span has a size to measure and draw.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val imageSpan = ImageSpan(drawable!!, ImageSpan.ALIGN_BOTTOM)
            spannableString.setSpan(imageSpan, spannableString.length - 1, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }
        return titles[position]
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        // Runs after super, so the listener sees a pager that is already updated.
        if (pageChangeListener != null) {
            pageChangeListener!!.onDataSetChanged()
        }
    }

    interface PageChangeListener {
        fun onDataSetChanged()
    }
}
