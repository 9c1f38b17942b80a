/*
 * Shows a bottom sheet with two actions, adding to the meal plan and adding to the shopping list.
 * For VIP users the meal-plan button gets an icon-font plan glyph; for others it gets a lock
 * drawable. Clicks on each button and cancelling the dialog are passed to listener objects along
 * with fixed integer arguments. The view binding exists only from onCreateView to onDestroyView.
 * If the normal show fails, show commits the fragment in a way that tolerates state loss.
 */
package com.dalnorix.icook.recipe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import app.recipe.handlers.DialogCancelListener
import app.recipe.handlers.PlanOptionClickListener
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutRecipeDetailPlanOptionsBinding
import com.dalnorix.icook.fragments.BaseBottomSheetDialogFragment
import com.dalnorix.icook.utils.renderIconFont
import org.koin.android.ext.android.inject
import timber.log.Timber

class PlanOptionsBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Koin's inject() is lazy, so PrefDaemon is resolved only when onViewCreated first reads
     * value.
     */
    private val prefDaemonLazy: Lazy<PrefDaemon> = inject()
    /**
     * Holds a value only between onCreateView and onDestroyView; the !! uses in onViewCreated
     * depend on that.
     */
    private var binding: LayoutRecipeDetailPlanOptionsBinding? = null

    var planOptionsDialogListener: PlanOptionsDialogListener? = null

    override fun getTheme() = R.style.CustomBottomSheetDialog

    override val screenName = "PlanOptionsBottomSheetDialogFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LayoutRecipeDetailPlanOptionsBinding.inflate(inflater, container, false).also {
            binding = it
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no destroyed views after its view is gone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (prefDaemonLazy.value.isVip) {
            val icon = requireContext().renderIconFont(
                getString(R.string.icon_plan_regular),
                20F,
                requireContext().getColor(R.color.ic_black_color)
            )
            binding!!.actionAddToMealPlan.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        } else {
            // The resource-id overload treats 0 as no drawable, so only the start side shows the
            // lock.
            binding!!.actionAddToMealPlan.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_lock_20dp,
                0,
                0,
                0
            )
        }

        // Each button passes the listener its own index, 0 or 1.
        binding!!.actionAddToMealPlan.setOnClickListener(
            PlanOptionClickListener(
                this,
                0
            )
        )
        binding!!.actionAddToShoppingList.setOnClickListener(
            PlanOptionClickListener(
                this,
                1
            )
        )
        dialog?.setOnCancelListener(DialogCancelListener(this, 1))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // The default show commits normally, which throws IllegalStateException once the
            // manager's state has been saved.
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            // Showing failed; add the fragment through a transaction of our own instead.
            Timber.e(e)
            val ft = manager.beginTransaction()
            // Guards against adding the fragment twice if the failed show had already added it.
            if (!isAdded) {
                ft.add(this, tag)
            }
            // Lets the dialog appear anyway, but it may not be restored if state is lost.
            ft.commitAllowingStateLoss()
        }
    }
}
