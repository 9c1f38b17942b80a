/*
 * Shows a two-page meal-plan tutorial in a dialog with no title bar. Once the view exists, it
 * records in the planner's shared preferences that the tutorial was shown, builds both pages into
 * a ViewPager2 adapter and registers a page callback. The callback recolors the two dot indicators
 * and swaps the Next button for Done on the second page. Next jumps to page index 1 and Done
 * dismisses the dialog. The view binding exists only between onCreateView and onDestroyView, so
 * every binding use must fall inside that window.
 */
package com.dalnorix.icook.planner

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentDialogPlanTutorialBinding
import com.dalnorix.icook.databinding.FragmentDialogPlanTutorialItemBinding
import com.dalnorix.icook.planner.model.TutorialModel
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlanTutorialDialogFragment : RxDialogFragment(), KoinComponent {

    /**
     * Resolved lazily through Koin, so the instance is fetched on the first read of preference,
     * which happens in onViewCreated.
     */
    private val preferenceLazy = inject<PlannerPreference>()

    private val preference
        get() = preferenceLazy.value

    private var _binding: FragmentDialogPlanTutorialBinding? = null

    // Only valid between onCreateView and onDestroyView
    private val binding
        get() = _binding!!

    lateinit var adapter: PlanTutorialAdapter

    /**
     * Held as a field so a single callback instance is registered with the pager.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateIndicators(position)
        }
    }

    companion object {
        fun createInstance() = PlanTutorialDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must be requested before the dialog's content view is set, which happens later when the
        // fragment attaches its view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentDialogPlanTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be collected while the fragment lives on;
        // any binding read after this throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Written as soon as the view exists, so the flag is set even if the dialog is closed on
        // the first page; edit applies the change asynchronously by default.
        preference.sharedPreferences.edit { putBoolean("isTutorialShown", true) }
        setupPages()

        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        // Index 1 is the last page; the pager scrolls there and the callback then shows Done.
        binding.btnNextPage.setOnClickListener { _ ->
            binding.pager.setCurrentItem(1)
        }
        binding.btnDone.setOnClickListener { dismiss() }
    }

    /**
     * Position 0 highlights the first dot and shows Next; any other position highlights the second
     * dot and shows Done.
     */
    private fun updateIndicators(position: Int) {
        if (position == 0) {
            binding.dotFirstPage.setTextColor(ContextCompat.getColor(requireContext(),
                    R.color.ic_dot_selected))
            binding.dotSecondPage.setTextColor(ContextCompat.getColor(requireContext(),
                    R.color.ic_light_gray_color_a50))
            binding.btnNextPage.visibility = View.VISIBLE
            binding.btnDone.visibility = View.GONE
        } else {
            binding.dotFirstPage.setTextColor(ContextCompat.getColor(requireContext(),
                    R.color.ic_light_gray_color_a50))
            binding.dotSecondPage.setTextColor(ContextCompat.getColor(requireContext(),
                    R.color.ic_dot_selected))
            binding.btnNextPage.visibility = View.GONE
            binding.btnDone.visibility = View.VISIBLE
        }
    }

    @Suppress("DEPRECATION")
    private fun setupPages() {
        // fromHtml turns the numeric character entity into the dot glyph used by both indicators;
        // the one-argument form is deprecated, hence the suppression.
        binding.dotFirstPage.text = Html.fromHtml("&#9679;")
        binding.dotSecondPage.text = Html.fromHtml("&#9679;")
        // List order is pager order: index 0 gets the first image and strings, index 1 the second,
        // matching the indexes updateIndicators and Next assume.
        val items = ArrayList<TutorialModel>()
        val firstTitle = getString(R.string.meal_plan_tutorial_first_page_title)
        val firstDescription = getString(R.string.meal_plan_tutorial_first_page_description)
        items.add(TutorialModel(R.drawable.img_tutorial_1, firstTitle, firstDescription))
        val secondTitle = getString(R.string.meal_plan_tutorial_second_page_title)
        val secondDescription = getString(R.string.meal_plan_tutorial_second_page_description)
        items.add(TutorialModel(R.drawable.img_tutorial_2, secondTitle, secondDescription))
        // Also stored in the public lateinit field, which throws if read before onViewCreated.
        adapter = PlanTutorialAdapter(items)
        binding.pager.adapter = adapter
    }

    /**
     * Nested rather than inner, so it holds no reference to the fragment.
     */
    class PlanTutorialAdapter(private val items: List<TutorialModel>) : RecyclerView.Adapter<PlanTutorialAdapter.MyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val binding = FragmentDialogPlanTutorialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MyViewHolder(binding)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // All three views are set on every bind, so a recycled holder never keeps another
            // page's content.
            holder.binding.imgTutorial.setImageResource(items[position].image)
            holder.binding.textTutorialTitle.text = items[position].title
            holder.binding.textTutorialDescription.text = items[position].description
        }

        override fun getItemCount() = items.size

        inner class MyViewHolder(val binding: FragmentDialogPlanTutorialItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
