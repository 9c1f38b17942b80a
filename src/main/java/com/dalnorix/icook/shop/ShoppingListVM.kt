/*
 * Holds the shopping-list screen's state and turns user actions into storage calls and UI events.
 * The shared `lists` collection is filled by a load that runs on the IO dispatcher and is appended
 * on Main. Edits to check state, quantity, category or deletion then go to `repository` off the
 * main thread. Results reach the view as `ShoppingListResponse` values posted to `events`, plus a
 * few single-shot signals. A reload is a two-step cycle: `resetLists` clears the data and posts
 * `ShowProgressBar`, and `loadLists` refills it for the current `listType`.
 */
package com.dalnorix.icook.shop

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.ShoppingListModel
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.shop.ShoppingListVM.ShoppingListResponse.CloseInputField
import com.dalnorix.icook.shop.ShoppingListVM.ShoppingListResponse.DeleteChildIngredient
import com.dalnorix.icook.shop.ShoppingListVM.ShoppingListResponse.DeleteIngredient
import com.dalnorix.icook.shop.ShoppingListVM.ShoppingListResponse.DeleteShoppingList
import com.dalnorix.icook.shop.ShoppingListVM.ShoppingListResponse.NotifyDataSetChanged
import com.dalnorix.icook.shop.ShoppingListVM.ShoppingListResponse.OnChildIngredientActionClicked
import com.dalnorix.icook.shop.ShoppingListVM.ShoppingListResponse.OnHeaderActionClicked
import com.dalnorix.icook.shop.ShoppingListVM.ShoppingListResponse.OnIngredientActionClicked
import com.dalnorix.icook.shop.ShoppingListVM.ShoppingListResponse.ShowDescriptionBottomSheet
import com.dalnorix.icook.shop.ShoppingListVM.ShoppingListResponse.ShowProgressBar
import com.dalnorix.icook.shop.ShoppingListVM.ShoppingListResponse.ShowShoppingList
import com.dalnorix.icook.shop.ShoppingListVM.ShoppingListResponse.ToggleCheckingStatus
import com.dalnorix.icook.shop.ShoppingListVM.ShoppingListResponse.UpdateIngredientQuantity
import com.dalnorix.icook.shop.data.ShoppingList
import com.dalnorix.icook.shop.data.ShoppingListIngredient
import com.dalnorix.icook.shop.data.ShoppingListRepository
import com.dalnorix.icook.shop.model.IngredientWithLayerFlag
import com.dalnorix.icook.shop.model.ListHeaderInfoAndMultipleLayerIngredients
import com.dalnorix.icook.utils.ShoppingListUtils
import java.io.UnsupportedEncodingException
import com.google.gson.JsonParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies come from Koin through `inject()`, so they resolve lazily on first use rather than
 * at construction.
 */
class ShoppingListVM : ViewModel(), KoinComponent {

    companion object

    private val prefDaemon: PrefDaemon by inject()
    private val repository: ShoppingListRepository by inject()

    /**
     * The main channel to the view; each response is wrapped in `EventWraper` before being
     * assigned to `value`, which must happen on the main thread.
     */
    val events = MutableLiveData<EventWraper<ShoppingListResponse>>()
    /**
     * Fires an empty `Any()` when a non-premium user asks for category mode; carries no data.
     */
    val upsellEvent = SingleLiveEvent<Any>()
    val progressEvent = SingleLiveEvent<Any>()
    /**
     * Fires after an ingredient's quantity has been saved, alongside the
     * `UpdateIngredientQuantity` event on `events`.
     */
    val ingredientEvent = SingleLiveEvent<Any>()
    /**
     * Receives the finished share text built by `setShareInformation`.
     */
    val shoppingListEvent = SingleLiveEvent<Any>()

    /**
     * Headers in display order, each owning a mutable ingredient list. Load, add, delete and clear
     * all mutate this same instance in place, so the view's adapter sees changes only after a
     * notify event.
     */
    val lists = arrayListOf<ListHeaderInfoAndMultipleLayerIngredients>()
    val itemMap = linkedMapOf<Any, Any>()

    /**
     * The current load coroutine. Both loaders and `resetLists` cancel it first, so that a stale
     * load cannot append its results after the list was cleared.
     */
    private var loadJob: Job? = null

