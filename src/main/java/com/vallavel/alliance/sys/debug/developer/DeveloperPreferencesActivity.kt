/*
 * Sets up a toolbar with an up arrow and a custom title view, adds the developer preference
 * fragment once, and turns the up arrow into a back press.
 */
package com.vallavel.alliance.sys.debug.developer

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.vallavel.alliance.core.R

/**
 * Hosts the developer tools ([AllianceDeveloperPreferenceFragment]). Its nested screen entry only
 * opens the SDK info screen, so nested screens are not opened here.
 */
class DeveloperPreferencesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preferences)
        setSupportActionBar(findViewById<Toolbar>(R.id.main_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The action bar's own title is hidden so that only the toolbar_title text shows; if the
        // layout has no such view, no title is set.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.toolbar_title)?.text = "Developer Tools"

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.root_container, AllianceDeveloperPreferenceFragment.create(), "single_pane")
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routes up through the back dispatcher, so registered back callbacks get the press
            // before the activity finishes.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
