/*
 * Marker interfaces separating outgoing payloads (Out) from incoming ones (In).
 */
package com.vallavel.alliance.ui.views.nativebridge

class TopicData {
    interface Out
    interface In
}
