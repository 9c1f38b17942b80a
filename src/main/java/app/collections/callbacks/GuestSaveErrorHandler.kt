/*
 * Handles the outcome of saving guest recipe ids, with the branch chosen by mode. Mode 0 runs
 * after a successful save: it deletes the ids from guest_saved_recipes through the DAO's database,
 * then hands them to addSavedIds. Any other mode treats the argument as the save error and either
 * recovers or returns a failed Single.
 */
package app.collections.callbacks

import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import app.queries.SqlStatementFunction
import app.util.ConcatUtils
import com.dalnorix.icook.collections.GuestSaveMgr
import com.dalnorix.icook.collections.data.GuestSavedRecipeDao
import com.dalnorix.icook.collections.data.GuestSavedRecipeDao_Impl
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.HttpException
import timber.log.Timber

class GuestSaveErrorHandler(val manager: GuestSaveMgr, val recipeIds: List<Int>, val mode: Int) : (Any?)->Any {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                // Saved remotely: remove the ids from the local guest table
                val dao: GuestSavedRecipeDao = manager.getSavedRecipeDao()
                // The cast gives access to db for the raw delete, and throws ClassCastException
                // for any other DAO implementation.
                val impl = dao as GuestSavedRecipeDao_Impl
                val builder = StringBuilder()
                builder.append("DELETE FROM guest_saved_recipes WHERE recipe_id IN (")
                StringUtil.a(recipeIds.size, builder)
                // The SQL text holds only the IN clause sized from recipeIds.size, and the ids
                // themselves travel beside it in SqlStatementFunction.
                val sql = builder.append(")").toString()
                DBUtil.c(impl.db, false, true, SqlStatementFunction(14, sql, recipeIds))
                manager.addSavedIds(recipeIds)
                return Unit
            }
            else -> {
                val exception = p1 as Throwable
                return when {
                    // A 404 or 422 enters this branch, while 401, 403, 408, 429, any 5xx and any
                    // non-HTTP error fall through to the rethrow below.
                    exception is HttpException && exception.code() in (400..499) && exception.code() !in setOf(401,403,408,429) -> {
                        if(recipeIds.size == 1) {
                            // A lone failing id is logged and dropped by succeeding with an empty
                            // list, so the caller gets no error and no accepted ids.
                            Timber.e(exception, ConcatUtils.concatObject(recipeIds.joinToString(), "Drop guest saved recipe "))
                            Single.just(emptyList<Int>())
                        } else {
                            // Retry one by one and collect the ids that were accepted
                            Observable.fromIterable(recipeIds).concatMapSingle {
                                // concatMapSingle runs the one-id saves in sequence, each after
                                // the previous finishes, and a failure of any one of them fails
                                // the reduced Single.
                                manager.saveRecipesToCollections(listOf(it))
                            }.reduce(emptyList<Int>()) { accepted, ids ->
                                ids + accepted
                            }
                        }
                    }
                    else -> {
                        Single.error<List<Int>>(exception)
                    }
                }
            }
        }
    }
}
