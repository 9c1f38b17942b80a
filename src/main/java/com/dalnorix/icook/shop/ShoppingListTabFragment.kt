/*
 * Shows the shopping-list tab: a sticky-header list drawn by ShoppingListController, a
 * swipe-to-refresh, two filter buttons and a collapsible field for typing new ingredient names.
 * User actions go to the activity-scoped ShoppingListVM, which answers through LiveData.
 * setLiveData turns each answer into a model rebuild, a progress change, a dialog, a bottom sheet
 * or an undo snackbar. A deletion disappears from the list at once, but the view model is told to
 * confirm it only when the snackbar closes without its undo action. The binding and the controller
 * exist only while the view exists, and every handler assumes a live view.
 */
package com.dalnorix.icook.shop

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.preference.PreferenceManager
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.analytic.TrackScreenView
import com.dalnorix.icook.databinding.FragmentShoppingListBinding
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment
import com.dalnorix.icook.shop.data.ingredientCategories
import com.dalnorix.icook.shop.model.IngredientWithLayerFlag
import com.dalnorix.icook.shop.model.ListHeaderInfoAndMultipleLayerIngredients
import com.dalnorix.icook.vip.VIPEntryConstants
import com.dalnorix.icook.vip.VIPFeatureDialogFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Fragment for the tab. It reports its screen name for analytics through TrackScreenView and gets
 * its dependencies from Koin.
 */
