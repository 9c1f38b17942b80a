/*
 * Starts database setup on a background coroutine: it registers a main-thread observer on the
 * migration manager's state for the process lifetime, then creates the database on the IO
 * dispatcher.
 */
package com.dalnorix.icook.database

import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import app.rx.mappers.DatabaseBlock
import com.dalnorix.icook.ICook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * 資料庫初始化器 - 封裝非同步初始化邏輯
 */
class DatabaseInitializer(app: ICook) : KoinComponent {

    private val migrationManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<DatabaseMigrationManager>()
    }

    /**
     * 非同步初始化資料庫 - 不阻塞主執行緒
     */
    fun initializeDatabaseAsync() {
        // Each call starts a new unscoped coroutine, so repeated calls add another observer and
        // run creation again.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Timber.d("Database: Starting async initialization")
                
                // 在主執行緒設置觀察者
                withContext(Dispatchers.Main) {
                    migrationManager.state.observe(ProcessLifecycleOwner.get(), Observer(DatabaseBlock(27)::invoke))
                }

                // 在IO執行緒執行資料庫操作
                migrationManager.createDatabase()
            } catch (e: Exception) {
                // Failures are only logged, and callers get no signal.
                Timber.e(e, "Database: Async initialization failed")
            }
        }
    }

}
