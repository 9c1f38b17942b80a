/*
 * Wraps Gson's own Recipe adapter: writing goes through unchanged, while each read Recipe is
 * checked against GuestSaveMgr's saved id set and flagged saved, with its saves count bumped, when
 * its id is in it.
 */
package com.dalnorix.icook.collections

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.dalnorix.icook.models.Recipe
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Marks deserialized [Recipe] objects as saved when their id is in the guest saved set.
 */
class GuestSavedRecipeTypeAdapterFactory : TypeAdapterFactory, KoinComponent {
    private val saveMgr: GuestSaveMgr by inject()

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null makes Gson use another factory for every other type, subclasses of Recipe
        // included.
        if (type.rawType != Recipe::class.java) return null
        // The delegate skips this factory, so calling it cannot recurse back here.
        val delegateAdapter = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                delegateAdapter.write(out, value)
            }

            @Suppress("UNCHECKED_CAST")
            override fun read(reader: JsonReader): T? {
                val recipe = delegateAdapter.read(reader) as Recipe?
                if (recipe != null) {
                    val id = recipe.id
                    // ensureLoaded() hits Room, so only run it off the Android main thread.
                    if (!saveMgr.loaded && Looper.myLooper() != Looper.getMainLooper()) {
                        saveMgr.ensureLoaded()
                    }
                    // On the main thread before loading, savedIds may hold only ids added in
                    // memory, so a saved recipe can come back unflagged.
                    if (saveMgr.savedIds.contains(id)) {
                        GuestSaveMgr.markSaved(recipe)
                    }
                }
                return recipe as T?
            }
        }
    }
}
