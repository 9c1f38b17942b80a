package app.callbacks4

import com.dalnorix.icook.collections.BookmarkRepository
import com.dalnorix.icook.network.CollectionsResult
import com.dalnorix.icook.network.ICookService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent

/**
 * Inner function class implementations.
 * kind 0: the component's ICookService modifies the comment [id] with the given message -> Single
 * kind 1: inserts the collection into the given list at index [id] -> Boolean
 * other kinds: BookmarkRepository bookmarks recipe [id] into the sticky (or else first) collection -> Single
 */
class BookmarkCollectionFunction private constructor(private val kind: Int, private val id: Int, private val payload: Any) : (Any?) -> Any? {
    constructor(id: Int, collection: Collection<*>) : this(1, id, collection)
    /**
     * The component is stored as payload. At invoke time it supplies the ICookService for
     * kind 0 and to BookmarkRepository for other kinds.
     */
    constructor(component: KoinComponent, id: Int, kind: Int) : this(kind, id, component)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (payload as KoinComponent).getKoin().get<ICookService>().modifyComment(id, p1 as String).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            1 -> {
                // Inserts at index id of p1. An id below 0 or above the list size throws
                // IndexOutOfBoundsException.
                @Suppress("UNCHECKED_CAST")
                (p1 as MutableList<Any?>).addAll(id, payload as Collection<Any?>)
            }
            else -> {
                val obj = payload as BookmarkRepository
                val result = p1 as CollectionsResult
                // A sticky collection wins. With no collections, item is null and collection id 0
                // is sent.
                val item = result.collections.find { it.isSticky } ?: result.collections.firstOrNull()
                val single = obj.setRecipeBookmarks(id, arrayListOf<Int?>(item?.id ?: 0), ArrayList())
                // The Single emits the chosen collection, not the repository's response.
                SingleMap(single) { _ -> item }
            }
        }
    }
}
