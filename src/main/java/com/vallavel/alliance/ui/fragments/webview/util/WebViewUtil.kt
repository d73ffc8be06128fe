/*
 * Decides which deep-link hosts open a web view screen and registers the native-bridge topic
 * handlers on a NativeBridgeWebView's connection. Each handler turns the typed data of one topic
 * into a redux action, which goes to CoreModule.mainStore through dispatch; update_user instead
 * calls SSOProvider. Both registration functions do nothing when the web view or its connection is
 * null. The partner-event topic is registered separately, so each screen supplies its own reaction
 * to it.
 */
package com.vallavel.alliance.ui.fragments.webview.util

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.extras.GAItem
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.SSOProvider
import com.vallavel.alliance.sys.redux.actions.ContentViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.GAPurchaseItemListAction
import com.vallavel.alliance.sys.redux.actions.ItemClickedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MarketingCardClickAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.MarketingCardViewedAnalyticsAction
import com.vallavel.alliance.sys.redux.actions.ScreenViewedAnalyticsAction
import com.vallavel.alliance.ui.fragments.webview.topicdata.ContentViewedTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.ListViewedEventIDsTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.ListViewedTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.MarketingCardClickedTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.MarketingCardViewedTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.ScreenViewedTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.TestTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.TrackClickTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.TrackPartnerEventTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.TrackScreenTopicData
import com.vallavel.alliance.ui.fragments.webview.topicdata.UpdateUserTopicData
import com.vallavel.alliance.ui.views.nativebridge.NativeBridgeWebView

/**
 * The web view screens: which deep-link hosts open one, and the native-bridge topics through
 * which their pages report analytics.
 */
object WebViewUtil {

    /** Deep-link hosts that RoutingProvider opens as a web view. */
    private val WEBVIEW_KEYS = setOf("open_webview", "open_alliance_webview", "advanced_webview", "secure_webview")

    /**
     * Each constant is the topic key that a handler below is registered under.
     */
    const val TOPIC_TEST = "test"
    const val TOPIC_SCREEN_VIEWED = "screen_viewed"
    const val TOPIC_TRACK_SCREEN = "track_screen"
    const val TOPIC_CONTENT_VIEWED = "content_viewed"
    const val TOPIC_TRACK_CLICK = "track_click"
    const val TOPIC_MARKETING_CARD_VIEWED = "marketing_card_viewed"
    const val TOPIC_MARKETING_CARD_CLICKED = "marketing_card_clicked"
    const val TOPIC_TRACK_PARTNER_EVENT = "track_partner_event"
    const val TOPIC_LIST_VIEWED = "list_viewed"
    const val TOPIC_LIST_VIEWED_EVENT_IDS = "list_viewed_event_ids"
    const val TOPIC_UPDATE_USER = "update_user"

    /**
     * An exact, case-sensitive set lookup: "open_webview" gives true, "Open_Webview" gives false.
     */
    fun isWebViewFragment(key: String): Boolean = key in WEBVIEW_KEYS

