/*
 * Kind 0 passes two steps to DBUtil.c with the same database and flags. The first deletes
 * browsing_history rows for the hint's recipeId, and the second is a copy of this action with kind
 * 1. Kind 1 hands the connection and hint to the DAO's insertion adapter.
 */
package app.room.actions

import androidx.room.util.DBUtil
import androidx.sqlite.SQLiteConnection

import com.dalnorix.icook.recipe.data.RecipeFollowHint
import com.dalnorix.icook.recipe.data.RecipeFollowHintDao_Impl

@Suppress("LocalVariableName")
class RecipeFollowHintInsertAction(
    val dao: RecipeFollowHintDao_Impl,
    val arg: RecipeFollowHint,
    val kind: Int
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                val recipeId = arg.recipeId
                val db = dao.database
                DBUtil.c(db, false, true, DatabaseCallback(recipeId, 0))
                DBUtil.c(db, false, true, RecipeFollowHintInsertAction(dao, arg, 1))
            }
            else -> {
                dao.insertionAdapter.d(connection, arg)
            }
        }
    }
}
