package com.dalnorix.icook.category

import com.dalnorix.icook.network.BlogsResult
import com.dalnorix.icook.network.CategoryResult

/**
 * @suppress
 */
data class CategoryInfo constructor(
    val categoryResult: CategoryResult,
    val blogsResult: BlogsResult)