    /**
     * 0 groups ingredients by shopping list and 1 by category; `loadLists` ignores any other
     * value.
     */
    var listType = 0
        private set

    /**
     * Within each header, sorts by `pk` and then stably by `isChecked`, leaving unchecked items
     * first and pk order inside each group. Example: pk 1 checked, pk 2 unchecked, pk 3 unchecked
     * ends up as 2, 3, 1.
     */
    private fun sort() {
        lists.forEach {
            it.ingredients?.apply {
                sortWith(
                    compareBy<IngredientWithLayerFlag> { ingredient -> ingredient.pk }
                )
                sortWith(nullsFirst(compareBy<IngredientWithLayerFlag> { ingredient -> ingredient.isChecked }))
            }
        }
    }

    /**
     * URL-safe Base64 decoding. `Base64.decode` throws `IllegalArgumentException` on malformed
     * input, and the deep-link caller catches it.
     */
    private fun decodeBase64(data: String): String {
        val decodeByte = Base64.decode(data, Base64.URL_SAFE)
        return try {
            String(decodeByte, Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            throw IllegalStateException(e)
        }
    }

    /**
     * Appends rather than replaces, so callers are expected to have emptied `lists` through
     * `resetLists` beforehand. Otherwise the new headers follow the old ones.
     */
    private fun getListsOrderByCategory() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val categorized = repository.getCategorizedIngredients()
            // The append, the sort and the event all run on Main, so the view never sees a
            // half-filled list.
            withContext(Dispatchers.Main) {
                lists.addAll(categorized)
                sort()
                events.value = EventWraper(ShowShoppingList)
            }
        }
    }

    private fun getListsOrderByShoppingList() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val headers = repository.getShoppingListHeaders()
            withContext(Dispatchers.Main) {
                lists.addAll(headers)
                sort()
                events.value = EventWraper(ShowShoppingList)
            }
        }
    }

    /**
     * Closes the input field at once, then saves the ingredient into the default list (created if
     * needed) before placing it in memory.
     */
    fun newIngredient(name: String) {
        events.value = EventWraper(CloseInputField)

        viewModelScope.launch(Dispatchers.IO) {
            val listPk = repository.getOrCreateDefaultListPk()
            // The repository assigns the primary key; the returned `newIngredientPk` is what the
            // in-memory copy carries.
            val newIngredient = ShoppingListIngredient(null, listPk, name, "", null, null)
            val newIngredientPk = repository.addIngredient(newIngredient)
            val newIngredientDetail = IngredientWithLayerFlag(
                newIngredientPk, listPk, name, "", null, null, false, false, 1, null, false, null
            )

            // With nothing loaded there is no header to attach to, so the screen is reset and the
            // saved row appears on the next load.
            if (lists.isEmpty()) {
                resetLists()
            } else {
                val lastList = lists.last()
                when (listType) {
                    // In list mode, the item joins the last header only if that header's title is
                    // blank. A titled last header gets a fresh header built on `listPk`, which
                    // avoids placing the item under another list's name.
                    0 -> if (lastList.shoppingList?.title?.isNotBlank() == true) {
                        val newHeader = ListHeaderInfoAndMultipleLayerIngredients(
                            ShoppingList(listPk, "", null, "", ""),
                            null,
                            mutableListOf(newIngredientDetail),
                            false,
                            false
                        )
                        lists.add(newHeader)
                    } else {
                        lastList.ingredients?.add(newIngredientDetail)
                    }
                    // In category mode, the item joins the last group only when that group has no
                    // category. Otherwise it starts a new group with a null category.
                    1 -> if (lastList.category?.isNotBlank() == true) {
                        val newHeader = ListHeaderInfoAndMultipleLayerIngredients(
                            null,
                            null,
                            mutableListOf(newIngredientDetail),
                            true,
                            false
                        )
                        lists.add(newHeader)
                    } else {
                        lastList.ingredients?.add(newIngredientDetail)
                    }
                }
                // This sort runs before switching to Main, so the new item has already taken its
                // checked/pk position when the adapter refreshes.
                sort()
                withContext(Dispatchers.Main) {
                    events.value = EventWraper(NotifyDataSetChanged)
                }
            }
        }
    }

    /**
     * Only a null or blank entry closes the field; non-blank text leaves it open and creates
     * nothing.
     */
    fun checkInputName(inputString: String?) {
        if (inputString == null || inputString.isBlank()) {
            events.value = EventWraper(CloseInputField)
        }
    }

    /**
     * This and the next two click handlers only forward their arguments to the view as events,
     * with no state change.
     */
    fun onChildIngredientClicked(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
        parent: IngredientWithLayerFlag,
        child: IngredientWithLayerFlag,
        checked: Boolean
    ) {
        events.value =
            EventWraper(OnChildIngredientActionClicked(shoppingList, parent, child, checked))
    }

    fun onHeaderClicked(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients
    ) {
        events.value =
            EventWraper(OnHeaderActionClicked(shoppingList))
    }

    fun onIngredientClicked(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
        ingredient: IngredientWithLayerFlag,
        checked: Boolean
    ) {
        events.value = EventWraper(OnIngredientActionClicked(shoppingList, ingredient, checked))
    }

    /**
     * Category changes only matter for grouping, so list mode (`listType == 0`) skips both the
     * save and the reload.
     */
    fun onIngredientCategoryChanged(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
        parent: IngredientWithLayerFlag,
        child: IngredientWithLayerFlag?
    ) {
        if (listType == 0) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Saves the child when one is given, otherwise the parent. The full reset that follows
            // rebuilds the groups under the new category.
            repository.updateIngredient(child ?: parent)
            withContext(Dispatchers.Main) {
                resetLists()
            }
        }
    }

    /**
     * Loads directly when nothing is held. Otherwise it only clears and shows progress, leaving
     * the reload to a later `loadLists` call.
     */
    fun refreshLists() {
        if (lists.isEmpty()) {
            loadLists()
        } else {
            resetLists()
        }
    }

    /**
     * Undoes a pending child deletion by clearing the flag on the child, its parent and the
     * header, because marking may have set all three.
     */
    fun uncheckChildIngredient(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
        parent: IngredientWithLayerFlag,
        child: IngredientWithLayerFlag
    ) {
        child.temptToDelete = false
        parent.temptToDelete = false
        shoppingList.temptToDelete = false
        events.value = EventWraper(NotifyDataSetChanged)
    }

    fun uncheckIngredient(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
        ingredient: IngredientWithLayerFlag
    ) {
        ingredient.temptToDelete = false
        shoppingList.temptToDelete = false
        events.value = EventWraper(NotifyDataSetChanged)
    }

    fun uncheckListHeader(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients
    ) {
        shoppingList.temptToDelete = false
        events.value = EventWraper(NotifyDataSetChanged)
    }

    /**
     * Cancels any in-flight load before clearing, then posts `ShowProgressBar` through a Main
     * launch so it can be called from IO coroutines, as `newIngredient` and the deep-link path do.
     */
    fun resetLists() {
        loadJob?.cancel()
        lists.clear()
        viewModelScope.launch(Dispatchers.Main) {
            events.value = EventWraper(ShowProgressBar)
        }
    }

    /**
     * Builds one line per header and one per ingredient between `header` and `footer`. Example:
     * header "H", one list titled "Week" holding eggs and milk, footer "F" gives
     * "H\nWeek\neggs\nmilk\nF".
     */
    fun setShareInformation(
        header: String,
        footer: String,
        defaultCategory: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val shareText = buildString {
                append(header)
                lists.forEach { list ->
                    append('\n')
                    // The fallback happens only on null. A header with an empty title prints an
                    // empty line rather than the category or `defaultCategory`.
                    append(list.shoppingList?.title ?: list.category ?: defaultCategory)
                    list.ingredients?.forEach { ingredient ->
                        append('\n')
                        append(ingredient.ingredientName)
                    }
                }
                append('\n')
                append(footer)
            }
            withContext(Dispatchers.Main) {
                shoppingListEvent.value = shareText
            }
        }
    }

    fun showDescription(description: String) {
        events.value = EventWraper(ShowDescriptionBottomSheet(description))
    }

    fun sortIngredients() {
        viewModelScope.launch(Dispatchers.IO) {
            sort()
            withContext(Dispatchers.Main) {
                events.value = EventWraper(NotifyDataSetChanged)
            }
        }
    }

    /**
     * Marks the child, then keeps the parent marked only if every child is marked. Example:
     * children A marked and B unmarked leave the parent unmarked.
     */
    fun markChildIngredientDeleted(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
        parent: IngredientWithLayerFlag,
        child: IngredientWithLayerFlag
    ) {
        child.temptToDelete = true
        parent.temptToDelete = true
        parent.ingredients?.takeIf { it.isNotEmpty() }?.forEach {
            parent.temptToDelete = parent.temptToDelete && it.temptToDelete
        }
        // The header is marked only when this parent is its sole ingredient and the parent itself
        // ended up marked.
        if (shoppingList.ingredients?.size == 1 && parent.temptToDelete) {
            shoppingList.temptToDelete = true
        }
        events.value = EventWraper(DeleteChildIngredient(shoppingList, parent, child))
    }

    /**
     * The header stays marked only if all of its ingredients are marked. A null ingredient list
     * leaves it marked.
     */
    fun markIngredientDeleted(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
        ingredient: IngredientWithLayerFlag
    ) {
        ingredient.temptToDelete = true
        shoppingList.temptToDelete = true
        shoppingList.ingredients?.forEach {
            shoppingList.temptToDelete = shoppingList.temptToDelete && it.temptToDelete
        }
        events.value = EventWraper(DeleteIngredient(shoppingList, ingredient))
    }

    fun markListDeleted(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients
    ) {
        shoppingList.temptToDelete = true
        events.value = EventWraper(DeleteShoppingList(shoppingList))
    }

    fun toggleListExpanded(header: ListHeaderInfoAndMultipleLayerIngredients) {
        header.isExpanded = !header.isExpanded
        events.value = EventWraper(NotifyDataSetChanged)
    }

    /**
     * Flips the child and saves it, then recomputes the parent as checked only when all children
     * are checked. A null child list makes the parent unchecked. The parent is saved too.
     */
    fun toggleChildIngredientCheckingStatus(
        parent: IngredientWithLayerFlag,
        child: IngredientWithLayerFlag
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            child.isChecked = !child.isChecked
            repository.updateIngredient(child)
            parent.isChecked = parent.ingredients?.all { it.isChecked } == true
            repository.updateIngredient(parent)
            withContext(Dispatchers.Main) {
                events.value = EventWraper(ToggleCheckingStatus)
            }
        }
    }

    fun toggleIngredientExpanded(
        parent: IngredientWithLayerFlag
    ) {
        parent.isExpanded = !parent.isExpanded
        events.value = EventWraper(NotifyDataSetChanged)
    }

    fun toggleIngredientCheckingStatus(
        ingredient: IngredientWithLayerFlag
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            ingredient.isChecked = !ingredient.isChecked
            repository.updateIngredient(ingredient)
            withContext(Dispatchers.Main) {
                events.value = EventWraper(ToggleCheckingStatus)
            }
        }
    }

    /**
     * Cascades the parent's new state to every child, saving each one, so parent and children
     * agree in storage.
     */
    fun toggleParentIngredientCheckingStatus(
        parent: IngredientWithLayerFlag
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            parent.isChecked = !parent.isChecked
            repository.updateIngredient(parent)
            parent.ingredients?.forEach {
                it.isChecked = parent.isChecked
                repository.updateIngredient(it)
            }
            withContext(Dispatchers.Main) {
                events.value = EventWraper(ToggleCheckingStatus)
            }
        }
    }

    /**
     * Selecting the current type does nothing. Category mode (1) for a non-premium user fires
     * `upsellEvent` and keeps the old type.
     */
    fun setListType(type: Int) {
        if (listType != type) {
            if (type == 1 && prefDaemon.isPremiumUser().not()) {
                upsellEvent.value = Any()
            } else {
                listType = type
                resetLists()
            }
        }
    }

    fun updateIngredientQuantity(ingredient: IngredientWithLayerFlag) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateIngredient(ingredient)
            withContext(Dispatchers.Main) {
                ingredientEvent.value = Any()
                events.value = EventWraper(UpdateIngredientQuantity(ingredient))
            }
        }
    }

    /**
     * A null argument is ignored. A payload that fails Base64 or JSON decoding, or that parses to
     * null, ends the coroutine silently with nothing saved.
     */
    fun addShoppingListFromDeepLink(bytesData: String?) {
        bytesData?.let {
            viewModelScope.launch(Dispatchers.IO) {
                val shoppingListModel = try {
                    Gson().fromJson(
                        decodeBase64(bytesData),
                        ShoppingListModel::class.java
                    )
                } catch (e: IllegalArgumentException) {
                    null
                } catch (e: JsonParseException) {
                    null
                } ?: return@launch
                // Categories pass through `ShoppingListUtils().normalizeCategory` before saving,
                // so imported items group the same way as local ones.
                shoppingListModel.ingredients?.forEach { ingredient ->
                    ingredient.category = ShoppingListUtils().normalizeCategory(ingredient.category)
                }
                repository.addShoppingList(shoppingListModel)
                resetLists()
            }
        }
    }

    /**
     * Only saves; no reset or event follows, so the new list shows once the screen next reloads.
     */
    fun addShoppingListFromRecipe(shoppingListModel: ShoppingListModel) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.addShoppingList(shoppingListModel)
        }
    }

    /**
     * Clears the in-memory headers and all stored data, then notifies the view.
     */
    fun confirmClearAction() {
        viewModelScope.launch(Dispatchers.IO) {
            lists.clear()
            repository.clearAll()
            withContext(Dispatchers.Main) {
                events.value = EventWraper(NotifyDataSetChanged)
            }
        }
    }

    /**
     * Removes the child from its parent's in-memory list before deleting the stored row.
     */
    fun deleteChildIngredient(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
        parent: IngredientWithLayerFlag,
        child: IngredientWithLayerFlag
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            parent.ingredients?.remove(child)
            repository.deleteIngredient(child)
            withContext(Dispatchers.Main) {
                events.value = EventWraper(NotifyDataSetChanged)
            }
        }
    }

    fun deleteIngredient(
        shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
        ingredient: IngredientWithLayerFlag
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            shoppingList.ingredients?.remove(ingredient)
            repository.deleteIngredient(ingredient)
            withContext(Dispatchers.Main) {
                events.value = EventWraper(NotifyDataSetChanged)
            }
        }
    }

    /**
     * Needs a header backed by a shopping list, since `pk!!` throws on a category-only header.
     * Unlike the other deletes, it posts no event after removal.
     */
    fun deleteShoppingList(shoppingList: ListHeaderInfoAndMultipleLayerIngredients) {
        viewModelScope.launch(Dispatchers.IO) {
            lists.remove(shoppingList)
            repository.deleteShoppingList(shoppingList.shoppingList?.pk!!)
        }
    }

    fun loadLists() {
        when (listType) {
            0 -> getListsOrderByShoppingList()
            1 -> getListsOrderByCategory()
        }
    }

    /**
     * Every message the view receives through `events`; data classes carry the objects the view
     * needs in order to act.
     */
    sealed class ShoppingListResponse {

        data class DeleteChildIngredient(
            val shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
            val parent: IngredientWithLayerFlag,
            val child: IngredientWithLayerFlag
        ) : ShoppingListResponse()

        data class DeleteIngredient(
            val shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
            val ingredient: IngredientWithLayerFlag
        ) : ShoppingListResponse()

        data class DeleteShoppingList(
            val shoppingList: ListHeaderInfoAndMultipleLayerIngredients
        ) : ShoppingListResponse()

        object NotifyDataSetChanged : ShoppingListResponse()

        object NotifyDataSetChangedDelay : ShoppingListResponse()

        object CloseInputField :
            ShoppingListResponse()

        data class OnChildIngredientActionClicked(
            val shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
            val parent: IngredientWithLayerFlag,
            val child: IngredientWithLayerFlag,
            val isChecked: Boolean
        ) : ShoppingListResponse()

        data class OnHeaderActionClicked(val shoppingList: ListHeaderInfoAndMultipleLayerIngredients) :
            ShoppingListResponse()

        data class OnIngredientActionClicked(
            val shoppingList: ListHeaderInfoAndMultipleLayerIngredients,
            val ingredient: IngredientWithLayerFlag,
            val isChecked: Boolean
        ) : ShoppingListResponse()

        data class ShowDescriptionBottomSheet(val description: String) :
            ShoppingListResponse()

        object ShowProgressBar : ShoppingListResponse()

        object ShowShoppingList : ShoppingListResponse()

        object ToggleCheckingStatus : ShoppingListResponse()

        data class UpdateIngredientQuantity(val ingredient: IngredientWithLayerFlag) :
            ShoppingListResponse()
    }
}
