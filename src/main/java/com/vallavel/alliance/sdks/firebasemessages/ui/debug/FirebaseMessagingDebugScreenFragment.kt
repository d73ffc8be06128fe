/*
 * Lists Firebase messaging identifiers for developers and lets them fire a Firebase In-App
 * Messaging event by hand. The view model publishes a list through LiveData, and the observer
 * copies each list into the adapter. Both loadData and the Reload button ask the view model to
 * rebuild that list. The second button opens a dialog, and the text typed there is sent as the
 * event name.
 */
package com.vallavel.alliance.sdks.firebasemessages.ui.debug

import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import com.vallavel.alliance.sys.debug.base.ui.DeveloperInfoFragment
import com.google.firebase.inappmessaging.FirebaseInAppMessaging

class FirebaseMessagingDebugScreenFragment : DeveloperInfoFragment() {

    companion object {
        @JvmStatic
        fun create(args: Bundle = Bundle()): DeveloperInfoFragment {
            val fragment = FirebaseMessagingDebugScreenFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Stays null until loadViewModel runs. Every use is a safe call, so any call made before then
     * does nothing.
     */
    private var viewmodel: FirebaseMessagingDebugViewModel? = null

    override fun loadViewModel() {
        viewmodel = ViewModelProvider(this).get(FirebaseMessagingDebugViewModel::class.java)
    }

    override fun setupObservers() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. Each
        // emitted list replaces the adapter's contents.
        viewmodel?.mDebugData?.observe(viewLifecycleOwner){ data ->
            mAdapter?.submitList(data)
        }
    }

    override fun loadData() {
        super.loadData()
        viewmodel?.loadData()
    }

    override fun setupButtons() {
        binding?.developerButtonOne?.run {
            text = "Reload"
            visibility = View.VISIBLE
            setOnClickListener {
                viewmodel?.loadData()
            }
        }
        binding?.developerButtonTwo?.run {
            text = "Test In-App Message"
            visibility = View.VISIBLE
            setOnClickListener {
                showInAppDialog()
            }
        }
        binding?.developerButtonThree?.run {
            visibility = View.GONE
        }
        super.setupButtons()
    }

    private fun showInAppDialog(){
        // With no attached context no dialog can be built, so the click is ignored.
        val context = context ?: return
        val input = EditText(context).apply {
            hint = "Event"
        }

        AlertDialog.Builder(context).run {
            setView(input)
            setTitle("Test In App Message Event")
            setPositiveButton("Test"){ _, _ ->
                val event = input.text.toString()
                FirebaseInAppMessaging.getInstance().triggerEvent(event);
            }
            show()
        }
    }
}
