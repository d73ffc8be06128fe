// Stand-in for the Kotlin helpers of Cloud Firestore (firebase-firestore, not served): settings
// builders and the document snapshot flow, over the in-memory store of FirebaseFirestore.kt.
package com.google.firebase.firestore

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun firestoreSettings(init: FirebaseFirestoreSettings.Builder.() -> Unit): FirebaseFirestoreSettings =
    FirebaseFirestoreSettings.Builder().apply(init).build()

fun memoryCacheSettings(init: MemoryCacheSettings.Builder.() -> Unit): MemoryCacheSettings =
    MemoryCacheSettings.Builder().apply(init).build()

fun persistentCacheSettings(init: PersistentCacheSettings.Builder.() -> Unit): PersistentCacheSettings =
    PersistentCacheSettings.Builder().apply(init).build()

/** The document as it is now, then again after every change, until the collector stops. */
fun DocumentReference.snapshots(metadataChanges: MetadataChanges = MetadataChanges.EXCLUDE): Flow<DocumentSnapshot> =
    callbackFlow {
        // metadataChanges is ignored in this stub; Firestore hands it to its snapshot listener,
        // which with INCLUDE also emits metadata-only changes.
        val listener: (DocumentSnapshot) -> Unit = { trySend(it) }
        firestore.addListener(path, listener)
        trySend(firestore.snapshot(path))
        awaitClose { firestore.removeListener(path, listener) }
    }