    /**
     * Page events become the app's analytics actions, "update_user" a reload of the user's details;
     * "test" echoes its data back to the page.
     */
    fun addTrackingHandlers(webView: NativeBridgeWebView?) {
        // A null web view ends the call here, and no handlers are registered.
        val connection = webView?.webViewConnection ?: return
        // A round trip: the reply goes back on the same topic, through the connection passed to
        // the handler, carrying data.foo.
        connection.addHandler<TestTopicData.In>(TOPIC_TEST) { data, c ->
            c.send(TOPIC_TEST, TestTopicData.Out(data.foo))
        }
        // screen_viewed and track_screen build the same action from the same fields, so either
        // topic reports a screen view.
        connection.addHandler<ScreenViewedTopicData.In>(TOPIC_SCREEN_VIEWED) { data, _ ->
            dispatch(ScreenViewedAnalyticsAction(id = data.analytics_id, name = data.name, title = data.analytics_title))
        }
        connection.addHandler<TrackScreenTopicData.In>(TOPIC_TRACK_SCREEN) { data, _ ->
            dispatch(ScreenViewedAnalyticsAction(id = data.analytics_id, name = data.name, title = data.analytics_title))
        }
        connection.addHandler<ContentViewedTopicData.In>(TOPIC_CONTENT_VIEWED) { data, _ ->
            dispatch(ContentViewedAnalyticsAction(id = data.analytics_id, name = data.name, title = data.analytics_title))
        }
        // Only name and analytics_title are used; the title is passed as analyticsLabel1.
        connection.addHandler<TrackClickTopicData.In>(TOPIC_TRACK_CLICK) { data, _ ->
            dispatch(ItemClickedAnalyticsAction(name = data.name, analyticsLabel1 = data.analytics_title))
        }
        // Viewed and clicked marketing cards carry the same eight fields, copied one by one; only
        // the action type differs.
        connection.addHandler<MarketingCardViewedTopicData.In>(TOPIC_MARKETING_CARD_VIEWED) { data, _ ->
            dispatch(MarketingCardViewedAnalyticsAction(
                id = data.marketing_card_analytics_id,
                title = data.marketing_card_analytics_title,
                marketingCardGroupAnalyticsTitle = data.marketing_card_group_analytics_title,
                marketingCardGroupAnalyticsId = data.marketing_card_group_analytics_id,
                marketingCardCode = data.marketing_card_code,
                marketingCardGroupPosition = data.marketing_card_group_position,
                marketingCardOrder = data.marketing_card_order,
                marketingCardGroupAnalyticsCardSize = data.marketing_card_group_analytics_card_size
            ))
        }
        connection.addHandler<MarketingCardClickedTopicData.In>(TOPIC_MARKETING_CARD_CLICKED) { data, _ ->
            dispatch(MarketingCardClickAnalyticsAction(
                id = data.marketing_card_analytics_id,
                title = data.marketing_card_analytics_title,
                marketingCardGroupAnalyticsTitle = data.marketing_card_group_analytics_title,
                marketingCardGroupAnalyticsId = data.marketing_card_group_analytics_id,
                marketingCardCode = data.marketing_card_code,
                marketingCardGroupPosition = data.marketing_card_group_position,
                marketingCardOrder = data.marketing_card_order,
                marketingCardGroupAnalyticsCardSize = data.marketing_card_group_analytics_card_size
            ))
        }
        // A null items list reaches the action as null. Each item supplies its id, name and
        // category to a GAItem.
        connection.addHandler<ListViewedTopicData.In>(TOPIC_LIST_VIEWED) { data, _ ->
            dispatch(GAPurchaseItemListAction(data.item_list_id, data.item_list_name,
                data.items?.map { GAItem(it.item_id, it.item_name, it.item_category) }))
        }
        // Ticketed events a page lists, reported as the schedule reports its games
        connection.addHandler<ListViewedEventIDsTopicData.In>(TOPIC_LIST_VIEWED_EVENT_IDS) { data, _ ->
            dispatch(GAPurchaseItemListAction("ticketmaster", null, data.ids?.map { GAItem(it, null, null) }))
        }
        // The page changed the signed-in user's account: the app reloads the user's details
        connection.addHandler<UpdateUserTopicData.In>(TOPIC_UPDATE_USER) { _, _ ->
            SSOProvider.updateUser()
        }
    }

    /**
     * Partner events go to the caller's handler as typed data, and nothing is dispatched to the
     * store here.
     */
    fun addTrackingPartnerEventHandler(webView: NativeBridgeWebView?, handler: (TrackPartnerEventTopicData.In) -> Unit) {
        webView?.webViewConnection?.addHandler<TrackPartnerEventTopicData.In>(TOPIC_TRACK_PARTNER_EVENT) { data, _ ->
            handler(data)
        }
    }

    /** A web view showing a content item counts as a view of that item. */
    fun trackAllianceWebView(component: Component?, content: IContent?) {
        // The name comes from component.trackingName; with a null component, both the name and the
        // component are null.
        dispatch(ContentViewedAnalyticsAction(name = component?.trackingName, component = component, contentItem = content))
    }

    private fun dispatch(action: org.rekotlin.Action) {
        // Every action in this object passes through this one call to dispatchMainThread on
        // CoreModule.mainStore.
        CoreModule.mainStore.dispatchMainThread(action)
    }
}
