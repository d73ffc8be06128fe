// Stand-in for the Ticketmaster-like authentication SDK (com.dranotix.authenticationsdk, not
// served): the members the app calls. Signing in is the ticketing service's work, which comes
// with the ticketing back end; until then no member is signed in, so there is no token and no
// member data, and logging out has nothing to clear. The SDK's R is the project's own file.
package com.dranotix.authenticationsdk

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.material.Colors

enum class AuthSource { HOST, ARCHTICS, SPORTXR }

enum class TMXDeploymentEnvironment { Production, Staging }

enum class TMXDeploymentRegion { US, UK }

class TMAuthentication private constructor(val configuration: Configuration?) {

    class Configuration(
        val apiKey: String,
        val clientName: String,
        val environment: TMXDeploymentEnvironment,
        val region: TMXDeploymentRegion,
        val colors: ColorTheme?
    )

    class ColorTheme(val lightColors: Colors, val darkColors: Colors)

    class Builder {
        private var apiKey = ""
        private var clientName = ""
        private var environment = TMXDeploymentEnvironment.Production
        private var region = TMXDeploymentRegion.US
        private var colors: ColorTheme? = null

        fun apiKey(apiKey: String): Builder = apply { this.apiKey = apiKey }
        fun clientName(clientName: String): Builder = apply { this.clientName = clientName }
        fun environment(environment: TMXDeploymentEnvironment): Builder = apply { this.environment = environment }
        fun region(region: TMXDeploymentRegion): Builder = apply { this.region = region }
        fun colors(colors: ColorTheme): Builder = apply { this.colors = colors }

        fun build(context: Context): TMAuthentication =
            TMAuthentication(Configuration(apiKey, clientName, environment, region, colors))
    }

    /** The token of the member signed in with [source]; none without the ticketing service. */
    fun getToken(source: AuthSource): String? = null

    fun fetchUserDetails(): DataResult<TMMemberInfo> = DataResult.error(IllegalStateException("No member is signed in"))

    fun logout(context: Context) {}
}

class TMMemberInfo(
    val archticsMember: ArchticsMember?,
    val hostMember: HostMember?,
    val sportXRMember: SportXRMember?
) {
    class ArchticsMember(val memberId: String?, val firstName: String?, val lastName: String?, val email: String?)
    class HostMember(val memberId: String?, val firstName: String?, val lastName: String?, val email: String?)
    class SportXRMember(val firstName: String?, val lastName: String?, val email: String?)
}

/** What the login screen hands back: the Archtics access token ("" for none). */
class AccessTokenData(val archticsAccessToken: String = "") : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(archticsAccessToken)
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AccessTokenData> {
        override fun createFromParcel(source: Parcel): AccessTokenData = AccessTokenData(source.readString() ?: "")
        override fun newArray(size: Int): Array<AccessTokenData?> = arrayOfNulls(size)
    }
}
