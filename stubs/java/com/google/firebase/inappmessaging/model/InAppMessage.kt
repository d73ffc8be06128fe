// Stand-in for Firebase In-App Messaging's message model (firebase-inappmessaging, not served):
// a message (its title, body and button text) and the key/value data its campaign carries.
package com.google.firebase.inappmessaging.model

open class InAppMessage(val data: Map<String, String>?, val title: String? = null, val body: String? = null, val button: String? = null)
