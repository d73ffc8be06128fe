package com.vallavel.alliance.ui.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.databinding.BindingAdapter

import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.util.ReflectionUtil
import com.vallavel.alliance.ui.util.TextUtils

import kotlin.jvm.JvmStatic

/**
 * #### Handy databinding values that are useful for working with the Data configuration driven system.
 *
 * Apply them to views using parameter:value, example application in an XML:
 * ```xml
 * app:componentItem="@{somecomponentobject}"
 * app:configurationKey="title"
 * ```
 *
 * or
 *
 *```xml
 *  app:componentItem="@{postvm.item}"
 *  app:configurationVisibilityKey="tableId"
 *```
 */
object ComponentDatabindHelper {

    /**
     * Sets text to textview and applies color to text. Defaults color to default text color on the theme
     */
    @BindingAdapter(
        value = [
            "componentItem",
            "configurationKey",
            "configurationVisibilityKey",
            "colorConfigurationKey",
            "colorDefaultResId"],
        requireAll = false)
    /**
     * With requireAll set to false, any attribute that is not present in the XML arrives as null
     * or 0, so every step below checks its own key.
     */
    @JvmStatic
    fun setTextFromComponentConfiguration(
        view: TextView,
        componentItem: Component?,
        configurationKey: String? = "",
        configurationVisibilityKey: String? = "",
        colorConfigurationKey: String? = null,
        @ColorRes colorDefaultResId: Int = 0) {
        // The visibility key only hides the view when the key is given; the view is shown if the
        // string config exists at all, even when it is empty, and hidden when the component is
        // null.
        if (configurationVisibilityKey?.isNotEmpty() == true) {
            view.visibility = if (componentItem?.getStringConfigurationOrNull(configurationVisibilityKey) != null)
                View.VISIBLE else View.GONE
        }

        // Text is left untouched when the key or component is missing, so the XML default or
        // recycled text remains.
        if (configurationKey?.isNotEmpty() == true && componentItem != null) {
            componentItem.getStringConfigurationOrNull(configurationKey)?.let {
                // Placeholder parameters are resolved only when the string contains them;
                // otherwise the raw config value is used as it is.
                val (isResolveWithChildParameters, _) = ReflectionUtil.needToResolveParameters(it)
                if(isResolveWithChildParameters) {
                    TextUtils.setTextToTextView(view, ReflectionUtil.resolveParametersInString(it))
                } else {
                    TextUtils.setTextToTextView(view, it)
                }
            }
        }

        // Color is applied only when a color key is given, and a colorDefaultResId of 0 is passed
        // through when no default is set.
        if (colorConfigurationKey != null) {
            view.setTextColor(ColorProvider.getSafeComponentColor(view.context, componentItem, colorConfigurationKey, colorDefaultResId))
        }
    }

    /***
     * Reads a Boolean config value and uses it to show or hide the View.
     */
    @BindingAdapter("componentItem", "configurationVisibilityKey")
    @JvmStatic
    fun shouldShowComponentField(view: ImageView, componentItem: Component?, configurationKey: String) {
        // A missing component or key, or a false value, hides the view; only an explicit true
        // shows it.
        view.visibility = if (componentItem?.getBooleanConfiguration(configurationKey) == true)
            View.VISIBLE else View.GONE
    }
}
