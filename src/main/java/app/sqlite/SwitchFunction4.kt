package app.sqlite

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.identity.UserProfileFragment

// kind 0: cursor factory that binds the query's arguments; otherwise: profile form validity check
class SwitchFunction4<T1, T2, T3, T4, R>(
    private val target: Any?,
    private val kind: Int
) : Function4<T1, T2, T3, T4, R> {
    /**
     * Kind 0 never reads p1. The query's arguments are bound into the framework query before the
     * cursor is built, so the cursor runs with them in place.
     */
    override fun invoke(p1: T1, p2: T2, p3: T3, p4: T4): R {
        return if (kind == 0) {
            val supportQuery = target as SupportSQLiteQuery
            val driver = p2 as SQLiteCursorDriver
            val editTable = p3 as String?
            val sqLiteQuery = p4 as SQLiteQuery
            supportQuery.bindTo(FrameworkSQLiteProgram(sqLiteQuery))
            SQLiteCursor(driver, editTable, sqLiteQuery) as R
        } else {
            // The result is true only when name, zip code and address are all absent and email is
            // either absent or present while hasPendingChange is set.
            val self = target as UserProfileFragment
            val name = p1 as Optional<*>
            val zipCode = p2 as Optional<*>
            val address = p3 as Optional<*>
            val email = p4 as Optional<*>
            (!name.isPresent && !zipCode.isPresent && !address.isPresent
                && (!email.isPresent || email.isPresent && self.hasPendingChange)) as R
        }
    }
}
