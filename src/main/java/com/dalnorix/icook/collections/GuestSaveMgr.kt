package com.dalnorix.icook.collections

import android.os.Looper
import app.collections.callbacks.GuestSaveAction
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import com.dalnorix.icook.collections.data.GuestSavedRecipe
import com.dalnorix.icook.collections.data.GuestSavedRecipeDao
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.utils.EventBus
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class GuestSaveMgr : KoinComponent {

    companion object {
        private const val DEFAULT_GUEST_SAVE_LIMIT = 10

        /**
         * Flags [recipe] as saved and bumps its saves count.
         *
         * Idempotent: if the recipe is already flagged as saved, this is a no-op, so it is
         * safe to call repeatedly without double-incrementing [Recipe.savesCount].
         */
        fun markSaved(recipe: Recipe) {
            if (recipe.savedByLoginUser) return
            recipe.savedByLoginUser = true
            recipe.savesCount = (recipe.savesCount ?: 0) + 1
        }
    }

    private val savedRecipeDao: GuestSavedRecipeDao by inject()
    private val cookService: ICookService by inject()
    private val prefDaemon: PrefDaemon by inject()
    private val remoteConfig: FirebaseRemoteConfig by inject()
    private val gson = Gson()

    /**
     * One worker thread runs every Room task in the order it was queued, so a queued insert always
     * finishes before a later delete or the migration read.
     */
    private val ioScheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    /** The Room worker, for callers that read the guest table themselves. */
    val scheduler get() = ioScheduler

    /** The guest's saved recipes, newest first. Must run off the main thread (Room query). */
    fun getLocalBookmarks(): List<Recipe> =
        savedRecipeDao.getAllRecipes().map { gson.fromJson(it.recipeJson, Recipe::class.java) }

    val saveRelay: PublishRelay<Any> = PublishRelay.create()

    val unsaveRelay: PublishRelay<Any> = PublishRelay.create()

    val changedRelay: PublishRelay<Any> = PublishRelay.create()

    @Volatile
    var loaded = false
        private set

    @Volatile
    var savedIds: Set<Int> = emptySet()
        private set

    private val lock = Any()
    private val pendingIds = LinkedHashSet<Int>()

    @Volatile
    var migrating = false

    /** Picked up and cleared by [migrateGuestRecipes]. */
    var pendingGuestRecipe: Recipe? = null

    private var migrationObserver: Disposable? = null

    /** Must only be called from a background thread — blocks on Room query. */
    fun ensureLoaded() {
        // This is a lock-free fast path, since loaded is volatile. The Room query runs outside the
        // lock, so two threads may both query, but only the first to take the lock applies its
        // result.
        if (loaded) return

        val loadedIds = savedRecipeDao.getAllRecipeIds()

        synchronized(lock) {
            if (!loaded) {
                savedIds = savedIds.plus(loadedIds).plus(pendingIds)
                pendingIds.clear()
                loaded = true
            }
        }
    }

    fun canSaveMore(): Boolean {
        // On the main thread Room is never read here, so before the load only in-memory ids are
        // counted.
        if (!loaded && Looper.myLooper() != Looper.getMainLooper()) {
            ensureLoaded()
        }
        // A remote value of 0 or less, which includes an unset key, falls back to 10. For example,
        // a config value of 25 allows 25 ids, and 0 allows 10.
        return savedIds.size < (remoteConfig.getLong("GuestRecipeSaveLimit").toInt()
            .takeIf { it > 0 } ?: DEFAULT_GUEST_SAVE_LIMIT)
    }

    /**
     * Reconcile a [Recipe] instance against the in-memory saved id set.
     *
     * The Room load is only triggered off the main thread; on the main thread the
     * current in-memory set is used as is.
     */
    fun syncSavedState(recipe: Recipe) {
        val id = recipe.id
        if (!loaded && Looper.myLooper() != Looper.getMainLooper()) {
            ensureLoaded()
        }
        val isSaved = savedIds.contains(id)
        if (recipe.savedByLoginUser == isSaved) return
        recipe.savedByLoginUser = isSaved
        // Keep savesCount in step with the saved flag, never below zero.
        val currentCount = recipe.savesCount ?: 0
        // For example, a null count that becomes saved gives 1, and a count of 0 that becomes
        // unsaved stays 0.
        recipe.savesCount = (currentCount + if (isSaved) 1 else -1).coerceAtLeast(0)
    }

    fun addSavedId(recipeId: Int) {
        addSavedIds(listOf(recipeId))
        runOnIoThread { savedRecipeDao.updateSyncStatus(recipeId) }
    }

    fun addSavedIds(recipeIds: Collection<Int>) {
        synchronized(lock) {
            // The set is replaced, not mutated, so readers outside the lock always see a whole set
            // through the volatile field.
            savedIds = savedIds.plus(recipeIds)
            // Ids added before the load are kept here and merged back in once the Room load
            // finishes.
            if (!loaded) pendingIds.addAll(recipeIds)
        }
    }

    /**
     * Remove id from the in-memory saved set and from the ids waiting for the Room load.
     */
    fun removeSavedId(recipeId: Int) {
        synchronized(lock) {
            savedIds = savedIds.minus(recipeId)
            pendingIds.remove(recipeId)
        }
    }

    /**
     * Save recipe to guest collection in Room and notify observers.
     */
    fun saveRecipe(recipe: Recipe) {
        addSavedId(recipe.id)
        markSaved(recipe)
        val entity = GuestSavedRecipe(
            recipeId = recipe.id,
            recipeJson = gson.toJson(recipe),
            createdAt = System.currentTimeMillis()
        )
        runOnIoThread { savedRecipeDao.insertRecipe(entity) }
        // Once the row is in, the guest's saved list reloads.
        runOnIoThread(GuestSaveAction(this, 3)::run)
        EventBus.dishBus.post(recipe)
    }

    /**
     * Uploads the guest-saved recipes once the user is logged in. Does nothing while a
     * migration is already running.
     */
    fun migrateGuestRecipes() {
        if (!prefDaemon.isLoggedIn) return
        if (migrating) return
        migrating = true
        val pendingRecipe = pendingGuestRecipe
        // The pending recipe is taken and cleared up front, so one set after this point waits for
        // the next run.
        pendingGuestRecipe = null
        migrationObserver = Single
            .fromCallable {
                val ids = savedRecipeDao.getAllRecipeIds()
                // The pending id is appended only when Room lacks it, so the upload holds no
                // duplicate.
                if (pendingRecipe != null && pendingRecipe.id !in ids) ids + pendingRecipe.id else ids
            }
            .subscribeOn(ioScheduler)
            .filter { it.isNotEmpty() }
            .flatMapSingleElement { saveRecipesToCollections(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { migrating = false }
            .subscribe(
                { migratedIds ->
                    runOnIoThread { migratedIds.forEach { savedRecipeDao.deleteRecipe(it) } }
                    pendingRecipe?.let { markSaved(it) }
                },
                { error ->
                    if (pendingGuestRecipe == null) pendingGuestRecipe = pendingRecipe
                    Timber.e(error)
                }
            )
    }

    private fun saveRecipesToCollections(recipeIds: List<Int>): Single<List<Int>> {
        return cookService
            .saveRecipeToCollections(recipeIds, emptyList())
            .subscribeOn(Schedulers.io())
            .map { recipeIds }
            .onErrorResumeNext { error: Throwable ->
                Single.error<List<Int>>(error)
            }
    }

    /**
     * Failures are only logged, and the caller is never told.
     */
    private fun runOnIoThread(action: () -> Unit) {
        Completable
            .fromAction { action() }
            .subscribeOn(ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { error -> Timber.e(error) })
    }
}
