/*
 * Turns one ShoppingListDescription into an Epoxy list, where each section yields a header
 * followed by one row per recipe, and tapping a row opens that recipe's link. Models are built
 * once, from init.
 */
package com.dalnorix.icook.shop

import android.app.Activity
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.shop.model.ShoppingListDescription
import com.dalnorix.icook.shop.modelview.ShoppingListDescriptionHeaderViewModel_
import com.dalnorix.icook.shop.modelview.ShoppingListDescriptionItemViewModel_
import com.dalnorix.icook.utils.ICookUtils

class ShoppingListDescriptionController(private val activity: Activity, private val description: ShoppingListDescription) : EpoxyController() {

  init {
    // Models that share an id are filtered out rather than failing the build; header ids are
    // hashes of section names, so they can collide with recipe ids.
    setFilterDuplicates(true)
    requestModelBuild()
  }

  override fun buildModels() {
    description.lists.forEach { section ->
      ShoppingListDescriptionHeaderViewModel_()
          .id(section.section.hashCode())
          .title(section.section)
          .addTo(this)

      section.items.forEach { recipe ->
        ShoppingListDescriptionItemViewModel_()
            .id(recipe.id)
            .description(recipe.subtitle)
            .title(recipe.name)
            .itemClick { _ ->
              with(ICookUtils) { activity.openUrl(recipe.link) }
            }
            .addTo(this)
      }
    }
  }

}
