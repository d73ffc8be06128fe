/*
 * Shows the Rover inbox list. onCreate tags the fragment with the "rover_inbox" component, and
 * onCreateView inflates the layout and passes the hosting activity to the InboxListView inside it.
 */
package com.vallavel.alliance.sdks.rover.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.vallavel.alliance.sdks.rover.R
import com.vallavel.alliance.sys.providers.ComponentProvider
import com.vallavel.alliance.ui.fragments.AllianceFragment

import io.rover.sdk.notifications.ui.InboxListView

class NotificationCenterFragment : AllianceFragment() {
  companion object {
    fun create(): NotificationCenterFragment {
      return NotificationCenterFragment()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Set the component
    mComponent = ComponentProvider.component("rover_inbox")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Inflated with attachToRoot false because the fragment manager attaches the returned view
    // itself. If the found view is not an InboxListView the call is skipped, and a host that is
    // not an AppCompatActivity is passed as null.
    mRootViewGroup = inflater.inflate(R.layout.fragment_notification_center, container, false)

    // Set the view properties
    (mRootViewGroup.findViewById(R.id.notificationCenter) as? InboxListView)?.setActivity(activity as? AppCompatActivity)

    return mRootViewGroup
  }
}
