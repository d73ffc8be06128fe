/*
 * Builds the Rover SDK assemblers the app registers. They cover core setup with token, URL scheme
 * and associated domains; notifications with Firebase push tokens; custom inbox empty-state and
 * row views; and experiences, location and debug. Ticketmaster and SeatGeek modules are added when
 * the environment includes them. getAssemblers is the entry point, and the other functions each
 * build one assembler.
 */
package com.vallavel.alliance.sdks.rover.util

import android.app.Application
import android.content.Context
import android.content.Intent

import com.vallavel.alliance.core.R
import com.vallavel.alliance.sdks.rover.ui.NotificationCenterActivity
import com.vallavel.alliance.sdks.rover.ui.NotificationListRow
import com.vallavel.alliance.sys.bootstrap.CoreModule

import io.rover.sdk.core.CoreAssembler
import io.rover.sdk.core.container.Assembler
import io.rover.sdk.core.container.Container
import io.rover.sdk.core.container.Scope
import io.rover.sdk.core.ui.concerns.BindableView
import io.rover.sdk.debug.DebugAssembler
import io.rover.sdk.experiences.ExperiencesAssembler
import io.rover.sdk.location.LocationAssembler
import io.rover.sdk.notifications.NotificationsAssembler
import io.rover.sdk.seatgeek.SeatGeekAssembler
import io.rover.sdk.ticketmaster.TicketmasterAssembler

import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessaging

import android.view.Gravity
import android.view.View
import android.widget.TextView

object RoverHelper {
  /**
   * Loads all of the Assemblers this App needs for Core Modules
   *
   * @param ctx: Context
   */
  fun getAssemblers(ctx: Context): Array<Assembler> {
    val hasTicketmaster = CoreModule.env.includes.ticketmaster
    val hasSeatGeek = CoreModule.env.includes.seatGeek
    // ctx must be an Application, or the cast throws ClassCastException. The same ctx is also
    // passed to the two notification assemblers.
    val assemblers = mutableListOf<Assembler>(
      this.getCoreAssembler(ctx as Application),
      this.getNotificationsAssembler(ctx),
      this.getNotificationEmptyListAssembler(ctx),
      this.getNotificationItemViewAssembler(),
      ExperiencesAssembler(),
      this.getLocationAssembler(),
      DebugAssembler()
    )
    // Each flag adds its own assembler. For example, ticketmaster true and seatGeek false gives
    // the seven base assemblers plus TicketmasterAssembler, eight in total.
    when {
      hasTicketmaster && hasSeatGeek -> assemblers.apply {
        add(TicketmasterAssembler())
        add(SeatGeekAssembler())
      }
      hasTicketmaster && !hasSeatGeek -> assemblers.apply {
        add(TicketmasterAssembler())
      }
      !hasTicketmaster && hasSeatGeek -> assemblers.apply {
        add(SeatGeekAssembler())
      }
      else -> {
      }
    }
    // The array keeps insertion order, so the optional assemblers come after the base ones.
    return assemblers.toTypedArray()
  }

  fun getCoreAssembler(app: Application): CoreAssembler {
    // The allowed URL scheme and both associated domains are read from string resources of the
    // core module.
    return CoreAssembler(
      apiToken = CoreModule.env.roverParameters.token,
      application = app,
      openAllowList = listOf(app.applicationContext.getString(R.string.ROVER_URL_SCHEME)),
      associatedDomains = listOf(app.applicationContext.getString(R.string.ROVER_ASSOCIATED_DOMAIN),
        app.applicationContext.getString(R.string.JUDO_ASSOCIATED_DOMAIN)))
  }

  fun getNotificationsAssembler(ctx: Context): NotificationsAssembler {
    return NotificationsAssembler(
      applicationContext = ctx,
      notificationIconResource = R.drawable.ic_notification,
      openNotificationAccessoryActivity = Intent(ctx, NotificationCenterActivity::class.java),
      gcmToken = { tokenCallback ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
          // Hands the SDK the current Firebase messaging token, or null when fetching it fails.
          tokenCallback(
            if (it.isSuccessful) {
              it.result
            } else null)
        }
      }
    )
  }

  fun getNotificationEmptyListAssembler(ctx: Context): Assembler {
    return object : Assembler {
      override fun assemble(container: Container) {
        // Transient scope builds a new view on every resolution of View under the name
        // notificationListEmptyArea.
        container.register(
          Scope.Transient,
          View::class.java,
          "notificationListEmptyArea"
        ) { resolver, context ->
          // You can use `resolver` to resolve sub-dependencies, and `context` to get at the
          // application context.
          val textView = TextView(context)
          // Joins two resource strings on separate lines, centered. The black color uses the ctx
          // captured when this assembler was built, not the factory's context.
          textView.text = context.getString(R.string.notification_center_no_messages) + "\n" +
            context.getString(R.string.notification_center_check_back)
          textView.gravity = Gravity.CENTER
          textView.setTextColor(ContextCompat.getColor(ctx, android.R.color.black))
          textView
        }
      }
    }
  }

  fun getNotificationItemViewAssembler(): Assembler {
    return object : Assembler {
      override fun assemble(container: Container) {
        // Each resolution of BindableView named notificationItemView creates a new
        // NotificationListRow, so the inbox rows use this app's layout.
        container.register(
          Scope.Transient,
          BindableView::class.java,
          "notificationItemView"
        ) { resolver, context ->
          // You can use `resolver` to resolve sub-dependencies, and `context` to get at the
          // application context.
          NotificationListRow(context)
        }
      }
    }
  }

  fun getLocationAssembler(): LocationAssembler {
    return LocationAssembler(true, false, true)
  }
}
