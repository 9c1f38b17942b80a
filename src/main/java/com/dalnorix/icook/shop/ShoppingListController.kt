package com.dalnorix.icook.shop

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.shop.model.MergedShoppingListItem
import com.dalnorix.icook.shop.model.ShoppingListSection
import com.dalnorix.icook.shop.modelview.ShoppingListEmptyViewModel_
import com.dalnorix.icook.shop.modelview.ShoppingListFooterViewModel_
import com.dalnorix.icook.shop.modelview.ShoppingListIngredientHeaderViewModel_
import com.dalnorix.icook.shop.modelview.ShoppingListItemView
import com.dalnorix.icook.shop.modelview.ShoppingListItemViewModel_
import com.dalnorix.icook.shop.modelview.ShoppingListRecipeHeaderViewModel_
import kotlinx.coroutines.launch

/**
 * The shopping list's rows (the class was missing; written from ShoppingListFragment's calls, the
 * header/item/footer models of shop/modelview and ShoppingItemFocusListener). Display mode 0 gives
 * each recipe a header (servings − / +) over its items, mode 1 each ingredient category; a
 * collapsed section shows only its header. Tapping an item checks it off (or back on), its delete
 * button moves it to the trash can; the footer counts the checked items and empties them,
 * and counts the trash can's items and opens it.
 */
class ShoppingListController(
    val activity: Activity,
    val callbacks: ShoppingListControllerCallbacks
) : EpoxyController() {

    interface ShoppingListControllerCallbacks {
        /** The fragment showing the list; the item rows' editors reach its keyboard through it. */
        val fragment: ShoppingListFragment

        fun onSectionToggled(displayMode: Int, section: ShoppingListSection)

        fun onServingsAdjusted(recipeId: Long?, delta: Int)
    }

    /** What an item row reports while its quantity is typed. */
    interface ShoppingListItemCallbacks {
        val controller: ShoppingListController

        fun onQuantityChanged(quantity: String)
    }

    private var sections: List<ShoppingListSection> = emptyList()
    private var displayMode = 1
    private var removedCount = 0
    private var checkedCount = 0

    /** The activity's list VM (BaseActivity.shoppingListVM), the instance the fragment shares. */
    private val viewModel: ShoppingListItemVM
        get() = (activity as BaseActivity).shoppingListVM

    fun setShoppingListSections(sections: List<ShoppingListSection>) {
        this.sections = sections
        requestModelBuild()
    }

    fun setDisplayMode(displayMode: Int) {
        this.displayMode = displayMode
        requestModelBuild()
    }

    fun setRemovedCount(count: Int) {
        removedCount = count
        requestModelBuild()
    }

    fun setCheckedCount(count: Int) {
        checkedCount = count
        requestModelBuild()
    }

    override fun buildModels() {
        if (sections.isEmpty()) {
            ShoppingListEmptyViewModel_().withId().addTo(this)
            return
        }
        sections.forEach { section ->
            if (displayMode == 0) {
                val servings = section.servings ?: 1
                ShoppingListRecipeHeaderViewModel_()
                    .id("recipe_${section.recipeId}_$servings")
                    .title(section.title)
                    .servings(servings)
                    .isExpanded(section.isExpanded)
                    .onItemClickListener { callbacks.onSectionToggled(displayMode, section) }
                    .onChevronClickListener { callbacks.onSectionToggled(displayMode, section) }
                    .onBtnDecreaseClickListener { callbacks.onServingsAdjusted(section.recipeId, servings - 1) }
                    .onBtnIncreaseClickListener { callbacks.onServingsAdjusted(section.recipeId, servings + 1) }
                    .addTo(this)
            } else {
                ShoppingListIngredientHeaderViewModel_()
                    .id("category_${section.title}")
                    .title(section.title)
                    .isExpanded(section.isExpanded)
                    .onItemClickListener { callbacks.onSectionToggled(displayMode, section) }
                    .addTo(this)
            }
            if (section.isExpanded) {
                val items = section.items.filterIsInstance<MergedShoppingListItem>()
                items.forEachIndexed { index, item ->
                    buildMergedItemModel(section, item, index == items.lastIndex)
                }
            }
        }
        ShoppingListFooterViewModel_()
            .withId()
            .checkedCount(checkedCount)
            .removedCount(removedCount)
            .onBtnShowRemovedListClickListener {
                ShoppingListRemovedListDialogFragment().show(callbacks.fragment.childFragmentManager, "RemovedList")
            }
            .onBtnRemoveAllCheckedItemsClickListener {
                viewModel.viewModelScope.launch { viewModel.removeAllCheckedItemsTask() }
            }
            .addTo(this)
    }

    private fun buildMergedItemModel(section: ShoppingListSection, item: MergedShoppingListItem, isLast: Boolean) {
        val itemCallbacks = object : ShoppingListItemCallbacks {
            override val controller: ShoppingListController
                get() = this@ShoppingListController

            override fun onQuantityChanged(quantity: String) {
                viewModel.quantityText = quantity
            }
        }
        ShoppingListItemViewModel_()
            .id("item_${section.title}_${item.sourceItems.joinToString("_") { it.id.toString() }}")
            .item(item)
            .shoppingListItemCallbacks(itemCallbacks)
            .displayMode(displayMode)
            .isLastItem(isLast)
            .onItemClickListener { view ->
                // Checking a merged row checks every item it stands for. The row is read as bound
                // now: a rebind keeps the listener of the first bind.
                val row = (view as ShoppingListItemView).item
                viewModel.viewModelScope.launch {
                    row.sourceItems.forEach { viewModel.toggleItemChecked(it.id, !row.isChecked) }
                }
            }
            .onBtnDeleteClickListener {
                viewModel.viewModelScope.launch {
                    item.sourceItems.forEach { viewModel.removeItem(it.id) }
                }
            }
            .addTo(this)
    }
}
