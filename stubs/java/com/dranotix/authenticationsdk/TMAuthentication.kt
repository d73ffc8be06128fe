// Stand-in for the Ticketmaster-like authentication SDK (com.dranotix.authenticationsdk, not
// served): the members the app calls. The member signs in on the tickets SDK's login screen; the
// token the ticketing service gave then stands for every source, the member's details come from
// the service, and logging out forgets the token. The SDK's R is the project's own file.
package com.dranotix.authenticationsdk

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.material.Colors
import com.dranotix.foundation.TicketingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

enum class AuthSource { HOST, ARCHTICS, SPORTXR }

enum class TMXDeploymentEnvironment { Production, Staging }

enum class TMXDeploymentRegion { US, UK }

class TMAuthentication private constructor(private val context: Context, val configuration: Configuration?) {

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
            TMAuthentication(context.applicationContext, Configuration(apiKey, clientName, environment, region, colors))
    }

    /** The token of the signed-in member, for any [source]; null when no member is signed in. */
    fun getToken(source: AuthSource): String? = TicketingService.token(context)

    suspend fun fetchUserDetails(): DataResult<TMMemberInfo> = withContext(Dispatchers.IO) {
        try {
            val member = TicketingService.call(context, configuration?.apiKey ?: "", "/member") as JSONObject
            fun field(name: String) = member.optString(name).ifEmpty { null }
            DataResult.data(TMMemberInfo(
                TMMemberInfo.ArchticsMember(field("memberId"), field("firstName"), field("lastName"), field("email")), null, null))
        } catch (e: Exception) {
            DataResult.error(e)
        }
    }

    fun logout(context: Context) = TicketingService.saveToken(context, null)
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
