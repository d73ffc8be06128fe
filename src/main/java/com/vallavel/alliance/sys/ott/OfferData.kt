package com.vallavel.alliance.sys.ott

/** OFFER - offer to be displayed for purchase */
data class OfferData(
    val countryCode: String? = "US",
    val offerId: String? = null,
    val title: String = "",
    val description: String? = "",
    val imageUrl: String? = null,
    val price: PriceData? = PriceData(),
    val appStoreProductIds: AppStoreIds = AppStoreIds(),
    val billingCycle: BillingData? = null,
    val offerType: String? = null,
    val accessTags: List<String> = emptyList(),
    var userHasEntitlement:Boolean = false
)
