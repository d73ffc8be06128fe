/*
 * Turns CategoryParams into a Category page by calling CategoryService and passing the returned
 * category list to CategoryMapper. Non-null category lists are kept in memory, keyed by market and
 * language, so later calls for the same pair skip the network. A failed HTTP response returns an
 * error and stores nothing, so the next call retries.
 */
package com.dranotix.category.usecase.category

import com.dranotix.category.CategoryParams
import com.dranotix.category.CategoryService
import com.dranotix.category.model.CategoryResponse
import com.dranotix.discoveryapi.mapper.CategoryMapper
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

class GetCategoryResponseUseCase(
    private val categoryRepository: CategoryService,
    private val categoryMapper: CategoryMapper,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<CategoryParams, Category>(coroutineDispatcher) {

    // Map to store category response for a market and language.
    private val categoryMap = mutableMapOf<String, List<CategoryResponse>?>()

    override suspend fun execute(parameter: CategoryParams): Resource<Category> {
        // For example, market "US" and language "en" give the key "US-en".
        val key = parameter.market + "-" + parameter.language
        // A null entry means either never fetched or a successful response without categories;
        // both cases fetch again.
        if (categoryMap[key] == null) {
            val requestParams = categoryMapper.fromCategoryParams(parameter)

            val response = categoryRepository.getCategoryResponse(requestParams)
            if (response.isSuccessful) {
                categoryMap[key] = response.body()?.categories
            } else {
                return Resource.Error(
                    Throwable(response.errorBody().toString())
                )
            }
        }
        return Resource.Success(categoryMapper.getCategory(categoryMap[key], parameter))
    }
}
