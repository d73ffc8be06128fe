package com.vallavel.alliance.sys.ott

/** Top-level response holder */
data class OfferBook(
    val success: Boolean = false,
    val data: List<OfferData>,
    val message: String = ""
)
