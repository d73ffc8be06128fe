/*
 * Defers setup until AppPersonaProvider returns the current persona: the callback stores it in
 * persona and then calls onPersonaLoaded, which runs setupBindings and then handleArguments.
 */
package com.vallavel.alliance.components.ott.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.vallavel.alliance.data.AppPersonaProvider
import com.vallavel.alliance.data.models.configuration.Persona

abstract class OTTBaseActivity : AppCompatActivity() {
  var persona: Persona? = null

  abstract fun setupBindings()
  abstract fun loadFragment()
  abstract fun handleArguments(extras: Bundle)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    AppPersonaProvider.getCurrentPersona {
      persona = it
      onPersonaLoaded()
    }
  }

  open fun onPersonaLoaded() {
    setupBindings()
    // If the intent has no extras, an empty Bundle is passed, so handleArguments never receives
    // null.
    handleArguments(this.intent.extras ?: bundleOf())
  }
}
