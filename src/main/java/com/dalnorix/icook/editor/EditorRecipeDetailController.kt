/*
 * Turns the recipe held by EditorRecipeDetailVM into an ordered Epoxy model list for the editor
 * screen, and routes each row's callbacks back into that same VM. buildModels reads the recipe and
 * emits rows in this order: the information row, the ingredients section with its groups and
 * ingredients, an add-group row, the steps section with dividers, an add-step row, the tips row,
 * then the delete row between two dividers. Text edits write straight into the mutable recipe
 * object and then call notifyDataChanged. Picker and confirmation requests are not handled here;
 * they go out as values on uiResponses. Drag long-clicks cast the context to
 * EditorRecipeDetailActivity, so the controller must be created with that activity.
 */
package com.dalnorix.icook.editor

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.editor.listener.OnIngredientGroupChangeListener
import com.dalnorix.icook.editor.listener.OnIngredientNameChangeListener
import com.dalnorix.icook.editor.listener.OnIngredientQuantityChangeListener
import com.dalnorix.icook.editor.listener.OnRecipeDescriptionChangeListener
import com.dalnorix.icook.editor.listener.OnRecipeNameChangeListener
import com.dalnorix.icook.editor.listener.OnRecipeTipsChangeListener
import com.dalnorix.icook.editor.listener.OnStepDescriptionChangeListener
import com.dalnorix.icook.editor.listener.OnStepUploadClickListener
import com.dalnorix.icook.editor.modelview.EditorRecipeAddItemViewModel_
import com.dalnorix.icook.editor.modelview.EditorRecipeDeleteViewModel_
import com.dalnorix.icook.editor.modelview.EditorRecipeInformationViewModel_
import com.dalnorix.icook.editor.modelview.EditorRecipeIngredientGroupViewModel_
import com.dalnorix.icook.editor.modelview.EditorRecipeIngredientViewModel_
import com.dalnorix.icook.editor.modelview.EditorRecipeSectionHeaderViewModel_
import com.dalnorix.icook.editor.modelview.EditorRecipeStepDividerViewModel_
import com.dalnorix.icook.editor.modelview.EditorRecipeStepViewModel_
import com.dalnorix.icook.editor.modelview.EditorRecipeTipsViewModel_
import com.dalnorix.icook.models.IngredientGroup

/**
 * Holds no list state of its own: every row is rebuilt from editorRecipeDetailVM.recipe on each
 * buildModels pass. The context is used for strings, the input method service and the drag-start
 * call on the activity.
 */
