// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served): the members
// the app calls. Documents are kept in memory in this process: set (merge), update (dotted field
// paths), get, and snapshot listeners that hear every change. There is no server and no cache on
// disk, so every write is final at once (no pending writes).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {

    /**
     * This setting is stored and never read here, where the real instance throws
     * IllegalStateException if settings are set after it has been used.
     */
    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    private val documents = HashMap<String, MutableMap<String, Any?>>()
    private val listeners = HashMap<String, MutableList<(DocumentSnapshot) -> Unit>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun snapshot(path: String): DocumentSnapshot = synchronized(this) {
        DocumentSnapshot(documents[path]?.let { deepCopy(it) })
    }

    internal fun write(path: String, change: (MutableMap<String, Any?>?) -> MutableMap<String, Any?>) {
        val snapshot: DocumentSnapshot
        val toNotify: List<(DocumentSnapshot) -> Unit>
        synchronized(this) {
            val doc = change(documents[path])
            documents[path] = doc
            snapshot = DocumentSnapshot(deepCopy(doc))
            toNotify = listeners[path]?.toList() ?: emptyList()
        }
        // Listeners run here on the writing thread, before write returns, where real snapshot
        // listeners are called on the main thread by default.
        toNotify.forEach { it(snapshot) }
    }

    internal fun addListener(path: String, listener: (DocumentSnapshot) -> Unit) {
        synchronized(this) { listeners.getOrPut(path) { mutableListOf() }.add(listener) }
    }

    internal fun removeListener(path: String, listener: (DocumentSnapshot) -> Unit) {
        synchronized(this) { listeners[path]?.remove(listener) }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance

        @Suppress("UNCHECKED_CAST")
        internal fun deepCopy(value: Any?): Any? = when (value) {
            is Map<*, *> -> LinkedHashMap<String, Any?>().also { copy -> value.forEach { (k, v) -> copy[k.toString()] = deepCopy(v) } }
            is List<*> -> value.map { deepCopy(it) }
            else -> value
        }

        @Suppress("UNCHECKED_CAST")
        internal fun deepCopy(map: Map<String, Any?>): MutableMap<String, Any?> = deepCopy(map as Any?) as MutableMap<String, Any?>
    }
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, private val path: String) {
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/$documentPath")
}

class DocumentReference internal constructor(internal val firestore: FirebaseFirestore, internal val path: String) {

    /** Writes [data] (a map) into the document; with [SetOptions.merge] nested maps are merged. */
    fun set(data: Any, options: SetOptions): Task<Void> {
        // Only maps are accepted here, where the real set also takes plain objects and stores
        // their properties as fields.
        val fields = data as? Map<*, *> ?: return Tasks.forException(IllegalArgumentException("Only maps can be stored"))
        firestore.write(path) { old ->
            val new = FirebaseFirestore.deepCopy(fields.entries.associate { it.key.toString() to it.value })
            if (options.merge && old != null) merge(old, new) else new
        }
        return Tasks.forResult(null)
    }

    /** Sets each field of [data]; a key with dots ("app.tags") names a field inside nested maps. */
    fun update(data: Map<String, Any?>): Task<Void> {
        if (firestore.snapshot(path).exists().not())
            return Tasks.forException(IllegalStateException("NOT_FOUND: No document to update: $path"))
        firestore.write(path) { old ->
            val doc = old ?: LinkedHashMap()
            data.forEach { (fieldPath, value) ->
                val names = fieldPath.split(".")
                var map = doc
                names.dropLast(1).forEach { name ->
                    @Suppress("UNCHECKED_CAST")
                    map = (map[name] as? MutableMap<String, Any?>) ?: LinkedHashMap<String, Any?>().also { map[name] = it }
                }
                map[names.last()] = FirebaseFirestore.deepCopy(value)
            }
            doc
        }
        return Tasks.forResult(null)
    }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(firestore.snapshot(path))

    private fun merge(into: MutableMap<String, Any?>, from: Map<String, Any?>): MutableMap<String, Any?> {
        from.forEach { (key, value) ->
            val old = into[key]
            @Suppress("UNCHECKED_CAST")
            into[key] = if (old is MutableMap<*, *> && value is Map<*, *>)
                merge(old as MutableMap<String, Any?>, value as Map<String, Any?>) else value
        }
        return into
    }
}

class DocumentSnapshot internal constructor(private val fields: Map<String, Any?>?) {

    /** A fresh copy of the document's fields, or null when it does not exist. */
    val data: Map<String, Any>?
        @Suppress("UNCHECKED_CAST")
        get() = fields?.let { FirebaseFirestore.deepCopy(it) as Map<String, Any> }

    val metadata: SnapshotMetadata = SnapshotMetadata()

    fun exists(): Boolean = fields != null
}

class SnapshotMetadata internal constructor() {
    /** Writes are final as soon as they are made here. */
    fun hasPendingWrites(): Boolean = false
}

class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        @JvmStatic
        fun merge(): SetOptions = SetOptions(true)
    }
}

enum class MetadataChanges { EXCLUDE, INCLUDE }

interface LocalCacheSettings

class MemoryCacheSettings private constructor() : LocalCacheSettings {
    class Builder {
        fun build(): MemoryCacheSettings = MemoryCacheSettings()
    }
}

class PersistentCacheSettings private constructor() : LocalCacheSettings {
    class Builder {
        fun build(): PersistentCacheSettings = PersistentCacheSettings()
    }
}

class FirebaseFirestoreSettings private constructor(val cacheSettings: LocalCacheSettings?) {
    class Builder {
        private var cacheSettings: LocalCacheSettings? = null

        fun setLocalCacheSettings(settings: LocalCacheSettings): Builder = apply { cacheSettings = settings }

        fun build(): FirebaseFirestoreSettings = FirebaseFirestoreSettings(cacheSettings)
    }
}
