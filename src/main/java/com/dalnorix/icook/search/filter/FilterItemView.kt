/*
 * Renders one sort option row: a title, a trial badge shown or hidden through its visibility, and
 * a leading icon on the title that reflects VIP status. The binding is created in onFinishInflate,
 * so every setter works only after inflation has finished. PrefDaemon is fetched from the global
 * Koin context only the first time a VIP feature checks the user's status.
 */
package com.dalnorix.icook.search.filter

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutFilterItemBinding
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class FilterItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), KoinComponent {
    /**
     * SYNCHRONIZED makes concurrent first accesses resolve PrefDaemon only once.
     */
    private val prefDaemonLazy: Lazy<PrefDaemon> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PrefDaemon>()
    }
    private val prefDaemon: PrefDaemon by prefDaemonLazy
    lateinit var binding: LayoutFilterItemBinding

    override fun getKoin(): Koin = GlobalContext.get()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LayoutFilterItemBinding.bind(this)
    }

    fun setTitle(label: CharSequence?) = binding.textFilterItemName.run {
        text = label
    }

    fun setIsTrial(isTrial: Boolean) {
        binding.textBadgeTrial.isVisible = isTrial
    }

    /**
     * A VIP feature shows a VIP badge for VIP users and a gray lock for everyone else. Passing all
     * zeros for a non-VIP feature clears any icon set earlier on this view.
     */
    fun setIsVipFeature(isVipFeature: Boolean) {
        if (isVipFeature) {
            if (isVip()) {
                binding.textFilterItemName.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_vip_badge_small,
                    0,
                    0,
                    0
                )
            } else {
                binding.textFilterItemName.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_lock_gray_18dp,
                    0,
                    0,
                    0
                )
            }
        } else {
            binding.textFilterItemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun isVip(): Boolean = prefDaemon.isVip
}
