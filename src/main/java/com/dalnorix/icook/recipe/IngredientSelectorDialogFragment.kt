/*
 * A full-screen dialog turns a Recipe passed in its arguments into selectable ingredient groups
 * and shows them in a RecyclerView. onCreate fills the activity-scoped IngredientSelectorVM with
 * groupItems and ingredientCount before any view exists. onViewCreated then builds an
 * IngredientSelectorController over that same view model and rebuilds its models each time
 * dataSetChanges emits. Button clicks go to IngredientSelectorClickListener with indexes 0 to 3,
 * and a back press reports onCancelled to the listener before dismissing.
 */
package com.dalnorix.icook.recipe

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager

import app.recipe.handlers.IngredientSelectorClickListener
import app.eventhandler.UiEventHandler
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.databinding.LayoutIngredientSelectorBinding
import com.dalnorix.icook.fragments.BaseDialogFragment
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipe.model.SelectorGroupItem
import com.dalnorix.icook.recipe.model.SelectorIngredientItem
import com.dalnorix.icook.shop.ShoppingListItemVM
import com.dalnorix.icook.utils.EdgeToEdgeHelper

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.context.GlobalContext

class IngredientSelectorDialogFragment : BaseDialogFragment() {

    var binding: LayoutIngredientSelectorBinding? = null
    var listener: IngredientSelectorDialogListener? = null
    /**
     * Resolved from the global Koin container on first access only, with access synchronized.
     */
    val analyticsDaemonLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<AnalyticDaemonImp>()
    }

    /**
     * sharedViewModel scopes the view model to the host activity, so its state outlives this
     * dialog's view.
     */
    private val ingredientSelectorVmLazy = sharedViewModel<IngredientSelectorVM>()

    internal val shoppingListItemVmLazy = sharedViewModel<ShoppingListItemVM>()

    val viewModel: IngredientSelectorVM by ingredientSelectorVmLazy

    /**
     * Enabled in onAttach and disabled in onDetach, so back presses are intercepted only while the
     * fragment is attached.
     */
    private val pressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            listener?.onCancelled()
            dismissAllowingStateLoss()
        }
    }

    lateinit var controller: IngredientSelectorController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering with this fragment as lifecycle owner ties the callback's removal to the
        // fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
        pressedCallback.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)

        // A missing or non-Recipe argument returns early and leaves whatever the view model
        // already held.
        val recipe = arguments?.getSerializable(KEY_RECIPE) as? Recipe ?: return
        viewModel.apply {
            this.recipe = recipe
            // Clearing first keeps a second onCreate from appending duplicate groups.
            groupItems.clear()
            ingredientCount = 0
            val ingredients = arrayListOf<SelectorIngredientItem>()
            // Null ingredientGroups leaves groupItems empty and ingredientCount at 0.
            recipe.ingredientGroups?.forEach { group ->
                ingredientCount += group.ingredients.size
                // One scratch list is reused for every group, and ingredients with no id get id 0.
                ingredients.clear()
                group.ingredients.forEach { ingredient ->
                    ingredients.add(
                        SelectorIngredientItem(
                            id = ingredient.id ?: 0,
                            groupName = ingredient.groupName,
                            name = ingredient.name,
                            quantity = ingredient.quantity
                        )
                    )
                }
                // The group receives a copy of the scratch list; without the copy every group
                // would share one list that ends up holding only the last group's items.
                groupItems.add(
                    SelectorGroupItem(
                        name = group.groupName,
                        ingredients = ArrayList(ingredients)
                    )
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dropping the title has to happen here, before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutIngredientSelectorBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // After this, a back press still dismisses but no longer reaches onCancelled, since the
        // listener is null.
        listener = null
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        pressedCallback.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion holds because onCreateView has just set binding.
        binding!!.let { binding ->
            activity?.let {
                EdgeToEdgeHelper.applyEdgeToEdge(it, binding.contentFrame, false, it.getColor(R.color.ic_heavy_red_color), true)
            }

            binding.ingredientSelectorRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            controller = IngredientSelectorController(
                mainSectionTitle = getString(R.string.ingredient_main_section_title),
                ingredientSelectorVM = viewModel
            )
            binding.ingredientSelectorRecyclerView.adapter = controller.adapter
            binding.btnClose.setOnClickListener(IngredientSelectorClickListener(this, 0))
            binding.btnSelectAll.setOnClickListener(IngredientSelectorClickListener(this, 1))
            binding.btnUnSelectAll.setOnClickListener(IngredientSelectorClickListener(this, 2))
            binding.actionAddToShoppingList.setOnClickListener(IngredientSelectorClickListener(this, 3))

            // Observing with viewLifecycleOwner removes the observer with the view; each emission
            // rebuilds the controller's models, then passes the event on to UiEventHandler.
            viewModel.dataSetChanges.observe(viewLifecycleOwner) {
                controller.requestModelBuild()
                UiEventHandler(this, 2)(it)
            }
        }
    }

    override val screenName: String = "IngredientSelectorDialogFragment"

    interface IngredientSelectorDialogListener {

        fun onCancelled()
    }

    companion object {
        const val KEY_RECIPE = "recipe"
    }
}
