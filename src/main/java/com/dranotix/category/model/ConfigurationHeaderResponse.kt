/*
 * Nullable data holder for a configuration header's links, text and categories.
 */
package com.dranotix.category.model

data class ConfigurationHeaderResponse(
    val myAccountUrl: String?,
    val title: String?,
    val description: String?,
    val topLinks: List<TopLinks>?,
    val categories: List<CategoryResponse>?
)
