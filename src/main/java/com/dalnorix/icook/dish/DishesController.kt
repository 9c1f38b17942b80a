/*
 * Builds the Epoxy models for a list of dishes: one item per dish, keyed by its id, then a loading
 * row while isLoadingMore is true. addDishes appends dishes and requests a rebuild. setDishes
 * replaces the list without requesting one, so the caller must trigger the rebuild. Tapping a dish
 * image opens DishActivity with the dish id, and tapping its user opens UserPageActivity with that
 * user's avatar, username and nickname.
 */
package com.dalnorix.icook.dish

import android.content.Context
import android.content.Intent
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.account.UserPageActivity
import com.dalnorix.icook.dish.modelview.DishItemViewModel_
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_

class DishesController(private val context: Context) : EpoxyController() {
    private var dishes: MutableList<Dish> = ArrayList()

    var isLoadingMore = false


    init {
        // Models that share an id, such as a dish added twice, are shown only once.
        setFilterDuplicates(true)
    }

    fun addDishes(dishes: List<Dish>) {
        this.dishes.addAll(dishes)
        requestModelBuild() // call buildModels() later
    }

    override fun buildModels() {
        val context = this.context

        for (dish in dishes) {
            DishItemViewModel_()
                    .id(dish.id)
                    .dish(dish)
                    .onImageClick(View.OnClickListener {
                        val intent = Intent(context, DishActivity::class.java)
                        intent.putExtra("id", dish.id)
                        context.startActivity(intent)
                    })
                    .btnUserClick(
                            View.OnClickListener {
                                // Requires dish.user to be non-null; otherwise the click throws.
                                val imageUrl = dish.user!!.avatarImageUrl
                                val username = dish.user!!.username
                                launchUserProfile(imageUrl, username, dish.user!!.nickname)
                            }
                    )

                    .also { add(it) }
        }

        // The loading row always comes after every dish. Changing isLoadingMore alone does not
        // rebuild the models.
        if (isLoadingMore) {
            LoadingMoreViewModel_()
                    .idLoadingMore()
                    .also { add(it) }
        }
    }

    fun setDishes(dishes: List<Dish>) {
        // Copies the given list, so later changes to the caller's list do not reach this
        // controller.
        this.dishes = ArrayList(dishes)
    }

    fun clear() {
        dishes.clear()
        requestModelBuild()
    }

    private fun launchUserProfile(imageUrl: String, username: String, nickname: String) {
        Intent()
                .setClass(context, UserPageActivity::class.java)
                .putExtra("imageUrl", imageUrl)
                .putExtra("username", username)
                .putExtra("nickname", nickname)
                .run { context.startActivity(this) }
    }

}
