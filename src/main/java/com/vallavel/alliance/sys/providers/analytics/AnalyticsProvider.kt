/*
 * Turns tracking and purchase state objects into analytics event parameters, either as an Android
 * Bundle or as a flat map of strings. Each public map function runs the matching mapper, which
 * first checks that an event name can be built and returns an empty map when it cannot, then
 * copies each non-null state field under its key from AnalyticsAttributeName, trimming most
 * strings to maxStringSize. The resulting map of loosely typed values is then converted by
 * buildTrackingMap, which keeps primitive types and nests bundles, or by
 * buildTrackingMapAsStrings, which stringifies scalars and drops nested values. buildEventName is
 * public and gives the event name for the same state; the mappers use it only to decide whether to
 * emit anything.
 */
package com.vallavel.alliance.sys.providers.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.vallavel.alliance.sys.redux.state.PurchaseEventType
import com.vallavel.alliance.sys.redux.state.PurchaseState
import com.vallavel.alliance.sys.redux.state.TrackingEventType
import com.vallavel.alliance.sys.redux.state.TrackingState
import timber.log.Timber

/**
 * maxStringSize is the length cap passed to every asMaxTrackingStringSize call in this class; a
 * negative value would make take throw IllegalArgumentException.
 */
class AnalyticsProvider(
  private var maxStringSize: Int = 100,
) {

  /**
   * Parameter names sent with analytics events.
   */
  enum class AnalyticsAttributeName(val string: String) {
    /**
     * Each constant's string is the key written into the parameter map, and the mappers always
     * read keys through .string, so renaming a constant changes nothing that is sent while
     * changing its string does.
     */
    ticketingId("ticketing_id"),
    pushId("push_id"),
    favoriteTeam("favorite_team"),
    locationOn("location_on"),
    notificationsOn("notifications_on"),
    loggedIn("logged_in"),
    subscriberId("subscriber_id"),
    subscriberPlanCodes("subscriber_plan_codes"),
    loyaltyId("loyalty_id"),
    affiliation("affiliation"),
    id("id"),
    name_("name"), // to avoid conflict with Enum<>.name
    persona("persona"),
    title("title"),
    subtitle("subtitle"),
    secondsConsumed("seconds_consumed"),
    mediaSource("media_source"),
    streamType("stream_type"),
    analyticsLabel1("analytics_label1"),
    analyticsLabel2("analytics_label2"),
    partner("partner"),
    campaignTitle("campaign_title"),
    campaignId("campaign_id"),
    campaignCode("campaign_code"),
    code("code"),
    positionOnScreen("position_on_screen"),
    orderInPosition("order_in_position"),
    cardSize("card_size"),
    inVenue("in_venue"),
    cameFrom("came_from"),
    eventId("event_id"),
    eventName("event_name"),
    date("date"),
    eventInfo("event_info"),
    eventImageUrl("event_image_url"),
    attractionId("attraction_id"),
    attractionName("attraction_name"),
    venueId("venue_id"),
    venueName("venue_name"),
    artistId("artist_id"),
    artistName("artist_name"),
    orderId("order_id"),
    isResale("is_resale"),
    basePriceTotal("base_price_total"),
    grandTotal("grand_total"),
    currencyCode("currency_code"),
    dismissReason("dismiss_reason"),
    tips("tips"),
    transactionId("transaction_id"),
    /**
     * Sent under the key value, not purchase_value.
     */
    purchaseValue("value"),
    itemListId("item_list_id"),
    itemListName("item_list_name"),
    itemId("item_id"),
    itemName("item_name"),
    itemCategory("item_category"),
    itemVariant("item_variant"),
    currency("currency"),
    price("price"),
    quantity("quantity"),
    discount("discount"),
    tax("tax"),
    items("items"),
    transferId("transfer_id"),
    transferOrderId("transfer_order_id"),
    postingId("posting_id"),
    buyerFees("buyer_fees"),
    originalPrice("original_price"),
    sellerPayout("seller_payout"),
    sellerFees("seller_fees"),
    bidType("bid_type"),
    paymentType("payment_type"),
    shippingTier("shipping_tier"),
  }

  /**
   * Returns a typed Bundle, or an empty Bundle when buildEventName yields null for this state.
   */
  fun trackingEventMap(state: TrackingState): Bundle {
    return buildTrackingMap(mapStandardEvents(state))
  }

  /**
   * Same parameters as trackingEventMap, but every scalar becomes its String form, a null becomes
   * the text null, and nested arrays or maps are left out.
   */
  fun trackingEventMapAsStrings(state: TrackingState): Map<String, String> {
    return buildTrackingMapAsStrings(mapStandardEvents(state))
  }

  /**
   * Purchase counterpart of trackingEventMap; the Bundle is empty only when state.event is null.
   */
  fun purchaseEventMap(state: PurchaseState): Bundle {
    return buildTrackingMap(mapPurchasingEvents(state))
  }

  /**
   * Purchase parameters as strings; the items array is not present in this form because
   * buildTrackingMapAsStrings drops arrays.
   */
  fun purchaseEventMapAsStrings(state: PurchaseState): Map<String, String> {
    return buildTrackingMapAsStrings(mapPurchasingEvents(state))
  }

  /**
   * Fields are written in a fixed order and a later write replaces an earlier one for the same
   * key: campaign_title from state.campaignTitle beats the marketing group title, the screen_view
   * rule beats screenName, and extraParams, applied last, can replace any key.
   */
  private fun mapStandardEvents(state: TrackingState): Map<String, Any?> {
    val map = mutableMapOf<String, Any?>()

    // With no event name nothing is gathered and the empty map is returned, which the public
    // functions turn into an empty result.
    val eventName = buildEventName(state) ?: return map

    state.id?.let {
      map[AnalyticsAttributeName.id.string] = asMaxTrackingStringSize(it, maxStringSize)
    }

    state.name?.let {
      map[AnalyticsAttributeName.name_.string] = asMaxTrackingStringSize(it, maxStringSize)
    }

    state.persona?.let {
      map[AnalyticsAttributeName.persona.string] = asMaxTrackingStringSize(it, maxStringSize)
    }

    state.title?.let {
      map[AnalyticsAttributeName.title.string] = asMaxTrackingStringSize(it, maxStringSize)
    }

    state.subtitle?.let {
      map[AnalyticsAttributeName.subtitle.string] = asMaxTrackingStringSize(it, maxStringSize)
    }

    // A numeric value is stored with its own type, without the string cap.
    state.secondsConsumed?.let {
      map[AnalyticsAttributeName.secondsConsumed.string] = it
    }

    state.mediaSource?.let {
      map[AnalyticsAttributeName.mediaSource.string] = asMaxTrackingStringSize(it, maxStringSize)
    }

    state.streamType?.let {
      map[AnalyticsAttributeName.streamType.string] = asMaxTrackingStringSize(it, maxStringSize)
    }

    state.partner?.let {
      map[AnalyticsAttributeName.partner.string] = asMaxTrackingStringSize(it, maxStringSize)
    }

    state.analyticsLabel1?.let {
      map[AnalyticsAttributeName.analyticsLabel1.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.analyticsLabel2?.let {
      map[AnalyticsAttributeName.analyticsLabel2.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.marketingCardGroupAnalyticsTitle?.let {
      map[AnalyticsAttributeName.campaignTitle.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.marketingCardGroupAnalyticsId?.let {
      map[AnalyticsAttributeName.campaignId.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.marketingCardCode?.let {
      map[AnalyticsAttributeName.analyticsLabel1.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    // Positions are shifted up by one, so a group position of 0 is sent as 1 and a card order of 2
    // as 3.
    state.marketingCardGroupPosition?.let {
      map[AnalyticsAttributeName.positionOnScreen.string] = it + 1
    }

    state.marketingCardOrder?.let {
      map[AnalyticsAttributeName.orderInPosition.string] = it + 1
    }

    state.marketingCardGroupAnalyticsCardSize?.let {
      map[AnalyticsAttributeName.cardSize.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.cameFrom?.let {
      map[AnalyticsAttributeName.cameFrom.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    /**
     * Content selections carry the content type and use the title as item_id.
     */
    state.contentType?.let {
      // item_id copies whatever title holds at this point, already trimmed; if title was null,
      // item_id is stored as a null entry, which becomes a null string in the Bundle and the text
      // null in the string map.
      map["content_type"] = it.toString()
      // Same as 'title'
      map["item_id"] = map[AnalyticsAttributeName.title.string]
    }

    state.campaignTitle?.let {
      map[AnalyticsAttributeName.campaignTitle.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.screenName?.let {
      map["screen_name"] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    // For screen views both screen_name and screen_class take the name value, replacing any
    // screen_name from state.screenName; a null name leaves both as null entries.
    if (eventName == "screen_view") {
      map["screen_name"] = map[AnalyticsAttributeName.name_.string]
      map["screen_class"] = map[AnalyticsAttributeName.name_.string]
    }

    // Every share event carries method set to app.
    if (eventName == "share") {
      map["method"] = "app"
    }

    // Extra parameters are copied untrimmed and last, so they override any key set above.
    state.extraParams?.let {
      for ((key, value) in it) {
        map[key] = value
      }
    }

    return map
  }

  /**
   * Builds the raw parameter map for a purchase event; the event name is computed only as a gate
   * and then discarded.
   */
  private fun mapPurchasingEvents(state: PurchaseState): Map<String, Any?> {
    val map = mutableMapOf<String, Any?>()

    // buildEventName for a PurchaseState returns null only when state.event is null, so that is
    // the only case that yields an empty map.
    buildEventName(state) ?: return map

    state.persona?.let {
      map[AnalyticsAttributeName.persona.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.cameFrom?.let {
      map[AnalyticsAttributeName.cameFrom.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.affiliation?.let {
      map[AnalyticsAttributeName.affiliation.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.eventId?.let {
      map[AnalyticsAttributeName.eventId.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.eventName?.let {
      map[AnalyticsAttributeName.eventName.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    // Stored as given; it reaches the Bundle only if its runtime type matches one of the branches
    // in buildTrackingMap.
    state.date?.let {
      map[AnalyticsAttributeName.date.string] = it
    }

    state.attractionId?.let {
      map[AnalyticsAttributeName.attractionId.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.attractionName?.let {
      map[AnalyticsAttributeName.attractionName.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.venueId?.let {
      map[AnalyticsAttributeName.venueId.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.venueName?.let {
      map[AnalyticsAttributeName.venueName.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.orderId?.let {
      map[AnalyticsAttributeName.orderId.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    // isResale and the money fields keep their own types and are not trimmed.
    state.isResale?.let {
      map[AnalyticsAttributeName.isResale.string] = it
    }

    state.basePriceTotal?.let {
      map[AnalyticsAttributeName.basePriceTotal.string] = it
    }

    state.grandTotal?.let {
      map[AnalyticsAttributeName.grandTotal.string] = it
    }

    state.currencyCode?.let {
      map[AnalyticsAttributeName.currencyCode.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.dismissReason?.let {
      map[AnalyticsAttributeName.dismissReason.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.transactionId?.let {
      map[AnalyticsAttributeName.transactionId.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.value?.let {
      map[AnalyticsAttributeName.purchaseValue.string] = it
    }

    state.currency?.let {
      map[AnalyticsAttributeName.currency.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.itemListId?.let {
      map[AnalyticsAttributeName.itemListId.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.itemListName?.let {
      map[AnalyticsAttributeName.itemListName.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.itemId?.let {
      map[AnalyticsAttributeName.itemId.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.itemName?.let {
      map[AnalyticsAttributeName.itemName.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.itemCategory?.let {
      map[AnalyticsAttributeName.itemCategory.string] = asMaxTrackingStringSize(
        it,
        maxStringSize,
      )
    }

    state.price?.let {
      map[AnalyticsAttributeName.price.string] = it
    }

    state.quantity?.let {
      map[AnalyticsAttributeName.quantity.string] = it
    }

    state.discount?.let {
      map[AnalyticsAttributeName.discount.string] = it
    }

    state.tips?.let {
      map[AnalyticsAttributeName.tips.string] = it
    }

    state.tax?.let {
      map[AnalyticsAttributeName.tax.string] = it
    }

    // From here through shippingTier the values are stored as given, with no length cap applied.
    state.eventInfo?.let {
      map[AnalyticsAttributeName.eventInfo.string] = it
    }

    state.eventImageUrl?.let {
      map[AnalyticsAttributeName.eventImageUrl.string] = it
    }

    state.artistId?.let {
      map[AnalyticsAttributeName.artistId.string] = it
    }

    state.artistName?.let {
      map[AnalyticsAttributeName.artistName.string] = it
    }

    /*
     * Transfer / Posting
     */
    state.transferId?.let {
      map[AnalyticsAttributeName.transferId.string] = it
    }

    state.transferOrderId?.let {
      map[AnalyticsAttributeName.transferOrderId.string] = it
    }

    state.postingId?.let {
      map[AnalyticsAttributeName.postingId.string] = it
    }

    state.buyerFees?.let {
      map[AnalyticsAttributeName.buyerFees.string] = it
    }

    state.originalPrice?.let {
      map[AnalyticsAttributeName.originalPrice.string] = it
    }

    state.sellerPayout?.let {
      map[AnalyticsAttributeName.sellerPayout.string] = it
    }

    state.sellerFees?.let {
      map[AnalyticsAttributeName.sellerFees.string] = it
    }

    state.bidType?.let {
      map[AnalyticsAttributeName.bidType.string] = it
    }

    state.paymentType?.let {
      map[AnalyticsAttributeName.paymentType.string] = it
    }

    state.shippingTier?.let {
      map[AnalyticsAttributeName.shippingTier.string] = it
    }

    // Each item becomes its own parameter map
    state.items?.let {
      // Each item map holds only that item's non-null fields; strings are trimmed like top-level
      // strings, while price, quantity and discount keep their types.
      val itemMaps = it.map { gaItem ->
        val itemParams = mutableMapOf<String, Any?>()
        gaItem.itemId?.let { itemId ->
          itemParams[AnalyticsAttributeName.itemId.string] = asMaxTrackingStringSize(
            itemId,
            maxStringSize,
          )
        }
        gaItem.itemName?.let { itemName ->
          itemParams[AnalyticsAttributeName.itemName.string] = asMaxTrackingStringSize(
            itemName,
            maxStringSize,
          )
        }
        gaItem.itemCategory?.let { itemCategory ->
          itemParams[AnalyticsAttributeName.itemCategory.string] = asMaxTrackingStringSize(
            itemCategory,
            maxStringSize,
          )
        }
        gaItem.itemVariant?.let { itemVariant ->
          itemParams[AnalyticsAttributeName.itemVariant.string] = asMaxTrackingStringSize(
            itemVariant,
            maxStringSize,
          )
        }
        gaItem.currency?.let { currency ->
          itemParams[AnalyticsAttributeName.currency.string] = asMaxTrackingStringSize(
            currency,
            maxStringSize,
          )
        }
        gaItem.price?.let { price ->
          itemParams[AnalyticsAttributeName.price.string] = price
        }
        gaItem.quantity?.let { quantity ->
          itemParams[AnalyticsAttributeName.quantity.string] = quantity
        }
        gaItem.discount?.let { discount ->
          itemParams[AnalyticsAttributeName.discount.string] = discount
        }
        itemParams
      }
      // Stored as an array of maps: buildTrackingMap turns it into an array of nested Bundles,
      // while buildTrackingMapAsStrings drops it.
      map[AnalyticsAttributeName.items.string] = itemMaps.toTypedArray()
    }

    return map
  }

  /**
   * format: source_event, except for the standard event names
   */
  fun buildEventName(state: TrackingState): String? {
    // Returns null, so no parameters are built, when the source has no abbreviation, the event is
    // missing, or the state has isAdobeTrackingOnly set to true.
    val source = state.source?.abbreviation() ?: return null
    val event = state.event ?: return null
    if (state.isAdobeTrackingOnly == true) return null

    // Fixed names are used for login, view and share, and source-prefixed names otherwise; with a
    // source abbreviation ab, partner_click gives ab_partner_click and any unlisted event gives
    // ab_ followed by the event's string form.
    return when {
      state.event == TrackingEventType.login -> "login"
      state.event == TrackingEventType.view -> {
        // view splits on contentType: none gives screen_view, any value gives select_content.
        if (state.contentType == null) "screen_view" else "select_content"
      }
      state.event == TrackingEventType.media_consumed -> {
        "${source}_media_duration_${state.contentType}"
      }
      state.event == TrackingEventType.share -> "share"
      state.event == TrackingEventType.partner_view -> {
        "${source}_partner_screen_view"
      }
      state.event == TrackingEventType.partner_click -> {
        "${source}_partner_click"
      }
      // event_tracking and fancatch use the state's own eventName, so a null eventName yields null
      // and mapStandardEvents builds no parameters.
      state.event == TrackingEventType.event_tracking -> state.eventName
      state.event == TrackingEventType.fancatch -> state.eventName
      else -> "${source}_$event"
    }
  }

  /**
   * Unlike the tracking overload, a missing source does not suppress the event: the bare event
   * string is returned instead.
   */
  fun buildEventName(state: PurchaseState): String? {
    val event = state.event ?: return null
    val source = state.source?.abbreviation() ?: return event.toString()

    // The three listed events keep fixed names even when a source is present; any other event
    // becomes the source abbreviation, an underscore and the event's string form.
    return when (event) {
      PurchaseEventType.select_item -> "select_item"
      PurchaseEventType.begin_checkout -> "begin_checkout"
      PurchaseEventType.purchase -> "purchase"
      else -> "${source}_$event"
    }
  }

  /**
   * take returns the whole string when it is shorter than size, so a 40-character value is
   * unchanged and a 150-character one keeps its first 100 characters.
   */
  private fun asMaxTrackingStringSize(
    string: String,
    size: Int = 100,
  ): String {
    return string.take(size)
  }

  /**
   * Unsupported value types are skipped with a debug log.
   */
  private fun buildTrackingMap(map: Map<String, Any?>): Bundle {
    // Each value goes through the typed put that matches its runtime type, so numbers and booleans
    // keep their types in the Bundle; null is matched first, before any type check.
    val bundle = bundleOf()

    for ((key, value) in map) {
      when (value) {
        // A null value keeps its key with a null string rather than being left out.
        null -> bundle.putString(key, null)
        is String -> bundle.putString(key, value)

        is Double -> bundle.putDouble(key, value)
        is Float -> bundle.putFloat(key, value)

        is Long -> bundle.putLong(key, value)
        is Int -> bundle.putInt(key, value)
        is Short -> bundle.putShort(key, value)
        is Byte -> bundle.putByte(key, value)

        is Boolean -> bundle.putBoolean(key, value)

        is Array<*> -> {
          (value as? Array<Map<String, Any?>>)?.let { maps ->
            bundle.putAll(
              bundleOf(
                Pair(
                  key,
                  maps.map { buildTrackingMap(it) }.toTypedArray(),
                ),
              ),
            )
          }
        }
        is Map<*, *> -> {
          (value as? MutableMap<String, Any?>)?.let {
            // A nested map is converted recursively by this same function and stored as a child
            // Bundle under the key.
            bundle.putAll(
              bundleOf(
                Pair(
                  key,
                  buildTrackingMap(it),
                ),
              ),
            )
          }
        }

        else -> Timber.d("trackingMap ignored for complex data type")
      }
    }

    return bundle
  }

  /**
   * Scalars are turned into text with toString, so 1.5 becomes 1.5 and true becomes true; arrays
   * and maps fall to the else branch and are logged and dropped.
   */
  private fun buildTrackingMapAsStrings(map: Map<String, Any?>): Map<String, String> {
    val flatMap = mutableMapOf<String, String>()

    for ((key, value) in map) {
      when (value) {
        // Kotlin's toString on null gives the text null, so the key is kept with that four-letter
        // value.
        null -> flatMap[key] = value.toString()
        is String -> flatMap[key] = value

        is Double -> flatMap[key] = value.toString()
        is Float -> flatMap[key] = value.toString()

        is Long -> flatMap[key] = value.toString()
        is Int -> flatMap[key] = value.toString()
        is Short -> flatMap[key] = value.toString()
        is Byte -> flatMap[key] = value.toString()

        is Boolean -> flatMap[key] = value.toString()

        else -> Timber.d("trackingMap ignored for complex data type")
      }
    }

    return flatMap
  }
}
