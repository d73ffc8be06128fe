package com.vallavel.alliance.data.models.extras

/**
 * A section header in a content list; textColor and backgroundColor are colour keys.
 */
data class Header(
    val text: String,
    val textColor: String,
    val backgroundColor: String
)
