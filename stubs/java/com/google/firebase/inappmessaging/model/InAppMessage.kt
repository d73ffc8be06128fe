// Stand-in for Firebase In-App Messaging's message model (firebase-inappmessaging, not served):
// a message and the key/value data its campaign carries.
package com.google.firebase.inappmessaging.model

open class InAppMessage(val data: Map<String, String>?)