class ShoppingListTabFragment :
    RxFragment(),
    TrackScreenView,
    KoinComponent {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentShoppingListBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView or after onDestroyView, so only
     * code that runs during the view's lifetime may use it.
     */
    private val binding get() = _binding!!
    val analyticsDaemon: AnalyticsDaemon by inject()
    /**
     * Screen name reported for this fragment; onResume also sends the same value as an event.
     */
    override fun getScreenName(): String {
        return "v2_shopping_list"
    }

    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so other fragments of
     * that activity get the same instance and state.
     */
    private val shoppingListVm: ShoppingListVM by sharedViewModel()
    /**
     * Built in onViewCreated. The LiveData handlers rely on it being assigned before they first
     * run.
     */
    lateinit var shoppingListController: ShoppingListController
    /**
     * Assigned in initIngredientOptions. showQuantityEditor hands it to every quantity editor so
     * that edits reach the view model.
     */
    private lateinit var onQuantityEditedListener: IngredientQuantityEditorDialogFragment.OnQuantityEditedListener
    /**
     * Menu for checked items and list headers. Its only entry is Remove, so index 0 always means
     * remove.
     */
    private val shoppingListOptions = ArrayList<String>()
    /**
     * Menu for unchecked ingredients, in a fixed order: 0 edit quantity, 1 edit category, 2
     * remove. The click listeners below hard-code these indices, so reordering this list means
     * changing them too.
     */
    private val ingredientOptions = ArrayList<String>()

    /**
     * Attached while the progress bar is shown. After each finished model build it tells the view
     * model the list was built, until the ShowShoppingList branch detaches it.
     */
    private val shoppingListBuildListener = OnModelBuildFinishedListener {
        shoppingListVm.shoppingListBuilt()
    }

    /**
     * Attached on ToggleCheckingStatus. After each finished build it asks the view model to
     * refresh ingredients, until the NotifyDataSetChangedDelay branch detaches it.
     */
    private val ingredientBuildListener = OnModelBuildFinishedListener {
        shoppingListVm.refreshIngredients()
    }

    /**
     * Back handler for the input field. It starts enabled but is registered with the dispatcher
     * only in showInputField, and hideInputField disables it so that later back presses reach the
     * activity.
     */
    private val pressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Closing the field is the whole effect. The press is consumed even if the field is
            // already hidden.
            if (binding.layoutInputField.isVisible) {
                hideInputField()
            }
        }
    }

    // region show Dialog
    private fun showListDialog(
        title: String,
        items: ArrayList<String>,
        listener: DialogInterface.OnClickListener
    ) {
        // Shared helper for the item action menus. The listener receives the tapped row index,
        // which each caller maps onto the options list it passed in.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(items.toTypedArray(), listener)
            .show()
    }

    /**
     * Overflow menu for the whole tab: index 0 shares the list, and index 1 asks for confirmation
     * before clearing everything.
     */
    private fun showOptionsDialog() {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.shopping_list_tab))
            .setItems(
                arrayOf(
                    getString(R.string.share),
                    getString(R.string.shopping_list_clear_all)
                )
            ) { _, which ->
                when (which) {
                    0 -> {
                        // Passes the localized header, footer and fallback category label to the
                        // view model's share call.
                        shoppingListVm.shareList(
                            getString(R.string.shopping_list_share_header),
                            getString(R.string.shopping_list_share_footer),
                            getString(R.string.shopping_list_default_header_category)
                        )
                    }
                    1 -> {
                        // Clearing is destructive, so it goes through a confirmation dialog
                        // instead of calling the view model directly.
                        showClearAllConfirm()
                    }
                }
            }
            .show()
    }

    /**
     * Confirmation for clear-all. Only the positive button calls clearAll; cancel, back or tapping
     * outside leave the list as it is.
     */
    private fun showClearAllConfirm() {
        AlertDialog.Builder(context)
            .setMessage(R.string.shopping_list_clear_all_message)
            .setCancelable(true)
            .setPositiveButton(
                R.string.shopping_list_clear_all
            ) { dialog, _ ->
                shoppingListVm.clearAll()
                dialog.dismiss()
            }
            .setNegativeButton(
                R.string.cancel
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Opens a bottom sheet for a description string, passed under the "description" key, on the
     * activity's fragment manager.
     */
    private fun showDescriptionSheet(description: String) {
        val bundle = Bundle()
        bundle.putString("description", description)
        ShoppingListDescriptionBottomDialogFragment.newInstance(bundle)
            .show((activity as AppCompatActivity).supportFragmentManager, "bottom")
    }

    /**
     * Dialog with a single dismiss button, shown when the view model raises emptyShareEvent.
     */
    private fun showEmptyShareHint() {
        AlertDialog.Builder(context)
            .setMessage(R.string.shopping_list_share_empty_hint)
            .setCancelable(true)
            .setPositiveButton(
                R.string.agree
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Opens the category picker. child is null when the tapped row is a top-level ingredient and
     * set when it is a nested one.
     */
    private fun showCategorySelector(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
        parent: IngredientWithLayerFlag,
        child: IngredientWithLayerFlag?
    ) {
        val bundle = Bundle()
        bundle.putSerializable("shoppingList", shoppingList)
        bundle.putSerializable("parent", parent)
        // putSerializable accepts null, so the "child" key is present in the bundle either way.
        bundle.putSerializable("child", child)
        IngredientCategorySelectorBottomDialogFragment.newInstance(bundle)
            .show((activity as AppCompatActivity).supportFragmentManager, "categorySelector")
    }

    // endregion

    // region Input field
    private fun showInputField() {
        // Swaps the action bar for the input field. hideInputField reverses exactly these
        // visibility changes.
        binding.layoutActions.isGone = true
        binding.layoutInputField.isVisible = true
        // The edit text takes focus before the keyboard opens, so typing lands in it.
        binding.editTextIngredientName.requestFocus()
        showKeyboard()
        binding.buttonAddIngredient.isVisible = true
        // The registration is bound to the view lifecycle owner, so the dispatcher drops the
        // callback when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, pressedCallback)
        // Re-enables the callback that hideInputField turned off the last time the field closed.
        pressedCallback.isEnabled = true
    }

    /**
     * Shows the intent-based share sheet. It is reached from the share sheet's "more" item, with
     * the same bundle.
     */
    private fun showIntentShareSheet(bundle: Bundle) {
        val bottomDialog =
            IntentActivitiesShareBottomSheetDialogFragment.newInstance(bundle)
        bottomDialog.show(
            childFragmentManager,
            "IntentActivitiesShareBottomSheetDialogFragment"
        )
    }

    /**
     * Opens the quantity editor for one ingredient. The result comes back through
     * onQuantityEditedListener, so initIngredientOptions must have run first.
     */
    private fun showQuantityEditor(ingredient: IngredientWithLayerFlag) {
        val dialog = IngredientQuantityEditorDialogFragment.newInstance(ingredient)
        dialog.setQuantityEditedListener(onQuantityEditedListener)
        dialog.show((activity as AppCompatActivity).supportFragmentManager, "editor")
    }

    /**
     * Wraps the share parameters under "share_event_param" and shows the share sheet as a child
     * fragment.
     */
    private fun showShareSheet(params: ShareEventParams) {
        val c = Bundle()
        c.putSerializable("share_event_param", params)
        val shareSheet = ShareBottomSheetDialogFragment.newInstance(c)
        // The same bundle is reused for the intent share sheet, so both sheets read identical
        // parameters.
        shareSheet.setOnMoreItemClickListener(object : ShareBottomSheetDialogFragment.OnMoreItemClickListener {
            override fun onMoreItemClick() {
                showIntentShareSheet(c)
            }
        })
        shareSheet.show(childFragmentManager, "share")
    }

    /**
     * Logs a vip_entry_click event tagged with the shopping-list page and the ingredient-view
     * entry, then shows the VIP feature dialog for that entry.
     */
    private fun showVipFeature() {
        val bundle = Bundle()
        bundle.putString("vip_entry_page", VIPEntryConstants.shoppingList)
        bundle.putString("vip_entry_name", VIPEntryConstants.ingredientView)
        analyticsDaemon.track("vip_entry_click", bundle)
        VIPFeatureDialogFragment.newInstance(
            VIPEntryConstants.clickVipModalIngredientView,
            VIPEntryConstants.shoppingList
        ).show(childFragmentManager, "VIPFeature")
    }

    /**
     * Forces the soft keyboard open. It is called right after the edit text takes focus.
     */
    private fun showKeyboard() {
        val manager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Hides the keyboard attached to the given view's window.
     */
    private fun hideKeyboard(v: View) {
        val manager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(v.windowToken, 0)
    }

    // endregion

    private fun initIngredientOptions() {
        // Clearing first keeps a second call, for example for a recreated view, from duplicating
        // the menu entries.
        shoppingListOptions.clear()
        ingredientOptions.clear()
        shoppingListOptions.add(getString(R.string.remove))
        ingredientOptions.add(getString(R.string.shopping_item_edit_quantity))
        ingredientOptions.add(getString(R.string.shopping_item_edit_category))
        ingredientOptions.add(getString(R.string.remove))
        // Quantity edits are forwarded unchanged to the view model.
        onQuantityEditedListener =
            object : IngredientQuantityEditorDialogFragment.OnQuantityEditedListener {
                override fun onQuantityEdited(ingredient: IngredientWithLayerFlag) {
                    shoppingListVm.updateQuantity(ingredient)
                }
            }
    }

    /**
     * Action menu for a nested ingredient. A checked child gets only Remove; an unchecked one gets
     * edit quantity, edit category and remove. Example: tapping row 1 on an unchecked child opens
     * the category picker with both the parent and the child.
     */
    private fun showChildCheckDialog(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
        parent: IngredientWithLayerFlag,
        child: IngredientWithLayerFlag,
        isChecked: Boolean
    ) {
        // The listener must match the options list chosen below; both branches key off the same
        // isChecked flag.
        val listener =
            if (isChecked) { // Ask if removing
                DialogInterface.OnClickListener { _, which ->
                    if (which == 0) {
                        shoppingListVm.removeChildIngredient(
                            shoppingList,
                            parent,
                            child
                        )
                    }
                }
            } else {
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        0 -> {
                            showQuantityEditor(
                                child
                            )
                        }
                        1 -> {
                            showCategorySelector(
                                shoppingList,
                                parent,
                                child
                            )
                        }
                        2 -> {
                            shoppingListVm.removeChildIngredient(
                                shoppingList,
                                parent,
                                child
                            )
                        }
                    }
                }
            }

        // The title joins name and quantity with a space; for example, name Eggs and quantity 6
        // give "Eggs 6".
        val title = child.name + " " + child.quantity
        val options = if (isChecked) shoppingListOptions else ingredientOptions
        showListDialog(title, options, listener)
    }

    /**
     * The header menu offers only Remove; choosing row 0 asks the view model to remove the whole
     * list.
     */
    private fun showHeaderActionDialog(shoppingList: ListHeaderInfoAndMultipleLayerIngredients) {
        val listener = DialogInterface.OnClickListener { _, which ->
            if (which == 0) {
                shoppingListVm.removeShoppingList(shoppingList)
            }
        }

        showListDialog(shoppingList.shoppingList?.name!!, shoppingListOptions, listener)
    }

    /**
     * Same menu logic as showChildCheckDialog, but for a top-level ingredient, so the category
     * picker gets a null child.
     */
    private fun showIngredientActionDialog(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
        ingredient: IngredientWithLayerFlag,
        isChecked: Boolean
    ) {
        val listener =
            if (isChecked) {
                DialogInterface.OnClickListener { _, which ->
                    if (which == 0) {
                        shoppingListVm.removeIngredient(
                            shoppingList,
                            ingredient
                        )
                    }
                }
            } else {
                DialogInterface.OnClickListener { _, which ->
                    when (which) {
                        0 -> {
                            showQuantityEditor(
                                ingredient
                            )
                        }
                        1 -> {
                            showCategorySelector(shoppingList, ingredient, null)
                        }
                        2 -> {
                            shoppingListVm.removeIngredient(
                                shoppingList,
                                ingredient
                            )
                        }
                    }
                }
            }

        // Same title format as for children: name, a space, then quantity.
        val title = ingredient.name + " " + ingredient.quantity
        val options = if (isChecked) shoppingListOptions else ingredientOptions
        showListDialog(title, options, listener)
    }

    /**
     * Collapses the input field back to the action bar. The visibility guard makes repeated calls
     * do nothing. That matters because back presses, tab hiding, the close button and the
     * CloseInputField response all call it.
     */
    fun hideInputField() {
        if (binding.layoutInputField.isVisible) {
            binding.layoutActions.isVisible = true
            binding.layoutInputField.isGone = true
            // Clears the typed text, so the field starts empty the next time it opens.
            binding.editTextIngredientName.text?.clear()
            hideKeyboard(binding.editTextIngredientName)
            binding.buttonAddIngredient.isGone = true
            // Disabled so that back presses no longer stop at this fragment while the field is
            // closed.
            pressedCallback.isEnabled = false
        }
    }

    // region LifeCycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment's container adds the returned root itself.
        _binding = FragmentShoppingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is no longer referenced while the
        // fragment itself lives on.
        _binding = null
    }

    /**
     * Runs when the fragment is hidden or shown without its view being destroyed. Hiding collapses
     * any open input field and its keyboard.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            hideInputField()
        }
    }

    override fun onResume() {
        super.onResume()
        // Attaches this screen to analytics and logs a screen event each time the tab resumes.
        analyticsDaemon.attach(this)
        analyticsDaemon.track("v2_shopping_list",null)

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // The keep-screen-on preference defaults to true, so the flag is set unless the user
        // turned the preference off. onStop clears the flag again.
        if (sharedPreferences.getBoolean("pref_insomnia", true)) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Notifies the view model each time the tab resumes.
        shoppingListVm.onResumed()
    }

    override fun onStop() {
        super.onStop()
        // Cleared unconditionally, so the keep-screen-on flag does not outlast the stopped tab,
        // whatever the preference says.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Wires the view: the option lists, the LiveData observers, the category names, the list
     * adapter and all input listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initIngredientOptions()
        // Observers bound to viewLifecycleOwner receive values only once that lifecycle is
        // started, which happens after this method returns. So the controller created below
        // already exists when a handler first runs.
        setLiveData()
        // Fills the view model's category name map with localized labels; entries whose key is
        // null are skipped.
        ingredientCategories().forEach {
            if (it.key != null) {
                shoppingListVm.categoryNames[it.key] =
                    requireContext().getString(it.strRes)
            }
        }

        // The sticky-header layout manager keeps section headers pinned while the list scrolls.
        binding.recyclerView.layoutManager = StickyHeaderLinearLayoutManager(requireContext())
        // The controller receives the activity and the shared view model, and its adapter backs
        // the recycler view.
        shoppingListController = ShoppingListController(requireActivity(), shoppingListVm)
        binding.recyclerView.setAdapter(shoppingListController.adapter)

        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                binding.swipeRefreshLayout.context,
                R.color.ic_red_color
            )
        )
        // A refresh request goes to the view model. The spinner is stopped in the ShowShoppingList
        // branch.
        binding.swipeRefreshLayout.setOnRefreshListener {
            shoppingListVm.refresh()
        }

        // The two filter buttons pass index 0 or 1 to the view model.
        binding.radioButtonFirstFilter.setOnClickListener {
            shoppingListVm.selectFilter(0)
        }

        binding.radioButtonSecondFilter.setOnClickListener {
            shoppingListVm.selectFilter(1)
        }

        binding.buttonShowInputField.setOnClickListener {
            showInputField()
        }

        // Handles the keyboard's Done key. Only text of 1 to 15 characters is submitted, and false
        // is then returned so the default editor action still runs; in every other case, true
        // consumes the action. Example: Done on an empty field or on a 16-character name does
        // nothing.
        binding.editTextIngredientName.setOnEditorActionListener { action, actionId, event ->
            if (action.text.length in 1..15 && actionId == EditorInfo.IME_ACTION_DONE) {
                shoppingListVm.submitNewIngredient(action.text.toString())
                false
            } else {
                true
            }
        }

        // Live length check, tied to the fragment lifecycle through RxLifecycle. textChanges emits
        // the current text on subscription, and skip(1) drops that first emission so that only
        // edits are checked.
        binding.editTextIngredientName.textChanges()
            .compose(bindToLifecycle())
            .skip(1)
            .map { count -> count.length }
            .subscribe { count ->
                if (count > 15) {
                    // Over 15 characters, the text turns to the error color and the overflow
                    // message appears. For example, at 16 characters the error shows, and deleting
                    // back to 15 restores black text and clears the error.
                    binding.editTextIngredientName.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ic_error_color
                        )
                    )
                    binding.textInputLayoutIngredientName.error = resources.getString(R.string.text_counter_overflow)
                } else {
                    binding.editTextIngredientName.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ic_black_color
                        )
                    )
                    binding.textInputLayoutIngredientName.error = null
                }
            }

        // The close button collapses the field the same way a back press does.
        binding.buttonCloseInputField.setOnClickListener {
            hideInputField()
        }

        // The add button passes the raw text, possibly null, to the view model, without the 1 to
        // 15 character check that the Done key applies.
        binding.buttonAddIngredient.setOnClickListener {
            shoppingListVm.addIngredient(binding.editTextIngredientName.text?.toString())
        }
    }
    // endregion

    companion object {
        /**
         * Factory that returns a fresh instance with no arguments.
         */
        fun newInstance() = ShoppingListTabFragment()
    }

    /**
     * Registers every view model observer on viewLifecycleOwner, so observers stop with the view
     * and are registered again for each new view.
     */
    private fun setLiveData() {
        // Each response carries its event in content; the when branches map each response type to
        // a UI reaction.
        shoppingListVm.responses.observe(viewLifecycleOwner, { response ->
            when (val event = response.content) {
                is ShoppingListVM.ShoppingListResponse.ShowProgressBar -> {
                    // Loading state: the build listener is attached before the build is requested,
                    // so this build's completion reaches the view model. The list stays hidden and
                    // the progress bar shows in the meantime.
                    shoppingListController
                        .addModelBuildListener(shoppingListBuildListener)
                    shoppingListController.setShoppingListVisible(false)
                    binding.progressBar.isGone = false
                    shoppingListController.requestModelBuild()
                }
                is ShoppingListVM.ShoppingListResponse.ShowShoppingList -> {
                    // Loaded state: the loading listener is detached first, so this build does not
                    // call shoppingListBuilt again. The list is then shown and both progress
                    // indicators are stopped.
                    shoppingListController
                        .removeModelBuildListener(shoppingListBuildListener)
                    shoppingListController.setShoppingListVisible(true)
                    binding.progressBar.isGone = true
                    binding.swipeRefreshLayout.isRefreshing = false
                    shoppingListController.requestModelBuild()
                }
                is ShoppingListVM.ShoppingListResponse.ToggleCheckingStatus -> {
                    // Checking was toggled: from now on, each completed build asks the view model
                    // to refresh ingredients.
                    shoppingListController
                        .addModelBuildListener(ingredientBuildListener)
                    shoppingListController.requestModelBuild()
                }
                is ShoppingListVM.ShoppingListResponse.NotifyDataSetChangedDelay -> {
                    // Stops the ingredient refresh listener before the next build is scheduled.
                    shoppingListController
                        .removeModelBuildListener(ingredientBuildListener)

                    // Epoxy's delayed build waits 300 ms before rebuilding the models.
                    shoppingListController.requestDelayedModelBuild(300)
                }
                is ShoppingListVM.ShoppingListResponse.NotifyDataSetChanged -> {
                    shoppingListController.requestModelBuild()
                }
                is ShoppingListVM.ShoppingListResponse.CloseInputField -> {
                    hideInputField()
                }
                is ShoppingListVM.ShoppingListResponse.DeleteShoppingList -> {
                    // The rebuild comes first so the removed list disappears, then undo is
                    // offered.
                    shoppingListController.requestModelBuild()
                    // Undo snackbar pattern shared by the three delete branches. The action
                    // restores the item, and any other dismissal, such as a timeout, a swipe or
                    // replacement by a newer snackbar, confirms the deletion in the view model.
                    Snackbar.make(
                        binding.layoutContent,
                        String.format(
                            getString(R.string.shopping_item_is_deleted),
                            event.header.shoppingList?.name
                        ),
                        Snackbar.LENGTH_LONG
                    )
                        .setActionTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ic_snackbar_action_color
                            )
                        )
                        .setAction(R.string.shopping_item_recover) {
                            // Restores the same header object carried by the event.
                            shoppingListVm.restoreShoppingList(event.header)
                        }
                        .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                            override fun onDismissed(transientBottomBar: Snackbar?, dismissEvent: Int) {
                                super.onDismissed(transientBottomBar, dismissEvent)
                                // Only a dismissal caused by the undo action skips confirmation;
                                // by then the restore call has already run.
                                if (dismissEvent != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                                    shoppingListVm.confirmDeleteShoppingList(event.header)
                                    shoppingListController.requestModelBuild()
                                }
                            }
                        })
                        .show()
                }
                is ShoppingListVM.ShoppingListResponse.DeleteIngredient -> {
                    // Same undo flow for a top-level ingredient. The event's list and ingredient
                    // identify what to restore or confirm.
                    shoppingListController.requestModelBuild()
                    Snackbar.make(
                        binding.layoutContent,
                        String.format(
                            getString(R.string.shopping_item_is_deleted),
                            event.ingredient.name
                        ),
                        Snackbar.LENGTH_LONG
                    )
                        .setActionTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ic_snackbar_action_color
                            )
                        )
                        .setAction(R.string.shopping_item_recover) {
                            shoppingListVm.restoreIngredient(event.list, event.ingredient)
                        }
                        .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                            override fun onDismissed(transientBottomBar: Snackbar?, dismissEvent: Int) {
                                super.onDismissed(transientBottomBar, dismissEvent)
                                if (dismissEvent != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                                    shoppingListVm.confirmDeleteIngredient(
                                        event.list,
                                        event.ingredient
                                    )
                                    shoppingListController.requestModelBuild()
                                }
                            }
                        }).show()
                }
                is ShoppingListVM.ShoppingListResponse.DeleteChildIngredient -> {
                    // Same flow for a nested ingredient; the list, parent and child all go to
                    // restore and confirm. On confirmation, this branch calls only the view model.
                    shoppingListController.requestModelBuild()
                    Snackbar.make(
                        binding.layoutContent,
                        String.format(
                            getString(R.string.shopping_item_is_deleted),
                            event.child.name
                        ),
                        Snackbar.LENGTH_LONG
                    )
                        .setActionTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ic_snackbar_action_color
                            )
                        )
                        .setAction(R.string.shopping_item_recover) {
                            shoppingListVm.restoreChildIngredient(event.list, event.parent, event.child)
                        }
                        .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                            override fun onDismissed(transientBottomBar: Snackbar?, dismissEvent: Int) {
                                super.onDismissed(transientBottomBar, dismissEvent)
                                if (dismissEvent != Snackbar.Callback.DISMISS_EVENT_ACTION) {
                                    shoppingListVm.confirmDeleteChildIngredient(
                                        event.list,
                                        event.parent,
                                        event.child
                                    )
                                }
                            }
                        }).show()
                }
                is ShoppingListVM.ShoppingListResponse.UpdateIngredientQuantity -> {
                    // After a quantity change, the list is rebuilt and a plain notice names the
                    // ingredient; no undo is offered.
                    shoppingListController.requestModelBuild()
                    Snackbar.make(
                        binding.layoutContent,
                        String.format(
                            getString(R.string.shopping_item_is_updated),
                            event.ingredient.name
                        ),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
                is ShoppingListVM.ShoppingListResponse.ShowDescriptionBottomSheet -> {
                    showDescriptionSheet(event.description)
                }
                is ShoppingListVM.ShoppingListResponse.OnHeaderActionClicked -> {
                    // Row actions come back from the view model as events, so the menus open here,
                    // where a context and fragment managers are available.
                    showHeaderActionDialog(event.header)
                }
                is ShoppingListVM.ShoppingListResponse.OnIngredientActionClicked -> {
                    showIngredientActionDialog(event.list, event.ingredient, event.checked)
                }
                is ShoppingListVM.ShoppingListResponse.OnChildIngredientActionClicked -> {
                    showChildCheckDialog(event.list, event.parent, event.child, event.checked)
                }
            }
        })

        // On this event, the first filter button is checked and the VIP feature dialog opens.
        shoppingListVm.firstEvent.observe(viewLifecycleOwner) {
            binding.radioButtonFirstFilter.isChecked = true
            showVipFeature()
        }

        // it is inserted into the created-item message; the list is then rebuilt.
        shoppingListVm.itemCreated.observe(viewLifecycleOwner, {
            Snackbar.make(
                binding.layoutContent,
                String.format(getString(R.string.shopping_item_is_created), it),
                Snackbar.LENGTH_SHORT
            ).show()
            shoppingListController.requestModelBuild()
        })

        // Show options
        shoppingListVm.optionsEvent.observe(viewLifecycleOwner, {
            // The options, share and empty-share events each just open their dialog or sheet.
            showOptionsDialog()
        })

        shoppingListVm.shareEvent.observe(viewLifecycleOwner, {
            showShareSheet(it)
        })
        shoppingListVm.emptyShareEvent.observe(viewLifecycleOwner, {
            showEmptyShareHint()
        })
    }
}
