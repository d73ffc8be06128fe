/*
 * Keeps a Firebase user's Firestore document in step with the app's redux store. A singleton made
 * by init registers itself for deep links and as a provider. initializeFirestore then loads the
 * auth user or signs in anonymously, and reads the user's document, creating it with initial data
 * if it is missing. It dispatches the document's contents to the store and starts a snapshot
 * listener that dispatches later changes. Writes come in through the static update helpers or
 * through the middleware that intercepts update actions. The shared firebaseUser field gates every
 * read, write and listener, so the user must be loaded before any of them does anything.
 */
package com.vallavel.alliance.sdks.firebasefirestore

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.vallavel.alliance.core.R
import com.vallavel.alliance.sdks.firebasefirestore.ui.debug.FirebaseDatastoreDebugScreenActivity
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.debug.base.data.DebugInfoPressAction
import com.vallavel.alliance.sys.debug.base.data.SdkInformation
import com.vallavel.alliance.sys.extensions.dispatchMainThread
import com.vallavel.alliance.sys.providers.ProviderManager
import com.vallavel.alliance.sys.providers.ResourceProvider
import com.vallavel.alliance.sys.providers.UriProvider
import com.vallavel.alliance.sys.providers.interfaces.DeepLinkable
import com.vallavel.alliance.sys.providers.interfaces.IDebugLauncher
import com.vallavel.alliance.sys.providers.interfaces.ProviderBase
import com.vallavel.alliance.sys.providers.interfaces.VersionableProvider
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserData
import com.vallavel.alliance.sys.redux.actions.UpdateFirestoreUserDataWithFieldPaths
import com.vallavel.alliance.sys.redux.state.firestoreDataLoaded
import com.vallavel.alliance.sys.user.UserProvider
import com.vallavel.alliance.sys.user.helpers.UserPropertiesHelper
import com.vallavel.alliance.sys.util.CrashlyticsUtil
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.firestoreSettings
import com.google.firebase.firestore.memoryCacheSettings
import com.google.firebase.firestore.persistentCacheSettings
import com.google.firebase.firestore.snapshots
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import org.rekotlin.Middleware
import org.rekotlin.StateType
import timber.log.Timber

/**
 * Process-wide singleton reached through the companion's provider field; the private constructor
 * means init is the only way to build it, and the constructor always stores the application
 * context.
 */
