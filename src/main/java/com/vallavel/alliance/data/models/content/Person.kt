/*
 * Builds a Person model from either of two query result types by taking their shared
 * PersonFragment and copying its fields one to one. box is the entry point. getFragmentFromItem
 * picks the fragment, and box returns null when the input is neither type. No field is converted
 * or derived, so values missing from the fragment stay null here, except personType and orderBy,
 * which take whatever the fragment holds.
 */
package com.vallavel.alliance.data.models.content

import com.vallavel.alliance.content.PersonQuery
import com.vallavel.alliance.content.PersonsQuery
import com.vallavel.alliance.content.fragment.PersonFragment
import com.vallavel.alliance.content.type.PersonType
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.data.models.interfaces.Trackable
import kotlin.jvm.JvmStatic

class Person(): IContent, Trackable {
    override var id: String = ""
    /**
     * Stays UNKNOWN__ unless box copies a type from a fragment.
     */
    var personType: PersonType = PersonType.UNKNOWN__

    var leagueCode: String? = null
    var teamCode: String? = null

    var title: String? = null
    var titleTranslationKey: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var fullName: String? = null

    var headshotImageUrl: String? = null
    var imageUrl: String? = null

    var deeplinkUrl: String? = null
    var webUrl: String? = null
    var homeTown: String? = null
    var college: String? = null
    var biography: String? = null
    var tenure: String? = null

    var groupBy: String? = null
    /**
     * Defaults to 0 for a Person built without box.
     */
    var orderBy: Int = 0

    override var analyticsId: String? = null
    override var analyticsTitle: String? = null

    companion object {
        /**
         * Each call makes a new Person, so changing one result does not affect another built from
         * the same item.
         */
        @JvmStatic
            fun box(pItem: Any?): Person? {

            val mItem = getFragmentFromItem(pItem)
            var box: Person? = null

            mItem?.let { item ->
                box =  Person()
                box?.id = item.id
                box?.personType = item.personType

                box?.leagueCode = item.leagueCode
                box?.teamCode = item.teamCode
                box?.analyticsId = item.analyticsId
                box?.analyticsTitle = item.analyticsTitle

                box?.firstName = item.firstName
                box?.lastName = item.lastName
                box?.fullName = item.fullName

                box?.biography =  item.biography
                box?.homeTown = item.homeTown
                box?.college = item.college
                box?.tenure = item.tenure

                box?.title = item.title
                box?.titleTranslationKey = item.titleTranslationKey

                box?.headshotImageUrl = item.headshotImageUrl
                box?.imageUrl = item.imageUrl

                box?.deeplinkUrl = item.deeplinkUrl
                box?.webUrl = item.webUrl

                box?.groupBy = item.groupBy
                box?.orderBy = item.orderBy

            }
            return box
        }

        @JvmStatic
        private fun getFragmentFromItem(mItem: Any?):PersonFragment? {
            // An `is` check is false for null, so a null input falls through to the final branch
            // and returns null.
            return if (mItem is PersonsQuery.Item) {
                mItem?.personFragment
            } else if (mItem is PersonQuery.GetPerson) {
                mItem?.personFragment
            } else {
                null
            }
        }
    }

    /**
     * Nothing in this class assigns it, and the private setter blocks other classes, so it stays
     * an empty string.
     */
    override var accessibilityText: String = ""
        private set
    /**
     * Always false, so no Person is ever reported as hidden.
     */
    override fun isHidden():Boolean {
        return false
    }
}
