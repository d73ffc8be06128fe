/*
 * Base view model for component-driven content. setComponent stores the component and reads its
 * tap deep link. Subclasses load data with a fetch policy from cachePolicy and publish it through
 * results. A tap on an IContent item fills the deep-link template with that item and posts the
 * resulting URI.
 */
package com.vallavel.alliance.data.viewmodel

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallavel.alliance.data.models.configuration.Component
import com.vallavel.alliance.data.models.interfaces.IContent
import com.vallavel.alliance.sys.providers.UriProvider
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import timber.log.Timber

abstract class ContentViewModel : ViewModel() {

			var mComponent				: Component?	= null
				protected set
			protected var	mSubscriptionName		: String		= ""
			var filterKey				: MutableLiveData<String>	= MutableLiveData("")
			var deeplink				: String					= ""

	var 	onClickDeepLink = MutableLiveData<Uri>()
	var 	results = MutableLiveData<List<Any>?>()
	var		mCurrentItem: IContent? 	= null

	abstract fun    addInternalDataObserver(   observer: LifecycleOwner )
	abstract fun    loadData(   skipCache: Boolean = false )
	abstract  fun   recomputeResultList()

	open fun setFilterKey( key: String ) {	this.filterKey.value = key	}

	// Stores the component and reads its configuration
	open fun setComponent( cpt: Component ) {
		mComponent = cpt
		loadConfigurations(cpt)
	}

	open fun refresh() {	loadData(true)	}

	protected open fun loadConfigurations( component: Component) {
		this.deeplink = component.getStringConfigurationOrNull("on_tap_deeplink") ?: ""
	}

	fun 	getComponent(): Component? { 	return mComponent	}

	/**
	 * refresh passes true, giving NetworkFirst, while a normal load uses CacheAndNetwork.
	 */
	open fun cachePolicy( skipCache: Boolean ): FetchPolicy {
				return when {
					skipCache -> 	FetchPolicy.NetworkFirst
					else      -> 	FetchPolicy.CacheAndNetwork
				}
			}

	// TAP on Item
	open 	fun handleItemClick( item: Any ) {

			// Taps on items that do not implement IContent are ignored.
			if (item is IContent) {

				val  simpleName = item::class.java.simpleName
				// The item is keyed by its runtime class simple name, e.g. a Photo instance under
				// "Photo", for parseUri to substitute into the deep link.
				val	data		= hashMapOf<String, Any>( simpleName to item)
				val	finalUri	= UriProvider.addIsDetailQueryParam(  UriProvider.parseUri( this.deeplink, data))

					Timber.v("FinalUri computed to handle click for class $simpleName: $finalUri");

					// This is set before posting, and postValue delivers the URI to observers on
					// the main thread later.
					mCurrentItem = item
					this.onClickDeepLink.postValue(finalUri)
			}
	}


}
