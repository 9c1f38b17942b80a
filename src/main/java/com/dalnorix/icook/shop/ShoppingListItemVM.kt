/*
 * Backs the shopping list screen. Database flows from the repository's DAO are turned into
 * StateFlows, and the item flow is combined with the display mode to build grouped sections. User
 * actions are forwarded to the repository in viewModelScope coroutines, and the repository's sync
 * state is mirrored into uiState. Unit suggestions are rebuilt from an advise request or
 * remote-config defaults, guarded by a request counter, and observers are told about changes
 * through SingleLiveEvents. The remote config and editor repository are resolved lazily through
 * the global Koin context.
 */
package com.dalnorix.icook.shop

import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.dalnorix.icook.editor.data.EditorRepository
import com.dalnorix.icook.models.ShoppingListModel
import com.dalnorix.icook.models.UnitSuggestion
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.UnitAdviseResult
import com.dalnorix.icook.shop.data.ShoppingListItem
import com.dalnorix.icook.shop.data.ShoppingListItemRepository
import com.dalnorix.icook.shop.data.SyncState
import com.dalnorix.icook.shop.model.IngredientCategories
import com.dalnorix.icook.shop.model.ShoppingListSection
import com.dalnorix.icook.shop.util.QuantityParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import timber.log.Timber

