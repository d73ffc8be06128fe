/*
 * Converts loosely typed objects into app model instances. Each object's __typename field is read
 * by reflection, and the object goes to the box factory of the matching model. boxList applies box
 * to every element and drops those that yield null. The extension forms forward with empty
 * metadata. Only photos and marketing cards receive metadata, and marketing cards take just the
 * "group" entry, and only when it is a MarketingCardGroup.
 */
package com.vallavel.alliance.data.util

import com.vallavel.alliance.data.models.configuration.AppStoreRelease
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.configuration.Configuration
import com.vallavel.alliance.data.models.configuration.Menu
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.data.models.configuration.Navigation
import com.vallavel.alliance.data.models.configuration.NotificationChannel
import com.vallavel.alliance.data.models.configuration.Persona
import com.vallavel.alliance.data.models.content.Game
import com.vallavel.alliance.data.models.content.MarketingCard
import com.vallavel.alliance.data.models.content.MarketingCardGroup
import com.vallavel.alliance.data.models.content.Media
import com.vallavel.alliance.data.models.content.Person
import com.vallavel.alliance.data.models.content.Photo
import com.vallavel.alliance.data.models.content.Player
import java.util.LinkedList
import timber.log.Timber

object		ConversionUtil {

	fun 	boxList( list: List<Any?>?, metadata : Map<String,Any> = mutableMapOf() ): List<Any> {
				 val boxed = LinkedList<Any>()
				 // A null list gives an empty result, and items that box to null are skipped, so
				 // the output can be shorter than the input.
				 list?.forEach { item -> box(item,metadata)?.let { r -> boxed.add(r)  } }
				return boxed
	}

	@JvmName("boxListExt")
	fun List<Any?>?.boxList(): List<Any> = boxList(this)

	@JvmName("boxExt")
	fun Any?.box(): Any? = box(this)

	fun 	box( item: Any?, metadata : Map<String,Any> = mutableMapOf() ): Any? {

				 // The name is lowercased before matching, so "MarketingCard" and "marketingcard"
				 // hit the same branch. A null item returns null at once, and an unreadable field
				 // falls to the else branch.
				 val objName = item?.let { getValueForField(it,"__typename").lowercase() } ?: return null

				 // Connection types reuse their element type's factory, e.g. modelgameconnection
				 // goes to Game.box.
				 when ( objName ) {

					"component" 						-> return  Component.box(item)
					"menu" 								-> return  Menu.box(item)
					"menuitem" 							-> return  MenuTreeItem.box(item)
					"game" 								-> return  Game.box(item)
					"photo"        						-> return  Photo.box(item,metadata)
					"player" 	                        -> return  Player.box(item)
					"person" 	                        -> return  Person.box(item)
					"marketingcard" 	                -> return  MarketingCard.box(item,metadata.get("group") as? MarketingCardGroup)
					"marketingcardgroup"                -> return  MarketingCardGroup.box(item)
					"persona" 	                        -> return  Persona.box(item)
					"notificationchannel"               -> return  NotificationChannel.box(item)
					"release" 	                        -> return  AppStoreRelease.box(item)
					"modelgameconnection"               -> return  Game.box(item)
					"modelplayerconnection"             -> return  Player.box(item)
					"modelpersonconnection"             -> return  Person.box(item)
					"modelmediaconnection"              -> return  Media.box(item)
					"configuration" 	                -> return  Configuration.box(item)
					"media" 	                        -> return  Media.box(item)
					"navigation" 	                	-> return  Navigation.box(item)

					else -> {
						Timber.v("Box - Unknown item type ${objName}")
						return null
					}
				}

	}


	/**
	 * Looks only at fields declared on the item's own class, not inherited ones, and opens private
	 * fields for reading. A null value or any reflection failure gives an empty string.
	 */
	private fun getValueForField( item: Any, fieldName: String) : String {
			return try {
				val field = item::class.java.getDeclaredField(fieldName)
					field.isAccessible = true
				val obj = field.get(item)
				obj?.toString() ?: ""
			} catch (e: Exception) {
				 ""
			}
	}
}