class EditorRecipeDetailController(
    private val context: Context,
    private val editorRecipeDetailVM: EditorRecipeDetailVM
) : EpoxyController() {

    init {
        // Epoxy then drops any model whose id repeats one already added in the same pass, keeping
        // the first, instead of failing the build.
        setFilterDuplicates(true)
    }

    /**
     * Row order follows the order of addTo calls. Most ids are built from list indexes, so
     * inserting or deleting an item shifts the ids of every item after it.
     */
    override fun buildModels() {
        // With no recipe loaded, the pass adds no models and the list is empty.
        editorRecipeDetailVM.recipe?.let { recipe ->
            EditorRecipeInformationViewModel_()
                .setInformation()
                .editorRecipeDetailVM(editorRecipeDetailVM)
                .coverUrl(recipe.cover?.largeURL)
                .isUploading(recipe.uploadStatus?.isUploading)
                .isUploadFailed(recipe.uploadStatus?.isUploadFailed)
                .name(recipe.name)
                .description(recipe.description)
                .videoStatus(editorRecipeDetailVM.selectedStepIndex)
                .cookTimeArray(editorRecipeDetailVM.cookTimeArray)
                .timePosition(editorRecipeDetailVM.durationOptions.indexOf(recipe.time))
                .servingsArray(editorRecipeDetailVM.servingsArray)
                .servingsPosition(recipe.servings ?: 0)
                .progress(recipe.uploadStatus?.progress)
                .onCoverUploadClickListener { _ ->
                    editorRecipeDetailVM.uiResponses.setValue(EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowCoverImagePicker)
                }
                .onRecipeNameFocusChangeListener { _, hasFocus ->
                    (hasFocus).takeIf { it }?.run {
                        // Only gaining focus matters here. Moving into any plain text field hides
                        // the custom quantity keyboard, and the same pattern repeats for the
                        // description, group, ingredient name and tips fields.
                        editorRecipeDetailVM.hideQuantityKeyboard(true)
                    }
                }
                .onRecipeNameChangeListener(object : OnRecipeNameChangeListener {
                    // The new text is copied into the recipe before notifyDataChanged, so the
                    // rebuild sees the edited name and does not reset the field.
                    override fun onRecipeNameChange(name: CharSequence) {
                        val nameString = name.toString()
                        editorRecipeDetailVM.recipe?.let {
                            it.name = nameString
                        }
                        editorRecipeDetailVM.notifyDataChanged()
                    }
                })
                .onRecipeDescriptionFocusChangeListener { _, hasFocus ->
                    (hasFocus).takeIf { it }?.run {
                        editorRecipeDetailVM.hideQuantityKeyboard(true)
                    }
                }
                .onRecipeDescriptionChangeListener(object : OnRecipeDescriptionChangeListener {
                    override fun onRecipeDescriptionChange(description: CharSequence) {
                        val descriptionString = description.toString()
                        editorRecipeDetailVM.recipe?.let {
                            it.description = descriptionString
                        }
                        editorRecipeDetailVM.notifyDataChanged()
                    }
                })
                .onVideoUploadClickListener { _ ->
                    editorRecipeDetailVM.uiResponses.setValue(EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowVideoPicker)
                }
                .onBtnDeleteVideoClickListener { _ ->
                    editorRecipeDetailVM.selectedStepIndex = 0
                    // Deleting the video resets selectedStepIndex to 0, which is also the value
                    // fed to videoStatus above. It also clears lastUnit and sets videoUploading
                    // before requesting a rebuild.
                    editorRecipeDetailVM.lastUnit = null
                    editorRecipeDetailVM.videoUploading = true
                    editorRecipeDetailVM.notifyDataChanged()
                }
                .onBtnUploadVideoClickListener { _ ->
                    editorRecipeDetailVM.uiResponses.setValue(EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowVideoPicker)
                }
                .onCookTimeSelectListener { parent, view, position, id ->
                    onCookTimeSelected(editorRecipeDetailVM, parent, view, position, id)
                }
                .onServingsSelectListener { parent, view, position, id ->
                    onServingsSelected(editorRecipeDetailVM, parent, view, position, id)
                }
                .addTo(this)

            // Section headers and other one-off rows use fixed string ids, so their identity stays
            // the same between rebuilds.
            EditorRecipeSectionHeaderViewModel_()
                .setId("headerIngredient")
                .header(R.string.editor_section_header_ingredient)
                .addTo(this)

            recipe.ingredientGroups?.forEachIndexed { groupIndex, ingredientGroup ->
                if (groupIndex > 0) {
                    // Group 0 gets no header row, so its ingredients sit directly under the
                    // ingredients section header and it offers no rename or delete control here.
                    // Every later group gets a header row with id "group1", "group2", and so on.
                    EditorRecipeIngredientGroupViewModel_()
                        .id("group$groupIndex")
                        .ingredientGroup(ingredientGroup.groupName)
                        .onBtnDeleteClickListener { view -> onDeleteIngredientGroupClick(editorRecipeDetailVM, groupIndex, view) }
                        .onIngredientGroupFocusChangeListener { _, hasFocus ->
                            (hasFocus).takeIf { it }?.run {
                                editorRecipeDetailVM.hideQuantityKeyboard(true)
                            }
                        }
                        .onIngredientGroupChangeListener(object : OnIngredientGroupChangeListener {
                            override fun onIngredientGroupChange(groupText: CharSequence) {
                                // Uses the groupIndex captured when this model was built. If the
                                // recipe or its group list is null, the safe calls skip the write,
                                // but the notify still runs.
                                editorRecipeDetailVM.recipe?.ingredientGroups?.get(groupIndex)?.groupName =
                                        groupText.toString()
                                editorRecipeDetailVM.notifyDataChanged()
                            }
                        })
                        .addTo(this)
                }

                // Ingredient ids combine both indexes. For example, the third ingredient of the
                // second group gets "group1_ingredient2", and isLastItem is true only where
                // ingredientIndex equals the group's lastIndex.
                ingredientGroup.ingredients.forEachIndexed { ingredientIndex, ingredient ->
                    EditorRecipeIngredientViewModel_()
                        .id("group${groupIndex}_ingredient$ingredientIndex")
                        .isShowCustomKeyboard(editorRecipeDetailVM.shouldUpdateQuantity(groupIndex, ingredientIndex, ingredient.quantity))
                        .groupIndex(groupIndex)
                        .ingredientIndex(ingredientIndex)
                        .isLastItem(ingredientIndex == ingredientGroup.ingredients.lastIndex)
                        .ingredientName(ingredient.name)
                        .ingredientQuantity(ingredient.quantity)
                        .ingredientQuantityNumberField(editorRecipeDetailVM.extractUnit(ingredient.quantity))
                        .ingredientQuantityUnitField(ingredient.quantity.let {
                            // A null or blank quantity gives an empty unit without running the
                            // regex. A quantity that quantityRegex does not match gives null.
                            // Otherwise the unit is capture group 5 of the first match.
                            if (it.isNullOrBlank()) "" else editorRecipeDetailVM.quantityRegex.find(it)?.groupValues?.get(5)
                        })
                        .onIngredientNameFocusChangeListener { _, hasFocus ->
                            (hasFocus).takeIf { it }?.run {
                                editorRecipeDetailVM.hideQuantityKeyboard(true)
                            }
                        }
                        .onIngredientNameChangeListener(object : OnIngredientNameChangeListener {
                            // This listener takes groupIndex and ingredientIndex as parameters
                            // supplied by the row, rather than the values captured in the
                            // enclosing loop.
                            override fun onIngredientNameChange(
                                groupIndex: Int,
                                ingredientIndex: Int,
                                name: CharSequence
                            ) {
                                editorRecipeDetailVM.recipe?.ingredientGroups?.get(groupIndex)?.ingredients?.get(
                                        ingredientIndex
                                )?.name = name.toString()
                                editorRecipeDetailVM.notifyDataChanged()
                            }
                        })
                        .onIngredientQuantityFocusChangeListener { _, hasFocus ->
                            (hasFocus).takeIf { it }?.run {
                                // Unlike the other fields, focusing the quantity field does not
                                // hide the custom keyboard. It records which ingredient now has
                                // focus.
                                editorRecipeDetailVM.setFocusedIngredient(groupIndex, ingredientIndex)
                            }
                        }
                        .onIngredientQuantityChangeListener(object :
                            OnIngredientQuantityChangeListener {
                            override fun onIngredientQuantityChange(groupIndex: Int,
                                                                    ingredientIndex: Int,
                                                                    quantity: CharSequence) {
                                val quantityString = quantity.toString()
                                // Only a missing recipe or group list is guarded. The ingredient
                                // itself is read with a plain index, so ingredientIndex must lie
                                // inside the list.
                                editorRecipeDetailVM.recipe?.ingredientGroups?.get(groupIndex)?.ingredients?.let { ingredients ->
                                    ingredients[ingredientIndex].quantity =
                                            quantityString
                                }
                                editorRecipeDetailVM.notifyDataChanged()
                            }
                        })
                        .onBtnDeleteClickListener { view -> onDeleteIngredientClick(editorRecipeDetailVM, groupIndex, ingredientIndex, view) }
                        .onDragHandleLongClickListener { _ ->
                            val activity = (context as EditorRecipeDetailActivity)
                            // Requires the context to be EditorRecipeDetailActivity; any other
                            // context makes this cast throw a ClassCastException.
                            activity.startDragFocusedItem()
                            // Returning false leaves the long click unconsumed, so the view's own
                            // long-click handling still runs after the drag starts.
                            false
                        }
                        .onIngredientQuantityTouchListener({ view, event ->
                            // Hide the soft keyboard as soon as the quantity field is touched
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                val inputMethodManager =
                                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                // Uses the touched view's window token and no flags.
                                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                            }
                            // Returning false lets the touch continue to the field, so it can
                            // still take focus and trigger the quantity focus listener above.
                            false
                        })
                        .addTo(this)
                }
            }

            EditorRecipeAddItemViewModel_()
                .withId("addIngredientGroup")
                .label(context.getString(R.string.editor_add_item_ingredient_group))
                .onItemClickListener { _ ->
                    val ingredientGroup = IngredientGroup()
                    ingredientGroup.apply {
                        this.groupName = ""
                        this.ingredients = mutableListOf()
                    }
                    // The empty group is passed to addEmptyIngredient before it is appended, so it
                    // joins the recipe already holding whatever that call adds.
                    EditorRecipeDetailVM.addEmptyIngredient(ingredientGroup)
                    // If the recipe has no group list, nothing is appended, yet the rebuild below
                    // is still requested.
                    editorRecipeDetailVM.recipe?.ingredientGroups?.add(ingredientGroup)
                    editorRecipeDetailVM.notifyDataChanged()
                }
                .addTo(this)

            EditorRecipeSectionHeaderViewModel_()
                .setId("headerStep")
                .header(R.string.editor_section_header_step)
                .addTo(this)

            // Dividers go only between steps. The first step has none before it, and a divider
            // with id "stepDivider1" precedes the second step.
            recipe.steps?.forEachIndexed { stepIndex, step ->
                if (stepIndex > 0) {
                    EditorRecipeStepDividerViewModel_()
                        .setId("stepDivider$stepIndex")
                        .addTo(this)
                }

                // Step rows are keyed by list index, e.g. "step0", while stepId and stepPosition
                // carry the step's own id and position fields.
                EditorRecipeStepViewModel_()
                    .id("step$stepIndex")
                    .editorRecipeDetailVM(editorRecipeDetailVM)
                    .stepId(step.id)
                    .stepIndex(stepIndex)
                    .stepPosition(step.position)
                    .coverUrl(step.cover?.largeURL)
                    .isUploading(step.uploadStatus?.isUploading)
                    .isUploadFailed(step.uploadStatus?.isUploadFailed)
                    .description(step.body)
                    .progress(step.uploadStatus?.progress)
                    .onStepUploadClickListener(object : OnStepUploadClickListener {
                        override fun onStepUploadClick(view: View, stepIndex: Int) {
                            // The picker request uses step.id and step.position taken from the
                            // step captured at build time, not the stepIndex argument passed to
                            // this method.
                            editorRecipeDetailVM.uiResponses.setValue(EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowStepImagePicker(step.id, step.position))
                        }
                    })
                    .onBtnDeleteClickListener { view -> onDeleteStepClick(editorRecipeDetailVM, stepIndex, view) }
                    .onDragHandleLongClickListener { _ ->
                        val activity = (context as EditorRecipeDetailActivity)
                        activity.startDragFocusedItem()
                        false
                    }
                    .onStepDescriptionFocusChangeListener { _, hasFocus, stepIndex ->
                        if (hasFocus) {
                            // The lambda's stepIndex parameter shadows the loop variable, so the
                            // value comes from the row. Gaining focus marks that step as selected.
                            editorRecipeDetailVM.selectedStepIndex = stepIndex
                        } else {
                            // Losing focus sets selectedStepIndex to -1 and clears lastUnit.
                            // Either branch rebuilds, and the information row's videoStatus
                            // changes with the new selectedStepIndex.
                            editorRecipeDetailVM.selectedStepIndex = -1
                            editorRecipeDetailVM.lastUnit = null
                        }
                        editorRecipeDetailVM.notifyDataChanged()
                    }
                    .onStepDescriptionChangeListener(object : OnStepDescriptionChangeListener {
                        override fun onStepDescriptionChange(stepIndex: Int, description: String) {
                            val descriptionString = description.toString()
                            editorRecipeDetailVM.recipe?.steps?.let { steps ->
                                steps[stepIndex]?.apply {
                                    this.body = descriptionString
                                }
                            }
                            editorRecipeDetailVM.notifyDataChanged()
                        }
                    })
                    .addTo(this)
            }

            // addStep changes the recipe, and the explicit notify below is what requests the
            // rebuild that shows the new step row.
            EditorRecipeAddItemViewModel_()
                .withId("addStep")
                .label(context.getString(R.string.editor_add_item_step))
                .onItemClickListener { _ ->
                    editorRecipeDetailVM.addStep()
                    editorRecipeDetailVM.notifyDataChanged()
                }
                .addTo(this)

            EditorRecipeSectionHeaderViewModel_()
                .setId("headerTips")
                .header(R.string.editor_section_header_tips)
                .addTo(this)

            // The tips row follows the same write-then-notify pattern as the name and description
            // fields, and its focus listener hides the quantity keyboard.
            EditorRecipeTipsViewModel_()
                .setTips()
                .tips(recipe.tips)
                .onRecipeTipsFocusChangeListener { _, hasFocus ->
                    (hasFocus).takeIf { it }?.run {
                        editorRecipeDetailVM.hideQuantityKeyboard(true)
                    }
                }
                .onRecipeTipsChangeListener(object : OnRecipeTipsChangeListener {
                    override fun onRecipeTipsChange(tips: CharSequence) {
                        val tipsString = tips.toString()
                        editorRecipeDetailVM.recipe?.let {
                            it.tips = tipsString
                        }
                        editorRecipeDetailVM.notifyDataChanged()
                    }
                })
                .addTo(this)

            // Fixed-id dividers frame the delete row: "dividerMiddle" above it and "dividerBottom"
            // below it.
            EditorRecipeStepDividerViewModel_()
                .setId("dividerMiddle")
                .addTo(this)

            EditorRecipeDeleteViewModel_()
                .withDefaultId()
                .onBtnDeleteClickListener { _ ->
                    editorRecipeDetailVM.uiResponses.setValue(EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowDeleteRecipeAlert(editorRecipeDetailVM.recipe?.publishedAt?.let {
                        true
                    }
                            ?: false))
                }
                .addTo(this)

            EditorRecipeStepDividerViewModel_()
                .setId("dividerBottom")
                .addTo(this)
        }
    }

    /**
     * Looks the model up by Epoxy id in the adapter. An unknown id returns 0, which cannot be told
     * apart from the first row, the information row.
     */
    fun getModelPosition(id: Long): Int {
        return adapter.getModelById(id)?.let { adapter.getModelPosition(it) } ?: 0
    }

    companion object {
        // The cook time and servings lists' choices.
        @JvmStatic
        fun onCookTimeSelected(editorRecipeDetailVM: EditorRecipeDetailVM, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Maps the spinner position back to a durationOptions entry, the reverse of
                    // the indexOf lookup used for timePosition. The position must lie within
                    // durationOptions.
                    editorRecipeDetailVM.recipe?.time =
                            editorRecipeDetailVM.durationOptions[position]
        }

        @JvmStatic
        fun onServingsSelected(editorRecipeDetailVM: EditorRecipeDetailVM, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    editorRecipeDetailVM.recipe?.let {
                        // Servings is stored as the chosen spinner position, not as a value read
                        // from servingsArray. Picking the third entry stores 2, and buildModels
                        // passes it back as servingsPosition, with null treated as 0.
                        it.servings = position
                    }
        }

        // The delete buttons of a later ingredient group, an ingredient and a step: each asks to confirm.
        @JvmStatic
        fun onDeleteIngredientGroupClick(editorRecipeDetailVM: EditorRecipeDetailVM, groupIndex: Int, view: View?) {
                            // The alert carries the group index and the group's ingredient count.
                            // For example, group 2 holding three ingredients sends (2, 3). A
                            // missing recipe, group list or group gives a count of 0.
                            editorRecipeDetailVM.uiResponses.setValue(EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowDeleteIngredientGroupAlert(groupIndex, editorRecipeDetailVM.recipe?.ingredientGroups?.get(groupIndex)?.ingredients?.size
                                    ?: 0))
        }

        @JvmStatic
        fun onDeleteIngredientClick(editorRecipeDetailVM: EditorRecipeDetailVM, groupIndex: Int, ingredientIndex: Int, view: View?) {
                            // Only requests confirmation through uiResponses. No ingredient is
                            // removed here, and the view argument is unused.
                            editorRecipeDetailVM.uiResponses.setValue(EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowDeleteIngredientAlert(groupIndex, ingredientIndex))
        }

        @JvmStatic
        fun onDeleteStepClick(editorRecipeDetailVM: EditorRecipeDetailVM, stepIndex: Int, view: View?) {
                        // Only sends the step index with the confirmation request. The step list
                        // is left unchanged here.
                        editorRecipeDetailVM.uiResponses.setValue(EditorRecipeDetailVM.EditorRecipeDetailResponse.ShowDeleteStepAlert(stepIndex))
        }
    }
}
