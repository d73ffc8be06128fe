package com.vallavel.alliance.ui.fragments.webview.topicdata

/**
 * Input data for [ListViewedTopicData]
 */
class ListViewedItemsTopicData(val item_id: String?, val item_name: String?, val item_category: String?)
