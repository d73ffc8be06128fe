/*
 * Fallback screen shown when the app cannot connect. It lists recovery items from RecoveryProvider
 * in a RecyclerView with divider lines. It shows an alert explaining the failure that cannot be
 * cancelled. It offers a reload button that restarts at the splash screen. onCreate sets the
 * layout and initialises RecoveryProvider and RecoveryApp first. Only then does it look up the
 * views, fill the list and build the button and alert.
 */
package com.vallavel.alliance.sys.recovery

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallavel.alliance.core.R
import com.vallavel.alliance.ui.activities.splash.SplashComposeActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class RecoveryActivity : AppCompatActivity() {

  lateinit var mRecycler: RecyclerView
  lateinit var mAdapter: RecoveryBindingAdapter

  var mRecoveryButton: TextView? = null
  var mAlertPopup: AlertDialog? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_recovery)

    // These are initialised here, before loadItems reads RecoveryProvider's listing further down.
    RecoveryProvider.init(this)
    RecoveryApp.initializeApp(this)

    this.mRecycler = findViewById(R.id.recovery_recycler)
    mRecycler.layoutManager = LinearLayoutManager(this)

    mRecycler.addItemDecoration(
      HorizontalDividerItemDecoration.Builder(this)
        .size(1)
        .color(android.R.color.black)
        .build())

    mAdapter = RecoveryBindingAdapter()
    mRecycler.adapter = mAdapter

    loadItems()
    loadButton()
    loadAlert()

  }

  private fun loadItems() {
    // Only the map's values are shown, in the map's iteration order.
    val list = RecoveryProvider.getProviderListing().values.toList()
    mAdapter.submitList(list)
  }

  private fun loadButton() {
    mRecoveryButton = findViewById(R.id.recovery_reload_button)
    mRecoveryButton?.setOnClickListener {
      // Restart from the splash screen to retry the connection
      this.startActivity(Intent(this, SplashComposeActivity::class.java))
      // Finishing removes this screen, so going back from the splash screen does not return here.
      finish()
    }
  }

  private fun loadAlert() {
    mAlertPopup = AlertDialog.Builder(this)
      .setTitle("Unable To Connect")
      .setMessage("Sorry but the app is unable to connect right now. Please try the reload button below to re-connect.")
      .setCancelable(false)
      .setPositiveButton("OK", { dialog, _ ->
        mAlertPopup?.dismiss()
        // Clears the reference so the dismissed dialog is not held.
        mAlertPopup = null
      }).show()
  }
}