class FirebaseFirestoreProvider private constructor(c: Context) : ProviderBase, IDebugLauncher,
    VersionableProvider, DeepLinkable {

    /**
     * Set only by setUser, on the main thread. While it is null, read reports an error, writes
     * only log, and no listener is started. Once it is set, loadFirebaseUser skips signing in.
     */
    var firebaseUser: FirebaseUser? = null
    val db: FirebaseFirestore
    val mContext: Context = c.applicationContext
    val auth: FirebaseAuth
    /**
     * Set by read's failure listener and cleared at the start of checkIfDocumentExistsAndRead, so
     * initializeFirebaseFirestore can tell a failed read apart from a document that does not
     * exist.
     */
    private var documentReadFailed = false

    companion object {
        /**
         * Every static helper checks isInitialized first, so calls made before init do nothing
         * instead of throwing.
         */
        lateinit var provider: FirebaseFirestoreProvider

        @JvmStatic
        fun init(context: Context = CoreModule.appContext) {
            // The guard lets init run only once; later calls, even with another context, are
            // ignored.
            if (!::provider.isInitialized) {
                val context = context.applicationContext
                provider = FirebaseFirestoreProvider(context)
                // The key "firestoreInfo" matches the deeplink built in getSdkInformation, so
                // pressing that debug entry ends up in handleDeepLink.
                ProviderManager.registerDeepLinkable("firestoreInfo", provider)
                ProviderManager.addProviderWithKey("firebase_datastore", provider)
            }
        }

        @JvmStatic
        fun load(context: Context = CoreModule.appContext) {
            if (::provider.isInitialized)
                provider.loadFirebaseUser {}
        }

        @JvmStatic
        fun update(map: Map<String, Any?>) {
            if (::provider.isInitialized)
                provider.update(map)
        }

        @JvmStatic
        fun updateWithFieldPaths(map: Map<String, Any?>) {
            if (::provider.isInitialized)
                provider.updateWithFieldPaths(map)
        }

        // Forwards Firestore update actions to the provider before passing them on
        fun <State : StateType> createFirestoreMiddleware(): Middleware<State> {
            // The store's dispatch and state getter are ignored; only the next dispatcher is used.
            return { _, _ ->
                { next ->
                    { action ->
                        if (::provider.isInitialized) {
                            // Any other action passes through untouched, and an action whose
                            // updateMap is null triggers no write.
                            when (action) {
                                is UpdateFirestoreUserDataWithFieldPaths -> {
                                    action.updateMap?.let { updateWithFieldPaths(it) }
                                }
                                is UpdateFirestoreUserData -> {
                                    action.updateMap?.let { update(it) }
                                }
                            }
                        }
                        // Always called, so the action reaches the reducers even when the
                        // Firestore write is skipped or later fails; the write is fire-and-forget.
                        next(action)
                    }
                }
            }
        }
    }

    init {
        auth = FirebaseAuth.getInstance()
        db = com.google.firebase.ktx.Firebase.firestore
        db.firestoreSettings = firestoreSettings {
            setLocalCacheSettings(memoryCacheSettings { })
            setLocalCacheSettings(persistentCacheSettings { })
        }
    }

    fun initializeFirestore(callback: (Boolean) -> Unit) {
        Timber.v("Initializing Firebase Auth and Datastore and doing initial read")
        // The sign-in result is ignored. If sign-in failed, firebaseUser stays null and
        // initializeFirebaseFirestore reports false.
        loadFirebaseUser { _ ->
            initializeFirebaseFirestore { success -> callback(success) }
        }
    }

    /**
     * Load the firebase user from the Firebase SDK auth
     */
    private fun loadFirebaseUser(callback: (Boolean) -> Unit) {
        // When a user is already set, this reports true at once without touching auth, so repeated
        // calls don't sign in again.
        if (shouldSendData() && firebaseUser == null) {
            auth.currentUser?.let { user ->
                Timber.v("Firebase user exists and was retrieved")
                setUser(user, callback)
            } ?: run {
                // Used only when the auth SDK has no current user. Any failure is treated as no
                // connection: it shows a toast and reports false.
                auth.signInAnonymously().addOnFailureListener {
                    Timber.w("No internet connection, aborting Firestore connection")
                    Toast.makeText(CoreModule.appContext, "No Internet", Toast.LENGTH_LONG).show()
                    callback(false)
                }.addOnSuccessListener { task ->
                    Timber.v("Created firebase user")
                    setUser(task.user, callback)
                }
            }
        } else {
            callback(true)
        }
    }

    private fun setUser(user: FirebaseUser?, callback: (Boolean) -> Unit) {
        // Posting to the main looper means firebaseUser is written, and the callback runs, on the
        // main thread, whatever thread the auth task finished on. A null user reports false.
        Handler(Looper.getMainLooper()).post {
            user?.uid?.let { CrashlyticsUtil.setIdentifier(it) }
            firebaseUser = user
            callback(user != null)
        }
    }

    /**
     * Outcomes: if the document exists, it starts the listener and reports true. If the read
     * failed, it starts the listener and reports false without creating anything. If the document
     * is missing, it creates it, starts the listener, then reads again and reports that result.
     */
    private fun initializeFirebaseFirestore(callback: (Boolean) -> Unit = {}) {
        firebaseUser?.let { user ->
            Timber.v("Checking if doc exists and reading for user ${user.uid}.")
            checkIfDocumentExistsAndRead { exists ->
                if (exists) {
                    registerListener()
                    callback(true)
                } else if (documentReadFailed) {
                    registerListener()
                    callback(false)
                } else {
                    Timber.v("Document does not exist. Creating Document.")
                    // The create result is ignored; the follow-up read decides what the callback
                    // gets.
                    create(user) { _ ->
                        registerListener()
                        loadFirestoreUserData(callback)
                    }
                }
            }
        } ?: run {
            callback(false)
        }
    }

    /**
     * A failed get arrives here as a null map and so reports false, the same as an error.
     */
    internal fun loadFirestoreUserData(callback: (Boolean) -> Unit) {
        read(object : FirebaseDataResult {
            override fun onData(map: Map<String, Any?>?, exists: Boolean) {
                map?.let {
                    updateWithMap(map, callback)
                } ?: run {
                    callback(false)
                }
            }

            override fun onError(e: Exception?) {
                callback(false)
            }

        })
    }

    private fun checkIfDocumentExistsAndRead(callback: (Boolean) -> Unit) {
        // Cleared before each read so a failure from an earlier attempt can't make a missing
        // document look like a failed read.
        documentReadFailed = false
        read(object : FirebaseDataResult {
            override fun onData(map: Map<String, Any?>?, exists: Boolean) {
                if (exists) {
                    updateWithMap(map, callback)
                } else {
                    callback(false)
                }
            }

            override fun onError(e: Exception?) {
                Timber.w("Attempted to check if document exists and read it, but got error ${e?.message}")
                // Only reached when there is no user, since read sends failed gets through onData.
                callback(false)
            }
        })
    }

    private fun updateWithMap(map: Map<String, Any?>?, callback: (Boolean) -> Unit) {
        map?.let {
            // The document's data goes to the store first, then the user-id property is updated,
            // and only then is the callback told true.
            CoreModule.mainStore.dispatchMainThread(firestoreDataLoaded(map))
            UserPropertiesHelper.updateFirebaseUserId(firebaseUser?.uid)
            callback(true)
        } ?: run {
            callback(false)
        }
    }

    private fun create(fbUser: FirebaseUser, callback: (Boolean) -> Unit) {
        // The merge keeps any fields already on the document, in case it exists by the time this
        // write lands.
        val userData = UserProvider.createInitialFireStoreUser(fbUser)
        db.collection(ResourceProvider.getString(R.string.ORACLE_FIRESTORE_COLLECTION))
            .document(fbUser.uid)
            .set(userData, SetOptions.merge())
            .addOnSuccessListener { _ ->
                Timber.v("Wrote to Firestore with uid ${fbUser.uid}.")
                callback(true)
            }.addOnFailureListener { error ->
                Timber.w("Failed to create doc on Firestore with uid ${fbUser.uid}.")
                Timber.w(error)
                callback(false)
            }
    }

    /**
     * Updates the user's document with the given map
     *
     * @param dataMap Map<String, Any>
     *
     */
    private fun update(dataMap: Map<String, Any?>, callback: (Boolean) -> Unit = {}) {
        // shouldSendData always returns true, so this guard never returns early.
        if (!shouldSendData())
            return

        firebaseUser?.let { fbUser ->
            Timber.v("FIRESTOREUPDATE Updating User Data with map $dataMap")
            // Firestore's update reads each key as a dot-separated field path and fails if the
            // document does not exist. For example, {"a.b": 1} sets field b inside map a.
            db.collection(ResourceProvider.getString(R.string.ORACLE_FIRESTORE_COLLECTION))
                .document(fbUser.uid)
                .update(dataMap)
                .addOnSuccessListener { _ ->
                    Timber.v("FIRESTOREUPDATE Wrote to Firestore with map $dataMap.")
                    callback(true)
                }
                .addOnFailureListener { error ->
                    Timber.w("FIRESTOREUPDATE Failed to write to Firestore with uid ${fbUser.uid}.")
                    Timber.w(error)
                    callback(false)
                }
        } ?: run {
            Timber.v("FIRESTOREUPDATE Firebase user is null or not logged in")
        }

    }

    /**
     * Updates the user's document with a map whose keys are field paths
     *
     * @param dataMap Map<String, Any>
     *
     */
    private fun updateWithFieldPaths(dataMap: Map<String, Any?>, callback: (Boolean) -> Unit = {}) {
        if (!shouldSendData())
            return

        firebaseUser?.let { fbUser ->
            Timber.v("FIRESTOREUPDATE Updating User Data with field path map $dataMap")
            // Makes the same Firestore update call as update; the two differ only in their log
            // text.
            db.collection(ResourceProvider.getString(R.string.ORACLE_FIRESTORE_COLLECTION))
                .document(fbUser.uid)
                .update(dataMap)
                .addOnSuccessListener { _ ->
                    Timber.v("FIRESTOREUPDATE Wrote to Firestore with field path map $dataMap.")
                    callback(true)
                }
                .addOnFailureListener { error ->
                    Timber.w("FIRESTOREUPDATE Failed to write to Firestore with uid ${fbUser.uid}.")
                    Timber.w(error)
                    callback(false)
                }
        } ?: run {
            Timber.v("FIRESTOREUPDATE Firebase user is null or not logged in")
        }
    }

    /**
     * Read the User Data from Firestore
     */
    fun read(firebaseDataResult: FirebaseDataResult) {
        // Every access uses the same path: the collection named by the resource string, with the
        // user's uid as the document id.
        firebaseUser?.let { fbUser ->
            Timber.v("Retrieving Auth User Data")
            db.collection(ResourceProvider.getString(R.string.ORACLE_FIRESTORE_COLLECTION))
                .document(fbUser.uid)
                .get()
                .addOnSuccessListener { result ->
                    firebaseDataResult.onData(result.data, result.exists())
                }.addOnFailureListener {
                    // A failed get is reported as data with exists=false, not through onError;
                    // documentReadFailed tells it from a missing document.
                    documentReadFailed = true
                    firebaseDataResult.onData(null, false)
                }
        } ?: run {
            Timber.w("Attempted to read from Firestore, but Firebase User is NULL")
            firebaseDataResult.onError(Exception("Attempted to read from Firestore, but Firebase User is NULL"))
        }
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    internal fun registerListener() {
        // With no user, no listener is started and nothing is logged. Each call launches another
        // collector in the application scope, which runs until that scope is cancelled.
        firebaseUser?.let { fbUser ->
            CoreModule.applicationDispatchersScope.launch {
                val docRef =
                    db.collection(ResourceProvider.getString(R.string.ORACLE_FIRESTORE_COLLECTION))
                        .document(fbUser.uid)

                // EXCLUDE means snapshots whose only change is metadata, such as pending writes
                // being confirmed, are not emitted.
                docRef.snapshots(MetadataChanges.EXCLUDE).collect { documentSnapshot ->
                    if (documentSnapshot.data != null) {
                        // Both branches dispatch the same action; only the log differs. A snapshot
                        // is dispatched when its data differs from UserProvider.firebaseUserData.
                        // A local write therefore shows up at once with pending writes, and the
                        // server's matching confirmation is dropped as the same data.
                        if (UserProvider.firebaseUserData != documentSnapshot.data && documentSnapshot.metadata.hasPendingWrites()) {
                            Timber.v("FirebaseFirestore - FIRESTOREUPDATE - has data - data is changed and there are backend writes waiting to happen - dispatching")
                            CoreModule.mainStore.dispatchMainThread(firestoreDataLoaded(documentSnapshot.data as MutableMap<String, Any?>))
                        } else if (UserProvider.firebaseUserData != documentSnapshot.data && !documentSnapshot.metadata.hasPendingWrites()) {
                            Timber.v("FirebaseFirestore - FIRESTOREUPDATE - has data - data is changed and there are NOT backend writes waiting to happen - dispatching")
                            CoreModule.mainStore.dispatchMainThread(firestoreDataLoaded(documentSnapshot.data as MutableMap<String, Any?>))
                        } else {
                            Timber.v("FirebaseFirestore - FIRESTOREUPDATE - has data - data is THE SAME - DROPPING")
                        }
                    } else {
                        // Null data means the document is absent. Nothing is dispatched, so the
                        // store keeps the last data it loaded.
                        Timber.v("FirebaseFirestore - snapshot listener - data is null")
                    }
                }
            }
        }
    }

    /**
     * DeepLinkable implementation
     */

    override fun handleDeepLink(context: Context?, uri: Uri, args: Bundle) {
        // The uri and args are ignored; every deep link for this key opens the debug screen.
        loadDebugScreen(context)
    }

    /**
     * IDebugLauncher implementation
     */
    override fun loadDebugScreen(context: Context?) {
        // A null context opens nothing.
        context?.startActivity(Intent(context, FirebaseDatastoreDebugScreenActivity::class.java))
    }

    /**
     * VersionableProvider Implementation
     */
    override fun getSdkInformation(): MutableList<SdkInformation> {
        // The version strings are fixed literals, not read from the libraries at runtime.
        val sdkInformation: MutableList<SdkInformation> = mutableListOf()
        sdkInformation.add(SdkInformation("Firebase Auth SDK", "22.2.0"))
        sdkInformation.add(
            SdkInformation(
                "Firebase Datastore SDK",
                "24.9.1",
                pressAction = DebugInfoPressAction.LAUNCH_SDK_DEBUG,
                deeplink = UriProvider.createComponentDeeplink("firestoreInfo")
                    .toString()
            )
        )
        return sdkInformation
    }


    // Data sending is currently always allowed
    private fun shouldSendData(): Boolean {
        return true
    }

    /**
     * read reports a failed get through onData(null, false), and onError only when there is no
     * user. onError is a no-op unless overridden.
     */
    interface FirebaseDataResult {
        fun onData(map: Map<String, Any?>?, exists: Boolean)
        fun onError(e: Exception? = null) {}
    }
}
