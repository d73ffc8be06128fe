/*
 * Fetches the device advertising ID in the background and hands it to UserPropertiesHelper. One
 * instance is kept in the companion object. init creates it once and starts a fetch right away, so
 * later init calls do nothing. updateAdvertisingId can be called again to refresh the value.
 */
package com.vallavel.alliance.sys.util

import android.content.Context
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.user.helpers.UserPropertiesHelper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class AdvertisingUtil private constructor(c: Context) {

  /**
   * Only the application context is held, so the singleton does not keep an Activity alive.
   */
  private val mAppContext = c.applicationContext

  companion object {
    private lateinit var instance: AdvertisingUtil

    @JvmStatic
    fun init(c: Context) {
      if (!::instance.isInitialized) {
        instance = AdvertisingUtil(c.applicationContext)
        instance.updateAdvertisingId()
      }
    }

    @JvmStatic
    fun get(): AdvertisingUtil {
      if (!::instance.isInitialized) {
        // If init was never called, CoreModule's application context is used here, and that also
        // starts the first fetch.
        init(CoreModule.appContext)
      }

      return instance
    }
  }

  fun updateAdvertisingId() {
    // The lookup runs in a coroutine because getAdvertisingIdInfo blocks. Every failure is logged
    // as a warning and swallowed.
    GlobalScope.launch {
      try {
        val advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(mAppContext.applicationContext).id
        UserPropertiesHelper.updateAdvertisingId(advertisingId)
      } catch (ex: IOException) {
        Timber.w("There was an issue getting advertising id due to an io exception")
        Timber.w(ex)
      } catch (ex: IllegalStateException) {
        Timber.w("An IllegalStateException caused an issue getting the ad id")
        Timber.w(ex)
      } catch (ex: GooglePlayServicesNotAvailableException) {
        Timber.w("Unable to retrieve ad id - Google Play Services Unavailable")
        Timber.w(ex)
      } catch (ex: GooglePlayServicesRepairableException) {
        Timber.w("There was an issue getting advertising id due to Google Play Services")
        Timber.w(ex)
      } catch (ex: Exception) {
        Timber.w("There was an issue getting advertising id due to an unhandled exception")
        Timber.w(ex)
      }
    }
  }
}
