package com.dranotix.category.usecase

import com.dranotix.category.CategoryParams
import com.dranotix.category.usecase.category.GetCategoryResponseUseCase
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.usecase.Resource

/**
 * Category Service wrapper class, to expose [getCategoryPage].
 */
class DiscoveryCategoryService(private val categoryResponseUseCase: GetCategoryResponseUseCase) {

    /**
     * Retrieves the category page for the given parameters.
     */
    suspend fun getCategoryPage(parameter: CategoryParams): Resource<Category> =
        categoryResponseUseCase(parameter)
}
