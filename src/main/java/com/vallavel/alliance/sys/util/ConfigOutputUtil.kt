/*
 * Builds plain-text reports of the device and of an app release's configuration. outputRelease
 * writes the release header, then each component with its configuration values and navigation
 * menus, then one header line per persona. outputPersona can instead write a single persona with
 * its components and menu. Runs of dashes at the start of each line mark nesting depth.
 * Configuration values whose names contain key, token, app_id or password are cut short or hidden.
 */
package com.vallavel.alliance.sys.util

import android.content.Context
import android.os.Build
import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.configuration.Navigation
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.sys.util.android.PackageUtils
import org.apache.commons.lang3.StringUtils

object ConfigOutputUtil {
  /**
   * A null context still produces a report; its package line then reads "null" from the string
   * template.
   */
  fun getDeviceData(context: Context?) : String {
    return StringBuilder("Device and App Information\n")
      .append("App Package: ${context?.packageName}\n")
      .append("App Version: ${PackageUtils.getVersionInformation(context)}\n")
      .append("Manufacturer: ${Build.MANUFACTURER}\n")
      .append("Model: ${Build.MODEL}\n")
      .append("Version: ${Build.VERSION.RELEASE}\n")
      .append("SDK Level: ${Build.VERSION.SDK_INT}\n")
      .append("\n")
      .toString()
  }

  fun outputRelease(release: AppStoreRelease) : String {
    // Components come before personas, and each section writes its own three-dash heading even
    // when empty.
    var output = "Release ${release.id}\n"
    output += outputComponents(release.components)
    output += outputPersonas(release.personas)
    return output
  }

  private fun outputComponents(components: List<Component>) : String {
    val stringBuilder = StringBuilder("---Components\n")

    components.forEach { c ->
      stringBuilder.append(outputComponent(c))
    }

    return stringBuilder.toString()
  }

  fun outputPersonas(personas: Map<String, Persona>) : String {
    val stringBuilder = StringBuilder("---Personas\n")
    // Map keys are ignored, so personas print in the map's iteration order.
    for ((_, value) in personas) {
      // Both flags are false here, so each persona adds only its "------Persona" line.
      stringBuilder.append(outputPersona(value, "------", false, false))
    }

    return stringBuilder.toString()
  }

  fun outputPersona(persona: Persona, prefix: String = "", includeComponents: Boolean = true, includeMenu: Boolean = true) : String {
    val stringBuilder = StringBuilder()

    stringBuilder.append("$prefix" + "Persona ${persona.lookupKey}\n")

    if (includeComponents) {
      stringBuilder.append(outputComponents(persona.components))
    }
    if (includeMenu) {
      stringBuilder.append(outputMenu(persona.menu))
    }

    return stringBuilder.toString()
  }

  private fun outputComponent(component: Component, prefix: String = "") : String {
    val stringBuilder = StringBuilder()

    // The only call passes no prefix, so component lines start with six dashes and configuration
    // lines with nine.
    stringBuilder.append("$prefix" + "------Component ${component.lookupKey}\n")

    component.configurations.forEach { (_, config) ->
      stringBuilder.append("$prefix" + "---------Configuration: ${config.systemName} - ${config.castValueAs} - ")

      // The name checks ignore case and run in this order. A name containing both "token" and
      // "password" therefore shows its first ten characters rather than {HIDDEN}.
      // StringUtils.substring returns shorter values whole.
      if (shouldObfuscate(config.systemName)) {
        stringBuilder.append(StringUtils.substring(config.value, 0, 10))
      }
      else if (shouldHide(config.systemName)) {
        stringBuilder.append("{HIDDEN}")
      }
      else {
        stringBuilder.append(config.value)
      }

      stringBuilder.append("\n")
    }

    if (component.navigations.isNotEmpty()) {
      stringBuilder.append(outputNavigations(component.navigations, prefix))
    }

    return stringBuilder.toString()
  }

  private fun outputNavigations(navigations: Map<String, Navigation>, prefix: String = "") : String {
    val stringBuilder = StringBuilder()

    stringBuilder.append("$prefix" + "---------Navigations\n")

    navigations.forEach { (_, navigation) ->
      stringBuilder.append("$prefix" + "------------Navigation - ${navigation.navigationType} - ${navigation.id}\n")

      if (navigation.menu.isNotEmpty()) {
        // Navigation menu items take a fixed six-dash prefix whatever prefix this method received.
        // That gives twelve dashes, the same depth as the navigation line.
        stringBuilder.append(outputMenuItems(navigation.menu, "------"))
      }
    }

    return stringBuilder.toString()
  }

  private fun outputMenu(menu: Menu, prefix: String = "") : String {
    val stringBuilder = StringBuilder()

    stringBuilder.append("$prefix" + "---Menu ${menu.id}\n")

    if (menu.menuItems.isNotEmpty()) {
      // With an empty prefix, persona menu items carry six dashes, one level under the three-dash
      // menu line.
      stringBuilder.append(outputMenuItems(menu.menuItems, prefix))
    }

    return stringBuilder.toString()
  }

  private fun outputMenuItems(items: List<MenuTreeItem>, prefix: String = "") : String {
    val stringBuilder = StringBuilder()

    items.forEach { menuItem ->
      stringBuilder.append("$prefix" + "------MenuItem ${menuItem.id} - ${menuItem.displayName} - ${menuItem.deepLink}\n")
    }

    return stringBuilder.toString()
  }

  private fun shouldObfuscate(name: String) : Boolean {
    return name.contains("key", true) || name.contains("token", true)
  }

  private fun shouldHide(name: String) : Boolean {
    return name.contains("app_id", true) || name.contains("password", true)
  }
}
