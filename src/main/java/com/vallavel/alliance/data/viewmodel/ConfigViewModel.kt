/*
 * Base view model for configuration screens, whose subclasses supply the item list and click
 * handling, with a shared LiveData field for deep-link URIs.
 */
package com.vallavel.alliance.data.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class 	ConfigViewModel : ViewModel() {
				abstract fun 	getItemList(): List<Any>
				abstract fun 	handleItemClick( item: Any )

				var 			onClickDeepLink = MutableLiveData<Uri>()
}
