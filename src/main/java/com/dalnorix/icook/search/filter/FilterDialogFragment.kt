/*
 * Shows a full-screen dialog with a transparent background that lists sort options for search
 * results, using a SearchResultVM shared with the host activity. onCreateView creates the binding
 * and onDestroyView clears it, so binding!! only works between those two calls. onViewCreated
 * builds a SortController whose items write the chosen sort into the shared view model, restart
 * the search and dismiss this dialog through SearchFilterListener. The sort header is shown only
 * while the first-launch preference is still true; that preference is then saved as false, so
 * later openings hide the header.
 */
package com.dalnorix.icook.search.filter

import app.text.TextHelper
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutCookingFilterDialogBinding
import com.dalnorix.icook.search.result.SearchResultVM
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import timber.log.Timber

class FilterDialogFragment : DialogFragment(), KoinComponent {
    private var binding: LayoutCookingFilterDialogBinding? = null
    private lateinit var sortController: SortController

    val searchResultVM: SearchResultVM by sharedViewModel()
    private val prefDaemon: PrefDaemon by inject()

    /**
     * Koin lookups from inject and sharedViewModel use the application-wide container.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature is only accepted before the window's content is set, so it runs here
        // rather than in onStart.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return layoutInflater.inflate(
            R.layout.layout_cooking_filter_dialog,
            container,
            false
        ).also {
            binding = LayoutCookingFilterDialogBinding.bind(it)
        }
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view hierarchy while the fragment instance lives on;
        // any binding!! after this throws.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // A transparent window background means only the inflated layout's own drawing is visible.
        window?.setBackgroundDrawable(
            ColorDrawable(
                requireContext().getColor(R.color.ic_transparent_color)
            )
        )
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        // Both dimensions are set to MATCH_PARENT, so the layout, including the background that
        // dismisses the dialog, fills the screen.
        val params = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The window only takes in the changed values when the attributes are assigned back to it.
        window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.bottomSheetBackgroundToDismiss.setOnClickListener {
            dismiss()
        }

        binding!!.filterRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
        }

        // The preference defaults to true, so a missing value counts as the first launch.
        if (prefDaemon.preferences.getBoolean("isFirstLaunchSearchResultPage", true)) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding!!.layoutSort)
            constraintSet.connect(
                binding!!.wrapperBtnSort.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            // Offset the sort button below the action bar
            val marginInPx = run {
                val tv = TypedValue()
                // If the theme has no actionBarSize, the margin is 0 and the button sits at the
                // top. For example, 56dp at density 3.0 becomes 168 px.
                if (requireContext().theme.resolveAttribute(
                        R.attr.actionBarSize,
                        tv,
                        true
                    )
                ) {
                    TypedValue.complexToDimensionPixelSize(
                        tv.data,
                        requireContext().resources.displayMetrics
                    )
                } else {
                    0
                }
            }
            constraintSet.connect(
                binding!!.wrapperBtnSort.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                marginInPx
            )
            // No connect call has any effect until the set is applied to layoutSort.
            constraintSet.applyTo(binding!!.layoutSort)
            // VIP users see the popularity label on the sort button, and everyone else sees the
            // date label.
            if (prefDaemon.isVip) {
                binding!!.btnSort.setDisplayText(
                    getString(
                        R.string.sort_by,
                        getString(R.string.sort_by_popularity)
                    )
                )
            } else {
                binding!!.btnSort.setDisplayText(
                    getString(
                        R.string.sort_by,
                        getString(R.string.sort_by_date)
                    )
                )
            }
            // Once this is saved, every later opening takes the else branch and hides layoutSort.
            TextHelper.saveBooleanPreference(
                prefDaemon,
                "isFirstLaunchSearchResultPage",
                false
            )
            binding!!.layoutSort.isVisible = true
        } else {
            binding!!.layoutSort.isVisible = false
        }

        // The listener hands this fragment to the controller, so item clicks can reset the search
        // and dismiss the dialog.
        sortController = SortController(
            searchResultVM,
            SearchFilterListener(this)
        )

        binding!!.filterRecyclerView.apply {
            // The adapter is attached before requestModelBuild, so the built rows appear in this
            // list.
            adapter = sortController.adapter
        }
        binding!!.bottomSheetFilterTitle.setText(R.string.select_sort)
        binding!!.bottomSheetFilterSubtitle.isVisible = true

        // This builds six sort rows, each followed by a divider.
        sortController.requestModelBuild()
    }

    class SearchFilterListener(override val fragment: FilterDialogFragment) :
        SortController.FilterListener

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // super.show throws IllegalStateException when the manager's state is already saved.
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            Timber.e(e)
            // Fall back to adding the dialog through a manual transaction
            val ft = manager.beginTransaction()
            // The isAdded check keeps the same fragment from being added a second time.
            if (!isAdded) {
                ft.add(this, tag)
            }
            // This commits even after state is saved, but the dialog may be lost if the activity
            // is recreated.
            ft.commitAllowingStateLoss()
        }
    }
}
