/*
 * Turns a flat list of shopping-list items into display sections. Mode 0 makes one section per
 * recipe id and servings pair. Mode 1 merges items with the same name and unit and makes one
 * section per ingredient category. Empty input or any other mode value gives an empty list. In
 * every section, unchecked items come before checked ones, and each part is alphabetical. The
 * expanded state of a section is read from collections held on the view model.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.shop.data.ShoppingListItem
import com.dalnorix.icook.shop.model.MergedShoppingListItem
import com.dalnorix.icook.shop.model.QuantityInfo
import com.dalnorix.icook.shop.model.ShoppingListSection
import com.dalnorix.icook.shop.util.QuantityParser

/**
 * 構建 section 列表
 *
 * mode 0：依食譜分組；mode 1：依食材分類合併
 */
internal fun ShoppingListItemVM.buildShoppingListSections(items: List<ShoppingListItem>, mode: Int): List<ShoppingListSection> = if (items.isEmpty()) emptyList() else when (mode) {
    // Items with the same recipe id but different servings go into separate sections. The sections
    // are then ordered by recipe id, with null ids last.
    0 -> items.groupBy { it.recipeId to it.servings }
        .map { (key, recipeItems) ->
            val recipeName = recipeItems.first().recipeName ?: defaultRecipeName ?: "沒有食譜"
            val servings = recipeItems.first().servings ?: 1
            // A section starts expanded unless its recipe id is in checkedItemIds. Sorting by name
            // and then by isChecked works because sortedBy is stable, so unchecked items stay
            // alphabetical ahead of checked ones.
            ShoppingListSection(
                title = recipeName,
                recipeId = key.first,
                servings = servings,
                isExpanded = !(key.first in checkedItemIds),
                items = recipeItems.map { item ->
                    MergedShoppingListItem(
                        name = item.name,
                        quantity = item.quantity,
                        unit = QuantityParser.parseQuantity(item.quantity).unit,
                        sourceCount = 1,
                        sourceItems = listOf(item),
                        category = item.category,
                        isCalculable = true,
                        isChecked = item.checkedAt != null && item.removedAt == null
                    )
                }.sortedBy { it.name }.sortedBy { it.isChecked }
            )
        }.sortedWith(compareBy(nullsLast<Long>()) { it.recipeId })

    1 -> {
        // Items are keyed by name plus parsed unit, with an empty string when there is no unit.
        // This keeps a unitless entry apart from the same name with a unit.
        val mergedItems = items
            .groupBy { "${it.name}_${QuantityParser.parseQuantity(it.quantity).unit ?: ""}" }
            .map { (_, sameItems) ->
                val first = sameItems.first()
                val quantityInfos = sameItems.map { QuantityParser.parseQuantity(it.quantity) }
                val mergedQuantity = when {
                    quantityInfos.isEmpty() -> QuantityInfo(unit = null, numericValue = null, originalText = "", isCalculable = false)
                    quantityInfos.size == 1 -> quantityInfos.first()
                    else -> {
                        // 全部可計算且單位相同時才加總數值，否則以文字串接
                        val firstInfo = quantityInfos.first()
                        // If any entry is not calculable, or its unit differs from the first
                        // entry's unit, the original texts are joined with ", " instead of being
                        // summed.
                        if (!quantityInfos.all { firstInfo.isCalculable && it.isCalculable && firstInfo.unit == it.unit }) {
                            QuantityInfo(
                                unit = null,
                                numericValue = null,
                                originalText = quantityInfos.joinToString(", ") { it.originalText },
                                isCalculable = false
                            )
                        } else {
                            quantityInfos.reduce { acc, other ->
                                val accValue = acc.numericValue
                                val otherValue = other.numericValue
                                val unit = acc.unit
                                // A calculable entry can still have a null numericValue. That pair
                                // then falls back to joined text, and every later step keeps
                                // joining because the accumulator is no longer calculable.
                                if (acc.isCalculable && other.isCalculable && accValue != null && otherValue != null && unit == other.unit) {
                                    val sum = otherValue + accValue
                                    // Whole sums print without decimals, others with two: 2 g plus
                                    // 3 g gives 5.0 and the text "5 g", while 1.5 g plus 1 g gives
                                    // "2.50 g".
                                    var text = if (sum % 1.0 == 0.0) sum.toInt().toString() else "%.2f".format(sum)
                                    if (unit != null) {
                                        text = "$text $unit"
                                    }
                                    QuantityInfo(unit = unit, numericValue = sum, originalText = text, isCalculable = true)
                                } else {
                                    QuantityInfo(
                                        unit = null,
                                        numericValue = null,
                                        originalText = "${acc.originalText}, ${other.originalText}",
                                        isCalculable = false
                                    )
                                }
                            }
                        }
                    }
                }

                // isCalculable is true only when there is a single source item, even after
                // quantities were summed. isChecked needs every source item to be checked and not
                // removed.
                MergedShoppingListItem(
                    name = first.name,
                    quantity = mergedQuantity.originalText,
                    unit = mergedQuantity.unit,
                    sourceCount = sameItems.size,
                    sourceItems = sameItems,
                    category = first.category,
                    isCalculable = sameItems.size == 1,
                    isChecked = sameItems.all { it.checkedAt != null && it.removedAt == null }
                )
            }
            .groupBy { it.category ?: "未分類" }

        // Section titles and their order come from the entries of ingredientItems, not from
        // mergedItems. A title with no merged items gives an empty section, and a section starts
        // expanded unless its title is in selectedItems.
        ingredientItems.map { (title, _) ->
            ShoppingListSection(
                title = title,
                category = title,
                isExpanded = !(title in selectedItems),
                items = mergedItems[title]
                    .orEmpty()
                    .sortedBy { it.name }
                    .sortedBy { it.isChecked }
            )
        }
    }

    else -> emptyList()
}