class ShoppingListItemVM(
    internal val repository: ShoppingListItemRepository
) : ViewModel(), KoinComponent {

    var isRecipeEdit = false

    var quantityText: String? = null

    var recipeId: Long? = null

    var recipeName: String? = null

    var recipeCoverUrl: String? = null

    /** Title of the section of items with no recipe; the list screen sets it from its strings. */
    var defaultRecipeName: String? = null

    private val remoteConfig: FirebaseRemoteConfig by inject()
    private val editorRepository: EditorRepository by inject()

    val navigationEvents = SingleLiveEvent<Any>()

    /**
     * The unit event streams here and below receive the same events at every shown call site, so
     * an observer of either one sees each update.
     */
    val unitSelectionEvents = SingleLiveEvent<Any>()

    val unitSuggestionEvents = SingleLiveEvent<Any>()

    val dataChangedEvents = SingleLiveEvent<Any>()

    internal val _uiState = MutableStateFlow(ShoppingListUiState())

    /** Consolidated UI state for the list screen. */
    val uiState: StateFlow<ShoppingListUiState> = _uiState.asStateFlow()

    internal val recipeItems = arrayListOf<Pair<String, String>>()

    internal val ingredientItems = arrayListOf<Pair<String, String>>()

    /**
     * Filled in initCategories with one (zh, cn) pair per remote-config category.
     */
    internal val categoryPairs = arrayListOf<Pair<String, String>>()

    /**
     * Holds the zh names in remote-config order, and that order sets the order of the category
     * headers in shoppingListSections.
     */
    internal val categoryNames = arrayListOf<String>()

    internal val unitNames = arrayListOf<Pair<Long?, String?>>()

    /**
     * Header used for items whose category is null or not one of categoryNames.
     */
    var uncategorizedLabel: String = "未分類"

    /** Whether category names show in simplified Chinese (the adder sets it from the locale). */
    var hasPendingSync = false

    internal val selectedItems = arrayListOf<Any>()

    internal val checkedItemIds = arrayListOf<Long?>()

    /**
     * Collects the Rx subscriptions that fetchUnitSuggestions creates.
     */
    private val pendingFlows = arrayListOf<Any>()

    /**
     * Bumped on every fetchUnitSuggestions call, so a reply can tell whether a newer request has
     * started since it was sent.
     */
    private var unitRequestId = 0

    /**
     * Starts at 1. In shoppingListSections it only triggers a recomputation, while sections passes
     * it on as the mode.
     */
    private val _sortType = MutableStateFlow(1)

    val sortType: StateFlow<Int> = _sortType.asStateFlow()

    // Items grouped under their category headers; unknown or empty categories fall under the uncategorized label.
    val shoppingListSections: StateFlow<List<Any>> = combine(
        repository.dao.observeAllItems(),
        _sortType
    ) { items, _ ->
        val grouped = LinkedHashMap<String, MutableList<ShoppingListItem>>()
        // Pre-seeding the LinkedHashMap makes the known categories come first, in categoryNames
        // order, and the uncategorized group lands after them. For example, with names [A, B] and
        // items in B, null and C, the groups become A empty, B with one item, and the
        // uncategorized label with two items.
        categoryNames.forEach { grouped[it] = mutableListOf() }
        items.forEach { item ->
            val category = item.category?.takeIf { it in grouped } ?: uncategorizedLabel
            // Creates the uncategorized list the first time an item falls back to it.
            grouped.getOrPut(category) { mutableListOf() }.add(item)
        }
        // Drops headers that have no items, so the example gives [B, item, label, item, item]. The
        // list mixes String headers with ShoppingListItem entries.
        grouped.filterValues { it.isNotEmpty() }
            .flatMap { (category, categoryItems) -> listOf<Any>(category) + categoryItems }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** The list screen's sections in the current display mode (0 by recipe, 1 by ingredient). */
    val sections: StateFlow<List<ShoppingListSection>> = combine(
        repository.dao.observeAllItems(),
        _sortType
    ) { items, mode -> buildShoppingListSections(items, mode) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * WhileSubscribed(5000) keeps the DAO query running for five seconds after the last collector
     * leaves, so a configuration change does not restart it. The same holds for the flows below.
     */
    val pendingState: StateFlow<List<ShoppingListItem>> = repository.dao.getPendingItems()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** The trash can: items removed from the list and not yet deleted for good. */
    val pendingItems: StateFlow<List<ShoppingListItem>> = repository.dao.observeRemovedItems()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** How many items the trash can holds; the list screen shows it on the trash button. */
    val ingredientNames: StateFlow<Int> = pendingItems.map { it.size }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    val checkedState: StateFlow<Int> = repository.dao.getCheckedCount()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    val stateCount: StateFlow<Int> = repository.dao.getItemCount()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    val pendingCount: StateFlow<Int> = repository.dao.getPendingCount()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    internal val _syncState = MutableStateFlow<SyncState>(SyncState.Idle)

    val syncState: StateFlow<SyncState> = _syncState.asStateFlow()

    /**
     * The buffered channel lets trySend hand off without suspending. Through receiveAsFlow each
     * message reaches only one collector.
     */
    internal val _messages = Channel<String>(Channel.BUFFERED)

    /** One-shot messages (Snackbar / Toast); consumed once by the collector. */
    val messages: Flow<String> = _messages.receiveAsFlow()

    /**
     * Properties are initialized in declaration order, so code that runs synchronously here must
     * not touch unitSuggestions or quantityPattern, which are declared below this block.
     */
    init {
        viewModelScope.launch {
            try {
                // The collection ends only by an exception. That exception is logged, and uiState
                // then stops following the sync state.
                repository.syncRepository.syncState.collect { state ->
                    _syncState.value = state
                    // Copying keeps the other UI fields. syncError is null unless the state is an
                    // Error.
                    _uiState.value = _uiState.value.copy(
                        isSyncing = state is SyncState.Syncing,
                        syncError = (state as? SyncState.Error)?.message
                    )
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
        checkSyncStatus()
        initCategories()
        initRecipes()
    }

    val unitSuggestions = arrayListOf<UnitSuggestion>()

    /**
     * Accepts a whole number without leading zeros, or a single 0, with up to two decimals and an
     * optional trailing run of non-digits. "2.25kg" and "3 cups" match, but "007" does not.
     */
    internal val quantityPattern = Regex("(((^[1-9]\\d*)|^0)(\\.\\d{0,2})?)(\\s*\\D+)?$")

    private fun checkSyncStatus() {
        viewModelScope.launch {
            checkSyncStatusTask()
        }
    }

    private fun initCategories() {
        // Runs synchronously in the constructor, so categoryNames is filled before any collector
        // of the section flows runs its combine lambda.
        val ingredientCategories = Gson().fromJson(
            remoteConfig.getString("ShoppingListItemCategories"),
            IngredientCategories::class.java
        )
        ingredientCategories.categories.forEach {
            categoryPairs.add(Pair(it.zh, it.cn))
            categoryNames.add(it.zh)
        }
        viewModelScope.launch {
            initCategoriesTask()
        }
    }

    private fun initRecipes() {
        viewModelScope.launch {
            initRecipesTask()
        }
    }

    fun addDefaultUnitSuggestions(currentUnit: String?) {
        val json: String = remoteConfig.getString("default_unit_suggestion")
        // Skips the current unit, since fetchUnitSuggestions may already have put it first as the
        // marked entry.
        Gson().fromJson(json, UnitAdviseResult::class.java).results.forEach { unit ->
            if (unit != currentUnit) {
                unitSuggestions.add(UnitSuggestion(unit, false))
            }
        }
    }

    fun addItem(
        name: String,
        quantity: String?,
        unit: String?,
        recipeId: Long?,
        storeSection: String?,
        sortCategory: String?,
        sortOrder: Int?
    ) {
        // dataChangedEvents fires only after the repository call returns. A failure is logged and
        // sent to messages as a one-shot text instead.
        viewModelScope.launch {
            try {
                repository.addItem(
                    name = name,
                    quantity = quantity,
                    category = unit ?: "一般",
                    recipeId = recipeId,
                    recipeName = storeSection,
                    recipeImageUrl = sortCategory,
                    recipeServings = sortOrder
                )
                dataChangedEvents.value = Any()
            } catch (e: Exception) {
                Timber.d(e)
                _messages.trySend("新增失敗: ${e.message}")
            }
        }
    }

    fun addItemsFromDeepLink(dataString: String?) {
        if (dataString == null) return
        // The link data is URL-safe Base64 of UTF-8 JSON for a ShoppingListModel. Decoding and
        // parsing run on the IO dispatcher, and any failure in decoding, parsing or inserting is
        // only logged.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val shopdata = String(Base64.decode(dataString, Base64.URL_SAFE), Charsets.UTF_8)
                val shoppingListModel = Gson().fromJson(
                    shopdata,
                    ShoppingListModel::class.java
                )
                repository.addItemsFromDeeplink(shoppingListModel = shoppingListModel)
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    fun addItemsFromRecipe(
        recipeId: Long,
        recipeName: String,
        recipeCoverUrl: String?,
        selectedServing: Int,
        ingredientList: ArrayList<Pair<String, String?>>
    ) {
        // There is no try block here, so an exception from the repository goes to viewModelScope's
        // handling.
        viewModelScope.launch {
            repository.addItemsFromRecipe(
                recipeId = recipeId,
                recipeName = recipeName,
                recipeImageUrl = recipeCoverUrl,
                servings = selectedServing,
                ingredients = ingredientList
            )
        }
    }

    fun clearShoppingListItemTable() {
        viewModelScope.launch { repository.clearShoppingListItemTable() }
    }

    /**
     * Rebuilds the unit suggestions: the current unit first, then the units advised for the
     * ingredient, or the remote-config defaults when there is no ingredient name.
     */
    fun fetchUnitSuggestions(ingredientName: String?, currentUnit: String?) {
        unitSuggestions.clear()
        // For example, a call with ingredient "egg" and unit "pcs" gives [pcs, marked] at once,
        // and advised units other than "pcs" are appended when the reply arrives. If another call
        // comes first, the counter has moved on and that older reply is ignored.
        val requestId = ++unitRequestId
        if (!currentUnit.isNullOrBlank()) {
            unitSuggestions.add(UnitSuggestion(currentUnit, true))
        }
        if (!ingredientName.isNullOrBlank()) {
            val disposable = editorRepository.getUnitAdvise(ingredientName)
                .doAfterTerminate {
                    unitSelectionEvents.value = UnitSuggestionEvent.NotifyDataChanged
                    unitSuggestionEvents.value = UnitSuggestionEvent.NotifyDataChanged
                }
                .subscribe(
                    { result ->
                        if (requestId == unitRequestId) {
                            result.results.forEach { unit ->
                                if (unit != currentUnit) {
                                    unitSuggestions.add(UnitSuggestion(unit, false))
                                }
                            }
                        }
                    },
                    {
                        if (requestId == unitRequestId) {
                            // When the advise request fails, the remote-config defaults are used
                            // instead.
                            addDefaultUnitSuggestions(currentUnit)
                        }
                    }
                )
            pendingFlows.add(disposable)
            // This return stops the defaults from also being added synchronously, because the
            // notification for this path comes from doAfterTerminate.
            return
        }
        addDefaultUnitSuggestions(currentUnit)
        unitSelectionEvents.value = UnitSuggestionEvent.NotifyDataChanged
        unitSuggestionEvents.value = UnitSuggestionEvent.NotifyDataChanged
    }

    /**
     * Makes the inject() delegates above resolve from the global Koin context.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    fun syncOnAppStart() {
        viewModelScope.launch {
            repository.syncOnAppStart()
        }
    }

    fun syncOnLogin() {
        viewModelScope.launch {
            repository.syncOnLogin()
        }
    }

    /** 0 lists the items by recipe, 1 by ingredient category. */
    fun setDisplayMode(mode: Int) {
        // Changing the mode recomputes both section flows through their combine.
        _sortType.value = mode
    }

    /** Pull to refresh: syncs with the server. */
    fun refresh() {
        viewModelScope.launch { syncWithServer() }
    }

    fun adjustRecipeServings(recipeId: Long?, servings: Int) {
        viewModelScope.launch { adjustRecipeServingsTask(recipeId, servings) }
    }

    /** Empties the trash can. */
    fun deleteAllItems() {
        viewModelScope.launch { deleteAllItemsTask() }
    }

    fun updateItem(item: ShoppingListItem) {
        viewModelScope.launch { repository.updateItem(item) }
    }

    fun selectUnitSuggestion(position: Int) {
        // Only the chosen entry stays marked. position must be a valid index, or the lookup below
        // throws.
        unitSuggestions.forEachIndexed { index, unitSuggestion ->
            unitSuggestion.isMarked = index == position
        }

        val amount: Double? = QuantityParser.parseQuantity(quantityText).numericValue
        // An unparsable quantity becomes "1", and a whole amount drops its fraction. For example,
        // 2.0 with unit "kg" gives "2kg", and 1.5 gives "1.5kg", with no space before the unit.
        val quantityValue = when {
            amount == null -> "1"
            amount % 1.0 == 0.0 -> amount.toInt().toString()
            else -> amount.toString()
        }
        val quantity = quantityValue + unitSuggestions[position].unit

        // postValue hands the value to the main thread, so this method may also be called from a
        // background thread.
        unitSelectionEvents.postValue(UnitSuggestionEvent.UpdateUnitSuggestionSelection(quantity, quantityValue))
        unitSuggestionEvents.postValue(UnitSuggestionEvent.UpdateUnitSuggestionSelection(quantity, quantityValue))
    }

    override fun onCleared() {
        super.onCleared()
        // Closing the channel ends the messages flow for its collector. After that, trySend fails
        // and returns a failed result without throwing.
        _messages.close()
    }
}
