package com.dalnorix.icook.shop

import com.dalnorix.icook.editor.data.EditorRepository
import org.koin.core.context.GlobalContext

/**
 * EditorRepository DI 注入器
 * 
 * 從 Koin DI 容器中獲取 EditorRepository 實例
 */
val editorRepositoryInjector: () -> EditorRepository = {
    GlobalContext.get().get<EditorRepository>()
}
