// Stand-in for the Ticketmaster-like discovery SDK (com.dranotix.discoveryapi, not served): turns
// category parameters into the service's query and the service's categories into a page.
package com.dranotix.discoveryapi.mapper

import com.dranotix.category.CategoryParams
import com.dranotix.category.model.CategoryResponse
import com.dranotix.discoveryapi.models.category.Category

class CategoryImageMapper {
    fun map(category: CategoryResponse?): String? = category?.imageUrl
}

class CategoryMapper(private val categoryImageMapper: CategoryImageMapper) {

    fun fromCategoryParams(params: CategoryParams): Map<String, String> =
        mapOf("market" to params.market, "language" to params.language)

    fun getCategory(categories: List<CategoryResponse>?, params: CategoryParams): Category {
        val category = categories?.firstOrNull { it.id == params.categoryId }
        return Category(params.categoryId, category?.name, categoryImageMapper.map(category))
    }
}
