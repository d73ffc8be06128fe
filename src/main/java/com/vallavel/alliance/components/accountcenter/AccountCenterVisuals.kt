/*
 * Builds the account center's drawables and background image URL from colors configured on the
 * persona menu, falling back to app color resources. The mini-menu item shape is built once, when
 * the object is created, from the current persona's component. The background, the login gradient
 * and the URL are rebuilt on each update call. The two lateinit drawables have no value until
 * update runs, so reading them earlier throws.
 */
package com.vallavel.alliance.components.accountcenter

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.sys.bootstrap.CoreModule
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.ComponentProvider
import top.defaults.drawabletoolbox.DrawableBuilder

class AccountCenterVisuals {

    lateinit var backgroundColor: Drawable

    lateinit var loginBackground: Drawable

    var backgroundUrl: String? = null

    /**
     * Uses ComponentProvider's persona menu at construction, not the component passed to update,
     * so later updates do not change it.
     */
    var miniMenuItemBackgroundShape: Drawable = DrawableBuilder()
        .rectangle()
        .cornerRadius(32)
        .solidColor(
            ColorProvider.getSafeComponentColor(
                context =
                    CoreModule.appContext,
                component = ComponentProvider.personaComponent("persona_menu"),
                lookupKey = "account_center_highlight_color",
                defaultResId = R.color.account_center_menu_item_background
            )
        ).build();

    fun update(accountCenterComponent: Component?, personaMenuComponent: Component?){
        backgroundColor = DrawableBuilder()
            .rectangle()
            .solidColor(
                ColorProvider.getSafeComponentColor(
                    context =
                        CoreModule.appContext,
                    component = personaMenuComponent,
                    lookupKey = "account_center_background",
                    defaultResId = R.color.account_center_background
                )
            ).build()

        // A rounded rectangle whose linear gradient fades from the highlight color to fully
        // transparent white.
        loginBackground = DrawableBuilder()
            .rectangle()
            .cornerRadius(32)
            .gradient()
            .linearGradient()
            .startColor(
                ColorProvider.getSafeComponentColor(
                    context =
                        CoreModule.appContext,
                    component = personaMenuComponent,
                    lookupKey = "account_center_highlight_color",
                    defaultResId = R.color.account_center_highlight
                )
            )
            .endColor(Color.parseColor("#00ffffff"))
            .build()

        // When no persona-menu component is given, backgroundUrl keeps its previous value instead
        // of being cleared.
        personaMenuComponent?.let{
            backgroundUrl = personaMenuComponent.getStringConfiguration("account_center_image_url")
        }
    }
}
